/*
 * Lists articles ten per page in a pull-to-refresh list. Pulling down reloads page 1 and pulling
 * up asks for the next page. pagePosition holds the page the screen currently expects: each pull
 * updates it, getTeacherArticleList fetches that page off the main thread, and updateArticleListUi
 * applies the result on the UI thread only if it still matches. The first load shows a cancellable
 * spinner, which the first page's result dismisses. Tapping a row opens ArticleDetailActivity with
 * that row's ArticleVo.
 */
package com.cytedex.teacheronline.activity;

import android.app.Activity;
import android.util.Log;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cytedex.rest.api.ArticleApi;
import com.cytedex.rest.domain.page.ArticlePageVo;
import com.cytedex.rest.domain.vo.ArticleVo;
import com.cytedex.teacheronline.R;
import com.cytedex.teacheronline.adapter.TeacherArticleAdapter;
import com.cytedex.teacheronline.util.RpcUtils;
import com.cytedex.teacheronline.widget.iphonedialog.KProgressHUD;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_myteacherarticle)
public class ArticleListActivity extends Activity implements OnRefreshListener2<ListView> {

	@ViewById(R.id.listview)
	public PullToRefreshListView listViewRefresh;
	
	@ViewById(R.id.middleTitleTextView)
	public TextView middleTitleTextView;
	
	@ViewById(R.id.backImageView)
	public ImageView backImageView;
	
	private KProgressHUD progressDialog;
	private TeacherArticleAdapter madapter;
	/**
	 * One-based page number, changed by both pull handlers and by updateArticleListUi.
	 */
	private int pagePosition = 1;
	
	@AfterViews
	public void initAfterView(){
		middleTitleTextView.setText("家长看这里");
		listViewRefresh.setMode(PullToRefreshBase.Mode.BOTH);
		madapter = new TeacherArticleAdapter(this);
		listViewRefresh.setAdapter(madapter);
		listViewRefresh.setOnRefreshListener(this);
		progressDialog = KProgressHUD.create(this).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE).setLabel("正在努力加载").setCancellable(true);
		progressDialog.show();
		getTeacherArticleList(pagePosition);
	}
	
	@Background
	public void getTeacherArticleList(int curentPage){
		ArticlePageVo articlePageVo = RpcUtils.get(ArticleApi.class).page(curentPage, 10);
		updateArticleListUi(articlePageVo, curentPage);
	}
	
	@UiThread
	public void updateArticleListUi(ArticlePageVo articlePageVo, int curentPage){
		// Drops stale responses. For example, if the user pulls down to page 1 while page 3 is
		// still loading, page 3's result arrives with curentPage 3 and is ignored.
		if(curentPage != pagePosition){
			return; // a later pull asked for another page
		}
		Log.i("notication", "" + articlePageVo);
		if(articlePageVo != null ){
			madapter.updata(articlePageVo.getList(), pagePosition);
		}else{
			Toast.makeText(ArticleListActivity.this, "当前网络异常，请重试!", Toast.LENGTH_SHORT).show();
		}
		// Only the first page sets the empty view and closes the spinner, which is shown only for
		// the initial load.
		if(pagePosition == 1){
			if(articlePageVo == null || (articlePageVo != null && articlePageVo.getList().size() == 0)){
				listViewRefresh.setEmptyView(getLayoutInflater().inflate(R.layout.empty_view,null));
			}
			if(progressDialog.isShowing()){
				progressDialog.dismiss();
			}
		}
		// An empty or failed later page undoes the increment. At page 3, a pull-up sets 4, and an
		// empty result sets it back to 3.
		if(pagePosition > 1 && (articlePageVo == null || articlePageVo.getList().size() == 0)){
			pagePosition--; // the next pull asks for this page again
		}
		listViewRefresh.onRefreshComplete();
	}
	
	

    @ItemClick(R.id.listview)
	public void listViewRefreshItemClicked(ArticleVo articleVo){    		
		if(articleVo!=null){
				ArticleDetailActivity_.intent(ArticleListActivity.this).articleVo(articleVo).start();
		}				
	}
	
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		pagePosition = 1;
		getTeacherArticleList(pagePosition);
		
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		pagePosition++;
		getTeacherArticleList(pagePosition);
		
	}
	
	@Click(R.id.backImageView)
	public void backImageViewClick(){
		Log.i("back", "back1");
		finish();
	}
}
