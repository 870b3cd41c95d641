/*
 * Adds view binding, intent-extra reading, thread dispatch and a launch builder on top of
 * TeacherOrderDetailActivity. During onCreate it registers itself as the view-change listener and
 * copies extras into fields. Later, each setContentView call fires onViewChanged, which looks up
 * the widgets, attaches the click and checked-change handlers and finally calls initAfterViews.
 * Results from the screens started for request codes 1 and 2 are unpacked here and passed to the
 * parent's callbacks. UI updates are posted to the main thread, and order submission runs on a
 * background executor.
 */
package com.cytedex.teacheronline.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cytedex.rest.domain.StudentLoginVo;
import com.cytedex.rest.domain.dto.OrderInfoDto;
import com.cytedex.rest.domain.vo.OrderVo;
import com.cytedex.rest.domain.vo.TeacherDetailVo;
import com.cytedex.rest.domain.vo.TeacherVo;
import com.cytedex.teacheronline.R;
import com.cytedex.teacheronline.widget.MyRadioGroup;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TeacherOrderDetailActivity_
        extends TeacherOrderDetailActivity
        implements HasViews, OnViewChangedListener
{

    /**
     * Extra keys. The first two are read by injectExtras_ and set by IntentBuilder_.
     * "studentLoginVo" and "classAddress" have the same values as the literal keys read in
     * onActivityResult.
     */
    public final static String STUDENT_LOGIN_VO_EXTRA = "studentLoginVo";
    public final static String TEACHER_DETAIL_VO_EXTRA = "teacherDetailVo";
    public final static String TEACHER_VO_EXTRA = "teacherVo";
    public final static String CLASS_ADDRESS_EXTRA = "classAddress";
    /**
     * Instance-level notifier that gets this activity registered in init_ and is fired by each
     * setContentView overload.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so updateTeacherOrderDetailUi can be called from any thread and
     * still runs on the UI thread.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this instance's notifier so the register call in init_ lands on it. The
        // previous notifier is restored once the parent's onCreate has run.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        // The parent's onCreate runs before setContentView below, so the view fields are still
        // null while it runs and it cannot use them.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This call triggers onViewChanged, which binds the views and then runs initAfterViews.
        setContentView(R.layout.activity_teacherorderdetail);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Extras are read before the parent's onCreate runs, so teacherDetailVo and teacherVo are
        // already set when it starts.
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload notifies after the content is set, so findViewById in onViewChanged sees
        // the new layout.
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

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new IntentBuilder_(supportFragment);
    }

    public static IntentBuilder_ intent(android.app.Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each widget field is assigned from the current layout. If an id is missing from the
        // layout, that field is left null.
        classRoomDetailRel = ((RelativeLayout) hasViews.findViewById(R.id.classRoomDetailRel));
        lessTextView = ((TextView) hasViews.findViewById(R.id.lessTextView));
        submitOrderTextView = ((TextView) hasViews.findViewById(R.id.submitOrderTextView));
        middleTitleTextView = ((TextView) hasViews.findViewById(R.id.middleTitleTextView));
        backImageView = ((ImageView) hasViews.findViewById(R.id.backImageView));
        shopNameTextView = ((TextView) hasViews.findViewById(R.id.shopNameTextView));
        classAddressTextView = ((TextView) hasViews.findViewById(R.id.classAddressTextView));
        increaseTextView = ((TextView) hasViews.findViewById(R.id.increaseTextView));
        shopUnitPriceTextView = ((TextView) hasViews.findViewById(R.id.shopUnitPriceTextView));
        payTotleMoneyTextView = ((TextView) hasViews.findViewById(R.id.payTotleMoneyTextView));
        buyNumTextView = ((TextView) hasViews.findViewById(R.id.buyNumTextView));
        addressRightMoreTextView = ((ImageView) hasViews.findViewById(R.id.addressRightMoreTextView));
        priceRangeRadioGroup = ((RadioGroup) hasViews.findViewById(R.id.priceRangeRadioGroup));
        teachPayRadioGroup = ((MyRadioGroup) hasViews.findViewById(R.id.teachPayRadioGroup));
        customPriceRel = ((RelativeLayout) hasViews.findViewById(R.id.customPriceRel));
        amountMoneyTextView = ((TextView) hasViews.findViewById(R.id.amountMoneyTextView));
        contactStudentPhoneEditText = ((EditText) hasViews.findViewById(R.id.contactStudentPhoneEditText));
        {
            // A listener is attached only when the view exists, so a missing id skips its handler
            // without failing.
            View view = hasViews.findViewById(R.id.submitOrderTextView);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    public void onClick(View view) {
                        submitOrderTextViewClick();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.increaseTextView);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    public void onClick(View view) {
                        increaseTextViewClick();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.lessTextView);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    public void onClick(View view) {
                        setLessTextViewClick();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.addressRightMoreTextView);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    public void onClick(View view) {
                        rightMoreImageView();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.classAddressTextView);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    public void onClick(View view) {
                        classAddressTextViewClick();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.backImageView);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    public void onClick(View view) {
                        backImageViewClick();
                    }

                }
                );
            }
        }
        {
            // All four price buttons share checkedChangedOnSomeCheckBoxs, which receives the
            // button and its new state to tell them apart.
            View view = hasViews.findViewById(R.id.fivePriceRaidioButton);
            if (view!= null) {
                ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {


                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        checkedChangedOnSomeCheckBoxs(buttonView, isChecked);
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.tenPriceRaidioButton);
            if (view!= null) {
                ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {


                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        checkedChangedOnSomeCheckBoxs(buttonView, isChecked);
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.twentityPriceRaidioButton);
            if (view!= null) {
                ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {


                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        checkedChangedOnSomeCheckBoxs(buttonView, isChecked);
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.otherPriceRaidioButton);
            if (view!= null) {
                ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {


                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        checkedChangedOnSomeCheckBoxs(buttonView, isChecked);
                    }

                }
                );
            }
        }
        // Runs only after every field and listener above is set, so initAfterViews can use any of
        // them.
        initAfterViews();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            // A field changes only when its key is present. Otherwise it keeps its earlier value,
            // including after setIntent.
            if (extras_.containsKey(TEACHER_DETAIL_VO_EXTRA)) {
                teacherDetailVo = ((TeacherDetailVo) extras_.getSerializable(TEACHER_DETAIL_VO_EXTRA));
            }
            if (extras_.containsKey(TEACHER_VO_EXTRA)) {
                teacherVo = ((TeacherVo) extras_.getSerializable(TEACHER_VO_EXTRA));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads the extras from the new intent. Keys absent from it leave the old field values
        // in place.
        injectExtras_();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // result of the login screen
            case  1:
                Bundle extras_;
                // When no data or extras come back, an empty Bundle stands in, so the callback
                // still runs with a null StudentLoginVo and the real resultCode.
                if ((data!= null)&&(data.getExtras()!= null)) {
                    extras_ = data.getExtras();
                } else {
                    extras_ = new Bundle();
                }
                StudentLoginVo stuInfo = ((StudentLoginVo) extras_.getSerializable("studentLoginVo"));
                onResultLogin(resultCode, stuInfo);
                break;
            // result of the address editing screen
            case  2:
                Bundle extras_0;
                if ((data!= null)&&(data.getExtras()!= null)) {
                    extras_0 = data.getExtras();
                } else {
                    extras_0 = new Bundle();
                }
                // The key matches the extra UpdateAddressActivity puts in its result. On cancel,
                // classAddress arrives as null.
                String classAddress = extras_0 .getString("classAddress");
                onResultclassAddress(resultCode, classAddress);
                break;
            default:
                break;
        }
    }

    public void updateTeacherOrderDetailUi(final OrderVo orderVo) {
        // Always posted, never run inline, so even a main-thread caller sees the update happen
        // after it returns.
        handler_.post(new Runnable() {


            @Override
            public void run() {
                TeacherOrderDetailActivity_.super.updateTeacherOrderDetailUi(orderVo);
            }

        }
        );
    }

    public void submitOrderData(final OrderInfoDto orderInfoDto) {
        // The parent's submitOrderData runs off the UI thread. Any throwable from it goes to the
        // default uncaught-exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    TeacherOrderDetailActivity_.super.submitOrderData(orderInfoDto);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Builds the launch intent. It also remembers the fragment it was created from, so a result is
     * delivered to that fragment rather than to its host activity.
     */
    public static class IntentBuilder_
            extends ActivityIntentBuilder<TeacherOrderDetailActivity_.IntentBuilder_>
    {

        private android.support.v4.app.Fragment fragmentSupport_;
        private android.app.Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, TeacherOrderDetailActivity_.class);
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            // The fragment's host activity serves as the intent's context.
            super(fragment.getActivity(), TeacherOrderDetailActivity_.class);
            fragmentSupport_ = fragment;
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            super(fragment.getActivity(), TeacherOrderDetailActivity_.class);
            fragment_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Precedence: support fragment, then platform fragment, then an Activity context. A
            // plain Context can only startActivity, so requestCode is dropped there and no result
            // comes back.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    // On platform fragments, launch options are passed only on Jelly Bean and
                    // later. Older versions use the overload without options.
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                        fragment_.startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        fragment_.startActivityForResult(intent, requestCode);
                    }
                } else {
                    if (context instanceof Activity) {
                        Activity activity = ((Activity) context);
                        ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                    } else {
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                            context.startActivity(intent, lastOptions);
                        } else {
                            context.startActivity(intent);
                        }
                    }
                }
            }
        }

        public TeacherOrderDetailActivity_.IntentBuilder_ teacherDetailVo(TeacherDetailVo teacherDetailVo) {
            // Stores the value under the same key injectExtras_ reads on the receiving side.
            return super.extra(TEACHER_DETAIL_VO_EXTRA, teacherDetailVo);
        }

        public TeacherOrderDetailActivity_.IntentBuilder_ teacherVo(TeacherVo teacherVo) {
            return super.extra(TEACHER_VO_EXTRA, teacherVo);
        }

    }

}
