/*
 * Shows one teacher's profile. Once the views are bound it shows a loading spinner, sets up the
 * video player board and three list adapters, then fetches the teacher's detail on a background
 * thread and fills each section on the UI thread. The fetched detail is kept in detailVo and
 * alreadyFilled, and later click handlers read both. Video playback, ordering and sharing do
 * nothing until that detail has arrived. The follow button works through two background calls
 * (follow, then unfollow when the server reports code 1), each reporting back on the UI thread,
 * and lifecycle callbacks are passed on to the player board.
 */
package com.cytedex.teacheronline.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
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
import com.cytedex.rest.api.TeacherApi;
import com.cytedex.rest.api.TeacherFollowApi;
import com.cytedex.rest.domain.StudentLoginVo;
import com.cytedex.rest.domain.core.BaseVo;
import com.cytedex.rest.domain.dto.Items;
import com.cytedex.rest.domain.page.EvaluatePageVo;
import com.cytedex.rest.domain.vo.AreaVo;
import com.cytedex.rest.domain.vo.EvaluateVo;
import com.cytedex.rest.domain.vo.TeacherCaseVo;
import com.cytedex.rest.domain.vo.TeacherDetailVo;
import com.cytedex.rest.domain.vo.TeacherExperienceVo;
import com.cytedex.rest.domain.vo.TeacherVo;
import com.cytedex.teacheronline.R;
import com.cytedex.teacheronline.adapter.TeacherCommentAdapter;
import com.cytedex.teacheronline.adapter.TeacherDetailCaseAdapter;
import com.cytedex.teacheronline.adapter.TeacherDetailExperienceAdapter;
import com.cytedex.teacheronline.app.MyApplication;
import com.cytedex.teacheronline.util.Constant;
import com.cytedex.teacheronline.util.LetvParamsUtils;
import com.cytedex.teacheronline.util.LetvSimplePlayBoard;
import com.cytedex.teacheronline.util.RpcUtils;
import com.cytedex.teacheronline.util.SharedPreUtil;
import com.cytedex.teacheronline.util.StringUtils;
import com.cytedex.teacheronline.widget.MyListView;
import com.cytedex.teacheronline.widget.SystemBarTintManager;
import com.cytedex.teacheronline.widget.iphonedialog.KProgressHUD;
import com.cytedex.teacheronline.wxapi.ShareActivity_;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * 教师详情
 */
@EActivity(R.layout.activity_teacherdetail)
public class TeacherDetailActivity extends Activity {
    @ViewById(R.id.backImageView)
    public ImageView backImageView;//返回
    @ViewById(R.id.shareImageView)
    public ImageView shareImageView;//分享
    /**
     * Created and shown in initViewAfter, and dismissed first thing in initTeacherDetailUi, so the
     * spinner also closes when the detail call returns null.
     */
    private KProgressHUD progressDialog;
    /**
     * AndroidAnnotations fills this from the launching intent's extras. Its id keys the detail
     * request and both follow calls, and the same object is handed on to the comment list,
     * reservation and order screens.
     */
    @Extra
    TeacherVo teacherVo;
    @ViewById(R.id.scrollView)
    public ScrollView scrollView;//滚动控件
    @ViewById(R.id.playDefaultBgLin)
    public LinearLayout playDefaultBgLin;//播放视屏背景图片
    @ViewById(R.id.playShowLin1)
    public LinearLayout playShowLin1;
    @ViewById(R.id.playShowLin2)
    public LinearLayout playShowLin2;
    @ViewById(R.id.playVideoImageView)
    public ImageView playVideoImageView;//播放视屏按钮
    /**
     * Skin view that initViewAfter passes to the player board, which plays into it.
     */
    @ViewById(R.id.videobody)
    public V4PlaySkin videobody;
    @ViewById(R.id.playFrameLin)
    public FrameLayout playFrameLin;
    @ViewById(R.id.idCardNumberTextView)
    public TextView idCardNumberTextView;//身份id
    @ViewById(R.id.teacherNameTextView)
    public TextView teacherNameTextView;//姓名
    @ViewById(R.id.teacherAutoGraphTextView)
    public TextView teacherAutoGraphTextView;//签名
    /**
     * Playback parameters built with the default video id at startup; playVideoImageView later
     * swaps in the teacher's own video id.
     */
    private Bundle playBundle;
    /**
     * Wraps the player. It is built in initViewAfter, and the lifecycle methods at the end forward
     * onResume, onPause and onDestroy to it.
     */
    private LetvSimplePlayBoard playBoard;
    /**
     * Static, so every instance shares it, and each screen that initializes overwrites it with the
     * current width.
     */
    private static int screenWidth;
    @ViewById(R.id.timelyRatingBar)
    public RatingBar timelyRatingBar;//准时守纪
    @ViewById(R.id.earnestRatingBar)
    public RatingBar earnestRatingBar;//认真负责
    @ViewById(R.id.professionalRatingBar)
    public RatingBar professionalRatingBar;//专业水平
    @ViewById(R.id.interactionRatingBar)
    public RatingBar interactionRatingBar;//互动关心
    @ViewById(R.id.timelyTextView)
    public TextView timelyTextView;//timely分
    @ViewById(R.id.earnestTextView)
    public TextView earnestTextView;//earnest分
    @ViewById(R.id.professionalTextView)
    public TextView professionalTextView;//professional分
    @ViewById(R.id.interactionTextView)
    public TextView interactionTextView;//互动、关心 interaction
    @ViewById(R.id.complexRatingBar)
    public RatingBar complexRatingBar;//综合评级
    @ViewById(R.id.complexTextView)
    public TextView complexTextView;//综合分
    /**
     * Shown only when the detail's filled flag is nonzero, in step with alreadyFilled.
     */
    @ViewById(R.id.filledTextView)
    public TextView filledTextView;
    @ViewById(R.id.teacherAgeTextView)
    public TextView teacherAgeTextView;
    @ViewById(R.id.classRoomAreaTextView)
    public TextView classRoomAreaTextView;//授课区域
    @ViewById(R.id.classHourMoneyTextView)
    public TextView classHourMoneyTextView;//课费
    @ViewById(R.id.teacherLevelTextView)
    public TextView teacherLevelTextView;//教师等级
    @ViewById(R.id.teacherSubjectTextView)
    TextView teacherSubjectTextView;//授课科目
    @ViewById(R.id.teacherTimeTextView)
    public TextView teacherTimeTextView;//授课小时
    @ViewById(R.id.classModeTextView)
    TextView classModeTextView;//授课方式
    @ViewById(R.id.teachingStudentNumTextView)
    public TextView teachingStudentNumTextView;//所教学生数量
    @ViewById(R.id.subjectTextView)
    public TextView subjectTextView;//教授科目
    @ViewById(R.id.classGradeTextView)
    TextView classGradeTextView;//授课年级
    @ViewById(R.id.goodMorningImageView1)
    public ImageView goodMorningImageView1;//早上可授课1
    @ViewById(R.id.goodMorningImageView2)
    public ImageView goodMorningImageView2;//早上可授课2
    @ViewById(R.id.goodMorningImageView3)
    public ImageView goodMorningImageView3;//早上可授课3
    @ViewById(R.id.goodMorningImageView4)
    public ImageView goodMorningImageView4;//早上可授课4
    @ViewById(R.id.goodMorningImageView5)
    public ImageView goodMorningImageView5;//早上可授课5
    @ViewById(R.id.goodMorningImageView6)
    public ImageView goodMorningImageView6;//早上可授课6
    @ViewById(R.id.goodMorningImageView7)
    public ImageView goodMorningImageView7;//早上可授课7
    @ViewById(R.id.afterNoonImageView1)
    public ImageView afterNoonImageView1;
    @ViewById(R.id.afterNoonImageView2)
    public ImageView afterNoonImageView2;
    @ViewById(R.id.afterNoonImageView3)
    public ImageView afterNoonImageView3;
    @ViewById(R.id.afterNoonImageView4)
    public ImageView afterNoonImageView4;
    @ViewById(R.id.afterNoonImageView5)
    public ImageView afterNoonImageView5;
    @ViewById(R.id.afterNoonImageView6)
    public ImageView afterNoonImageView6;
    @ViewById(R.id.afterNoonImageView7)
    public ImageView afterNoonImageView7;
    @ViewById(R.id.atNightImageView1)
    public ImageView atNightImageView1;
    @ViewById(R.id.atNightImageView2)
    public ImageView atNightImageView2;
    @ViewById(R.id.atNightImageView3)
    public ImageView atNightImageView3;
    @ViewById(R.id.atNightImageView4)
    public ImageView atNightImageView4;
    @ViewById(R.id.atNightImageView5)
    public ImageView atNightImageView5;
    @ViewById(R.id.atNightImageView6)
    public ImageView atNightImageView6;
    @ViewById(R.id.atNightImageView7)
    public ImageView atNightImageView7;
    @ViewById(R.id.teacherReduceWebView)
    public WebView teacherReduceWebView;
    @ViewById(R.id.teacherFengCaiWebView)
    public WebView teacherFengCaiWebView;
    @ViewById(R.id.lookMoreCommentTextView)
    public TextView lookMoreCommentTextView;//查看更多
    @ViewById(R.id.teacherCommentListView)
    public MyListView teacherCommentListView;
    private TeacherCommentAdapter teacherCommentAdapter;
    private SystemBarTintManager tintManager;
    @ViewById(R.id.teacherSuccessCaseListView)
    public MyListView teacherSuccessCaseListView;
    private TeacherDetailCaseAdapter teacherDetailCaseAdapter;
    @ViewById(R.id.teacherWorkExpListView)
    public MyListView teacherWorkExpListView;
    private TeacherDetailExperienceAdapter teacherDetailExperienceAdapter;
    @ViewById(R.id.compScore1TextView)
    public TextView compScore1TextView;
    @ViewById(R.id.teacherDetail_BottomLin)
    public LinearLayout teacherDetail_BottomLin;
    @ViewById(R.id.advisoryTeacherLin)
    public LinearLayout advisoryTeacherLin;
    @ViewById(R.id.reservationLisitionTextView)
    public TextView reservationLisitionTextView;
    @ViewById(R.id.iWantSignUpTextView)
    public TextView iWantSignUpTextView;
    @ViewById(R.id.arrowUpImageView)
    public ImageView arrowUpImageView;
    @ViewById(R.id.teacherLevelImageView)
    public ImageView teacherLevelImageView;
    @ViewById(R.id.teacherSexImageView)
    public ImageView teacherSexImageView;
    @ViewById(R.id.teacherCertifiedImageView)
    public ImageView teacherCertifiedImageView;
    @ViewById(R.id.featureMianfeiImageView)
    public ImageView featureMianfeiImageView;//是否免费
    @ViewById(R.id.featureYouhuiImageView)
    public ImageView featureYouhuiImageView;//是否优惠
    @ViewById(R.id.featurePeichangImageView)
    public ImageView featurePeichangImageView;//是否赔偿
    @ViewById(R.id.featureMianshiImageView)
    public ImageView featureMianshiImageView;//是否免试
    @ViewById(R.id.featureShipinImageView)
    public ImageView featureShipinImageView;//是否视频
    @ViewById(R.id.teacherTagsLin)
    public LinearLayout teacherTagsLin;
    @ViewById(R.id.teacherPointBgImageView)
    public ImageView teacherPointBgImageView;
    @ViewById(R.id.teacherPointHeadImageView)
    public ImageView teacherPointHeadImageView;
    @ViewById(R.id.iWantWatchImageView)
    public ImageView iWantWatchImageView;
    @ViewById(R.id.teacherCommentLableTextView)
    public TextView teacherCommentLableTextView;
    /**
     * Stays null until the background load returns a non-null detail. setMode, video playback, the
     * order screen and sharing all read it, and the last three return early while it is null.
     */
    private TeacherDetailVo detailVo;
    /**
     * Request code that links the login screen's result to onResultLogin.
     */
    public static final int REQUEST_LOGIN_STATE = 1;
    /**
     * Read from shared preferences at startup and replaced after a successful login. When it is
     * null, the detail request sends -1 as the student id and the follow button opens the login
     * screen instead.
     */
    private StudentLoginVo studentLoginVo;
    /**
     * Holds the params of the video background panel between reading, resizing and writing them
     * back in initViewAfter.
     */
    private ViewGroup.LayoutParams layoutParams;
    private int width, height;
    /**
     * Set only by initTeacherDetailUi. It stays false until a detail with a nonzero filled flag
     * arrives, so a reservation tap made before loading ends is not blocked.
     */
    private boolean alreadyFilled = false;

    @AfterViews
    public void initViewAfter() {
        // Cancellable spinner shown while the teacher detail loads; initTeacherDetailUi dismisses
        // it.
        progressDialog = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("正在努力加载")
                .setCancellable(true);
        progressDialog.show();
        // Makes the status bar translucent before anything else is laid out.
        initSystemBar(this);

        screenWidth = ScreenUtils.getWight(this);
        // A null result means no student is logged in, which changes the detail request and the
        // follow button.
        studentLoginVo = SharedPreUtil.getInstance().getStudentLoginVo();
        //初始化播放默认Vuid
        playBundle = LetvParamsUtils.setVodParams(Constant.uuid, Constant.defaultVuid, "", Constant.userKey, "", false);
        playBoard = new LetvSimplePlayBoard();
        playBoard.init(this, playBundle, videobody);

        // Sizes the video panel to the full screen width at half that height; on a 1080-pixel-wide
        // screen it becomes 1080 by 540.
        layoutParams = playDefaultBgLin.getLayoutParams();
        layoutParams.width = screenWidth;
        layoutParams.height = screenWidth * 1 / 2;
        playDefaultBgLin.setLayoutParams(layoutParams);

        // Adapters start empty and are attached now, so initTeacherDetailUi only has to push data
        // into them.
        teacherCommentAdapter = new TeacherCommentAdapter(this);
        teacherCommentListView.setAdapter(teacherCommentAdapter);

        teacherDetailCaseAdapter = new TeacherDetailCaseAdapter(this);
        teacherSuccessCaseListView.setAdapter(teacherDetailCaseAdapter);

        teacherDetailExperienceAdapter = new TeacherDetailExperienceAdapter(this);
        teacherWorkExpListView.setAdapter(teacherDetailExperienceAdapter);

        // Returns at once because of @Background; the result comes back through
        // initTeacherDetailUi.
        asyGetTeacherDetail();
    }

    /**
     * Runs on a background thread via AndroidAnnotations, since the remote call blocks.
     */
    @Background
    public void asyGetTeacherDetail() {
        // Sends -1 as the student id when nobody is logged in, so the server can answer without a
        // viewer.
        TeacherDetailVo teacherDetailVo = RpcUtils.get(TeacherApi.class).findById(teacherVo.getId(), studentLoginVo == null ? -1 : studentLoginVo.getId());
        StringUtils.checkIsNullObj(teacherDetailVo);
        // Because of @UiThread this call is posted to the main thread, which is the only thread
        // allowed to touch the views.
        initTeacherDetailUi(teacherDetailVo);
    }

    /**
     * Fills every section from the detail on the UI thread. With a null detail it only dismisses
     * the spinner and sets the web view font sizes, leaving the views as laid out.
     */
    @UiThread
    public void initTeacherDetailUi(TeacherDetailVo detailVo) {
        // Dismissed before the null check, so the spinner closes whether or not a detail came
        // back.
        progressDialog.dismiss();
        teacherReduceWebView.getSettings().setDefaultFontSize(14);
        teacherFengCaiWebView.getSettings().setDefaultFontSize(14);
        if (detailVo != null) {
            // Stored first, because setMode further down and the later click handlers read the
            // field, not the parameter.
            this.detailVo = detailVo;
            Integer avoid = detailVo.getAvoid();//是否免费
            Integer benefit = detailVo.getBenefit();//是否优惠
            Integer compensate = detailVo.getCompensate();//是否赔偿
            Integer interview = detailVo.getInterview();//是否免试
            Integer ownVideo = detailVo.getOwnVideo();//是否视频
            Integer filled = detailVo.getFilled();//是否在家教中//0否 1是
            Integer authentication = detailVo.getAuthentication();//是否认证//0否 1是
            Integer subSwitch = detailVo.getSubSwitch();//是否可预约 //0否
            Integer state = detailVo.getState();//是否已关注 //1是
            // Text fields are filled straight from the detail. The catalog is read without a null
            // check, so the detail is expected to carry one.
            idCardNumberTextView.setText("ID:" + detailVo.getId());
            teacherNameTextView.setText(detailVo.getName());
            teacherAutoGraphTextView.setText(StringUtils.getMyAutograph(detailVo.getAutograph()));
            teacherAgeTextView.setText("教龄" + StringUtils.getTeacherAge(detailVo.getTeachage()) + "年");
            classHourMoneyTextView.setText("￥" + detailVo.getMoney() + "/课时");
            teacherLevelTextView.setText(detailVo.getCatalog().getName());
            teacherTimeTextView.setText("授课" + detailVo.getTeachhour() + "小时");
            complexRatingBar.setRating(StringUtils.getCompScore(detailVo.getScore()));
            complexTextView.setText(StringUtils.getDecimal(detailVo.getScore(), 1) + "分");
            // Java evaluates + left to right, so if both counts are numbers they are added before
            // "人" is appended: 3 and 4 give "7人".
            teachingStudentNumTextView.setText(detailVo.getTeachings() + detailVo.getTeachlast() + "人");

            // The charset inside the MIME type tells WebView.loadData how to decode the HTML,
            // which keeps Chinese text readable; null means the data is not base64.
            teacherReduceWebView.loadData(StringUtils.getArticleHtmlContent(detailVo.getIntroduces()), "text/html;charset=UTF-8", null);
            teacherFengCaiWebView.loadData(StringUtils.getArticleHtmlContent(detailVo.getStyle()), "text/html;charset=UTF-8", null);
            compScore1TextView.setText("" + StringUtils.getDecimal(detailVo.getScore(), 1));

            interactionTextView.setText(StringUtils.getDecimal(detailVo.getInteraction(), 0) + "分");
            professionalTextView.setText(StringUtils.getDecimal(detailVo.getProfessional(), 0) + "分");
            earnestTextView.setText(StringUtils.getDecimal(detailVo.getEarnest(), 0) + "分");
            timelyTextView.setText(StringUtils.getDecimal(detailVo.getTimely(), 0) + "分");

            // The bars take the raw sub-scores, while the labels above show them through
            // StringUtils.getDecimal with 0 as its second argument.
            interactionRatingBar.setRating(detailVo.getInteraction());
            professionalRatingBar.setRating(detailVo.getProfessional());
            earnestRatingBar.setRating(detailVo.getEarnest());
            timelyRatingBar.setRating(detailVo.getTimely());

            // The heading shows the comment count in brackets, for example "家长评价（12）".
            teacherCommentLableTextView.setText("家长评价（" + detailVo.getComments() + "）");
            initTeacherTags(detailVo.getTaginfos());
            initTeacherClassTime(detailVo.getItems());
            // ImageLoader loads these asynchronously; the level icon and avatar use the display
            // options held on MyApplication.
            ImageLoader.getInstance().displayImage(StringUtils.getImageUrl(detailVo.getAvatarbackimage()), teacherPointBgImageView);
            ImageLoader.getInstance().displayImage(StringUtils.getImageUrl(detailVo.getCatalog().getIcon()), teacherLevelImageView, MyApplication.teacherleveloptions);
            ImageLoader.getInstance().displayImage(StringUtils.getImageUrl(detailVo.getAvatar()), teacherPointHeadImageView, MyApplication.useroptions);
            EvaluatePageVo evaluatePageVo = detailVo.getEvaluate();
            List<TeacherCaseVo> teacherCaseVos = detailVo.getCases();
            List<TeacherExperienceVo> teacherExperienceVos = detailVo.getExperiences();
            List<AreaVo> areaVoList = detailVo.getCitys();
            Set<String> grade = detailVo.getGrades();

            // Must run after this.detailVo is assigned, because setMode reads the field.
            setMode();
            setGrade(grade);

            // Joins the area names with "、" and adds no separator after the last one: areas A, B
            // and C give "授课区域：A、B、C". An empty list shows "暂无数据". The list is read without a null
            // check.
            String replayContent = "授课区域：";
            if (areaVoList.size() == 0) {
                replayContent += "暂无数据";
            } else {
                for (int i = 0; i < areaVoList.size(); i++) {
                    if (i != areaVoList.size() - 1) {
                        replayContent += (areaVoList.get(i).getName() + "、");
                    } else {
                        replayContent += areaVoList.get(i).getName();
                    }
                }
            }
            SpannableString styledText = new SpannableString(replayContent);
            // The 5-character prefix "授课区域：" takes style3 and everything after it takes style4.
            // The span ends depend on that prefix keeping exactly 5 characters.
            styledText.setSpan(new TextAppearanceSpan(this, R.style.style3), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            styledText.setSpan(new TextAppearanceSpan(this, R.style.style4), 5, replayContent.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            classRoomAreaTextView.setText(styledText, TextView.BufferType.SPANNABLE);

            // Comments are loaded only when the embedded page reports code 0; otherwise the list
            // stays empty.
            if (evaluatePageVo.getCode() == 0) {
                List<EvaluateVo> evaluateVos = evaluatePageVo.getList();
                teacherCommentAdapter.updata(evaluateVos, -1);
            }

            // Cases and experiences are each pushed only when present, so a null list leaves that
            // adapter unchanged.
            if (teacherCaseVos != null) {
                teacherDetailCaseAdapter.updata(teacherCaseVos, 1);
            }
            if (teacherExperienceVos != null) {
                teacherDetailExperienceAdapter.updata(teacherExperienceVos, 1);
            }

            // State 1 means the student already follows this teacher, and the filled icon
            // ic_mywatch1 is shown. This matches the icons the follow and unfollow results set
            // later.
            if(state == 1){
                iWantWatchImageView.setImageResource(R.drawable.ic_mywatch1);
            }else {
                iWantWatchImageView.setImageResource(R.drawable.ic_mywatch);
            }

            // A subSwitch of 0 hides the reservation button; any other value shows it.
            if(subSwitch == 0){
                reservationLisitionTextView.setVisibility(View.GONE);
            }else {
                reservationLisitionTextView.setVisibility(View.VISIBLE);
            }

            // The player frame appears only when the teacher has a video (ownVideo not 0). The
            // same flag picks the video feature icon below.
            if (ownVideo == 0) {
                playFrameLin.setVisibility(View.GONE);
            } else {
                playFrameLin.setVisibility(View.VISIBLE);
            }

            // The literal is on the left of equals, so a null sex falls through to the woman icon
            // without throwing.
            if ("男".equals(detailVo.getSex()))
                teacherSexImageView.setImageResource(R.drawable.ic_man);
            else {
                teacherSexImageView.setImageResource(R.drawable.ic_woman);
            }
            if (authentication == 0) {
                teacherCertifiedImageView.setImageResource(R.drawable.certified_no);
            } else {

                teacherCertifiedImageView.setImageResource(R.drawable.certified_yes);
            }
            // For each feature flag, 0 selects the drawable whose name ends in "_" and any other
            // value the plain one.
            if (avoid == 0) {
                featureMianfeiImageView.setImageResource(R.drawable.ic_mianfei_);
            } else {
                featureMianfeiImageView.setImageResource(R.drawable.ic_mianfei);
            }
            if (benefit == 0) {
                featureYouhuiImageView.setImageResource(R.drawable.ic_youhui_);
            } else {
                featureYouhuiImageView.setImageResource(R.drawable.ic_youhui);
            }
            if (compensate == 0) {
                featurePeichangImageView.setImageResource(R.drawable.ic_peichang_);
            } else {
                featurePeichangImageView.setImageResource(R.drawable.ic_peichang);
            }
            // Unlike the other flags, a null interview value is treated the same as 0.
            if (interview == null || interview == 0) {
                featureMianshiImageView.setImageResource(R.drawable.ic_mianshi_);
            } else {
                featureMianshiImageView.setImageResource(R.drawable.ic_mianshi);
            }
            if (ownVideo == 0) {
                featureShipinImageView.setImageResource(R.drawable.ic_shipin_);
            } else {
                featureShipinImageView.setImageResource(R.drawable.ic_shipin);
            }

            // Both the label and alreadyFilled follow this flag, and the reservation and sign-up
            // taps check alreadyFilled.
            if (filled == 0) {
                alreadyFilled = false;
                filledTextView.setVisibility(View.GONE);
            } else {
                alreadyFilled = true;
                filledTextView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 设置授课方式
     */
    public void setMode() {
        // Only the first mode is appended without a leading space. Without teacher visits the text
        // reads like "授课方式： 学生上门", and with no mode set only the prefix remains.
        String modeText = "授课方式：";
        // Each flag must equal exactly 1 for its mode to be listed.
        if (detailVo.getTeachfromteacher() == 1) {
            modeText += "老师上门";
        }
        if (detailVo.getTeachfromstudent() == 1) {
            modeText += " 学生上门";
        }
        if (detailVo.getTeachfromnegotiation() == 1) {
            modeText += " 协商地点";
        }
        // Same two-span styling as the area text. With no modes, the second span covers the empty
        // range 5 to 5.
        SpannableString styledTextGrades = new SpannableString(modeText);
        styledTextGrades.setSpan(new TextAppearanceSpan(this, R.style.style3), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        styledTextGrades.setSpan(new TextAppearanceSpan(this, R.style.style4), 5, modeText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        classModeTextView.setText(styledTextGrades, TextView.BufferType.SPANNABLE);

    }

    /**
     * Adds at most two tag chips to teacherTagsLin. The counter goes up before the check, so the
     * loop stops right after the second tag. Which two appear depends on the Set's iteration
     * order. Existing children are not removed first.
     */
    public void initTeacherTags(Set<String> teacherTagVos) {
        int tagNumber = 0;
        for (String itemName : teacherTagVos) {
            tagNumber++;
            TextView textView = new TextView(this);
            textView.setBackgroundResource(R.drawable.rect_touming);
            // setTextSize with one argument is in sp, while setPadding and setMargins take raw
            // pixels.
            textView.setTextSize(12);
            textView.setTextColor(getResources().getColor(R.color.arg_666666));
            textView.setPadding(15, 5, 15, 5);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            textView.setLayoutParams(layoutParams);
            // The margin is set on the same params object already attached to the view, so it
            // still takes effect when the chip is laid out.
            layoutParams.setMargins(20, 0, 0, 0);
            textView.setText(itemName);
            teacherTagsLin.addView(textView);
            if (tagNumber == 2) {
                break;
            }
        }
    }


    /**
     * 设置授课年级
     *
     * @param grade
     */
    public void setGrade(Set<String> grade) {
        // Each grade is followed by a space, the last one included: grades 一年级 and 二年级 give
        // "授课年级：一年级 二年级 ". An empty set shows "暂无数据".
        String replayGrades = "授课年级：";
        if (grade.size() == 0) {
            replayGrades += "暂无数据";
        } else {
            for (String gradItem : grade) {
                replayGrades += (gradItem + " ");
            }
        }

        // The prefix "授课年级：" is also 5 characters, which is why the split sits at index 5.
        SpannableString styledTextGrades = new SpannableString(replayGrades);
        styledTextGrades.setSpan(new TextAppearanceSpan(this, R.style.style3), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        styledTextGrades.setSpan(new TextAppearanceSpan(this, R.style.style4), 5, replayGrades.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        classGradeTextView.setText(styledTextGrades, TextView.BufferType.SPANNABLE);

    }

    /**
     * Maps the 21 course-time values of Items onto the 7-by-3 grid of slot images. A null Items
     * leaves every slot showing its layout image.
     */
    public void initTeacherClassTime(Items items) {
        if (items != null) {
            // The 21 course-time values fill three rows of seven in order. Values 1–7 go to the
            // goodMorning row, 8–14 to the afterNoon row and 15–21 to the atNight row.
            int goodMorning1 = items.getCoursetime1();
            int goodMorning2 = items.getCoursetime2();
            int goodMorning3 = items.getCoursetime3();
            int goodMorning4 = items.getCoursetime4();
            int goodMorning5 = items.getCoursetime5();
            int goodMorning6 = items.getCoursetime6();
            int goodMorning7 = items.getCoursetime7();
            int afterNoon1 = items.getCoursetime8();
            int afterNoon2 = items.getCoursetime9();
            int afterNoon3 = items.getCoursetime10();
            int afterNoon4 = items.getCoursetime11();
            int afterNoon5 = items.getCoursetime12();
            int afterNoon6 = items.getCoursetime13();
            int afterNoon7 = items.getCoursetime14();
            int atNight1 = items.getCoursetime15();
            int atNight2 = items.getCoursetime16();
            int atNight3 = items.getCoursetime17();
            int atNight4 = items.getCoursetime18();
            int atNight5 = items.getCoursetime19();
            int atNight6 = items.getCoursetime20();
            int atNight7 = items.getCoursetime21();

            // Slot images are numbered 1 to 7 to match the order of the values within each row.
            setClassTimeCardUi(goodMorning1, goodMorningImageView1);
            setClassTimeCardUi(goodMorning2, goodMorningImageView2);
            setClassTimeCardUi(goodMorning3, goodMorningImageView3);
            setClassTimeCardUi(goodMorning4, goodMorningImageView4);
            setClassTimeCardUi(goodMorning5, goodMorningImageView5);
            setClassTimeCardUi(goodMorning6, goodMorningImageView6);
            setClassTimeCardUi(goodMorning7, goodMorningImageView7);

            setClassTimeCardUi(afterNoon1, afterNoonImageView1);
            setClassTimeCardUi(afterNoon2, afterNoonImageView2);
            setClassTimeCardUi(afterNoon3, afterNoonImageView3);
            setClassTimeCardUi(afterNoon4, afterNoonImageView4);
            setClassTimeCardUi(afterNoon5, afterNoonImageView5);
            setClassTimeCardUi(afterNoon6, afterNoonImageView6);
            setClassTimeCardUi(afterNoon7, afterNoonImageView7);

            setClassTimeCardUi(atNight1, atNightImageView1);
            setClassTimeCardUi(atNight2, atNightImageView2);
            setClassTimeCardUi(atNight3, atNightImageView3);
            setClassTimeCardUi(atNight4, atNightImageView4);
            setClassTimeCardUi(atNight5, atNightImageView5);
            setClassTimeCardUi(atNight6, atNightImageView6);
            setClassTimeCardUi(atNight7, atNightImageView7);

        }
    }

    /**
     * Picks a slot image from its course value: 1 gives teachtime_nosale1, 2 gives
     * teachtime_hasser1, and any other value, 0 or 3 included, gives teachtime_alreadayser1.
     */
    public void setClassTimeCardUi(int course, ImageView classTimeImageView) {
        if (course == 1) {
            classTimeImageView.setImageResource(R.drawable.teachtime_nosale1);
        } else if (course == 2) {
            classTimeImageView.setImageResource(R.drawable.teachtime_hasser1);
        } else {
            classTimeImageView.setImageResource(R.drawable.teachtime_alreadayser1);
        }
    }

    /**
     * The translucent flag is applied only from KITKAT (API 19) up. The tint manager is set up on
     * every version and tinted with the color resource arg_00000000.
     */
    public void initSystemBar(Activity activity) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(activity, true);
        }
        tintManager = new SystemBarTintManager(activity);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setTintColor(getResources().getColor(R.color.arg_00000000));
    }

    @TargetApi(19)
    private static void setTranslucentStatus(Activity activity, boolean on) {
        Window window = activity.getWindow();
        WindowManager.LayoutParams winParams = window.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            // OR-ing sets only the translucent-status bit, and AND-ing with its complement clears
            // only that bit, so other window flags are kept.
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        // getAttributes returns the params to edit, and the window applies the changed flags only
        // once setAttributes is called.
        window.setAttributes(winParams);
    }

    /**
     * With no logged-in student this opens the login screen for a result and does not follow. The
     * student has to tap again after logging in.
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
     * Always asks to follow first. The reply decides the next step in updateIwantWatchTeacherUi:
     * code 1 starts the unfollow call, which makes this one button a toggle.
     */
    @Background
    public void iwantWatchTeacher() {
        BaseVo baseVo = RpcUtils.get(TeacherFollowApi.class).follow(studentLoginVo.getId(), teacherVo.getId());
        updateIwantWatchTeacherUi(baseVo);
    }

    /**
     * Second half of the toggle, reached only from updateIwantWatchTeacherUi when the follow call
     * answered code 1.
     */
    @Background
    public void cancleWatchTeacher(){
        BaseVo baseVo = RpcUtils.get(TeacherFollowApi.class).unFollow(studentLoginVo.getId(), teacherVo.getId());
        updateCancleWatchTeacherUi(baseVo);
    }

    /**
     * Code 0 shows the followed icon with a success toast. Code 1 goes on to unfollow, and any
     * other code only shows a failure toast.
     */
    @UiThread
    public void updateIwantWatchTeacherUi(BaseVo baseVo) {
        if (baseVo.getCode() == 0) {
            iWantWatchImageView.setImageResource(R.drawable.ic_mywatch1);
            Toast.makeText(this, "关注成功", Toast.LENGTH_SHORT).show();
        } else if(baseVo.getCode() == 1) {//已经关注了老师，点击之后需要取消关注
            cancleWatchTeacher();
        } else {
            Toast.makeText(this, "关注失败", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Code 0 shows the unfollowed icon with a toast. Code 1 changes nothing and shows no toast,
     * and any other code shows a failure toast.
     */
    @UiThread
    public void updateCancleWatchTeacherUi(BaseVo baseVo){
        if(baseVo.getCode() == 0){
            iWantWatchImageView.setImageResource(R.drawable.ic_mywatch);
            Toast.makeText(this, "取消关注成功", Toast.LENGTH_SHORT).show();
        }else if(baseVo.getCode() != 1){
            Toast.makeText(this, "取消关注失败", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * 查看更多评论
     */
    @Click(R.id.lookMoreCommentTextView)
    public void lookMoreCommentTextViewClick() {
        // Opens the full comment list for the same teacher.
        TeacherCommentListActivity_.intent(this).teacherVo(teacherVo).start();
    }

    /**
     * 返回顶部
     */
    @Click(R.id.arrowUpImageView)
    public void arrowUpImageViewClick() {
        // Posting defers the scroll until queued layout work has run, and FOCUS_UP scrolls to the
        // top of the content.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                scrollView.fullScroll(ScrollView.FOCUS_UP);
            }
        });
    }

    /**
     * 播放视频
     */
    @Click(R.id.playVideoImageView)
    public void playVideoImageView() {
        if (detailVo == null) {
            return; // the teacher's video id comes with the detail
        }
        // Clears the panel background and hides the play button; onResume restores both while the
        // board has no player.
        playDefaultBgLin.setBackgroundColor(getResources().getColor(R.color.arg_00000000));
        playVideoImageView.setVisibility(View.GONE);
        if (playBoard != null) {
            ISplayer player = playBoard.getPlayer();
            if (player != null) {
                String playVuid = detailVo.getVideo();
                // Replaces the default-video parameters set in initViewAfter with the teacher's
                // own video id, then starts preparing asynchronously.
                player.setParameter(player.getPlayerId(), LetvParamsUtils.setVodParams(Constant.uuid, playVuid, "", Constant.userKey, "", false));
                player.prepareAsync();
            }
        }
    }

    @Click(R.id.advisoryTeacherLin)
    public void advisoryTeacherLinClick() {
        Uri uri = Uri.parse("tel:000-00000000");
        // ACTION_DIAL only opens the dialer with the number filled in, so the user still places
        // the call and no call permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL, uri);
        startActivity(intent);
    }

    @Click(R.id.reservationLisitionTextView)
    public void reservationLisitionTextViewClick() {
        // Blocked while the teacher is marked as filled. Otherwise only the passed-in teacherVo is
        // needed, so this can open before the detail arrives.
        if (alreadyFilled) {
            Toast.makeText(this, "亲！该教师已在家教中，暂无法为您服务", Toast.LENGTH_LONG).show();
        } else {
            if (teacherVo != null) {
                ReservationLisitionActivity_.intent(this).teacherVo(teacherVo).start();
            }
        }
    }

    @Click(R.id.iWantSignUpTextView)
    public void iWantSignUpTextViewClick() {
        if (alreadyFilled) {
            Toast.makeText(this, "亲！该教师已在家教中，暂无法为您服务", Toast.LENGTH_LONG).show();
        } else {
            // The order screen reads the teaching modes from detailVo, so it waits for the detail.
            if (teacherVo != null && detailVo != null) {
                TeacherOrderDetailActivity_.intent(this).teacherVo(teacherVo).teacherDetailVo(detailVo).start();
            }
        }
    }

    @Click(R.id.shareImageView)
    public void shareImageViewClick() {
        // Sharing reads the name, id and introduction from detailVo, so it waits for the detail.
        if (detailVo == null) {
            return;
        }
        String name = detailVo.getName();
        // The share title begins with the teacher's name, and the link carries the teacher id from
        // the detail.
        String title = name + ":我在我的老师上课，快来报名吧！";
        ShareActivity_.intent(this)
            .shareUrl("http://www.teachershare.example/iedu_share/teacher_index.html?userid=" + detailVo.getId())
            .title(title)
            .description(detailVo.getIntroduces())
            .start();
    }

    /**
     * Closes the screen; onDestroy then releases the player board.
     */
    @Click(R.id.backImageView)
    public void backImageViewClick() {
        finish();
    }

    /**
     * Only a RESULT_OK return with a studentLoginVo extra replaces the stored student; a cancelled
     * login keeps the previous value.
     */
    @OnActivityResult(REQUEST_LOGIN_STATE)
    void onResultLogin(int resultCode, @OnActivityResult.Extra("studentLoginVo") StudentLoginVo stuInfo) {
        if (resultCode == RESULT_OK) {
            studentLoginVo = stuInfo;
        }
    }

    /**
     * Forwards the resume to the player board. While the board has no player, it restores the play
     * button and the banner background that playVideoImageView clears.
     */
    @Override
    protected void onResume() {
        Log.i("onResume", "onResume" + playBoard);
        super.onResume();
        // 启动播放器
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
     * Pauses the player board along with the screen.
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
     * Passes destruction on to the player board after the superclass call.
     */
    @Override
    protected void onDestroy() {
        Log.i("onResume", "onDestroy");
        super.onDestroy();
        if (playBoard != null) {
            playBoard.onDestroy();
        }
    }


}
