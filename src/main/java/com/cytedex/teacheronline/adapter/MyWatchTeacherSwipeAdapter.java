/*
 * Backs a swipe list of followed teachers. Each TeacherFollowVo row shows the teacher's name,
 * subject, price per lesson, a star rating with a whole-number score, lesson hours sold, a
 * distance text and an avatar, plus a delete action on the back view. updataMyWatchTeacherData
 * replaces the backing list on page 1 and appends on later pages. Every field read in getView
 * first checks getTeacher for null and falls back to empty text or 0, and the delete action closes
 * and dismisses the row through the SwipeListView passed to the constructor.
 */
package com.cytedex.teacheronline.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.fortysevendeg.swipelistview.SwipeListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.cytedex.rest.domain.vo.TeacherFollowVo;
import com.cytedex.teacheronline.R;
import com.cytedex.teacheronline.app.MyApplication;
import com.cytedex.teacheronline.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class MyWatchTeacherSwipeAdapter extends BaseAdapter {

	private Context context;

	/**
	 * Used only by the delete click handler, which acts on the list view by position.
	 */
	private SwipeListView mSwipeListView;

	private LayoutInflater mInflater;

	private List<TeacherFollowVo> myWatchList = new ArrayList<TeacherFollowVo>();

	@SuppressWarnings("deprecation")
	public MyWatchTeacherSwipeAdapter(Context context, SwipeListView swipeListView) {
		mSwipeListView = swipeListView;
		this.context = context;
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * On page 1 the caller's list is kept as the backing list, and later pages are appended into
	 * it before the list redraws.
	 */
	public void updataMyWatchTeacherData(List<TeacherFollowVo> myWatchList, int pagenum) {
		if (pagenum == 1) {
			this.myWatchList = myWatchList;
			this.notifyDataSetChanged();
		} else {
			this.myWatchList.addAll(myWatchList);
			this.notifyDataSetChanged();
		}
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holde;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.mywatch_teachlist_item, null);
			holde = new ViewHolder();
			holde.pointHeadImageView = (ImageView) convertView.findViewById(R.id.pointHeadImageView);
			holde.teacherNameTextView = (TextView) convertView.findViewById(R.id.teacherNameTextView);
			holde.subjectTextView = (TextView) convertView.findViewById(R.id.subjectTextView);
			holde.everyTeacherMoneyTextView = (TextView) convertView.findViewById(R.id.everyTeacherMoneyTextView);
			holde.mBackDelete = (TextView) convertView.findViewById(R.id.example_row_b_action_2);
			holde.teachingHoursTextView = (TextView) convertView.findViewById(R.id.teachingHoursTextView);
			holde.compScoreRatingBar = (RatingBar) convertView.findViewById(R.id.compScoreRatingBar);
			holde.compScoreTextView = (TextView) convertView.findViewById(R.id.compScoreTextView);
			holde.teacherPosTextView = (TextView) convertView.findViewById(R.id.teacherPosTextView);
			convertView.setTag(holde);
		} else {
			holde = (ViewHolder) convertView.getTag();
		}

		// Set on every bind because the handler captures position, so a recycled row always acts
		// on its current position.
		holde.mBackDelete.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The row is closed first and then dismissed at the same position.
				mSwipeListView.closeAnimate(position);// when you touch back view it will close
				mSwipeListView.dismiss(position);
			}
		});

		TeacherFollowVo teacherFollowVo = myWatchList.get(position);
		StringUtils.checkIsNullObj(teacherFollowVo.getTeacher());
		holde.teacherNameTextView.setText(teacherFollowVo.getTeacher() == null ? "" : teacherFollowVo.getTeacher().getName());
		holde.subjectTextView.setText(teacherFollowVo.getTeacher() == null ? "" : teacherFollowVo.getTeacher().getSubject());
		// Without a teacher the price part is empty, so the row still shows the currency sign and
		// the per-lesson suffix.
		holde.everyTeacherMoneyTextView.setText("￥" + (teacherFollowVo.getTeacher() == null ? "" : teacherFollowVo.getTeacher().getMoney()) + "/课时");
		// The score is used twice: as a float on the rating bar and truncated to an int for the
		// label. For example, 4.7 fills 4.7 stars while the label reads 4 followed by 分.
		holde.compScoreRatingBar.setRating(teacherFollowVo.getTeacher() == null ? 0 : teacherFollowVo.getTeacher().getScore().floatValue());
		holde.compScoreTextView.setText((int) (teacherFollowVo.getTeacher() == null ? 0 : teacherFollowVo.getTeacher().getScore().floatValue()) + "分");
		// Without a teacher the hours sold show as 0.
		holde.teachingHoursTextView.setText("已售课时" + (teacherFollowVo.getTeacher() == null ? 0 : teacherFollowVo.getTeacher().getTeachhour()) + "小时");
		// The distance text comes from getDisTeacherAdressMile using the teacher's latitude,
		// longitude and the context. Without a teacher both coordinates are passed as 0.
		String jl = StringUtils.getDisTeacherAdressMile((teacherFollowVo.getTeacher() == null ? 0 : teacherFollowVo.getTeacher().getLatitude()), (teacherFollowVo.getTeacher() == null ? 0 : teacherFollowVo.getTeacher().getLongitude()), context);
		holde.teacherPosTextView.setText(jl);
		// Without a teacher an empty path is passed to getImageUrl, and the image view is still
		// rebound with the shared teacher display options.
		ImageLoader.getInstance().displayImage(StringUtils.getImageUrl(teacherFollowVo.getTeacher() == null ? "" : teacherFollowVo.getTeacher().getAvatar()), holde.pointHeadImageView, MyApplication.teacherlist);
		return convertView;
	}

	@Override
	public int getCount() {
		return myWatchList.size();
	}

	@Override
	public TeacherFollowVo getItem(int arg0) {
		return myWatchList.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		// The position doubles as the id; no id is read from the follow record.
		return arg0;
	}

	/**
	 * Holds the row's views, looked up once at inflation and stored on the row's tag for reuse.
	 */
	class ViewHolder {

		/**
		 * 老师头像
		 */
		ImageView pointHeadImageView;

		/**
		 * 老师名字
		 */
		TextView teacherNameTextView;

		/**
		 * 科目
		 */
		TextView subjectTextView;

		/**
		 * 每节课
		 */
		TextView everyTeacherMoneyTextView;

		/**
		 * 删除关注老师
		 */
		TextView mBackDelete;

		/**
		 * 教学课时
		 */
		TextView teachingHoursTextView;

		/**
		 * 信用分
		 */
		TextView compScoreTextView;

		/**
		 * 距离
		 */
		TextView teacherPosTextView;

		/**
		 * 评价星
		 */
		RatingBar compScoreRatingBar;
	}

}
