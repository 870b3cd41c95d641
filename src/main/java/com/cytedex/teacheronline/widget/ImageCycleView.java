package com.cytedex.teacheronline.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cytedex.rest.domain.vo.AdVo;
import com.cytedex.teacheronline.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页广告轮播：每张广告一页，底部圆点标出当前页，几秒自动翻一页。
 * 图片怎么加载、点了做什么都交给ImageCycleViewListener。
 */
public class ImageCycleView extends FrameLayout {

	/**
	 * 轮播回调
	 */
	public interface ImageCycleViewListener {

		/** 加载第pos张广告的图片 **/
		void displayImage(String imageURL, ImageView imageView, Integer pos);

		/** 点击了第position张广告 **/
		void onImageClick(Integer position);
	}

	/** 自动翻页间隔 **/
	private static final long CYCLE_DELAY = 4000;

	private final ViewPager viewPager;
	/** 底部圆点 **/
	private final LinearLayout dotLayout;

	private List<AdVo> adList = new ArrayList<AdVo>();
	private ImageCycleViewListener listener;

	private final Handler handler = new Handler();
	private boolean attached;

	/** 翻到下一页，最后一页之后回到第一页 **/
	private final Runnable cycleRunnable = new Runnable() {
		@Override
		public void run() {
			if (attached && adList.size() > 1) {
				if (isShown()) {
					viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % adList.size());
				}
				handler.postDelayed(this, CYCLE_DELAY);
			}
		}
	};

	public ImageCycleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		viewPager = new ViewPager(context);
		addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

		dotLayout = new LinearLayout(context);
		dotLayout.setOrientation(LinearLayout.HORIZONTAL);
		LayoutParams dotParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
		dotParams.bottomMargin = dp(8);
		addView(dotLayout, dotParams);

		viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				selectDot(position);
				// A page turned by hand gets a full interval before the next automatic turn.
				startCycle();
			}
		});
	}

	/**
	 * Shows the ads, one page each. The image URL handed to the listener is AdVo.getImg(). A null
	 * or empty list shows nothing. The third argument is not used (callers pass "").
	 */
	public void setImageResources(List<AdVo> list, ImageCycleViewListener listener, String unused) {
		this.listener = listener;
		// A copy, so the pages do not change under the pager if the caller's list does.
		adList = list == null ? new ArrayList<AdVo>() : new ArrayList<AdVo>(list);

		dotLayout.removeAllViews();
		if (adList.size() > 1) {
			for (int i = 0; i < adList.size(); i++) {
				View dot = new View(getContext());
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(7), dp(7));
				params.leftMargin = dp(4);
				params.rightMargin = dp(4);
				dotLayout.addView(dot, params);
			}
		}
		// A new adapter drops the old pages and starts again at page 0.
		viewPager.setAdapter(new AdPagerAdapter());
		selectDot(0);
		startCycle();
	}

	private void selectDot(int position) {
		for (int i = 0; i < dotLayout.getChildCount(); i++) {
			GradientDrawable dot = new GradientDrawable();
			dot.setShape(GradientDrawable.OVAL);
			dot.setColor(i == position ? 0xffffffff : 0x80ffffff);
			dotLayout.getChildAt(i).setBackgroundDrawable(dot);
		}
	}

	/** (Re)starts the timer; it runs only while attached and with more than one ad **/
	private void startCycle() {
		handler.removeCallbacks(cycleRunnable);
		if (attached && adList.size() > 1) {
			handler.postDelayed(cycleRunnable, CYCLE_DELAY);
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		attached = true;
		startCycle();
	}

	@Override
	protected void onDetachedFromWindow() {
		attached = false;
		handler.removeCallbacks(cycleRunnable);
		super.onDetachedFromWindow();
	}

	private int dp(int value) {
		return StringUtils.dipToPx(getContext(), value);
	}

	/**
	 * One ImageView per ad; the listener loads its image and hears its taps.
	 */
	private class AdPagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return adList.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			final int index = position;
			ImageView imageView = new ImageView(getContext());
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			imageView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (listener != null) {
						listener.onImageClick(index);
					}
				}
			});
			container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
			if (listener != null) {
				listener.displayImage(adList.get(position).getImg(), imageView, index);
			}
			return imageView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	}
}
