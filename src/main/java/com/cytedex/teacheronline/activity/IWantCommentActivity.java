/*
 * Collects an after-class review of an order: four rating bars, free text, and tags from a cloud
 * that can be tapped to add their names to the text. When the views are ready, the tag list is
 * fetched on a background thread and handed to the UI thread to fill the adapter. On submit, the
 * text is checked on the UI thread, a ReviewDto is built and sent on a background thread, and the
 * server's reply comes back on the UI thread. The order arrives as the orderInfoVo extra, and its
 * id goes into the review. On success the screen returns result code 1 with "closeComment" set to
 * true and closes.
 */
package com.cytedex.teacheronline.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.cytedex.rest.api.LabelManagerApi;
import com.cytedex.rest.api.ReviewApi;
import com.cytedex.rest.domain.dto.ReviewDto;
import com.cytedex.rest.domain.page.LabelManagerPageVo;
import com.cytedex.rest.domain.vo.LabelManagerVo;
import com.cytedex.rest.domain.vo.OrderInfoVo;
import com.cytedex.rest.domain.vo.ReviewVo;
import com.cytedex.teacheronline.R;
import com.cytedex.teacheronline.util.RpcUtils;
import com.cytedex.teacheronline.widget.library.TagBaseAdapter;
import com.cytedex.teacheronline.widget.library.TagCloudLayout;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * 课后评价
 *
 */
@EActivity(R.layout.activity_iwantcomment)
public class IWantCommentActivity extends Activity implements TagCloudLayout.TagItemClickListener{

    @ViewById(R.id.backImageView)
    public ImageView backImageView;
    @ViewById(R.id.middleTitleTextView)
    public TextView middleTitleTextView;
    @ViewById(R.id.teachingHudongRatingBar)
    public RatingBar teachingHudongRatingBar;
    @ViewById(R.id.teachingHudongTextView)
    public TextView teachingHudongTextView;
    @ViewById(R.id.professionalLevelRatingBar)
    public RatingBar professionalLevelRatingBar;
    @ViewById(R.id.professionalLevelTextView)
    public TextView professionalLevelTextView;
    @ViewById(R.id.responHandleRatingBar)
    public RatingBar responHandleRatingBar;
    @ViewById(R.id.responHandleTextView)
    public TextView responHandleTextView;
    @ViewById(R.id.classLessonsRatingBar)
    public RatingBar classLessonsRatingBar;
    @ViewById(R.id.classLessonsTextView)
    public TextView classLessonsTextView;
    @ViewById(R.id.commentContentEditText)
    public EditText commentContentEditText;
    @ViewById(R.id.submitCommentTextView)
    public TextView submitCommentTextView;

    @ViewById(R.id.tag_taglayout)
    TagCloudLayout tagCloudLayout;
    TagBaseAdapter adapter;

    @Extra
    public OrderInfoVo orderInfoVo;

    @AfterViews
    public void initAfterViews(){
        //headView
        middleTitleTextView.setText("订单评论");

        // Each listener echoes the raw float rating, so a half-star value such as 3.5 would show
        // as "3.5分" even though submission later truncates it.
        teachingHudongRatingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                teachingHudongTextView.setText(rating + "分");
            }
        });
        professionalLevelRatingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                professionalLevelTextView.setText(rating + "分");
            }
        });
        responHandleRatingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                responHandleTextView.setText(rating + "分");
            }
        });
        classLessonsRatingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                classLessonsTextView.setText(rating + "分");
            }
        });

        // The adapter starts empty and is only filled when getTag's result reaches updataUI; the
        // activity is the click listener, so itemClick reads from this same adapter.
        adapter = new TagBaseAdapter(this);
        tagCloudLayout.setAdapter(adapter);
        tagCloudLayout.setItemClickListener(this);

        getTag();
    }

    /**
     * Runs the label list call off the UI thread; a null page means no tags are shown and no
     * message is given.
     */
    @Background
    void getTag(){
        LabelManagerPageVo labelManagerPageVo = RpcUtils.get(LabelManagerApi.class).list();
        if(labelManagerPageVo != null) {
            updataUI(labelManagerPageVo);
        }
    }

    @UiThread
    void updataUI(LabelManagerPageVo labelManagerPageVo){
        // An empty list leaves the adapter unchanged, so whatever it already holds stays on
        // screen.
        ArrayList<LabelManagerVo> labelManagerVo = (ArrayList) labelManagerPageVo.getList();
        if(labelManagerVo.size() != 0) {
            adapter.updata(labelManagerVo);
        }
    }

    @Click(R.id.submitCommentTextView)
    public void submitCommentTextViewClick(){
        // Only the text is required; bars the user never touched are submitted with whatever
        // rating they hold.
        String commentContent = commentContentEditText.getText().toString();
        if(TextUtils.isEmpty(commentContent)){
            Toast.makeText(this, "请填写您对老师评价", Toast.LENGTH_SHORT).show();
        }else{
            // The int cast truncates toward zero, e.g. a rating of 4.5 is sent as 4, so half stars
            // never reach the server.
            int teachingHudong = (int)teachingHudongRatingBar.getRating();
            int professionalLevel = (int)professionalLevelRatingBar.getRating();
            int responHandle = (int)responHandleRatingBar.getRating();
            int classLessons = (int)classLessonsRatingBar.getRating();
            asySubmitComment(teachingHudong, professionalLevel, responHandle, classLessons, commentContent);
        }
    }

    /**
     * Maps each bar to a DTO field: teachingHudong to interaction, professionalLevel to
     * professional, responHandle to earnest, classLessons to timely.
     */
    @Background
    public void asySubmitComment(int teachingHudong, int professionalLevel, int responHandle, int classLessons, String commentContent){
        ReviewDto reviewDto = new ReviewDto();
        reviewDto.setInteraction(teachingHudong);
        reviewDto.setProfessional(professionalLevel);
        reviewDto.setEarnest(responHandle);
        reviewDto.setTimely(classLessons);
        // orderInfoVo comes from the launching intent, so this screen must be started with it for
        // the review to carry an order id.
        reviewDto.setOrderid(orderInfoVo.getId());
        reviewDto.setContents(commentContent);
        ReviewVo reviewVo = RpcUtils.get(ReviewApi.class).review(reviewDto);
        updateCommentUi(reviewVo);
    }

    /**
     * A null reply is ignored and the user stays on the form; code 0 counts as success, and any
     * other code shows the server's message.
     */
    @UiThread
    public void updateCommentUi(ReviewVo reviewVo){
        if(reviewVo != null){
            if(reviewVo.getCode() == 0) {
                Toast.makeText(this, "提交评论成功", Toast.LENGTH_SHORT).show();
                Intent i = new Intent();
                i.putExtra("closeComment", true);
                // Uses result code 1 rather than RESULT_OK, so the caller has to test for 1 and
                // the closeComment extra.
                setResult(1, i);
                finish();
            }else{
                Toast.makeText(this, reviewVo.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Click(R.id.backImageView)
    public void backImageViewClick(){
        Log.i("back", "back1");
        finish();
    }

    /**
     * Appends the tapped tag's name after a space, e.g. text "ok" then tapping A and B gives "ok A
     * B"; the same tag can be added repeatedly.
     */
    @Override
    public void itemClick(int position) {
        LabelManagerVo labelManagerVo = adapter.getItem(position);
        String str = commentContentEditText.getText().toString();
        commentContentEditText.setText(str + " " + labelManagerVo.getName());
    }
}
