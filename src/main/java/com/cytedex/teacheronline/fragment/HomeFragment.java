/*
 * Home screen that shows the banner carousel, category shortcuts, a city picker and a short list
 * of recommended teachers for the chosen city. After the views are bound, it restores the saved
 * city and sizes the carousel to the 750x350 ratio. It then starts three background loads (cities,
 * banners, recommendations), and each one hands its result to a @UiThread method that updates the
 * views. The areaVo field links the picker and the recommendation load: choosing a city saves it,
 * updates the label and reloads the recommendations. The remaining taps open other activities,
 * some with a fixed category label.
 */
package com.cytedex.teacheronline.fragment;

import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.FrameLayout.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.cytedex.rest.api.AdApi;
import com.cytedex.rest.api.AreaApi;
import com.cytedex.rest.api.TeacherApi;
import com.cytedex.rest.domain.StudentLoginVo;
import com.cytedex.rest.domain.page.AdPageVo;
import com.cytedex.rest.domain.page.AreaPageVo;
import com.cytedex.rest.domain.page.TeacherPageVo;
import com.cytedex.rest.domain.vo.AdVo;
import com.cytedex.rest.domain.vo.AreaVo;
import com.cytedex.rest.domain.vo.TeacherVo;
import com.cytedex.teacheronline.R;
import com.cytedex.teacheronline.activity.AdDetailActivity_;
import com.cytedex.teacheronline.activity.ArticleListActivity_;
import com.cytedex.teacheronline.activity.HelpMeRecommentTeacherActivity_;
import com.cytedex.teacheronline.activity.LoginActivity_;
import com.cytedex.teacheronline.activity.NoticeMessageListActivity_;
import com.cytedex.teacheronline.activity.SearchActivity_;
import com.cytedex.teacheronline.activity.SmallClassActivity_;
import com.cytedex.teacheronline.activity.TeacherDetailActivity_;
import com.cytedex.teacheronline.activity.TeacherRecommendListActivity_;
import com.cytedex.teacheronline.activity.TeacherTypeListActivity_;
import com.cytedex.teacheronline.adapter.AreaSelectAdapter;
import com.cytedex.teacheronline.adapter.TeacherTuiJianAdapter;
import com.cytedex.teacheronline.app.MyApplication;
import com.cytedex.teacheronline.util.RpcUtils;
import com.cytedex.teacheronline.util.SharedPreUtil;
import com.cytedex.teacheronline.util.StringUtils;
import com.cytedex.teacheronline.widget.ImageCycleView;
import com.cytedex.teacheronline.widget.ImageCycleView.ImageCycleViewListener;
import com.cytedex.teacheronline.widget.MyListView;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_home)
public class HomeFragment extends Fragment {

    @ViewById(R.id.home_viewpager)
    public ImageCycleView mViewPager;
    @ViewById(R.id.highSchoolLin)
    public LinearLayout highSchoolLin;
    @ViewById(R.id.primarySchoolLin)
    public LinearLayout primarySchoolLin;
    @ViewById(R.id.smallToHighSchoolLin)
    public LinearLayout smallToHighSchoolLin;
    @ViewById(R.id.examinationLin)
    public LinearLayout examinationLin;
    @ViewById(R.id.middleSchoolLin)
    public LinearLayout middleSchoolLin;
    @ViewById(R.id.middleExaminationLin)
    public LinearLayout middleExaminationLin;

    @ViewById(R.id.interestLin)
    public LinearLayout interestLin;
    @ViewById(R.id.skillLin)
    public LinearLayout skillLin;

    @ViewById(R.id.recommentTeacherLin)
    public LinearLayout recommentTeacherLin;
    @ViewById(R.id.myTeacherLin)
    public LinearLayout myTeacherLin;
    @ViewById(R.id.smallClassTeacherLin)
    public LinearLayout smallClassTeacherLin;
    @ViewById(R.id.mybannerLin)
    public LinearLayout mybannerLin;

    @ViewById(R.id.etSearch)
    public TextView etSearch;

    @ViewById(R.id.homeNoticeMessageImageView)
    public ImageView homeNoticeMessageImageView;
    @ViewById(R.id.homeAreaTextView)
    public TextView homeAreaTextView;


    @ViewById(R.id.tuijianListView)
    public MyListView tuijianListView;
    @ViewById(R.id.recommentTeacherMoreRel)
    public RelativeLayout recommentTeacherMoreRel;

    /**
     * Written by the background banner load and read by the carousel click handler. It stays null
     * until the first successful load.
     */
    private List<AdVo> banners;
    private TeacherTuiJianAdapter teacherTuiJianAdapter;

    private PopupWindow areaSelectPopWindow;
    private AreaSelectAdapter areaSelectAdapter;
    /**
     * The current city. Restored from SharedPreUtil in initAfterView, replaced when a city is
     * picked, and read by asyGetTuiJianList.
     */
    private AreaVo areaVo;

    /**
     * Together with HEAD_IMAGE_HEIGHT this sets only the carousel's aspect ratio, not its pixel
     * size.
     */
    private static final int HEAD_IMAGE_WIDTH = 750;// 轮播图尺寸 750x350
    private static final int HEAD_IMAGE_HEIGHT = 350;

    @AfterViews
    void initAfterView() {
        areaVo = SharedPreUtil.getInstance().getAreaInfo();
        // With no saved city the label keeps its layout text.
        if(areaVo!=null){
            homeAreaTextView.setText(areaVo.getName());
        }
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        // The WRAP_CONTENT values are overwritten on the next two lines.
        LayoutParams imagebtn_params = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        imagebtn_params.width = dm.widthPixels;
        // Multiplying before dividing keeps integer precision. For example, a 1080 px screen gives
        // 1080*350 = 378000, and 378000/750 = 504 px tall.
        imagebtn_params.height = screenWidth*HEAD_IMAGE_HEIGHT/HEAD_IMAGE_WIDTH;
        mViewPager.setLayoutParams(imagebtn_params);

        teacherTuiJianAdapter = new TeacherTuiJianAdapter(getActivity());
        tuijianListView.setAdapter(teacherTuiJianAdapter);

        // Created now but filled later by updateAreaListUi. The popup list attaches it when the
        // city label is tapped.
        areaSelectAdapter = new AreaSelectAdapter(getActivity());

        // The three loads run in the background independently, so their results may arrive in any
        // order.
        asyGetAreaList();
        asyGetBannerImage();
        asyGetTuiJianList();
    }

    @Background
    public void asyGetBannerImage() {
        AdPageVo adPageVo = RpcUtils.get(AdApi.class).adList(1, 5);
        // Only a non-null response replaces banners and refreshes the carousel; otherwise the
        // carousel keeps what it had.
        if (adPageVo != null) {
            banners = adPageVo.getList();
            updateBannerUi(banners);
        }
    }

    @UiThread
    public void updateBannerUi(List<AdVo> banners) {
        // The listener loads each image with the banner preset and turns a tap into a detail
        // screen.
        mViewPager.setImageResources(banners, mAdCycleViewListener,"");
        Log.i("banner","" + banners);
    }

    @Background
    public void asyGetTuiJianList() {
        // With no city stored, no request is made and the list stays as it was. On a first launch
        // this can happen if the application's default-city save has not finished yet.
        if(areaVo!=null){
            TeacherPageVo teacherPageVo = RpcUtils.get(TeacherApi.class).recommend(5, 1, areaVo.getId());
            updateTuiJianListUi(teacherPageVo);
        }
    }

    @UiThread
    public void updateTuiJianListUi(TeacherPageVo teacherPageVo) {
        // Code 0 fills the adapter, any other code shows the server message, and a null response
        // shows a generic network message.
        if (teacherPageVo != null) {
            if (teacherPageVo.getCode() == 0) {
                teacherTuiJianAdapter.updata(teacherPageVo.getList());
            } else {
                Toast.makeText(MyApplication.getInstance(), teacherPageVo.getMsg(), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(MyApplication.getInstance(), "当前网络异常，请重试！", Toast.LENGTH_SHORT).show();
        }
    }

    @Background
    public void asyGetAreaList() {
        // The city list is fetched again each time the fragment's views are built.
        AreaPageVo areaPageVo = RpcUtils.get(AreaApi.class).findCitys();
        updateAreaListUi(areaPageVo);
    }

    @UiThread
    public void updateAreaListUi(AreaPageVo areaPageVo) {
        // On a null response or a non-zero code the picker keeps its previous list.
        if (areaPageVo != null && areaPageVo.getCode() == 0) {
            areaSelectAdapter.updateAreaList(areaPageVo.getList());
        }
    }

    /**
     * Bridges the carousel to this fragment: it supplies image loading and handles banner taps.
     */
    private ImageCycleViewListener mAdCycleViewListener = new ImageCycleViewListener() {

        @Override
        public void onImageClick(Integer position) {
            // position indexes into the current banners list and is ignored until banners have
            // loaded. The title and content of the matching AdVo go to the detail screen.
            if (banners != null && position != null) {
                AdVo adVo = banners.get(position);
                AdDetailActivity_.intent(HomeFragment.this).articleTitle(adVo.getTitle()).articleContent(adVo.getContent()).start();
            }
        }

        @Override
        public void displayImage(String imageURL, ImageView imageView, Integer pos) {
            // The stored URL goes through StringUtils.getImageUrl before loading with the shared
            // banner preset.
            ImageLoader.getInstance().displayImage(StringUtils.getImageUrl(imageURL), imageView, MyApplication.options);
        }
    };

    /**
     * Bound to tuijianListView by the method name, and receives the adapter item at the tapped
     * row. A null item is ignored.
     */
    @ItemClick
    public void tuijianListViewItemClicked(TeacherVo teacherVo) {
        Log.i("tuijian", "tuijian" + teacherVo);
        if (teacherVo != null) {
            TeacherDetailActivity_.intent(this).teacherVo(teacherVo).start();
        }
    }

    /**
     * Each school-stage tile opens TeacherTypeListActivity with a fixed category label passed as
     * typeName. The list screen receives exactly that string.
     */
    @Click(R.id.primarySchoolLin)
    public void primarySchoolLinClick() {
        TeacherTypeListActivity_.intent(this).typeName("小学").start();
    }

    @Click(R.id.smallToHighSchoolLin)
    public void smallToHighSchoolLinClick() {
        TeacherTypeListActivity_.intent(this).typeName("小升初").start();
    }

    @Click(R.id.highSchoolLin)
    public void highSchoolLinClick() {
        TeacherTypeListActivity_.intent(this).typeName("初中").start();
    }

    @Click(R.id.examinationLin)
    public void examinationLinClick() {
        TeacherTypeListActivity_.intent(this).typeName("中考").start();

    }

    @Click(R.id.middleSchoolLin)
    public void middleSchoolLinClick() {
        TeacherTypeListActivity_.intent(this).typeName("高中").start();

    }

    @Click(R.id.middleExaminationLin)
    public void middleExaminationLinClick() {
        TeacherTypeListActivity_.intent(this).typeName("高考").start();

    }

    /**
     * The interest and skill tiles open SmallClassActivity instead, again with a fixed label.
     */
    @Click(R.id.interestLin)
    public void interestLinClick() {
        SmallClassActivity_.intent(this).typeName("兴趣").start();
    }

    @Click(R.id.skillLin)
    public void skillLinClick() {
        SmallClassActivity_.intent(this).typeName("技能").start();
    }

    @Click(R.id.homeNoticeMessageImageView)
    public void homeNoticeMessageImageViewClick() {
        // Without a stored login the user is sent to the login screen instead of the messages
        // list.
        StudentLoginVo studentLoginVo =  SharedPreUtil.getInstance().getStudentLoginVo();
        if(studentLoginVo==null){
            LoginActivity_.intent(this).start();
        }else{
            NoticeMessageListActivity_.intent(this).start();
        }

    }

    @Click(R.id.homeAreaTextView)
    public void homeAreaTextViewClick() {
        // A new content view is inflated on every tap; getAreaPopWindow creates the window only on
        // the first call and gives it the new view unless it is showing.
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_smallclass_compsort, null);
        LinearLayout bottomBgLin = (LinearLayout) contentView.findViewById(R.id.bottomBgLin);
        areaSelectPopWindow = getAreaPopWindow(contentView);
        // Touching the area below the list closes the popup. Returning false leaves the touch
        // unconsumed.
        bottomBgLin.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                closePopupWindow(areaSelectPopWindow);
                return false;
            }
        });
        // A second tap while the popup is showing dismisses it; otherwise it opens under
        // mybannerLin, 5 px lower.
        isShowOrHidePopupWindow(areaSelectPopWindow);
        // Wired after showing because each tap builds a new content view, so the adapter and item
        // listener must be attached to that view's list every time.
        initCompSortViewData(contentView);

    }


    public void initCompSortViewData(View view) {
        ListView dropDownSelectListView = (ListView) view.findViewById(R.id.dropDownSelectListView);
        dropDownSelectListView.setAdapter(areaSelectAdapter);
        dropDownSelectListView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int postion, long arg3) {
                // This local variable shadows the field. The field is assigned explicitly below so
                // that asyGetTuiJianList requests recommendations for the new city.
                AreaVo areaVo = areaSelectAdapter.getItem(postion);
                homeAreaTextView.setText(areaVo.getName());
                SharedPreUtil.getInstance().putAreaInfo(areaVo);
                HomeFragment.this.areaVo = areaVo;
                closePopupWindow(areaSelectPopWindow);
                // The city is saved and the popup closed before the reload, so the list refreshes
                // for the chosen city.
                asyGetTuiJianList();
            }
        });
    }

    /**
     * Creates a full-screen, non-focusable window on the first call and reuses it after that.
     */
    public PopupWindow getAreaPopWindow(View view) {
        if (areaSelectPopWindow == null) {
            areaSelectPopWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT,false);
        }
        areaSelectPopWindow.setContentView(view);
        return areaSelectPopWindow;
    }

    /**
     * Dismisses only a window that exists and is showing, so it is harmless to call on null or on
     * a hidden window.
     */
    private void closePopupWindow(PopupWindow pWindow) {
        if (pWindow != null && pWindow.isShowing()) {
            pWindow.dismiss();
        }
    }

    /**
     * Toggles visibility; a null window is ignored.
     */
    private void isShowOrHidePopupWindow(PopupWindow pWindow) {
        if (pWindow != null) {
            if (pWindow.isShowing()) {
                pWindow.dismiss();
            } else {
                pWindow.showAsDropDown(mybannerLin, 0, 5);
            }
        }
    }


    /**
     * Opens the article list; no login check is made here.
     */
    @Click(R.id.myTeacherLin)
    public void myTeacherLinClick() {
        ArticleListActivity_.intent(this).start();
    }

    /**
     * Opens the teacher-recommendation request screen.
     */
    @Click(R.id.recommentTeacherLin)
    public void recommentTeacherLinClick() {
        HelpMeRecommentTeacherActivity_.intent(this).start();
    }
    /**
     * Reuses SmallClassActivity with the small-class label.
     */
    @Click(R.id.smallClassTeacherLin)
    public void smallClassTeacherLinClick() {
        SmallClassActivity_.intent(this).typeName("小课堂").start();
    }
    /**
     * etSearch is not edited here; tapping it opens the search screen.
     */
    @Click(R.id.etSearch)
    public void etSearchClick() {
        SearchActivity_.intent(this).start();
    }

    /**
     * Opens the full recommended-teacher list.
     */
    @Click(R.id.recommentTeacherMoreRel)
    public void recommentTeacherMoreRelClick() {
        TeacherRecommendListActivity_.intent(this).start();
    }
}
