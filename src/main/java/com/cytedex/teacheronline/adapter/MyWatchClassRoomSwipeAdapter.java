/*
 * Backs a swipe list of followed classrooms. Each ClassRoomFollowVo row shows its ClassRoomVo's
 * name, number signed up with places left, price, lesson total, a start-time line and an icon,
 * plus a delete action on the row's back view. Data arrive page by page through
 * updataMyWatchClassData, which replaces the list on page 1 and appends afterwards. The delete
 * action works through the SwipeListView passed to the constructor, closing and dismissing the row
 * by position; this adapter itself only reads myWatchList.
 */
package com.cytedex.teacheronline.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fortysevendeg.swipelistview.SwipeListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.cytedex.rest.domain.vo.ClassRoomFollowVo;
import com.cytedex.rest.domain.vo.ClassRoomVo;
import com.cytedex.teacheronline.R;
import com.cytedex.teacheronline.app.MyApplication;
import com.cytedex.teacheronline.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class MyWatchClassRoomSwipeAdapter extends BaseAdapter{

	private Context context;

	/**
	 * Used only by the delete click handler, which acts on the list view by position rather than
	 * on the data.
	 */
	private SwipeListView mSwipeListView;

	private LayoutInflater mInflater;

	private List<ClassRoomFollowVo> myWatchList = new ArrayList<ClassRoomFollowVo>();

	@SuppressWarnings("deprecation")
	public MyWatchClassRoomSwipeAdapter(Context context, SwipeListView swipeListView) {
		mSwipeListView = swipeListView;
		this.context = context;
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * On page 1 the caller's list becomes the backing list, and later pages are appended into it.
	 * Both branches call notifyDataSetChanged so the list redraws with the new count.
	 */
	public void updataMyWatchClassData(List<ClassRoomFollowVo> myWatchList, int pagenum) {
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
			convertView = LayoutInflater.from(context).inflate(R.layout.mywatch_classroom_item, null);
			holde = new ViewHolder();
			holde.mBackDelete = (TextView) convertView.findViewById(R.id.example_row_b_action_2);
			holde.classRoomTextView = (TextView) convertView.findViewById(R.id.classRoomTextView);
			holde.classRoomHeadImageView = (ImageView) convertView.findViewById(R.id.classRoomHeadImageView);
			holde.smallClassBeginTimeTextView = (TextView) convertView.findViewById(R.id.smallClassBeginTimeTextView);
			holde.classRoomSignUpCountTextView = (TextView) convertView.findViewById(R.id.classRoomSignUpCountTextView);
			holde.classRoomMoneyTextView = (TextView) convertView.findViewById(R.id.classRoomMoneyTextView);
			holde.classRoomTotleClassTextView = (TextView) convertView.findViewById(R.id.classRoomTotleClassTextView);
			convertView.setTag(holde);
		} else {
			holde = (ViewHolder) convertView.getTag();
		}

		// The listener is set on every bind, not only at inflation, because it captures position.
		// For example, a view reused from row 2 for row 7 must act on row 7.
		holde.mBackDelete.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The open row is animated closed first, then dismissed at the same position.
				mSwipeListView.closeAnimate(position);// when you touch back view it will close
				mSwipeListView.dismiss(position);
			}
		});

		ClassRoomFollowVo classRoomFollowVo = myWatchList.get(position);
		// getClassroom can return null for a follow record; the branch below handles both cases.
		ClassRoomVo classRoomVo = classRoomFollowVo.getClassroom();

		Log.i("classroom",""+classRoomVo);
		// With a null classroom the row's fields are emptied, so a recycled row keeps nothing of
		// the previous row.
		if (classRoomVo != null) {
			holde.classRoomTextView.setText(classRoomVo.getClassname() == null ? "" : classRoomVo.getClassname());
			// Places left is nums minus curp. For example, 20 places with 12 taken shows 12 signed
			// up and 8 places left.
			holde.classRoomSignUpCountTextView.setText("已报：" + classRoomVo.getCurp() + "人  剩余" + (classRoomVo.getNums() - classRoomVo.getCurp()) + "个名额");
			holde.classRoomMoneyTextView.setText("￥" + classRoomVo.getPrice());
			// The lesson total is wrapped in parentheses after the price line.
			holde.classRoomTotleClassTextView.setText("(" + classRoomVo.getTotalclass() + "个课时)");
			holde.smallClassBeginTimeTextView.setText("12月9号下午5点开课");
			ImageLoader.getInstance().displayImage(StringUtils.getImageUrl(classRoomVo.getIcon()), holde.classRoomHeadImageView, MyApplication.teacherlist);
		} else {
			holde.classRoomTextView.setText("");
			holde.classRoomSignUpCountTextView.setText("");
			holde.classRoomMoneyTextView.setText("");
			holde.classRoomTotleClassTextView.setText("");
			holde.smallClassBeginTimeTextView.setText("");
			// An empty URL still goes through ImageLoader with the same display options, so the
			// recycled image view is reset as well.
			ImageLoader.getInstance().displayImage("", holde.classRoomHeadImageView, MyApplication.teacherlist);
		}

		return convertView;
	}

	@Override
	public int getCount() {
		return myWatchList.size();
	}

	@Override
	public ClassRoomFollowVo getItem(int arg0) {
		return myWatchList.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		// The position doubles as the id; no id is read from the follow record.
		return arg0;
	}

	/**
	 * Holds the row's views; mBackDelete belongs to the swipe back view, the rest to the front
	 * view.
	 */
	class ViewHolder {

		/**
		 * 删除
		 */
		TextView mBackDelete;

		/**
		 * 班级名称
		 */
		TextView classRoomTextView;

		/**
		 * 班级图片
		 */
		ImageView classRoomHeadImageView;

		/**
		 * 即将开课时间
		 */
		TextView smallClassBeginTimeTextView;

		/**
		 * 报名人数
		 */
		TextView classRoomSignUpCountTextView;

		/**
		 * 班级金额
		 */
		TextView classRoomMoneyTextView;

		/**
		 * 班级共多少节课时
		 */
		TextView classRoomTotleClassTextView;
	}

}
