/*
 * Sends free-text feedback to the server together with the device id from TelephonyManager, then
 * closes on success. The text is checked on the UI thread, sent from a background thread, and the
 * reply is shown on the UI thread. tm is obtained after the views are ready and is used only by
 * the background call.
 */
package com.cytedex.teacheronline.activity;

import android.app.Activity;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.cytedex.rest.api.FeedBackApi;
import com.cytedex.rest.domain.core.BaseVo;
import com.cytedex.teacheronline.R;
import com.cytedex.teacheronline.util.RpcUtils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * 意见反馈
 *
 */
@EActivity(R.layout.activity_myfeedback)
public class MyFeedBackActivity extends Activity {

    @ViewById(R.id.backImageView)
    public ImageView backImageView;
    @ViewById(R.id.middleTitleTextView)
    public TextView middleTitleTextView;
    @ViewById(R.id.feedBackContentEditText)
    public EditText feedBackContentEditText;
    @ViewById(R.id.submitFeedBackTextView)
    public TextView submitFeedBackTextView;

    private TelephonyManager tm;

    @AfterViews
    public void initAfterViews(){
        middleTitleTextView.setText("意见反馈");
        tm = (TelephonyManager)getBaseContext().getSystemService(Context.TELEPHONY_SERVICE);
    }

    @Click(R.id.submitFeedBackTextView)
    public void submitFeedBackTextViewClick(){
        String feedContent = feedBackContentEditText.getText().toString();
        // Empty text is refused before any network call; whitespace-only text passes, because
        // TextUtils.isEmpty checks only for null or zero length.
        if(TextUtils.isEmpty(feedContent)){
            Toast.makeText(this, "反馈意见不能为空", Toast.LENGTH_SHORT).show();
        }else{
            asySubmitFeedBack(feedContent);
        }
    }

    /**
     * Sends the content with -1L as the first argument and tm's device id as the third.
     */
    @Background
    public void asySubmitFeedBack(String content){
        BaseVo baseVo = RpcUtils.get(FeedBackApi.class).feed(-1L, content, tm.getDeviceId());
        updateUi(baseVo);
    }

    /**
     * Code 0 thanks the user and closes the screen; other codes show the server message and keep
     * the text for another try; a null reply does nothing.
     */
    @UiThread
    public void updateUi(BaseVo baseVo){
        if(baseVo != null){
            if(baseVo.getCode() == 0) {
                Toast.makeText(this, "提交成功,感谢您的反馈！", Toast.LENGTH_SHORT).show();
                finish();
            }else{
                Toast.makeText(this, baseVo.getMsg(),Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Click(R.id.backImageView)
    public void backImageViewClick(){
        Log.i("back", "back1");
        finish();
    }

}
