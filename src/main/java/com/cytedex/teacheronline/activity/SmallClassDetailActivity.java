/*
 * Shows the detail page of one small class and lets the user follow it, share it, phone for
 * advice, sign up or play its video. After the views are bound, initViewAfter sets up the status
 * bar, the video board and both list adapters, then starts asyGetSmallClassDetail, which fetches
 * the class on a background thread and passes it to initSmallClassUi on the UI thread.
 * initSmallClassUi fills every view, replaces classRoomVo with the fetched object and sets
 * remainingSeats, which the click handlers read later. Network calls always run in @Background
 * methods, and each hands its result to a matching @UiThread method that changes the views.
 */
package com.cytedex.teacheronline.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.letv.skin.utils.ScreenUtils;
import com.letv.skin.v4.V4PlaySkin;
import com.letv.universal.iplay.ISplayer;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.cytedex.rest.api.ClassRoomApi;
import com.cytedex.rest.api.ClassRoomFollowApi;
import com.cytedex.rest.domain.StudentLoginVo;
import com.cytedex.rest.domain.core.BaseVo;
import com.cytedex.rest.domain.page.EvaluatePageVo;
import com.cytedex.rest.domain.vo.ClassRoomVo;
import com.cytedex.rest.domain.vo.TeacherVo;
import com.cytedex.teacheronline.R;
import com.cytedex.teacheronline.adapter.SmallClassAdapter;
import com.cytedex.teacheronline.adapter.TeacherCommentAdapter;
import com.cytedex.teacheronline.app.MyApplication;
import com.cytedex.teacheronline.util.Constant;
import com.cytedex.teacheronline.util.DateUtils;
import com.cytedex.teacheronline.util.LetvParamsUtils;
import com.cytedex.teacheronline.util.LetvSimplePlayBoard;
import com.cytedex.teacheronline.util.RpcUtils;
import com.cytedex.teacheronline.util.SharedPreUtil;
import com.cytedex.teacheronline.util.StringUtils;
import com.cytedex.teacheronline.widget.MyListView;
import com.cytedex.teacheronline.widget.SystemBarTintManager;
import com.cytedex.teacheronline.wxapi.ShareActivity_;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_smallclassdetail)
public class SmallClassDetailActivity extends Activity {

    /**
     * Kept so the status bar tint set in initSystemBar stays attached to this activity.
     */
    SystemBarTintManager tintManager;
    /**
     * Request code for the login screen; onResultLogin is bound to the same constant, so both must
     * stay equal.
     */
    public final static int REQUEST_LOGIN_STATE = 1;
    /**
     * Filled from the launch intent; until the detail request returns, it holds only what the
     * caller passed in, and after that it holds the fetched object.
     */
    @Extra
    public ClassRoomVo classRoomVo;

    @ViewById(R.id.backImageView)
    public ImageView backImageView;

    @ViewById(R.id.shareImageView)
    public ImageView shareImageView;

    @ViewById(R.id.mayLikeMyListview)
    public MyListView mayLikeMyListview;

    @ViewById(R.id.smallCatelogTextView)
    public TextView smallCatelogTextView;

    @ViewById(R.id.smallClassNameTextView)
    public TextView smallClassNameTextView;

    @ViewById(R.id.totalMoneyTextView)
    public TextView totalMoneyTextView;

    @ViewById(R.id.totalHoursTextView)
    public TextView totalHoursTextView;

    @ViewById(R.id.teacherIDTextView)
    public TextView teacherIDTextView;

    @ViewById(R.id.signatureTextView)
    public TextView signatureTextView;

    @ViewById(R.id.teacherCompScoreTextView)
    public TextView teacherCompScoreTextView;

    @ViewById(R.id.teacherRatingBar)
    public RatingBar teacherRatingBar;

    @ViewById(R.id.suitPepoleTextView)
    public TextView suitPepoleTextView;

    @ViewById(R.id.classAddressTextView)
    public TextView classAddressTextView;

    @ViewById(R.id.classTimeTextView)
    public TextView classTimeTextView;

    @ViewById(R.id.classPersonCountTextView)
    public TextView classPersonCountTextView;

    @ViewById(R.id.classUsePersonCountTextView)
    public TextView classUsePersonCountTextView;

    @ViewById(R.id.iWantSignUpTextView)
    public TextView iWantSignUpTextView;

    @ViewById(R.id.classDesptionWebView)
    public WebView classDesptionWebView;

    @ViewById(R.id.scrollView)
    public ScrollView scrollView;

    @ViewById(R.id.arrowUpImageView)
    public ImageView arrowUpImageView;

    @ViewById(R.id.pointHeadImageView)
    public ImageView pointHeadImageView;

    @ViewById(R.id.smallclassPointBgImageView)
    public ImageView smallclassPointBgImageView;

    @ViewById(R.id.teacherCommentLableTextView)
    public TextView teacherCommentLableTextView;

    @ViewById(R.id.compScore1TextView)
    public TextView compScore1TextView;

    @ViewById(R.id.interactionTextView)
    public TextView interactionTextView;

    @ViewById(R.id.professionalTextView)
    public TextView professionalTextView;

    @ViewById(R.id.earnestTextView)
    public TextView earnestTextView;

    @ViewById(R.id.timelyTextView)
    public TextView timelyTextView;

    @ViewById(R.id.interactionRatingBar)
    public RatingBar interactionRatingBar;

    @ViewById(R.id.professionalRatingBar)
    public RatingBar professionalRatingBar;

    @ViewById(R.id.earnestRatingBar)
    public RatingBar earnestRatingBar;

    @ViewById(R.id.timelyRatingBar)
    public RatingBar timelyRatingBar;

    @ViewById(R.id.teacherCommentListView)
    public MyListView teacherCommentListView;
    @ViewById(R.id.advisoryTeacherLin)
    public LinearLayout advisoryTeacherLin;
    @ViewById(R.id.iWantWatchImageView)
    public ImageView iWantWatchImageView;
    @ViewById(R.id.mayLikeMyNoDataTextView)
    public TextView mayLikeMyNoDataTextView;
    @ViewById(R.id.featureTuikuanImageView)
    public ImageView featureTuikuanImageView;
    @ViewById(R.id.featureYouhuiImageView)
    public ImageView featureYouhuiImageView;
    @ViewById(R.id.featureChabanImageView)
    public ImageView featureChabanImageView;
    @ViewById(R.id.featureRenzhengImageView)
    public ImageView featureRenzhengImageView;
    @ViewById(R.id.featureShipinImageView)
    public ImageView featureShipinImageView;

    @ViewById(R.id.videobody)
    public V4PlaySkin videobody;
    @ViewById(R.id.playDefaultBgLin)
    public LinearLayout playDefaultBgLin;
    @ViewById(R.id.playFrameLin)
    public FrameLayout playFrameLin;
    @ViewById(R.id.playVideoImageView)
    public ImageView playVideoImageView;

    @ViewById(R.id.teacherSexImageView)
    public ImageView teacherSexImageView;

    /**
     * Built once in initViewAfter around videobody; null before then, which is why the lifecycle
     * methods check it.
     */
    private LetvSimplePlayBoard playBoard;
    private Bundle playBundle;

    private SmallClassAdapter mayLikeSmallClassAdapter;

    private TeacherCommentAdapter teacherCommentAdapter;

    /**
     * Null means no one is logged in; the follow button uses this to choose between opening the
     * login screen and sending the follow request.
     */
    private StudentLoginVo studentLoginVo;
    private ViewGroup.LayoutParams layoutParams;
    /**
     * Static, so all instances of this screen share the last width read in initViewAfter.
     */
    private static int screenWidth;

    @AfterViews
    public void initViewAfter() {
        initSystemBar(SmallClassDetailActivity.this);
        screenWidth = ScreenUtils.getWight(this);
        studentLoginVo = SharedPreUtil.getInstance().getStudentLoginVo();


        // Sets up the board with a default video id; the class's own video id is applied only when
        // the play button is tapped.
        playBundle = LetvParamsUtils.setVodParams(Constant.uuid, Constant.defaultVuid, "",  //点播只需uuid和vuid
                Constant.userKey, "", false);
        playBoard = new LetvSimplePlayBoard();
        playBoard.init(this, playBundle, videobody);

        // Sizes the video background to a 2:1 box, e.g. a 1080 px wide screen gives a 1080 by 540
        // box; the integer math truncates, so 1081 gives 540.
        layoutParams = playDefaultBgLin.getLayoutParams();
        layoutParams.width = screenWidth;
        layoutParams.height = screenWidth * 1 / 2;
        playDefaultBgLin.setLayoutParams(layoutParams);


        mayLikeSmallClassAdapter = new SmallClassAdapter(this);
        mayLikeMyListview.setAdapter(mayLikeSmallClassAdapter);

        teacherCommentAdapter = new TeacherCommentAdapter(this);
        teacherCommentListView.setAdapter(teacherCommentAdapter);
        asyGetSmallClassDetail();
    }

    /**
     * The translucent flag is applied only on API 19 and up, but the tint manager is created on
     * every version and given a colour from arg_00000000.
     */
    public void initSystemBar(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(activity, true);
        }
        tintManager = new SystemBarTintManager(activity);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setTintColor(getResources().getColor(R.color.arg_00000000));
    }

    /**
     * Sets or clears only FLAG_TRANSLUCENT_STATUS, leaving the other window flags as they were,
     * and writes the attributes back so the change takes effect.
     */
    @TargetApi(19)
    private static void setTranslucentStatus(Activity activity, boolean on) {
        Window win = activity.getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    /**
     * Runs off the UI thread because the RPC call blocks; its result goes to initSmallClassUi,
     * which runs on the UI thread.
     */
    @Background
    public void asyGetSmallClassDetail() {
        // With no logged-in student, -1 is sent in place of a student id.
        ClassRoomVo classRoom = RpcUtils.get(ClassRoomApi.class).detailclassroom(studentLoginVo == null ? -1 : studentLoginVo.getId(), classRoomVo.getId());
        StringUtils.checkIsNullObj(classRoom);
        initSmallClassUi(classRoom);
    }

    @UiThread
    public void initSmallClassUi(ClassRoomVo classVo) {

        // From here on, share, follow, sign-up and play use the fetched object, not the one from
        // the intent.
        classRoomVo=classVo;

        classDesptionWebView.getSettings().setDefaultFontSize(14);

        // These Integer flags are compared with 0 further down, which unboxes them.
        Integer back = classVo.getBack();
        Integer benefit = classVo.getBenefit();
        Integer inserts = classVo.getInserts();
        Integer prvent = classVo.getPrvent();
        Integer isvideo = classVo.getIsvideo();

        Integer state = classVo.getState();
        TeacherVo teacherVo = classVo.getTeacher();
        if (teacherVo != null) {
            StringUtils.checkIsNullObj(teacherVo);
            teacherIDTextView.setText("ID：" + teacherVo.getId());
            signatureTextView.setText(teacherVo.getSlogan());
        }
        smallClassNameTextView.setText(classVo.getClassname());
        smallCatelogTextView.setText(classVo.getCatalog());
        // The bar and the label both take their value from compositescore; the label goes through
        // getDecimal with 1 digit, the four sub-scores below with 0.
        teacherRatingBar.setRating(StringUtils.getCompScore(classVo.getCompositescore()));
        teacherCompScoreTextView.setText(StringUtils.getDecimal(classVo.getCompositescore(), 1) + "分");
        totalMoneyTextView.setText("￥" + classVo.getPrice());
        totalHoursTextView.setText("（共" + classVo.getTotalclass() + "个课时）");
        classAddressTextView.setText("上课地址：" + classVo.getAddress());
        suitPepoleTextView.setText("适合人群：" + classVo.getFitperp());
        // The begin timestamp is turned into a string by adding "" and then formatted with the
        // pattern yyyy-MM-dd HH:mm.
        classTimeTextView.setText("上课时间：" + DateUtils.TimeStamp2Date(classVo.getBeginDate() + "", "yyyy-MM-dd HH:mm"));
        classPersonCountTextView.setText("上课人数：" + classVo.getNums() + "人班");
        classUsePersonCountTextView.setText("（已报名" + classVo.getCurp() + "人）");
        // Remaining seats are capacity minus those signed up, e.g. nums 10 and curp 10 give 0,
        // which greys the sign-up button here and makes its click show the full-class toast.
        remainingSeats = classVo.getNums() - classVo.getCurp();
        if (remainingSeats <= 0) {
            iWantSignUpTextView.setBackgroundColor(getResources().getColor(R.color.arg_999999));
        }

        teacherCommentLableTextView.setText("家长评价（" + classVo.getCount() + "）");
        compScore1TextView.setText("" + StringUtils.getDecimal(classVo.getCompositescore(), 1));

        interactionTextView.setText(StringUtils.getDecimal(classVo.getInteraction(), 0) + "分");
        professionalTextView.setText(StringUtils.getDecimal(classVo.getProfessional(), 0) + "分");
        earnestTextView.setText(StringUtils.getDecimal(classVo.getEarnest(), 0) + "分");
        timelyTextView.setText(StringUtils.getDecimal(classVo.getTimely(), 0) + "分");

        // The four rating bars get the raw sub-scores, while the labels above show them rounded by
        // getDecimal.
        interactionRatingBar.setRating(classVo.getInteraction());
        professionalRatingBar.setRating(classVo.getProfessional());
        earnestRatingBar.setRating(classVo.getEarnest());
        timelyRatingBar.setRating(classVo.getTimely());

        // The description HTML is loaded as UTF-8 text, with the font size of 14 set earlier in
        // this method.
        classDesptionWebView.loadData(StringUtils.getArticleHtmlContent(classVo.getDescriptions()), "text/html;charset=UTF-8", null);
        ImageLoader.getInstance().displayImage(StringUtils.getImageUrl(classVo.getIconbackimage()), smallclassPointBgImageView);
        ImageLoader.getInstance().displayImage(StringUtils.getImageUrl(classVo.getIcon()), pointHeadImageView, MyApplication.useroptions);

        // Comments are shown only when both the page object and its list are present; otherwise
        // the adapter keeps what it had.
        EvaluatePageVo evaluatePageVo = classVo.getEvaluate();
        if (evaluatePageVo != null && evaluatePageVo.getList() != null) {
            teacherCommentAdapter.updata(evaluatePageVo.getList(), -1);
        }
        // An empty list shows the no-data text and is still passed to the adapter; nothing in this
        // class hides that text again.
        List<ClassRoomVo> likeClassRoomList = classVo.getGlist();
        if (likeClassRoomList != null) {
            if (likeClassRoomList.size() == 0) {
                mayLikeMyNoDataTextView.setVisibility(View.VISIBLE);
            }
            mayLikeSmallClassAdapter.updata(likeClassRoomList, 1);
        }

        // A state of 1 shows the followed icon ic_mywatch1, and any other value shows ic_mywatch.
        if (state == 1) {
            iWantWatchImageView.setImageResource(R.drawable.ic_mywatch1);
        } else {
            iWantWatchImageView.setImageResource(R.drawable.ic_mywatch);
        }
        // The sex icon is set only when a teacher is present; any sex value other than the one
        // compared, including null, shows ic_woman.
        if(classVo.getTeacher()!=null){
            if("男".equals(classVo.getTeacher().getSex())){
                teacherSexImageView.setImageResource(R.drawable.ic_man);
            }else{
                teacherSexImageView.setImageResource(R.drawable.ic_woman);
            }
        }
        // Each feature flag picks between two drawables: 0 selects the one ending in an
        // underscore, any other value the plain one, e.g. back 0 gives ic_tuikuan_.
        if (back == 0) {
            featureTuikuanImageView.setImageResource(R.drawable.ic_tuikuan_);
        } else {
            featureTuikuanImageView.setImageResource(R.drawable.ic_tuikuan);
        }
        if (benefit == 0) {
            featureYouhuiImageView.setImageResource(R.drawable.ic_youhui_);
        } else {
            featureYouhuiImageView.setImageResource(R.drawable.ic_youhui);
        }
        if (inserts == 0) {
            featureChabanImageView.setImageResource(R.drawable.ic_chaban_);
        } else {
            featureChabanImageView.setImageResource(R.drawable.ic_chaban);
        }
        if (prvent == 0) {
            featureRenzhengImageView.setImageResource(R.drawable.ic_renzheng_);
        } else {
            featureRenzhengImageView.setImageResource(R.drawable.ic_renzheng);
        }
        if (isvideo == 0) {
            featureShipinImageView.setImageResource(R.drawable.ic_shipin_);
        } else {
            featureShipinImageView.setImageResource(R.drawable.ic_shipin);
        }

        Log.i("isvidio",""+isvideo);

        // The video frame shows only when isvideo is not 0, so a class without video never shows
        // the play button.
        if(isvideo==0){
            playFrameLin.setVisibility(View.GONE);
        }else{
            playFrameLin.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The scroll is posted to the view's queue, so it runs after any layout pass that is still
     * pending.
     */
    @Click(R.id.arrowUpImageView)
    public void arrowUpImageViewClick() {
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                // 滚动到顶部
                scrollView.fullScroll(ScrollView.FOCUS_UP);
            }
        });
    }

    /**
     * Builds the share title from the class name and sends the class id in the link; before the
     * detail arrives, these values come from the intent object.
     */
    @Click(R.id.shareImageView)
    public void shareImageViewClick() {
        String name = classRoomVo.getClassname();

        String title = name + ":我的老师特色课程，快来报名吧！";
        ShareActivity_.intent(this).shareUrl("http://www.share.example/iedu_share/class_index.html?userid=" + classRoomVo.getId()).title(title).description(classRoomVo.getDescriptions()).start();
    }

    /**
     * A click while logged out only opens login; after a successful login the user has to tap
     * again for the follow request to be sent.
     */
    @Click(R.id.iWantWatchImageView)
    public void iWantWatchImageViewClick() {
        if (studentLoginVo == null) {
            LoginActivity_.intent(this).startForResult(REQUEST_LOGIN_STATE);
        } else {
            iwantWatchTeacher();
        }
    }

    /**
     * Runs on a background thread; it is only reached when studentLoginVo is set, which the click
     * handler checks.
     */
    @Background
    public void iwantWatchTeacher() {
        BaseVo baseVo = RpcUtils.get(ClassRoomFollowApi.class).follow(studentLoginVo.getId(), classRoomVo.getId());
        updateIwantWatchTeacherUi(baseVo);
    }

    /**
     * A null answer changes nothing and shows no toast.
     */
    @UiThread
    public void updateIwantWatchTeacherUi(BaseVo baseVo) {
        if (baseVo != null) {
            if (baseVo.getCode() == 0) {
                iWantWatchImageView.setImageResource(R.drawable.ic_mywatch1);
                Toast.makeText(this, "关注成功", Toast.LENGTH_SHORT).show();
            } else if (baseVo.getCode() == 1) {
                cancleWatchTeacher();
            } else {
                Toast.makeText(this, "关注失败", Toast.LENGTH_SHORT).show();
            }

        }
    }

    /**
     * Runs on a background thread after a follow answer with code 1, using the same student and
     * class ids.
     */
    @Background
    public void cancleWatchTeacher() {
        BaseVo baseVo = RpcUtils.get(ClassRoomFollowApi.class).unFollow1(studentLoginVo.getId(), classRoomVo.getId());
        updateCancleWatchTeacherUi(baseVo);
    }

    /**
     * Code 0 turns the icon back to the not-followed drawable.
     */
    @UiThread
    public void updateCancleWatchTeacherUi(BaseVo baseVo) {
        // Code 1 from the unfollow call shows nothing. No answer, or a code other than 0 and 1,
        // shows the failure toast.
        if (baseVo != null && baseVo.getCode() == 0) {
            iWantWatchImageView.setImageResource(R.drawable.ic_mywatch);
            Toast.makeText(this, "取消关注成功", Toast.LENGTH_SHORT).show();
        } else if (baseVo == null || baseVo.getCode() != 1) {
            Toast.makeText(this, "取消关注失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens the dialer with the number filled in; ACTION_DIAL does not place the call itself.
     */
    @Click(R.id.advisoryTeacherLin)
    public void advisoryTeacherLinClick() {
        Uri uri = Uri.parse("tel:010-55501234");
        Intent intent = new Intent(Intent.ACTION_DIAL, uri);
        startActivity(intent);
    }

    /**
     * Stays 0 until initSmallClassUi sets it, so a tap on sign-up before the detail arrives shows
     * the full-class toast.
     */
    int remainingSeats = 0;

    /**
     * Opens the order screen with the fetched class only when seats remain, e.g. nums 20 and curp
     * 18 leave 2 and pass.
     */
    @Click(R.id.iWantSignUpTextView)
    public void iWantSignUpTextViewClick() {
        if (remainingSeats <= 0) {
            Toast.makeText(this, "已满员了哦！看看其他老师的吧！", Toast.LENGTH_LONG).show();
        } else {
            if (classRoomVo != null) {
                SmallClassOrderDetailActivity_.intent(this).classRoomVo(classRoomVo).start();
            }
        }
    }

    /**
     * Clears the placeholder background and hides the play button, then points the player at this
     * class's video id and starts preparing it; with no player yet, only the views change.
     */
    @Click(R.id.playVideoImageView)
    public void playVideoImageView() {
        playDefaultBgLin.setBackgroundColor(getResources().getColor(R.color.arg_00000000));
        playVideoImageView.setVisibility(View.GONE);
        if (playBoard != null) {
            ISplayer player = playBoard.getPlayer();
            if (player != null) {
                // Until the detail request returns, this id comes from the object passed in the
                // intent.
                String playVuid = classRoomVo.getVideo();
                player.setParameter(player
                        .getPlayerId(), LetvParamsUtils.setVodParams(Constant.uuid, playVuid, "", Constant.userKey, "", false));
                // Preparation runs asynchronously, so playback does not start before this method
                // returns.
                player.prepareAsync();
            }
        }

    }

    /**
     * Only RESULT_OK replaces the student; a cancelled login keeps the previous value, which may
     * be null.
     */
    @OnActivityResult(REQUEST_LOGIN_STATE)
    void onResultLogin(int resultCode, @OnActivityResult.Extra("studentLoginVo") StudentLoginVo stuInfo) {
        if (resultCode == RESULT_OK) {
            studentLoginVo = stuInfo;
        }
    }

    /**
     * Opens another detail screen for the tapped class, stacked on top of this one.
     */
    @ItemClick(R.id.mayLikeMyListview)
    public void mayLikeMyListviewOnItemClick(ClassRoomVo classRoomVo) {
        if (classRoomVo != null) {
            SmallClassDetailActivity_.intent(this).classRoomVo(classRoomVo).start();
        }
    }

    /**
     * The board is resumed after the activity; if it still has no player, the play button and
     * banner background are shown again.
     */
    @Override
    protected void onResume() {
        Log.i("onResume", "onResume" + playBoard);
        super.onResume();
        if (playBoard != null) {
            playBoard.onResume();
        }
        if (playBoard != null) {
            ISplayer player = playBoard.getPlayer();
            if (player == null) {
                playVideoImageView.setVisibility(View.VISIBLE);
                playDefaultBgLin.setBackgroundResource(R.drawable.banner);
            }
        }
    }

    /**
     * The board is paused after the activity's own onPause.
     */
    @Override
    protected void onPause() {
        Log.i("onResume", "onPause");
        super.onPause();
        if (playBoard != null) {
            playBoard.onPause();
        }
    }

    /**
     * Releases the board after the activity's own onDestroy; the null check covers the case where
     * initViewAfter never ran.
     */
    @Override
    protected void onDestroy() {
        Log.i("onResume", "onDestroy");
        super.onDestroy();
        if (playBoard != null) {
            playBoard.onDestroy();
        }
    }

    /**
     * Closes this screen and returns to the previous one on the back stack.
     */
    @Click(R.id.backImageView)
    public void backImageViewClick() {
        Log.i("back", "back1");
        finish();
    }
}
