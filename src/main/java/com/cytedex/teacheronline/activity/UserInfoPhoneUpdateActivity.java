package com.cytedex.teacheronline.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.cytedex.rest.api.StudentApi;
import com.cytedex.rest.domain.StudentLoginVo;
import com.cytedex.rest.domain.core.CodeVo;
import com.cytedex.teacheronline.R;
import com.cytedex.teacheronline.util.RpcUtils;
import com.cytedex.teacheronline.util.StringUtils;

import java.util.Timer;
import java.util.TimerTask;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * 绑定手机页面
 */

@EActivity(R.layout.activity_updateuserinfophone)
public class UserInfoPhoneUpdateActivity extends Activity {

    @ViewById(R.id.backImageView)
    public ImageView backImageView;

    @ViewById(R.id.middleTitleTextView)
    public TextView middleTitleTextView;

    @ViewById(R.id.phoneNumEditText)
    public EditText phoneNumEditText;

    @ViewById(R.id.yanCodeEditText)
    public EditText yanCodeEditText;

    @ViewById(R.id.getYanCodeTextView)
    public TextView getYanCodeTextView;

    @ViewById(R.id.submitPhoneTextView)
   public TextView submitPhoneTextView;

    @Extra
    public StudentLoginVo studentLoginVo;

    @Extra
    public String updateDataType;

    private  String vCode = "";

    @AfterViews
    public void initAfterViews(){
        middleTitleTextView.setText("绑定手机号");
        StringUtils.checkIsNullObj(studentLoginVo);
        phoneNumEditText.setHint("请输入您的手机号");
    }

    /**
     * 验证码点击事件
     */
    @Click(R.id.getYanCodeTextView)
    public void getYanCodeTextViewClick(){
        String phoneNum = phoneNumEditText.getText().toString();
        if (TextUtils.isEmpty(phoneNum)){
            Toast.makeText(UserInfoPhoneUpdateActivity.this, "手机号码不能为空", Toast.LENGTH_SHORT).show();
        }else {
            //请求发送验证码
            asyCheckPhone(phoneNum);
            //开启倒数按钮
            updateValidateTime();
        }
    }

    @Background
    public void asyCheckPhone(String phoneNum){
        CodeVo codeVo = RpcUtils.get(StudentApi.class).Binding(phoneNum);
        updateAsyCheckPhoneUi(codeVo);
    }

    @UiThread
    public void updateAsyCheckPhoneUi(CodeVo codeVo){
        Log.i("result",""+codeVo);
        if (codeVo!=null){
            if(codeVo.getCode() == 0){
                vCode = codeVo.getVcode();
            }else{
                Toast.makeText(UserInfoPhoneUpdateActivity.this, codeVo.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 获取验证码读秒
     */
    private int recLen ;
    public void updateValidateTime(){
        //获取验证码读秒页面设置
        recLen = 90;
        getYanCodeTextView.setTextColor(getResources().getColor(R.color.grey_text));
        getYanCodeTextView.setClickable(false);

        final Timer timer = new Timer();
        final Handler handler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                getYanCodeTextView.setText("获取验证码("+recLen+")");
                if (recLen < 0){
                    timer.cancel();
                    getYanCodeTextView.setText("获取验证码");
                    getYanCodeTextView.setClickable(true);
                }
            }
        };

        final TimerTask task = new TimerTask() {
            @Override
            public void run() {
                recLen--;
                Message message = new Message();
                message.what = 1;
                handler.sendMessage(message);
            }
        };
        timer.schedule(task,1000,1000);
    }

    /**
     * 提交验证码
     */
    @Click(R.id.submitPhoneTextView)
    public void submitPhoneTextViewOnClick(){
        String phoneNum = phoneNumEditText.getText().toString();
        String yanCode = yanCodeEditText.getText().toString();
        if (TextUtils.isEmpty(phoneNum)){
            Toast.makeText(UserInfoPhoneUpdateActivity.this, "手机号码不能为空", Toast.LENGTH_SHORT).show();
        }else if(TextUtils.isEmpty(yanCode)) {
            Toast.makeText(UserInfoPhoneUpdateActivity.this, "验证码不能为空", Toast.LENGTH_SHORT).show();
        }else if(!vCode.equals(yanCode)){
            Toast.makeText(UserInfoPhoneUpdateActivity.this, "验证码输入错误", Toast.LENGTH_SHORT).show();
        }else {
            //请求更改数据
            asyUpdateStudentLoginVo(phoneNum,yanCode);
        }
    }

    @Background
    public void asyUpdateStudentLoginVo(String phoneNum,String yanCode) {
        StudentLoginVo stuLogin = new StudentLoginVo();
        stuLogin.setId(studentLoginVo.getId());
        stuLogin.setPhone(phoneNum);
        stuLogin.setVcode(yanCode);
        updateStudentLoginUi(RpcUtils.get(StudentApi.class).update(stuLogin));
    }

    @UiThread
    public void updateStudentLoginUi(StudentLoginVo studentLoginVo){
        if (studentLoginVo!=null){
            if (studentLoginVo.getCode() == 0){
                //更改成功,更新user数据
                Intent intent  = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("studentLoginVo",studentLoginVo);
                intent.putExtras(bundle);
                setResult(RESULT_OK,intent);
                finish();
            }else{
                Toast.makeText(UserInfoPhoneUpdateActivity.this,studentLoginVo.getMsg(),Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Click(R.id.backImageView)
    public void backImageViewClick(){
        Log.i("back","back1");
        finish();
    }
}
