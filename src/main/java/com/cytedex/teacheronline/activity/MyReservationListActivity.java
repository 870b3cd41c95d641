/*
 * Shows the user's bookings as four swipeable tabs (all, waiting, received and finished) with a
 * tab strip bound to the pager. initAfterViews gives the pager its adapter first and then binds
 * the indicator to that pager. The adapter supplies one fragment per tab and takes the tab titles
 * from CONTENT.
 */
package com.cytedex.teacheronline.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytedex.teacheronline.R;
import com.cytedex.teacheronline.fragment.myreservation.ReservationAllListFragment_;
import com.cytedex.teacheronline.fragment.myreservation.ReservationFinishListFragment_;
import com.cytedex.teacheronline.fragment.myreservation.ReservationHasReceivedListFragment_;
import com.cytedex.teacheronline.fragment.myreservation.ReservationWaitReceivedListFragment_;
import com.cytedex.teacheronline.widget.TabPageIndicator;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * 我的预约单
 */
@EActivity(R.layout.activity_myorderlist)
public class MyReservationListActivity extends FragmentActivity {

	@ViewById(R.id.backImageView)
	public ImageView backImageView;

	@ViewById(R.id.middleTitleTextView)
	public TextView middleTitleTextView;

	@ViewById(R.id.indicator)
	public TabPageIndicator indicator;

	@ViewById(R.id.pager)
	public ViewPager pager;

	/**
	 * Tab labels: the array length fixes the page count, and their order must match the fragment
	 * order in getItem.
	 */
	private static final String[] CONTENT = new String[] { "全部", "待接收", "已接收",
			"已完成" };

	@Extra
	public int orderState;
	
	public static final int WAIT_RECEIVED_STATE = 1; //等待接收状态
	public static final int HAS_RECEIVED_STATE = 2;//已接受状态
	public static final int FINISH_RECEIVED_STATE = 3;//已结束状态

	@AfterViews
	public void initAfterViews() {
		middleTitleTextView.setText("我的预约单");
		MyReservationViewPagerAdapter adapter = new MyReservationViewPagerAdapter(
				getSupportFragmentManager());
		pager.setAdapter(adapter);
		indicator.setViewPager(pager);
	}

	/**
	 * 返回
	 */
	@Click(R.id.backImageView)
	public void backImageViewClick() {
		finish();
	}

	
	/**
	 * FragmentPagerAdapter calls getItem only when a page has no fragment yet, and keeps the
	 * fragments it creates in the fragment manager.
	 */
	class MyReservationViewPagerAdapter extends FragmentPagerAdapter {

		public MyReservationViewPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			
			Log.i("item", "pos:"+ position);
			Fragment fragment;
			// Positions 0 to 2 map to the all, waiting and received lists; position 3, or any
			// higher value, gets the finished list.
			if(position == 0){
				fragment = ReservationAllListFragment_.builder().build();
			}else if(position == 1){
				fragment = ReservationWaitReceivedListFragment_.builder().build();
			}else if(position == 2){
				fragment = ReservationHasReceivedListFragment_.builder().build();
			}else{
				fragment = ReservationFinishListFragment_.builder().build();
			}

			
			return fragment;
		}

		@Override
		public CharSequence getPageTitle(int position) {

			// The modulo keeps the index inside CONTENT, so position 5 would give index 1;
			// toUpperCase leaves these Chinese labels unchanged.
			return CONTENT[position % CONTENT.length].toUpperCase();
		}

		@Override
		public int getCount() {
			return CONTENT.length;
		}

	}

}
