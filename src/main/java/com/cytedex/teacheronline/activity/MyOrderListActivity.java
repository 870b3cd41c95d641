/*
 * Shows the user's orders in a five-page swipeable view, one page per order category, with a tab
 * strip above it. Once the layout's views are bound, initAfterViews gives the pager an adapter,
 * links the tab indicator to that pager and opens the page picked by the orderState extra. The
 * adapter builds each page's fragment on demand and takes tab titles from CONTENT. The page index,
 * the CONTENT entry and the state constants minus one must therefore stay aligned.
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
import com.cytedex.teacheronline.fragment.orderlist.AllOrderFragment_;
import com.cytedex.teacheronline.fragment.orderlist.FinishOrderFragment_;
import com.cytedex.teacheronline.fragment.orderlist.ProcessOrderFragment_;
import com.cytedex.teacheronline.fragment.orderlist.WaitCommentOrderFragment_;
import com.cytedex.teacheronline.fragment.orderlist.WaitPaymentOrderFragment_;
import com.cytedex.teacheronline.widget.TabPageIndicator;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_myorderlist)
public class MyOrderListActivity extends FragmentActivity {

	@ViewById(R.id.middleTitleTextView)
	public TextView middleTitleTextView;

	@ViewById(R.id.backImageView)
	public ImageView backImageView;

	@ViewById(R.id.indicator)
	public TabPageIndicator indicator;

	@ViewById(R.id.pager)
	public ViewPager pager;
	@Extra
	public int orderState;

	/**
	 * Each state is its page index plus one; for example, FINISH_ORDER_STATE 4 opens page 3.
	 */
	public final static int ALL_ORDER_STATE = 1;
	public final static int WAITPAYMENT_ORDER_STATE = 2;
	public final static int PROCESS_ORDER_STATE = 3;
	public final static int FINISH_ORDER_STATE = 4;
	public final static int WAITCOMMENT_ORDER_STATE = 5;

	/**
	 * Tab titles in page order; the length of this array also sets the page count.
	 */
	private static final String[] CONTENT = new String[] { "全部", "待付款","进行中", "已完成",
			"待评价" };

	@AfterViews
	public void initAfterViews() {
		middleTitleTextView.setText("我的订单");
		OrderViewPagerAdapter adapter = new OrderViewPagerAdapter(
				getSupportFragmentManager());
		pager.setAdapter(adapter);
		indicator.setViewPager(pager);
		// orderState is one of the 1-based states above, so its page is orderState - 1; ViewPager
		// clamps values outside 0 to 4, so a start without a state shows all orders.
		pager.setCurrentItem(orderState - 1);
	}

	@Click(R.id.backImageView)
	public void backImageViewClick() {
		finish();
	}

	class OrderViewPagerAdapter extends FragmentPagerAdapter {
		public OrderViewPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int pos) {
			Fragment fragment = null;
			Log.i("item", "pos:" + pos);
			switch (pos) {
			case 0:// 全部
				fragment = AllOrderFragment_.builder().build();
				break;
			case 1:// 待付款
				fragment = WaitPaymentOrderFragment_.builder().build();
				break;
			case 2:// 进行中
				fragment = ProcessOrderFragment_.builder().build();
				break;
			case 3:// 已完成
				fragment = FinishOrderFragment_.builder().build();
				break;
			default:// 待评价
				fragment = WaitCommentOrderFragment_.builder().build();
			}
			return fragment;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// The modulo keeps any position inside CONTENT, and toUpperCase leaves these labels
			// unchanged.
			return CONTENT[position % CONTENT.length].toUpperCase();
		}

		@Override
		public int getCount() {
			return CONTENT.length;
		}
	}

}
