/*
 * Binds article records to rows of an Android list, each row showing a picture, a title and an
 * introduction cut down to 30 by StringUtils. Callers pass pages of records to updata, which
 * replaces or extends the backing list and then asks the list to redraw. getView reads the same
 * list by position and reuses rows through a holder stored as the view tag.
 */
package com.cytedex.teacheronline.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.cytedex.rest.domain.vo.ArticleVo;
import com.cytedex.teacheronline.R;
import com.cytedex.teacheronline.app.MyApplication;
import com.cytedex.teacheronline.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class TeacherArticleAdapter extends BaseAdapter{
	/**
	 * Starts empty, so getCount returns 0 until the first updata call.
	 */
	private List<ArticleVo> data = new ArrayList<ArticleVo>();
	private Context context;
	private LayoutInflater inflater;

	public TeacherArticleAdapter(Context context){
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}


	/**
	 * Page 1 keeps the caller's list object itself, and every other page number appends into the
	 * list already held, so later pages also grow that first caller's list. page must be non-null
	 * because it is unboxed for the comparison.
	 */
	public void updata(List<ArticleVo> data,Integer page){
		if(page==1){
			this.data=data;
		}else{
			this.data.addAll(data);
		}
		notifyDataSetChanged();
	}


	@Override
	public int getCount() {
		return this.data.size();
	}

	@Override
	public ArticleVo getItem(int position) {
		return this.data.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are just positions, so they change whenever page 1 replaces the list.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolde viewHolde = null;
		// Only a fresh row is inflated and searched for its children. A recycled row brings its
		// holder back through the tag, so every field below is set again for the new position.
		if(convertView==null){
			viewHolde = new ViewHolde();
			convertView = this.inflater.inflate(R.layout.teacherarticle_item, null);
			viewHolde.articlePicImageView = (ImageView) convertView.findViewById(R.id.articlePicImageView);
			viewHolde.articleTitleTextView = (TextView) convertView.findViewById(R.id.articleTitleTextView);
			viewHolde.articleDespTextView = (TextView) convertView.findViewById(R.id.articleDespTextView);
			convertView.setTag(viewHolde);
		}else{
			viewHolde = (ViewHolde) convertView.getTag();
		}




		ArticleVo articleVo = this.data.get(position);

		viewHolde.articleTitleTextView.setText(articleVo.getTitle());
		viewHolde.articleDespTextView.setText(StringUtils.getSubStringTitle(articleVo.getIntroduction(), 30));

		ImageLoader.getInstance().displayImage(StringUtils.getImageUrl(articleVo.getImg()), viewHolde.articlePicImageView, MyApplication.articleoptions);

		return convertView;
	}

	class ViewHolde{
		ImageView articlePicImageView;
		TextView articleTitleTextView;
		TextView articleDespTextView;

	}
}
