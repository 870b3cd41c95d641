/*
 * Wraps HomeFragment with view binding, click wiring and thread switching on top of its screen
 * logic. onCreate installs this instance's own OnViewChangedNotifier and, through init_, registers
 * the fragment with it; onViewCreated then fires that notifier, which calls onViewChanged to bind
 * fields, attach listeners and run initAfterView. findViewById searches only contentView_, which
 * exists between onCreateView and onDestroyView. The update*Ui overrides post the superclass work
 * to the main thread, and the asyGet* overrides run it on BackgroundExecutor. builder() is the way
 * to get instances of this subclass with arguments attached.
 */
package com.cytedex.teacheronline.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cytedex.rest.domain.page.AreaPageVo;
import com.cytedex.rest.domain.page.TeacherPageVo;
import com.cytedex.rest.domain.vo.AdVo;
import com.cytedex.rest.domain.vo.TeacherVo;
import com.cytedex.teacheronline.R;
import com.cytedex.teacheronline.widget.ImageCycleView;
import com.cytedex.teacheronline.widget.MyListView;

import java.util.List;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HomeFragment_
    extends HomeFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Belongs to this instance. Listeners registered while it is the current notifier are told
     * when onViewCreated calls notifyViewChanged.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so anything posted through it runs on the UI thread whichever
     * thread posts it.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());
    /**
     * Null before onCreateView and after onDestroyView; while it is null, findViewById returns
     * null instead of searching a stale hierarchy.
     */
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The order of these steps matters. First swap in this fragment's notifier so that the
        // registration in init_ lands on it. Then run the superclass onCreate. Then put back
        // whatever notifier was current before, so that an outer owner's registrations are not
        // redirected here.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * onViewChanged looks up ids through this method, so every lookup is limited to this
     * fragment's own layout.
     */
    @Override
    public View findViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // If the superclass supplies a view, it wins. fragment_home is inflated only when the
        // superclass returns null, with attachToRoot false because the fragment manager adds the
        // view to the container itself.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_home, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Cleared before calling super so that lookups made during teardown find nothing rather
        // than views that are being destroyed.
        contentView_ = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        // Registers with whichever notifier is current; onCreate has made that
        // onViewChangedNotifier_ just before this call.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the superclass has seen the view, and triggers onViewChanged, so the bound
        // fields and initAfterView are only ready from this point.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * The only provided way to build this subclass; each call returns a fresh builder.
     */
    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    /**
     * Each field is cast to its declared widget type. An id missing from the layout leaves the
     * field null, and a view of another type throws ClassCastException. Each click listener is
     * attached only if its view is found, and each listener just forwards to the matching
     * superclass handler.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        primarySchoolLin = ((LinearLayout) hasViews.findViewById(R.id.primarySchoolLin));
        smallClassTeacherLin = ((LinearLayout) hasViews.findViewById(R.id.smallClassTeacherLin));
        homeNoticeMessageImageView = ((ImageView) hasViews.findViewById(R.id.homeNoticeMessageImageView));
        etSearch = ((TextView) hasViews.findViewById(R.id.etSearch));
        interestLin = ((LinearLayout) hasViews.findViewById(R.id.interestLin));
        mViewPager = ((ImageCycleView) hasViews.findViewById(R.id.home_viewpager));
        recommentTeacherMoreRel = ((RelativeLayout) hasViews.findViewById(R.id.recommentTeacherMoreRel));
        highSchoolLin = ((LinearLayout) hasViews.findViewById(R.id.highSchoolLin));
        mybannerLin = ((LinearLayout) hasViews.findViewById(R.id.mybannerLin));
        skillLin = ((LinearLayout) hasViews.findViewById(R.id.skillLin));
        myTeacherLin = ((LinearLayout) hasViews.findViewById(R.id.myTeacherLin));
        examinationLin = ((LinearLayout) hasViews.findViewById(R.id.examinationLin));
        recommentTeacherLin = ((LinearLayout) hasViews.findViewById(R.id.recommentTeacherLin));
        homeAreaTextView = ((TextView) hasViews.findViewById(R.id.homeAreaTextView));
        middleExaminationLin = ((LinearLayout) hasViews.findViewById(R.id.middleExaminationLin));
        smallToHighSchoolLin = ((LinearLayout) hasViews.findViewById(R.id.smallToHighSchoolLin));
        middleSchoolLin = ((LinearLayout) hasViews.findViewById(R.id.middleSchoolLin));
        tuijianListView = ((MyListView) hasViews.findViewById(R.id.tuijianListView));
        {
            View view = hasViews.findViewById(R.id.highSchoolLin);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        highSchoolLinClick();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.middleSchoolLin);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        middleSchoolLinClick();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.interestLin);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        interestLinClick();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.smallToHighSchoolLin);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        smallToHighSchoolLinClick();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.recommentTeacherLin);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        recommentTeacherLinClick();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.smallClassTeacherLin);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        smallClassTeacherLinClick();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.primarySchoolLin);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        primarySchoolLinClick();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.recommentTeacherMoreRel);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        recommentTeacherMoreRelClick();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.etSearch);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        etSearchClick();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.skillLin);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        skillLinClick();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.middleExaminationLin);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        middleExaminationLinClick();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.myTeacherLin);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        myTeacherLinClick();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.examinationLin);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        examinationLinClick();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.homeAreaTextView);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        homeAreaTextViewClick();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.homeNoticeMessageImageView);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        homeNoticeMessageImageViewClick();
                    }

                }
                );
            }
        }
        {
            // The item listener casts the adapter item at the clicked position to TeacherVo, so
            // the list's adapter must return TeacherVo items or a click throws ClassCastException.
            AdapterView adapterView = ((AdapterView) hasViews.findViewById(R.id.tuijianListView));
            if (adapterView != null) {
                adapterView.setOnItemClickListener(new AdapterView.OnItemClickListener() {


                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        tuijianListViewItemClicked(((TeacherVo) adapterView.getAdapter().getItem(i)));
                    }

                }
                );
            }
        }
        // Called last, after all fields and listeners are set, so initAfterView can rely on any of
        // them.
        initAfterView();
    }

    @Override
    public void updateBannerUi(final List<AdVo> banners) {
        // Returns at once, and the superclass update runs later on the main thread in post order.
        // This is the same for updateAreaListUi and updateTuiJianListUi below, so all three can be
        // called from background work.
        handler_.post(new Runnable() {


            @Override
            public void run() {
                HomeFragment_.super.updateBannerUi(banners);
            }

        }
        );
    }

    @Override
    public void updateAreaListUi(final AreaPageVo areaPageVo) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                HomeFragment_.super.updateAreaListUi(areaPageVo);
            }

        }
        );
    }

    @Override
    public void updateTuiJianListUi(final TeacherPageVo teacherPageVo) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                HomeFragment_.super.updateTuiJianListUi(teacherPageVo);
            }

        }
        );
    }

    @Override
    public void asyGetTuiJianList() {
        // Returns at once while the superclass fetch runs on a BackgroundExecutor thread; the same
        // applies to asyGetBannerImage and asyGetAreaList below.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    HomeFragment_.super.asyGetTuiJianList();
                } catch (Throwable e) {
                    // A throwable from the background fetch is not rethrown to the caller, who has
                    // already returned. It is handed to the thread's default uncaught exception
                    // handler instead.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void asyGetBannerImage() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    HomeFragment_.super.asyGetBannerImage();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void asyGetAreaList() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    HomeFragment_.super.asyGetAreaList();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * build returns a HomeFragment_ typed as HomeFragment, so fragments made this way get the
     * binding and threading above.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, HomeFragment>
    {


        @Override
        public HomeFragment build() {
            HomeFragment_ fragment_ = new HomeFragment_();
            // Attaches the arguments collected by the builder before the fragment is handed out.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
