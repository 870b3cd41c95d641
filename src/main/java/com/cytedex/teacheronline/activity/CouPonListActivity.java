/*
 * Shows the user's coupons on two swipeable tabs, with a TabPageIndicator bound to a ViewPager.
 * MyCouPonViewPagerAdapter supplies the tab fragments and titles. CONTENT fixes both the tab count
 * and the labels, so it must stay in step with the branches in getItem.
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
import com.cytedex.teacheronline.fragment.couponlist.CouPonUnusedListFragment_;
import com.cytedex.teacheronline.fragment.couponlist.CouPonUsedListFragment_;
import com.cytedex.teacheronline.widget.TabPageIndicator;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_myorderlist)
public class CouPonListActivity extends FragmentActivity {
	
	@ViewById(R.id.indicator)
	public TabPageIndicator indicator;
	
	@ViewById(R.id.pager)
	public ViewPager pager;
	
	@ViewById(R.id.middleTitleTextView)
	public TextView middleTitleTextView;
	
	@ViewById(R.id.backImageView)
	public ImageView backImageView;
	
	/**
	 * Order matters: the first label heads the fragment that getItem builds for position 0.
	 */
	private static final String[] CONTENT = new String[] { "未使用","已失效"};
	
	public static final int UNUSED_STATE = 1;
	public static final int USED_STATE = 2;
	
	@Extra
	public int couPonState;
	
	@AfterViews
	public void initAfterViews(){
		middleTitleTextView.setText("我的优惠券");
		FragmentPagerAdapter adapter = new MyCouPonViewPagerAdapter(getSupportFragmentManager());		
		pager.setAdapter(adapter);				
		indicator.setViewPager(pager);	
		
	}
	
	class MyCouPonViewPagerAdapter extends FragmentPagerAdapter {

		public MyCouPonViewPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			Fragment fragment = null;
			Log.i("item", "pos:"+position);
			// Position 0 gets the unused-coupon fragment, and every other position gets the
			// used-coupon fragment.
			if(position == 0)
				fragment = CouPonUnusedListFragment_.builder().build();
			else 
				fragment = CouPonUsedListFragment_.builder().build();
			
			return fragment;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// The modulo keeps the index in range. With two labels, position 1 gives 1 % 2 = 1,
			// which is the second label.
			return CONTENT[position % CONTENT.length].toUpperCase();
		}

		@Override
		public int getCount() {
			return CONTENT.length;
		}
	}
	@Click(R.id.backImageView)
	public void backImageViewClick(){
		finish();
	}
	
}
