/*
 * Renders teacher records as rows with an avatar, a name, subjects, a score shown as stars and as
 * text, a student count, a price per lesson hour, teaching hours, a level name and icon, years of
 * teaching and a distance. Data arrives through updata, which either replaces the list outright
 * or, given a page, replaces it on page 1 and appends to it otherwise. getView binds the record at
 * each position into the teachertuijian_item layout, which TeacherTypeListAdapter also uses. Each
 * inflated row's child views are looked up once and reused through a holder stored in the view
 * tag.
 */
package com.cytedex.teacheronline.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.cytedex.rest.domain.vo.TeacherVo;
import com.cytedex.teacheronline.R;
import com.cytedex.teacheronline.app.MyApplication;
import com.cytedex.teacheronline.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class TeacherTuiJianAdapter extends BaseAdapter{
	private List<TeacherVo> data = new ArrayList<TeacherVo>();
	private Context context;
	private LayoutInflater inflater;


	public TeacherTuiJianAdapter(Context context){
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}


	/**
	 * Replaces the list outright with no page logic and holds the caller's list object.
	 */
	public void updata(List<TeacherVo> data){
		this.data=data;
		notifyDataSetChanged();
	}

	/**
	 * Page 1 keeps the caller's list; other pages append into it. A null page fails when it is
	 * unboxed.
	 */
	public void updata(List<TeacherVo> data,Integer page){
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
	public TeacherVo getItem(int position) {
		return this.data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolde viewHolde = null;
		// Eleven child views are looked up only when a row is first inflated. A recycled row
		// returns them through getTag, so each one is rebound below for the new record.
		if(convertView==null){
			viewHolde = new ViewHolde();
			convertView = this.inflater.inflate(R.layout.teachertuijian_item, null);
			viewHolde.pointHeadImageView = (ImageView) convertView.findViewById(R.id.pointHeadImageView);
			viewHolde.teacherNameTextView = (TextView) convertView.findViewById(R.id.teacherNameTextView);
			viewHolde.subjectTextView = (TextView) convertView.findViewById(R.id.subjectTextView);

			viewHolde.compScoreRatingBar = (RatingBar) convertView.findViewById(R.id.compScoreRatingBar);
			viewHolde.compScoreTextView = (TextView) convertView.findViewById(R.id.compScoreTextView);
			viewHolde.teachingStudentNumTextView = (TextView) convertView.findViewById(R.id.teachingStudentNumTextView);
			viewHolde.everyTeacherMoneyTextView = (TextView) convertView.findViewById(R.id.everyTeacherMoneyTextView);
			viewHolde.teachHourTextView = (TextView) convertView.findViewById(R.id.teachHourTextView);
			viewHolde.teacherPosTextView = (TextView) convertView.findViewById(R.id.teacherPosTextView);

			viewHolde.teacherLevelTextView = (TextView) convertView.findViewById(R.id.teacherLevelTextView);
			viewHolde.teacherLevelImageView = (ImageView) convertView.findViewById(R.id.teacherLevelImageView);
			viewHolde.teachAgeTextView = (TextView) convertView.findViewById(R.id.teachAgeTextView);
			viewHolde.showViewTop = (LinearLayout) convertView.findViewById(R.id.showViewTop);
			convertView.setTag(viewHolde);
		}else{
			viewHolde = (ViewHolde) convertView.getTag();
		}

		// Every row in this list hides the top strip, unlike TeacherTypeListAdapter, which shows
		// it on all rows except the first.
		viewHolde.showViewTop.setVisibility(View.GONE);

		TeacherVo teacherVo = this.data.get(position);
		StringUtils.checkIsNullObj(teacherVo);
		viewHolde.teacherNameTextView.setText(teacherVo.getName());

		// The subject text comes from the teacher's tags through StringUtils, with 1 as its second
		// argument.
		viewHolde.subjectTextView.setText(StringUtils.getTeacherSubjects(teacherVo.getTags(),1));
		// The same score feeds both the star bar, through getCompScore, and the text label,
		// through getDecimal with 1 followed by the "分" suffix.
		viewHolde.compScoreRatingBar.setRating(StringUtils.getCompScore(teacherVo.getScore()));
		viewHolde.compScoreTextView.setText(StringUtils.getDecimal(teacherVo.getScore(),1)+"分");
		viewHolde.teachingStudentNumTextView.setText("学生:"+(teacherVo.getTeachings()+teacherVo.getTeachlast())+"人");
		viewHolde.everyTeacherMoneyTextView.setText("￥"+teacherVo.getMoney()+"/课时");
		String hours = StringUtils.getTeacherHour(teacherVo.getTeachhour());
		viewHolde.teachHourTextView.setText("授课"+hours+"小时");
		// getCatalog must return non-null, because both the level name here and the level icon
		// below are read from it.
		viewHolde.teacherLevelTextView.setText(teacherVo.getCatalog().getName());
		viewHolde.teachAgeTextView.setText("教龄"+teacherVo.getTeachage()+"年");

		ImageLoader.getInstance().displayImage(StringUtils.getImageUrl(teacherVo.getCatalog().getIcon()), viewHolde.teacherLevelImageView,MyApplication.teacherleveloptions);

		// The two images use different option sets from MyApplication, one for the level icon and
		// one for the avatar.
		ImageLoader.getInstance().displayImage(StringUtils.getImageUrl(teacherVo.getAvatar()), viewHolde.pointHeadImageView,MyApplication.teacherlist);

		// Logs the teacher's name at info level each time a row is bound.
		Log.i("teachervo", ""+teacherVo.getName());

		// StringUtils builds the distance text from the teacher's latitude and longitude, using
		// the context passed in, and the result fills the position field.
		String temp = StringUtils.getDisTeacherAdressMile(teacherVo.getLatitude(), teacherVo.getLongitude(),context);
		viewHolde.teacherPosTextView.setText(temp);


		return convertView;
	}

	class ViewHolde{
		ImageView pointHeadImageView;
		LinearLayout showViewTop;
		TextView teacherNameTextView;
		TextView subjectTextView;
		RatingBar compScoreRatingBar;
		TextView compScoreTextView;
		TextView teachingStudentNumTextView;
		TextView everyTeacherMoneyTextView;
		TextView teachHourTextView;
		TextView teacherPosTextView;
		TextView teacherLevelTextView;
		ImageView teacherLevelImageView;
		TextView teachAgeTextView;

	}
}
