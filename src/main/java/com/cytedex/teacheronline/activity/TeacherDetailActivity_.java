/*
 * Extends TeacherDetailActivity with the AndroidAnnotations wiring: view lookup, click listeners,
 * the teacherVo extra, and thread routing. onCreate first swaps in this activity's own notifier
 * and registers the activity on it. It then reads extras and calls the parent's onCreate, restores
 * the previous notifier, and inflates the layout. Inflating fires onViewChanged, which binds every
 * view field, attaches click handlers and finally calls initViewAfter. The parent's network
 * methods are re-run on BackgroundExecutor, and its UI-update methods are posted to the main
 * looper. A login screen's result is passed back through onActivityResult. Other screens open this
 * one through IntentBuilder_, which stores teacherVo under the same key that injectExtras_ reads.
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
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.letv.skin.v4.V4PlaySkin;
import com.cytedex.rest.domain.StudentLoginVo;
import com.cytedex.rest.domain.core.BaseVo;
import com.cytedex.rest.domain.vo.TeacherDetailVo;
import com.cytedex.rest.domain.vo.TeacherVo;
import com.cytedex.teacheronline.R;
import com.cytedex.teacheronline.widget.MyListView;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Callers should start this class rather than TeacherDetailActivity, because only here are views
 * bound, extras injected and work moved between threads.
 */
public final class TeacherDetailActivity_ extends TeacherDetailActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Extra keys shared by the intent builder, injectExtras_ and onActivityResult; changing one
     * breaks the hand-off between screens.
     */
    public static final String TEACHER_VO_EXTRA = "teacherVo";
    public static final String STUDENT_LOGIN_VO_EXTRA = "studentLoginVo";
    /**
     * Holds the listeners registered during init_ and notifies them whenever a content view is
     * set.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bound to the main looper whichever thread creates the activity, so posted UI updates always
     * run on the UI thread.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @SuppressWarnings("unused")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Making onViewChangedNotifier_ the current notifier means the registration inside init_
        // goes into this activity's own notifier. Restoring the previous notifier afterwards keeps
        // it from collecting registrations meant for other objects.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Extras are injected before the parent's onCreate, so teacherVo is already set when that
        // code runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set only after the parent's onCreate returns, so every view field is still
        // null during that call.
        setContentView(R.layout.activity_teacherdetail);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    /**
     * Each setContentView overload notifies after inflating, so views are bound again whichever
     * form is used.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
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
     * The three overloads differ only in where startForResult later delivers the result: the
     * calling context, a framework fragment or a support fragment.
     */
    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    public static IntentBuilder_ intent(android.support.v4.app.Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    /**
     * Every field is re-assigned from findViewById. An id missing from the current layout leaves
     * its field null, which is why each click listener below is attached only after a null check.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        complexTextView = (TextView) hasViews.findViewById(R.id.complexTextView);
        teachingStudentNumTextView = (TextView) hasViews.findViewById(R.id.teachingStudentNumTextView);
        goodMorningImageView3 = (ImageView) hasViews.findViewById(R.id.goodMorningImageView3);
        teacherLevelTextView = (TextView) hasViews.findViewById(R.id.teacherLevelTextView);
        atNightImageView3 = (ImageView) hasViews.findViewById(R.id.atNightImageView3);
        featureMianshiImageView = (ImageView) hasViews.findViewById(R.id.featureMianshiImageView);
        professionalRatingBar = (RatingBar) hasViews.findViewById(R.id.professionalRatingBar);
        teacherAutoGraphTextView = (TextView) hasViews.findViewById(R.id.teacherAutoGraphTextView);
        afterNoonImageView5 = (ImageView) hasViews.findViewById(R.id.afterNoonImageView5);
        atNightImageView5 = (ImageView) hasViews.findViewById(R.id.atNightImageView5);
        teacherLevelImageView = (ImageView) hasViews.findViewById(R.id.teacherLevelImageView);
        teacherSubjectTextView = (TextView) hasViews.findViewById(R.id.teacherSubjectTextView);
        atNightImageView4 = (ImageView) hasViews.findViewById(R.id.atNightImageView4);
        playShowLin1 = (LinearLayout) hasViews.findViewById(R.id.playShowLin1);
        interactionRatingBar = (RatingBar) hasViews.findViewById(R.id.interactionRatingBar);
        playFrameLin = (FrameLayout) hasViews.findViewById(R.id.playFrameLin);
        timelyRatingBar = (RatingBar) hasViews.findViewById(R.id.timelyRatingBar);
        subjectTextView = (TextView) hasViews.findViewById(R.id.subjectTextView);
        goodMorningImageView7 = (ImageView) hasViews.findViewById(R.id.goodMorningImageView7);
        scrollView = (ScrollView) hasViews.findViewById(R.id.scrollView);
        timelyTextView = (TextView) hasViews.findViewById(R.id.timelyTextView);
        atNightImageView6 = (ImageView) hasViews.findViewById(R.id.atNightImageView6);
        goodMorningImageView5 = (ImageView) hasViews.findViewById(R.id.goodMorningImageView5);
        advisoryTeacherLin = (LinearLayout) hasViews.findViewById(R.id.advisoryTeacherLin);
        teacherSexImageView = (ImageView) hasViews.findViewById(R.id.teacherSexImageView);
        iWantSignUpTextView = (TextView) hasViews.findViewById(R.id.iWantSignUpTextView);
        goodMorningImageView2 = (ImageView) hasViews.findViewById(R.id.goodMorningImageView2);
        teacherDetail_BottomLin = (LinearLayout) hasViews.findViewById(R.id.teacherDetail_BottomLin);
        backImageView = (ImageView) hasViews.findViewById(R.id.backImageView);
        interactionTextView = (TextView) hasViews.findViewById(R.id.interactionTextView);
        teacherPointBgImageView = (ImageView) hasViews.findViewById(R.id.teacherPointBgImageView);
        earnestTextView = (TextView) hasViews.findViewById(R.id.earnestTextView);
        playDefaultBgLin = (LinearLayout) hasViews.findViewById(R.id.playDefaultBgLin);
        teacherReduceWebView = (WebView) hasViews.findViewById(R.id.teacherReduceWebView);
        professionalTextView = (TextView) hasViews.findViewById(R.id.professionalTextView);
        goodMorningImageView6 = (ImageView) hasViews.findViewById(R.id.goodMorningImageView6);
        afterNoonImageView3 = (ImageView) hasViews.findViewById(R.id.afterNoonImageView3);
        featureShipinImageView = (ImageView) hasViews.findViewById(R.id.featureShipinImageView);
        compScore1TextView = (TextView) hasViews.findViewById(R.id.compScore1TextView);
        teacherCertifiedImageView = (ImageView) hasViews.findViewById(R.id.teacherCertifiedImageView);
        teacherSuccessCaseListView = (MyListView) hasViews.findViewById(R.id.teacherSuccessCaseListView);
        afterNoonImageView4 = (ImageView) hasViews.findViewById(R.id.afterNoonImageView4);
        classHourMoneyTextView = (TextView) hasViews.findViewById(R.id.classHourMoneyTextView);
        afterNoonImageView2 = (ImageView) hasViews.findViewById(R.id.afterNoonImageView2);
        lookMoreCommentTextView = (TextView) hasViews.findViewById(R.id.lookMoreCommentTextView);
        teacherWorkExpListView = (MyListView) hasViews.findViewById(R.id.teacherWorkExpListView);
        teacherNameTextView = (TextView) hasViews.findViewById(R.id.teacherNameTextView);
        featureYouhuiImageView = (ImageView) hasViews.findViewById(R.id.featureYouhuiImageView);
        videobody = (V4PlaySkin) hasViews.findViewById(R.id.videobody);
        idCardNumberTextView = (TextView) hasViews.findViewById(R.id.idCardNumberTextView);
        afterNoonImageView7 = (ImageView) hasViews.findViewById(R.id.afterNoonImageView7);
        iWantWatchImageView = (ImageView) hasViews.findViewById(R.id.iWantWatchImageView);
        goodMorningImageView4 = (ImageView) hasViews.findViewById(R.id.goodMorningImageView4);
        earnestRatingBar = (RatingBar) hasViews.findViewById(R.id.earnestRatingBar);
        teacherAgeTextView = (TextView) hasViews.findViewById(R.id.teacherAgeTextView);
        atNightImageView1 = (ImageView) hasViews.findViewById(R.id.atNightImageView1);
        shareImageView = (ImageView) hasViews.findViewById(R.id.shareImageView);
        filledTextView = (TextView) hasViews.findViewById(R.id.filledTextView);
        featurePeichangImageView = (ImageView) hasViews.findViewById(R.id.featurePeichangImageView);
        classRoomAreaTextView = (TextView) hasViews.findViewById(R.id.classRoomAreaTextView);
        teacherCommentLableTextView = (TextView) hasViews.findViewById(R.id.teacherCommentLableTextView);
        teacherTimeTextView = (TextView) hasViews.findViewById(R.id.teacherTimeTextView);
        teacherFengCaiWebView = (WebView) hasViews.findViewById(R.id.teacherFengCaiWebView);
        arrowUpImageView = (ImageView) hasViews.findViewById(R.id.arrowUpImageView);
        playVideoImageView = (ImageView) hasViews.findViewById(R.id.playVideoImageView);
        classGradeTextView = (TextView) hasViews.findViewById(R.id.classGradeTextView);
        atNightImageView7 = (ImageView) hasViews.findViewById(R.id.atNightImageView7);
        goodMorningImageView1 = (ImageView) hasViews.findViewById(R.id.goodMorningImageView1);
        classModeTextView = (TextView) hasViews.findViewById(R.id.classModeTextView);
        featureMianfeiImageView = (ImageView) hasViews.findViewById(R.id.featureMianfeiImageView);
        teacherCommentListView = (MyListView) hasViews.findViewById(R.id.teacherCommentListView);
        reservationLisitionTextView = (TextView) hasViews.findViewById(R.id.reservationLisitionTextView);
        afterNoonImageView1 = (ImageView) hasViews.findViewById(R.id.afterNoonImageView1);
        teacherPointHeadImageView = (ImageView) hasViews.findViewById(R.id.teacherPointHeadImageView);
        teacherTagsLin = (LinearLayout) hasViews.findViewById(R.id.teacherTagsLin);
        afterNoonImageView6 = (ImageView) hasViews.findViewById(R.id.afterNoonImageView6);
        playShowLin2 = (LinearLayout) hasViews.findViewById(R.id.playShowLin2);
        atNightImageView2 = (ImageView) hasViews.findViewById(R.id.atNightImageView2);
        complexRatingBar = (RatingBar) hasViews.findViewById(R.id.complexRatingBar);

        // Each listener forwards the click to the parent's handler method on the UI thread; a view
        // that was not found gets no listener and its handler is never called.
        if (iWantSignUpTextView != null) {
            iWantSignUpTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    iWantSignUpTextViewClick();
                }
            });
        }

        if (lookMoreCommentTextView != null) {
            lookMoreCommentTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    lookMoreCommentTextViewClick();
                }
            });
        }

        if (playVideoImageView != null) {
            playVideoImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    playVideoImageView();
                }
            });
        }

        if (advisoryTeacherLin != null) {
            advisoryTeacherLin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    advisoryTeacherLinClick();
                }
            });
        }

        if (iWantWatchImageView != null) {
            iWantWatchImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    iWantWatchImageViewClick();
                }
            });
        }

        if (arrowUpImageView != null) {
            arrowUpImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    arrowUpImageViewClick();
                }
            });
        }

        if (backImageView != null) {
            backImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    backImageViewClick();
                }
            });
        }

        if (reservationLisitionTextView != null) {
            reservationLisitionTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    reservationLisitionTextViewClick();
                }
            });
        }

        if (shareImageView != null) {
            shareImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    shareImageViewClick();
                }
            });
        }

        // Runs last, so the parent's initViewAfter can rely on all views and click listeners being
        // in place.
        initViewAfter();
    }

    /**
     * Only teacherVo is read here. With no extras, or without that key, the field keeps its
     * previous value, which is null on first creation.
     */
    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey(TEACHER_VO_EXTRA)) {
                teacherVo = (TeacherVo) extras_.getSerializable(TEACHER_VO_EXTRA);
            }
        }
    }

    /**
     * Re-reads extras so that an intent set later replaces teacherVo rather than leaving the old
     * one.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    @SuppressWarnings("unused")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 carries a login result. Any other code is ignored beyond the parent's
        // handling.
        switch (requestCode) {
            case 1: {
                // Missing data or extras become an empty Bundle. The lookup then yields null, and
                // onResultLogin receives a null stuInfo instead of the code failing on a null
                // intent.
                Bundle _data = data != null && data.getExtras() != null ? data.getExtras() : new Bundle();
                StudentLoginVo stuInfo = (StudentLoginVo) _data.getSerializable(STUDENT_LOGIN_VO_EXTRA);
                onResultLogin(resultCode, stuInfo);
                break;
            }
            default:
                break;
        }
    }

    /**
     * The parent's UI update is always queued on the main looper, even when called from the UI
     * thread, so it runs later rather than at once. This makes it callable from the background
     * tasks below.
     */
    @Override
    public void initTeacherDetailUi(final TeacherDetailVo detailVo) {
        handler_.post(new Runnable() {
            @Override
            public void run() {
                TeacherDetailActivity_.super.initTeacherDetailUi(detailVo);
            }
        });
    }

    @Override
    public void updateCancleWatchTeacherUi(final BaseVo baseVo) {
        handler_.post(new Runnable() {
            @Override
            public void run() {
                TeacherDetailActivity_.super.updateCancleWatchTeacherUi(baseVo);
            }
        });
    }

    @Override
    public void updateIwantWatchTeacherUi(final BaseVo baseVo) {
        handler_.post(new Runnable() {
            @Override
            public void run() {
                TeacherDetailActivity_.super.updateIwantWatchTeacherUi(baseVo);
            }
        });
    }

    /**
     * The parent's fetch runs on BackgroundExecutor with zero delay, so it returns at once; its
     * results reach the screen through the posted UI methods above.
     */
    @Override
    public void asyGetTeacherDetail() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    TeacherDetailActivity_.super.asyGetTeacherDetail();
                } catch (Throwable e) {
                    // Any Throwable, including Errors, is passed to the process-wide default
                    // handler, so a failing request is not silently lost inside the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Same background hand-off as asyGetTeacherDetail; the parent's body runs off the UI thread,
     * and its outcome comes back through updateIwantWatchTeacherUi.
     */
    @Override
    public void iwantWatchTeacher() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    TeacherDetailActivity_.super.iwantWatchTeacher();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Same background hand-off; the parent's body runs off the UI thread, and its outcome comes
     * back through updateCancleWatchTeacherUi.
     */
    @Override
    public void cancleWatchTeacher() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    TeacherDetailActivity_.super.cancleWatchTeacher();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Builds the intent that opens this activity. At most one of the two fragment fields is set,
     * depending on which constructor was used, and that field decides where a result for
     * startForResult is delivered.
     */
    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, TeacherDetailActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The intent's context comes from the fragment's activity, while the fragment itself
            // is kept so that the result returns to it.
            super(fragment.getActivity(), TeacherDetailActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), TeacherDetailActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Tries the support fragment first, then the framework fragment, then the context. This
         * order matches the constructor used, so the result returns to whoever asked for it.
         */
        @Override
        public void startForResult(int requestCode) {
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else if (fragment_ != null) {
                // The overloads taking an options Bundle exist only from API 16 (Jelly Bean). On
                // older versions the call is made without lastOptions.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    fragment_.startActivityForResult(intent, requestCode);
                }
            } else {
                // Only an Activity can receive a result. With any other context the activity is
                // started plainly and requestCode is dropped.
                if ((context instanceof Activity)) {
                    Activity activity = (Activity) context;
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

        /**
         * Stores teacherVo under TEACHER_VO_EXTRA, the key injectExtras_ reads back with
         * getSerializable; returns the builder so calls can be chained.
         */
        public IntentBuilder_ teacherVo(TeacherVo teacherVo) {
            return super.extra(TEACHER_VO_EXTRA, teacherVo);
        }
    }
}
