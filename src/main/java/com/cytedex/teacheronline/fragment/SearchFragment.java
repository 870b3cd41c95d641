/*
 * Hosts five teacher-search pages in a ViewPager, with a TabPageIndicator showing one tab per
 * page. onCreateView inflates the layout through an inflater themed with PageIndicatorDefaults,
 * and initAfterViews sets the title, installs the adapter and links the indicator to the pager.
 * The inner adapter picks a grade-level or other-teacher page by position and passes it the
 * matching name and a type key.
 */
package com.cytedex.teacheronline.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cytedex.teacheronline.R;
import com.cytedex.teacheronline.fragment.teachersearch.GradeTeacherFragment_;
import com.cytedex.teacheronline.fragment.teachersearch.OtherTeacherFragment_;
import com.cytedex.teacheronline.widget.TabPageIndicator;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_search)
public class SearchFragment extends Fragment {


    @ViewById(R.id.indicator)
    public TabPageIndicator indicator;
    @ViewById(R.id.pager)
    public ViewPager pager;
    @ViewById(R.id.middleTitleTextView)
    public TextView middleTitleTextView;

    @ViewById(R.id.scrollView)
    public ScrollView scrollView;

    /**
     * Supplies both tab titles and page names by index; getCount returns its length, so the number
     * of tabs follows this array.
     */
    private static final String[] schoolNameOrSkill = new String[]{
            "小学", "初中", "高中", "兴趣", "技能"};

    @Override
    public View onCreateView(LayoutInflater localInflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Context wrapperContext = new ContextThemeWrapper(getActivity(), R.style.PageIndicatorDefaults);
        // Views inflated through the cloned inflater resolve attributes from
        // PageIndicatorDefaults, which is how the indicator in this layout gets its style.
        LayoutInflater inflater = localInflater.cloneInContext(wrapperContext);
        View v = inflater.inflate(R.layout.fragment_search, container, false);
        return v;
    }

    @AfterViews
    public void initAfterViews() {

        middleTitleTextView.setText("找老师");

        // The child fragment manager keeps the page fragments nested under this fragment instead
        // of the activity.
        FragmentPagerAdapter adapter = new GoogleMusicAdapter(getChildFragmentManager());
        pager.setAdapter(adapter);
        indicator.setViewPager(pager);

    }


    class GoogleMusicAdapter extends FragmentPagerAdapter {
        public GoogleMusicAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public android.support.v4.app.Fragment getItem(int position) {

            Log.i("item", "pos:" + position);
            // getCount equals the array length, so position is 0 to 4 and the modulo leaves it
            // unchanged.
            String schoolName = schoolNameOrSkill[position % schoolNameOrSkill.length];
            android.support.v4.app.Fragment fragment = null;
            // Positions 0 to 2 build GradeTeacherFragment_ with a school type. Position 3 and any
            // higher position fall to OtherTeacherFragment_, with interest for 3 and skill
            // otherwise.
            if (position == 0) {
                fragment = GradeTeacherFragment_.builder().schoolName(schoolName).type("primaryschool").build();
            } else if (position == 1) {
                fragment = GradeTeacherFragment_.builder().schoolName(schoolName).type("juniorhighschool").build();
            } else if (position == 2) {
                fragment = GradeTeacherFragment_.builder().schoolName(schoolName).type("seniormiddleschool").build();
            } else if (position == 3) {
                fragment = OtherTeacherFragment_.builder().schoolName(schoolName).type("interest").build();
            } else {
                fragment = OtherTeacherFragment_.builder().schoolName(schoolName).type("skill").build();
            }


            return fragment;


        }

        @Override
        public CharSequence getPageTitle(int position) {
            return schoolNameOrSkill[position % schoolNameOrSkill.length].toUpperCase();
        }

        @Override
        public int getCount() {
            // Five pages, one per entry in schoolNameOrSkill.
            return schoolNameOrSkill.length;
        }
    }


}
