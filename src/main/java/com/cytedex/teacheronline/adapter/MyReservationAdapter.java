/*
 * Shows a paged list of SubscribeVo bookings. Each row carries a status label colored by status,
 * the teacher's name with subjects, the booking number, the booking time, the expected class
 * address and the teacher's avatar. updata replaces the backing list on page 1, appends on later
 * pages and then refreshes the list. getView reads the current list by position and rebinds a
 * reused row through the ViewHolde cached on its tag.
 */
package com.cytedex.teacheronline.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.cytedex.rest.domain.vo.SubscribeVo;
import com.cytedex.rest.domain.vo.TeacherVo;
import com.cytedex.teacheronline.R;
import com.cytedex.teacheronline.app.MyApplication;
import com.cytedex.teacheronline.util.DateUtils;
import com.cytedex.teacheronline.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class MyReservationAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private Context context;

	/**
	 * Starts empty, so getCount returns 0 before the first load.
	 */
	private List<SubscribeVo> data = new ArrayList<SubscribeVo>();

	public MyReservationAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	/**
	 * pagenum must not be null, because comparing it with 1 unboxes it. On page 1 the caller's
	 * list is kept as the backing list, and later pages are added into that same list.
	 */
	public void updata(List<SubscribeVo> data, Integer pagenum) {
		if (pagenum == 1) {
			this.data = data;
			this.notifyDataSetChanged();
		} else {
			this.data.addAll(data);
			this.notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public SubscribeVo getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id; nothing here reads an id from SubscribeVo.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolde holde = null;
		if (convertView == null) {
			holde = new ViewHolde();
			convertView = inflater.inflate(R.layout.my_reservation_item, null);
			holde.shopPicImageView = (ImageView) convertView.findViewById(R.id.shopPicImageView);
			holde.shopStateTextView = (TextView) convertView.findViewById(R.id.shopStateTextView);
			holde.reservationSubjectTextView = (TextView) convertView.findViewById(R.id.reservationSubjectTextView);
			holde.reservationNumTextView = (TextView) convertView.findViewById(R.id.reservationNumTextView);
			holde.reservationDateTimeTextView = (TextView) convertView.findViewById(R.id.reservationDateTimeTextView);
			holde.reservationAddressTextView = (TextView) convertView.findViewById(R.id.reservationAddressTextView);
			holde.showViewTop = (LinearLayout) convertView.findViewById(R.id.showViewTop);
			convertView.setTag(holde);
		} else {
			holde = (ViewHolde) convertView.getTag();
		}

		// Only the first row hides the showViewTop spacer, and every later row shows it. Both
		// branches set visibility, so a recycled row always ends up in the right state for its new
		// position.
		if (position == 0) {
			holde.showViewTop.setVisibility(View.GONE);
		} else {
			holde.showViewTop.setVisibility(View.VISIBLE);
		}
		SubscribeVo subscribeVo = data.get(position);
		// The status is compared as a string: 0, 1 and 2 each set their own label and color. Any
		// other value leaves the label and color as the row last had them.
		if ("0".equals(subscribeVo.getStatus())) {
			holde.shopStateTextView.setText("待接收");
			holde.shopStateTextView.setTextColor(context.getResources().getColor(R.color.arg_red));
		}
		if ("1".equals(subscribeVo.getStatus())) {
			holde.shopStateTextView.setText("已接收");
			holde.shopStateTextView.setTextColor(context.getResources().getColor(R.color.arg_orange));
		}
		if ("2".equals(subscribeVo.getStatus())) {
			holde.shopStateTextView.setText("已完成");
			holde.shopStateTextView.setTextColor(context.getResources().getColor(R.color.arg_green));
		}
		// Without a TeacherVo the subject text is cleared and the avatar is the default one, so a
		// recycled row keeps nothing of its earlier teacher.
		if (subscribeVo.getTeacherVo() != null) {
			TeacherVo teacherVo = subscribeVo.getTeacherVo();
			// The teacher's tags and the number 2 are passed to getTeacherSubjects, and its result
			// is wrapped in full-width parentheses after the name.
			holde.reservationSubjectTextView.setText(teacherVo.getName() + "（" + StringUtils.getTeacherSubjects(teacherVo.getTags(), 2) + "）");
		} else {
			holde.reservationSubjectTextView.setText("");
		}
		
		holde.reservationNumTextView.setText("预约编号:" + subscribeVo.getSn());
		// A null booking time is replaced by 0 before conversion, so the formatter always receives
		// a number string, which it formats as yyyy-MM-dd HH:mm.
		holde.reservationDateTimeTextView.setText("预约时间：" +DateUtils.TimeStamp2Date((subscribeVo.getSubscribedatetime() == null ? 0 : subscribeVo.getSubscribedatetime())+"","yyyy-MM-dd HH:mm"));
		holde.reservationAddressTextView.setText("期望上课地址：" + subscribeVo.getExpectedclass());

		if (subscribeVo.getTeacherVo() != null) {
			// getImageUrl turns the avatar path into a loadable URL; MyApplication.teacherlist
			// supplies the display options shared with the other teacher lists.
			ImageLoader.getInstance().displayImage(StringUtils.getImageUrl(subscribeVo.getTeacherVo().getAvatar()), holde.shopPicImageView, MyApplication.teacherlist);
		} else {
			ImageLoader.getInstance().displayImage(null, holde.shopPicImageView, MyApplication.teacherlist);
		}
		return convertView;
	}

	/**
	 * Holds the row's views, looked up once at inflation and stored on the row's tag.
	 */
	class ViewHolde {
		/**
		 * 老师头像
		 */
		ImageView shopPicImageView;

		/**
		 * 老师名字及科目
		 */
		TextView reservationSubjectTextView;

		/**
		 * 订单状态
		 */
		TextView shopStateTextView;

		/**
		 * 预约编号
		 */
		TextView reservationNumTextView;
		/**
		 * 预约时间
		 */
		TextView reservationDateTimeTextView;

		/**
		 * 期望上课地址
		 */
		TextView reservationAddressTextView;
		
		/**
		 * 多余分割高度layout
		 */
		LinearLayout showViewTop;

	}
}
