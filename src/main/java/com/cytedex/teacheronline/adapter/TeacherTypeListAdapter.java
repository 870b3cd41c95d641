/*
 * Renders teacher records in the same teachertuijian_item row layout as TeacherTuiJianAdapter,
 * with an avatar, a name, subjects, a score as stars and text, a student count, a price, teaching
 * hours, a level name and icon, years of teaching and a distance. updata either replaces the list
 * outright or, given a page, replaces it on page 1 and appends to it on later pages, then notifies
 * the list. getView binds the record at each position, and it differs from TeacherTuiJianAdapter
 * only in showing the top strip on every row but the first and in not logging. Child views are
 * cached per inflated row in a holder stored as the view tag.
 */
package com.cytedex.teacheronline.adapter;

import android.content.Context;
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

public class TeacherTypeListAdapter extends BaseAdapter{
	private List<TeacherVo> data = new ArrayList<TeacherVo>();
	private Context context;
	private LayoutInflater inflater;


	public TeacherTypeListAdapter(Context context){
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}


	/**
	 * Replaces the list outright, holding the caller's list object, with no page handling.
	 */
	public void updata(List<TeacherVo> data){
		this.data=data;
		notifyDataSetChanged();
	}

	/**
	 * Page 1 keeps the caller's list object, and other pages append into it, so the caller's list
	 * grows too. A null page fails when it is unboxed.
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
		// Lookups run only for a newly inflated row. A recycled row returns its holder from the
		// tag, so every view below is rebound for the new record.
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
		
		// Both branches are needed because rows are recycled: a view first bound at position 0 and
		// later reused lower down would otherwise keep the strip hidden, and the reverse. For
		// example, position 0 hides the strip and position 3 shows it.
		if(position==0){
			viewHolde.showViewTop.setVisibility(View.GONE);
		}else{
			viewHolde.showViewTop.setVisibility(View.VISIBLE);
		}

		TeacherVo teacherVo = this.data.get(position);
		StringUtils.checkIsNullObj(teacherVo);
		viewHolde.teacherNameTextView.setText(teacherVo.getName());

		viewHolde.subjectTextView.setText(StringUtils.getTeacherSubjects(teacherVo.getTags(),1));
		// One score drives both the star bar, through getCompScore, and the text label, through
		// getDecimal with 1 and the "分" suffix.
		viewHolde.compScoreRatingBar.setRating(StringUtils.getCompScore(teacherVo.getScore()));
		viewHolde.compScoreTextView.setText(StringUtils.getDecimal(teacherVo.getScore(),1)+"分");
		viewHolde.teachingStudentNumTextView.setText("学生:"+(teacherVo.getTeachings()+teacherVo.getTeachlast())+"人");
		viewHolde.everyTeacherMoneyTextView.setText("￥"+teacherVo.getMoney()+"/课时");
		String hours = StringUtils.getTeacherHour(teacherVo.getTeachhour());
		viewHolde.teachHourTextView.setText("授课"+hours+"小时");
		// getCatalog must be non-null, because the level name here and the level icon below both
		// read from it.
		viewHolde.teacherLevelTextView.setText(teacherVo.getCatalog().getName());
		viewHolde.teachAgeTextView.setText("教龄"+teacherVo.getTeachage()+"年");

		ImageLoader.getInstance().displayImage(StringUtils.getImageUrl(teacherVo.getCatalog().getIcon()), viewHolde.teacherLevelImageView,MyApplication.teacherleveloptions);
		// The level icon and the avatar load through the shared ImageLoader with separate option
		// sets from MyApplication.
		ImageLoader.getInstance().displayImage(StringUtils.getImageUrl(teacherVo.getAvatar()), viewHolde.pointHeadImageView,MyApplication.teacherlist);

		// The distance text is built by StringUtils from the teacher's latitude and longitude,
		// with this adapter's context, and fills the position field.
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
