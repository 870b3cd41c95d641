/*
 * Extends SmallClassDetailActivity with the wiring its annotations call for: it reads the
 * classRoomVo extra, binds layout views to the base class's fields, attaches click handlers, and
 * reroutes selected base methods to the main thread or to a background executor. During onCreate
 * it swaps in its own OnViewChangedNotifier, registers itself and injects extras before the base
 * onCreate runs, then restores the previous notifier. The later setContentView call fires that
 * notifier, which calls onViewChanged to bind views and finally initViewAfter. IntentBuilder_
 * builds the launching Intent, storing the class under the same key the extras injection reads,
 * and a login result arrives through onActivityResult under request code 1.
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
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.letv.skin.v4.V4PlaySkin;
import com.cytedex.rest.domain.StudentLoginVo;
import com.cytedex.rest.domain.core.BaseVo;
import com.cytedex.rest.domain.vo.ClassRoomVo;
import com.cytedex.teacheronline.R;
import com.cytedex.teacheronline.widget.MyListView;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SmallClassDetailActivity_
    extends SmallClassDetailActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Key under which the builder stores the class and injectExtras_ reads it back; both sides use
     * this same string, so changing one without the other leaves classRoomVo unset.
     */
    public static final String CLASS_ROOM_VO_EXTRA = "classRoomVo";
    /**
     * Same string onActivityResult uses to read the student out of a login result's extras.
     */
    public static final String STUDENT_LOGIN_VO_EXTRA = "studentLoginVo";
    /**
     * Per-instance notifier: onCreate installs it as the current one so listeners registered
     * during setup land here, and each setContentView overload fires it to trigger onViewChanged.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so every Runnable posted by the UI-update overrides below runs on
     * the main thread whatever thread called them.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swap in this instance's notifier first; registerOnViewChangedListener in init_ adds to
        // whichever notifier is current, so without the swap this activity would never receive
        // onViewChanged.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Extras are injected before the base onCreate runs, so classRoomVo is already set when it
        // executes; view fields are still unbound at that point.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restore the previous notifier so activities created later register with their own rather
        // than with this one.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating the layout here fires the notifier, which binds every view field and ends by
        // calling initViewAfter.
        setContentView(R.layout.activity_smallclassdetail);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload notifies only after the hierarchy is set, so onViewChanged can find views;
        // replacing the content view again rebinds all fields and reattaches every listener.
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
     * Entry point for launching this screen; chain classRoomVo(...) and then start or
     * startForResult.
     */
    public static SmallClassDetailActivity_ .IntentBuilder_ intent(Context context) {
        return new SmallClassDetailActivity_ .IntentBuilder_(context);
    }

    /**
     * Fragment variants let startForResult deliver the result to the fragment instead of its host
     * activity.
     */
    public static SmallClassDetailActivity_ .IntentBuilder_ intent(Fragment fragment) {
        return new SmallClassDetailActivity_ .IntentBuilder_(fragment);
    }

    public static SmallClassDetailActivity_ .IntentBuilder_ intent(android.support.v4.app.Fragment fragmentSupport) {
        return new SmallClassDetailActivity_ .IntentBuilder_(fragmentSupport);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A view missing from the layout leaves its field null; the listener blocks below skip
        // null views, but any later code using such a field would fail.
        suitPepoleTextView = ((TextView) hasViews.findViewById(R.id.suitPepoleTextView));
        smallClassNameTextView = ((TextView) hasViews.findViewById(R.id.smallClassNameTextView));
        earnestTextView = ((TextView) hasViews.findViewById(R.id.earnestTextView));
        iWantWatchImageView = ((ImageView) hasViews.findViewById(R.id.iWantWatchImageView));
        featureYouhuiImageView = ((ImageView) hasViews.findViewById(R.id.featureYouhuiImageView));
        scrollView = ((ScrollView) hasViews.findViewById(R.id.scrollView));
        videobody = ((V4PlaySkin) hasViews.findViewById(R.id.videobody));
        playVideoImageView = ((ImageView) hasViews.findViewById(R.id.playVideoImageView));
        pointHeadImageView = ((ImageView) hasViews.findViewById(R.id.pointHeadImageView));
        classPersonCountTextView = ((TextView) hasViews.findViewById(R.id.classPersonCountTextView));
        classDesptionWebView = ((WebView) hasViews.findViewById(R.id.classDesptionWebView));
        compScore1TextView = ((TextView) hasViews.findViewById(R.id.compScore1TextView));
        timelyRatingBar = ((RatingBar) hasViews.findViewById(R.id.timelyRatingBar));
        playFrameLin = ((FrameLayout) hasViews.findViewById(R.id.playFrameLin));
        timelyTextView = ((TextView) hasViews.findViewById(R.id.timelyTextView));
        mayLikeMyListview = ((MyListView) hasViews.findViewById(R.id.mayLikeMyListview));
        smallclassPointBgImageView = ((ImageView) hasViews.findViewById(R.id.smallclassPointBgImageView));
        backImageView = ((ImageView) hasViews.findViewById(R.id.backImageView));
        professionalTextView = ((TextView) hasViews.findViewById(R.id.professionalTextView));
        advisoryTeacherLin = ((LinearLayout) hasViews.findViewById(R.id.advisoryTeacherLin));
        playDefaultBgLin = ((LinearLayout) hasViews.findViewById(R.id.playDefaultBgLin));
        featureRenzhengImageView = ((ImageView) hasViews.findViewById(R.id.featureRenzhengImageView));
        mayLikeMyNoDataTextView = ((TextView) hasViews.findViewById(R.id.mayLikeMyNoDataTextView));
        featureShipinImageView = ((ImageView) hasViews.findViewById(R.id.featureShipinImageView));
        totalMoneyTextView = ((TextView) hasViews.findViewById(R.id.totalMoneyTextView));
        teacherCommentListView = ((MyListView) hasViews.findViewById(R.id.teacherCommentListView));
        teacherIDTextView = ((TextView) hasViews.findViewById(R.id.teacherIDTextView));
        classUsePersonCountTextView = ((TextView) hasViews.findViewById(R.id.classUsePersonCountTextView));
        teacherCommentLableTextView = ((TextView) hasViews.findViewById(R.id.teacherCommentLableTextView));
        featureChabanImageView = ((ImageView) hasViews.findViewById(R.id.featureChabanImageView));
        signatureTextView = ((TextView) hasViews.findViewById(R.id.signatureTextView));
        featureTuikuanImageView = ((ImageView) hasViews.findViewById(R.id.featureTuikuanImageView));
        teacherRatingBar = ((RatingBar) hasViews.findViewById(R.id.teacherRatingBar));
        arrowUpImageView = ((ImageView) hasViews.findViewById(R.id.arrowUpImageView));
        totalHoursTextView = ((TextView) hasViews.findViewById(R.id.totalHoursTextView));
        earnestRatingBar = ((RatingBar) hasViews.findViewById(R.id.earnestRatingBar));
        iWantSignUpTextView = ((TextView) hasViews.findViewById(R.id.iWantSignUpTextView));
        teacherSexImageView = ((ImageView) hasViews.findViewById(R.id.teacherSexImageView));
        professionalRatingBar = ((RatingBar) hasViews.findViewById(R.id.professionalRatingBar));
        shareImageView = ((ImageView) hasViews.findViewById(R.id.shareImageView));
        interactionRatingBar = ((RatingBar) hasViews.findViewById(R.id.interactionRatingBar));
        interactionTextView = ((TextView) hasViews.findViewById(R.id.interactionTextView));
        teacherCompScoreTextView = ((TextView) hasViews.findViewById(R.id.teacherCompScoreTextView));
        classTimeTextView = ((TextView) hasViews.findViewById(R.id.classTimeTextView));
        smallCatelogTextView = ((TextView) hasViews.findViewById(R.id.smallCatelogTextView));
        classAddressTextView = ((TextView) hasViews.findViewById(R.id.classAddressTextView));
        {
            View view = hasViews.findViewById(R.id.advisoryTeacherLin);
            // Listeners are only attached to views that exist; each one just forwards the click to
            // the base class's handler method.
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        SmallClassDetailActivity_.this.advisoryTeacherLinClick();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.iWantWatchImageView);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        SmallClassDetailActivity_.this.iWantWatchImageViewClick();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.arrowUpImageView);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        SmallClassDetailActivity_.this.arrowUpImageViewClick();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.shareImageView);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        SmallClassDetailActivity_.this.shareImageViewClick();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.backImageView);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        SmallClassDetailActivity_.this.backImageViewClick();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.iWantSignUpTextView);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        SmallClassDetailActivity_.this.iWantSignUpTextViewClick();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.playVideoImageView);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        SmallClassDetailActivity_.this.playVideoImageView();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.mayLikeMyListview);
            if (view!= null) {
                // Cast assumes the view found under this id is an AdapterView.
                AdapterView adapterView = ((AdapterView) view);
                adapterView.setOnItemClickListener(new AdapterView.OnItemClickListener() {


                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The adapter's items must be ClassRoomVo instances; any other item type
                        // throws ClassCastException when a row is tapped.
                        SmallClassDetailActivity_.this.mayLikeMyListviewOnItemClick(((ClassRoomVo) parent.getAdapter().getItem(position)));
                    }

                }
                );
            }
        }
        // Runs last, once every field above is assigned and every listener is set.
        initViewAfter();
    }

    private void injectExtras_() {
        // Reads from the current intent; setIntent calls this again so a replacement intent is
        // picked up.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            // When the extras or the key are absent, classRoomVo keeps its previous value rather
            // than being reset to null.
            if (extras_.containsKey("classRoomVo")) {
                classRoomVo = ((ClassRoomVo) extras_.getSerializable("classRoomVo"));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-inject so classRoomVo follows the new intent; this does not re-run onCreate or rebind
        // views.
        injectExtras_();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Request code 1 is the login request; results for any other code go only to the base
            // implementation.
            case 1:
                StudentLoginVo stuInfo;
                // A missing result intent or extras bundle falls back to an empty Bundle, so
                // stuInfo is null instead of throwing; a cancelled login therefore reaches
                // onResultLogin with its resultCode and a null student.
                Bundle data_ = ((data!= null)&&(data.getExtras()!= null))?data.getExtras():new Bundle();
                stuInfo = ((StudentLoginVo) data_.getSerializable("studentLoginVo"));
                onResultLogin(resultCode, stuInfo);
                break;
        }
    }

    @Override
    public void updateCancleWatchTeacherUi(final BaseVo baseVo) {
        // Posts and returns at once; the base implementation runs later on the main thread, so
        // callers must not expect the UI to be updated on return, and posts from one thread run in
        // the order made.
        handler_.post(new Runnable() {


            @Override
            public void run() {
                SmallClassDetailActivity_.super.updateCancleWatchTeacherUi(baseVo);
            }

        }
        );
    }

    @Override
    public void initSmallClassUi(final ClassRoomVo classVo) {
        // Same main-thread hand-off for filling the screen from a class; classVo is captured by
        // the Runnable and used when it runs.
        handler_.post(new Runnable() {


            @Override
            public void run() {
                SmallClassDetailActivity_.super.initSmallClassUi(classVo);
            }

        }
        );
    }

    @Override
    public void updateIwantWatchTeacherUi(final BaseVo baseVo) {
        // Main-thread hand-off for the follow update, working like updateCancleWatchTeacherUi.
        handler_.post(new Runnable() {


            @Override
            public void run() {
                SmallClassDetailActivity_.super.updateIwantWatchTeacherUi(baseVo);
            }

        }
        );
    }

    @Override
    public void cancleWatchTeacher() {
        // Queues the base implementation on AndroidAnnotations' BackgroundExecutor and returns
        // immediately, keeping its work off the calling thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    SmallClassDetailActivity_.super.cancleWatchTeacher();
                } catch (Throwable e) {
                    // A Throwable from the task is passed to the default uncaught exception
                    // handler instead of vanishing inside the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void iwantWatchTeacher() {
        // Queued the same way as cancleWatchTeacher; the caller does not wait for it to finish.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    SmallClassDetailActivity_.super.iwantWatchTeacher();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void asyGetSmallClassDetail() {
        // The detail fetch is queued the same way and returns before the fetch completes.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    SmallClassDetailActivity_.super.asyGetSmallClassDetail();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Builds the launch Intent for this activity; the extra written by classRoomVo uses the key
     * injectExtras_ reads.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<SmallClassDetailActivity_ .IntentBuilder_>
    {

        /**
         * At most one of these is set, by the matching constructor; startForResult checks the
         * support fragment first, then the framework fragment, then the context.
         */
        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, SmallClassDetailActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // Uses the fragment's activity as the context, so the fragment must be attached when
            // the builder is created.
            super(fragment.getActivity(), SmallClassDetailActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), SmallClassDetailActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    // The overloads taking an options Bundle exist from API 16, so older devices
                    // launch without lastOptions.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        fragment_.startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        fragment_.startActivityForResult(intent, requestCode);
                    }
                } else {
                    // Only an Activity can receive a result; a plain context just starts the
                    // screen and requestCode is dropped.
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

        /**
         * Stores the class under "classRoomVo" and returns the builder for chaining.
         */
        public SmallClassDetailActivity_ .IntentBuilder_ classRoomVo(ClassRoomVo classRoomVo) {
            return super.extra("classRoomVo", classRoomVo);
        }

    }

}
