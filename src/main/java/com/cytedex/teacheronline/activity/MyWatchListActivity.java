/*
 * Shows two watch lists in one container and switches between a one-to-one list fragment and a
 * class list fragment from two radio buttons. initAfterViews runs once the views are bound. It
 * takes the support FragmentManager and adds the one-to-one fragment as the starting content.
 * After that, each newly checked radio button hides the fragment that currentF points at, then
 * either adds the chosen fragment on first use or shows it again. The fm, ft and currentF fields
 * are state shared across these calls, and fm must be set before any checked-change handler runs.
 */
package com.cytedex.teacheronline.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytedex.teacheronline.R;
import com.cytedex.teacheronline.fragment.mywatchlist.MyWatchClassListFragment;
import com.cytedex.teacheronline.fragment.mywatchlist.MyWatchClassListFragment_;
import com.cytedex.teacheronline.fragment.mywatchlist.MyWatchOnetoOneListFragment;
import com.cytedex.teacheronline.fragment.mywatchlist.MyWatchOnetoOneListFragment_;
import com.cytedex.teacheronline.widget.TabPageIndicator;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.CheckedChange;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@SuppressWarnings("deprecation")
@EActivity(R.layout.activity_mywatchlist)
public class MyWatchListActivity extends FragmentActivity
{
	@ViewById(R.id.indicator)
	public TabPageIndicator indicator;
	@ViewById(R.id.pager)
	public ViewPager pager;
	/**
	 * Set in initAfterViews; every transaction below is begun from it.
	 */
	private FragmentManager fm;
	/**
	 * Holds only the transaction being built; each method begins a fresh one and commits it before
	 * returning.
	 */
	private FragmentTransaction ft;
	@ViewById(R.id.middleTitleTextView)
	public TextView middleTitleTextView;
	@ViewById(R.id.backImageView)
	public ImageView backImageView;
	private MyWatchOnetoOneListFragment myWatchOnetoOneListFragment;
	private MyWatchClassListFragment myWatchClassListFragment;
	/**
	 * The fragment currently visible in tabContent; the handler hides it before showing the chosen
	 * one, so it must be set by setDefaultFragment first.
	 */
	private Fragment currentF;
	@Extra
	public int orderState;

	@AfterViews
	public void initAfterViews()
	{
		middleTitleTextView.setText("我的关注");
		fm = this.getSupportFragmentManager();
		setDefaultFragment();
	}
	private void setDefaultFragment()
	{
		ft = fm.beginTransaction();

		
		// On first layout the field is null, so the fragment is built through its generated
		// builder and added; recording it as currentF tells the first tab switch what to hide.
		if (myWatchOnetoOneListFragment == null)
		{
			myWatchOnetoOneListFragment = MyWatchOnetoOneListFragment_.builder().build();
			ft.add(R.id.tabContent, myWatchOnetoOneListFragment);
		}
		currentF = myWatchOnetoOneListFragment;
		
		ft.commit();
	}

	@Click(R.id.backImageView)
	public void backImageViewClick()
	{
		finish();
	}

	@CheckedChange(
	{ R.id.radioButton1, R.id.radioButton2 })
	void checkedChangedOnSomeCheckBoxs(CompoundButton buttonView, boolean isChecked)
	{
		
		// The button that was unchecked also fires, with isChecked false, and is ignored, so one
		// tab switch yields one transaction.
		if (isChecked)
		{
			
			ft = fm.beginTransaction();
			// Hiding rather than removing keeps the old fragment alive with its state for when its
			// tab is chosen again.
			ft.hide(currentF);
			if(buttonView.getId()==R.id.radioButton1){
				// Adding only while the field is null and showing afterwards keeps at most one
				// instance of each fragment in tabContent.
				if (myWatchOnetoOneListFragment == null)
				{
					myWatchOnetoOneListFragment = MyWatchOnetoOneListFragment_.builder().build();
					ft.add(R.id.tabContent, myWatchOnetoOneListFragment);
				}
				else
				{
					ft.show(myWatchOnetoOneListFragment);
				}
				currentF = myWatchOnetoOneListFragment;
			}
			if(buttonView.getId()==R.id.radioButton2){
				if (myWatchClassListFragment == null)
				{
					myWatchClassListFragment = MyWatchClassListFragment_.builder().build();
					ft.add(R.id.tabContent, myWatchClassListFragment);
				}
				else
				{
					ft.show(myWatchClassListFragment);
				}
				currentF = myWatchClassListFragment;
			}
			
			ft.commit();
		}
	}
}
