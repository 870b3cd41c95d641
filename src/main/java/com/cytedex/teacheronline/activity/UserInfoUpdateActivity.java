/*
 * Edits one field of the student profile, chosen by the updateDataType extra. On open, the box
 * gets a matching hint and the current value from the studentLoginVo extra. On submit, an age is
 * checked, then a background call sends the id and that one field through StudentApi.update. On
 * code 0 the server's reply is returned as the result and the screen closes; otherwise a Toast is
 * posted to the UI thread.
 */
package com.cytedex.teacheronline.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.cytedex.rest.api.StudentApi;
import com.cytedex.rest.domain.StudentLoginVo;
import com.cytedex.teacheronline.R;
import com.cytedex.teacheronline.util.RpcUtils;
import com.cytedex.teacheronline.util.StringUtils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_userinfoupdate)
public class UserInfoUpdateActivity extends Activity {

    @ViewById(R.id.backImageView)
    public ImageView backImageView;

    @ViewById(R.id.middleTitleTextView)
    public TextView middleTitleTextView;

    @ViewById(R.id.updateUserInfoEditText)
    public EditText updateUserInfoEditText;

    @ViewById(R.id.submitUserInfoTextView)
    public TextView submitUserInfoTextView;

    @Extra
    public StudentLoginVo studentLoginVo;

    /**
     * Expected values are name, age, school or address. It must not be null, because each branch
     * calls equals on it. Any other value leaves the box empty without a hint and sends a request
     * that carries only the id.
     */
    @Extra
    public String updateDataType;

    @AfterViews
    public void initAfterViews(){
        middleTitleTextView.setText("修改用户资料");
        StringUtils.checkIsNullObj(studentLoginVo);
        if (updateDataType.equals("name")){
            updateUserInfoEditText.setHint("修改您的姓名");
            updateUserInfoEditText.setText(studentLoginVo.getName());
        }else if (updateDataType.equals("age")){
            updateUserInfoEditText.setHint("修改您的年龄");
            updateUserInfoEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
            // A missing age shows an empty box rather than the text null; an age of 25 becomes
            // "25".
            updateUserInfoEditText.setText(studentLoginVo.getAge()==null?"":""+studentLoginVo.getAge());
        }else if (updateDataType.equals("school")){
            updateUserInfoEditText.setHint("修改您所在的学校");
            updateUserInfoEditText.setText(studentLoginVo.getSchool());
        }
        else if (updateDataType.equals("address")){
            updateUserInfoEditText.setHint("修改您所在的地址");
            updateUserInfoEditText.setText(studentLoginVo.getAddress());
        }
    }

    @Click(R.id.submitUserInfoTextView)
    public void submitStudentInfoOnClick(){
        String updateVal = updateUserInfoEditText.getText().toString();
        // An age is sent as a number: at most 9 digits, so that it fits an int.
        if (updateDataType.equals("age") && !updateVal.matches("[0-9]{1,9}")){
            Toast.makeText(this, "请输入正确的年龄", Toast.LENGTH_SHORT).show();
        }else{
            asyUpdateStudentLoginVo(updateVal);
        }
    }

    @Background
    public void asyUpdateStudentLoginVo(String updateVal){
        // The fresh object holds the id and the one chosen field, so the other profile fields are
        // not sent. For age, "25" has passed the submit check, so parseInt gives 25 without
        // throwing.
        StudentLoginVo stuLogin = new StudentLoginVo();
        stuLogin.setId(studentLoginVo.getId());
        if (updateDataType.equals("name")){
            stuLogin.setName(updateVal);
        }else if (updateDataType.equals("age")){
            stuLogin.setAge(Integer.parseInt(updateVal));
        }else if (updateDataType.equals("school")){
            stuLogin.setSchool(updateVal);
        }
        else if (updateDataType.equals("address")){
            stuLogin.setAddress(updateVal);
        }
        StudentLoginVo reply = RpcUtils.get(StudentApi.class).update(stuLogin);
        if (reply == null || reply.getCode() != 0){
            // The screen stays open with the typed value, so the user can submit again.
            updateFailedUi();
            return;
        }
        // The server's reply, not the request built here, becomes the returned data under the key
        // studentLoginVo.
        studentLoginVo = reply;

        Intent intent  = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("studentLoginVo",studentLoginVo);
        intent.putExtras(bundle);
        setResult(RESULT_OK,intent);
        finish();
    }

    /**
     * Posted to the UI thread because it is called from the background update.
     */
    @UiThread
    public void updateFailedUi(){
        Toast.makeText(this, "更新数据失败", Toast.LENGTH_SHORT).show();
    }

    @Click(R.id.backImageView)
    public void backImageViewClick(){
        Log.i("back","back1");
        finish();
    }

}
