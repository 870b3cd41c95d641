/*
 * Extends ReservationLisitionActivity with the plumbing around it. It reads the teacher extra from
 * the launching intent, binds the layout's views into inherited fields and wires their clicks to
 * inherited handlers. It also routes login results back and moves two inherited methods onto the
 * main thread or a background thread. Control runs from onCreate, which injects extras and
 * registers this object as a view listener, to setContentView, whose notification reaches
 * onViewChanged and ends in initAfterViews. The static intent methods return a builder that puts a
 * TeacherVo under the same key injectExtras_ reads.
 */
package com.cytedex.teacheronline.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cytedex.rest.domain.StudentLoginVo;
import com.cytedex.rest.domain.core.BaseVo;
import com.cytedex.rest.domain.dto.SubscribeDto;
import com.cytedex.rest.domain.vo.TeacherVo;
import com.cytedex.teacheronline.R;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ReservationLisitionActivity_
    extends ReservationLisitionActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Bundle key shared by IntentBuilder_.teacherVo and injectExtras_, so the sender and the
     * receiver use the same name.
     */
    public final static String TEACHER_VO_EXTRA = "teacherVo";
    /**
     * Key under which onActivityResult looks for the logged-in student in the returned intent's
     * extras.
     */
    public final static String STUDENT_LOGIN_VO_EXTRA = "studentLoginVo";
    /**
     * Collects the listeners registered while onCreate runs and calls them each time one of the
     * setContentView overloads runs.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so runnables posted here run on the UI thread whichever thread
     * posts them.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps this activity's notifier in as the current one so the registration in init_, and
        // any made while super.onCreate runs, land on it; the previous notifier is restored
        // straight after.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate so teacherVo is already set when the parent's onCreate
        // executes.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called after the notifier is restored; the overridden setContentView fires
        // onViewChanged, which binds views and then runs initAfterViews.
        setContentView(R.layout.activity_reservationlisition);
    }

    /**
     * Registers this activity with whichever notifier is current, which onCreate has just set to
     * onViewChangedNotifier_, then reads the extras.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying only after the parent has set the layout means findViewById in onViewChanged
        // finds the new views; all three overloads follow this order.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Entry point for callers: intent(context).teacherVo(vo).start() builds and launches this
     * screen with the teacher extra.
     */
    public static ReservationLisitionActivity_.IntentBuilder_ intent(Context context) {
        return new ReservationLisitionActivity_.IntentBuilder_(context);
    }

    public static ReservationLisitionActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new ReservationLisitionActivity_.IntentBuilder_(fragment);
    }

    /**
     * Support-library fragments get their own builder path so startForResult can deliver the
     * result back to that fragment.
     */
    public static ReservationLisitionActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new ReservationLisitionActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup returns null when the id is absent from the layout; the click wiring below
        // checks for that before attaching a listener.
        teachingStudentNumTextView = ((TextView) hasViews.findViewById(R.id.teachingStudentNumTextView));
        compScoreRatingBar = ((RatingBar) hasViews.findViewById(R.id.compScoreRatingBar));
        remarkEditText = ((EditText) hasViews.findViewById(R.id.remarkEditText));
        allowRecommendOtherTeacherCheckBox = ((CheckBox) hasViews.findViewById(R.id.allowRecommendOtherTeacherCheckBox));
        classHourMoneyTextView = ((TextView) hasViews.findViewById(R.id.classHourMoneyTextView));
        classAddressEditText = ((EditText) hasViews.findViewById(R.id.classAddressEditText));
        selectDateRankRel = ((RelativeLayout) hasViews.findViewById(R.id.selectDateRankRel));
        selectTimeRankTextView = ((TextView) hasViews.findViewById(R.id.selectTimeRankTextView));
        selectGradeRankRel = ((RelativeLayout) hasViews.findViewById(R.id.selectGradeRankRel));
        backImageView = ((ImageView) hasViews.findViewById(R.id.backImageView));
        classRankTextView = ((TextView) hasViews.findViewById(R.id.classRankTextView));
        selectClassRankRel = ((RelativeLayout) hasViews.findViewById(R.id.selectClassRankRel));
        middleTitleTextView = ((TextView) hasViews.findViewById(R.id.middleTitleTextView));
        submitReservationTextView = ((TextView) hasViews.findViewById(R.id.submitReservationTextView));
        teacherNameTextView = ((TextView) hasViews.findViewById(R.id.teacherNameTextView));
        lookShopDetailRel = ((RelativeLayout) hasViews.findViewById(R.id.lookShopDetailRel));
        classImageView = ((ImageView) hasViews.findViewById(R.id.classImageView));
        pointHeadImageView = ((ImageView) hasViews.findViewById(R.id.pointHeadImageView));
        gradeImageView = ((ImageView) hasViews.findViewById(R.id.gradeImageView));
        selectDateRankTextView = ((TextView) hasViews.findViewById(R.id.selectDateRankTextView));
        phoneNumEditText = ((EditText) hasViews.findViewById(R.id.phoneNumEditText));
        compScore1TextView = ((TextView) hasViews.findViewById(R.id.compScore1TextView));
        selectTimeRankRel = ((RelativeLayout) hasViews.findViewById(R.id.selectTimeRankRel));
        subjectTextView = ((TextView) hasViews.findViewById(R.id.subjectTextView));
        gradeRankTextView = ((TextView) hasViews.findViewById(R.id.gradeRankTextView));
        // Each listener only forwards to the parent's handler, so click behaviour lives in the
        // parent class.
        if (selectDateRankRel!= null) {
            selectDateRankRel.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ReservationLisitionActivity_.this.selectDateRankRelClick();
                }

            });
        }
        if (selectGradeRankRel!= null) {
            selectGradeRankRel.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ReservationLisitionActivity_.this.selectGradeRankRelClick();
                }

            });
        }
        if (selectClassRankRel!= null) {
            selectClassRankRel.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ReservationLisitionActivity_.this.selectClassRankRelClick();
                }

            });
        }
        if (backImageView!= null) {
            backImageView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ReservationLisitionActivity_.this.backImageViewClick();
                }

            });
        }
        if (lookShopDetailRel!= null) {
            lookShopDetailRel.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ReservationLisitionActivity_.this.lookShopDetailRelClick();
                }

            });
        }
        if (selectTimeRankRel!= null) {
            selectTimeRankRel.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ReservationLisitionActivity_.this.selectTimeRankRelClick();
                }

            });
        }
        if (submitReservationTextView!= null) {
            submitReservationTextView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ReservationLisitionActivity_.this.submitReservationTextViewClick();
                }

            });
        }
        // Runs last, once every view field and listener is in place, so the parent's setup code
        // can use all of them.
        initAfterViews();
    }

    /**
     * Only the teacher extra is read; if the intent has no extras or lacks the key, teacherVo
     * keeps its current value rather than being cleared.
     */
    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(TEACHER_VO_EXTRA)) {
                teacherVo = ((TeacherVo) extras_.getSerializable(TEACHER_VO_EXTRA));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reading the extras keeps teacherVo in step when a new intent replaces the one the
        // activity started with.
        injectExtras_();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the only one routed to onResultLogin; every other code is ignored here
        // after the parent has seen it.
        switch (requestCode) {
            case  1 :
                {
                    // Falling back to an empty Bundle means a cancelled or extra-less result
                    // yields a null stuInfo instead of a NullPointerException, and onResultLogin
                    // still receives the resultCode.
                    Bundle data_ = ((data!= null)&&(data.getExtras()!= null))?data.getExtras():new Bundle();
                    StudentLoginVo stuInfo = ((StudentLoginVo) data_.getSerializable(STUDENT_LOGIN_VO_EXTRA));
                    onResultLogin(resultCode, stuInfo);
                    break;
                }
            default:
                break;
        }
    }

    @Override
    public void updateReservationUi(final BaseVo baseVo) {
        // The parent's update runs later on the main thread, so callers on any thread can reach
        // the view-updating code; this method itself returns before the update happens.
        handler_.post(new Runnable() {


            @Override
            public void run() {
                ReservationLisitionActivity_.super.updateReservationUi(baseVo);
            }

        });
    }

    @Override
    public void asySubmitReservationData(final SubscribeDto subscribeDto) {
        // Runs the parent's submit on a background thread with no delay and returns at once, so
        // the caller never waits for the network work.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    ReservationLisitionActivity_.super.asySubmitReservationData(subscribeDto);
                } catch (Throwable e) {
                    // Any failure, including an Error, is handed to the process's default
                    // uncaught-exception handler rather than vanishing on the worker thread.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    /**
     * Holds the target class and, when built from a fragment, that fragment, so a result comes
     * back to whichever component launched the screen.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<ReservationLisitionActivity_.IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ReservationLisitionActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's host activity serves as the context; the fragment itself is kept so
            // startForResult can start from it.
            super(fragment.getActivity(), ReservationLisitionActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), ReservationLisitionActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Tries the support fragment first, then the framework fragment, then an Activity
            // context; a plain Context cannot receive a result, so that path only starts the
            // screen and the requestCode is dropped.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    // Launch options are passed only on JELLY_BEAN or later, where the overload
                    // taking a Bundle exists; older versions start without them.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        fragment_.startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        fragment_.startActivityForResult(intent, requestCode);
                    }
                } else {
                    if (context instanceof Activity) {
                        Activity activity = ((Activity) context);
                        ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            context.startActivity(intent, lastOptions);
                        } else {
                            context.startActivity(intent);
                        }
                    }
                }
            }
        }

        public ReservationLisitionActivity_.IntentBuilder_ teacherVo(TeacherVo teacherVo) {
            // Stores the TeacherVo under TEACHER_VO_EXTRA, which injectExtras_ reads back with
            // getSerializable; returns the builder so calls can be chained.
            return super.extra(TEACHER_VO_EXTRA, teacherVo);
        }

    }

}
