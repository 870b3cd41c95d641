/*
 * Changes the logged-in student's password. The three fields are checked on the UI thread, and the
 * request is sent in the background for the student stored in shared preferences. The reply
 * returns to the UI thread, which closes the screen on success or shows the server's message
 * otherwise.
 */
package com.cytedex.teacheronline.activity;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.cytedex.rest.api.StudentApi;
import com.cytedex.rest.domain.StudentLoginVo;
import com.cytedex.teacheronline.R;
import com.cytedex.teacheronline.util.RpcUtils;
import com.cytedex.teacheronline.util.SharedPreUtil;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_updatepassword)
public class UpdatePassWordActivity extends Activity {
	@ViewById(R.id.backImageView)
	public ImageView backImageView;
	@ViewById(R.id.middleTitleTextView)
	public TextView middleTitleTextView;
	@ViewById(R.id.oldPswEditText)
	public TextView oldPswEditText;
	@ViewById(R.id.newPswEditText)
	public TextView newPswEditText;
	@ViewById(R.id.againNewPswEditText)
	public TextView againNewPswEditText;
	@ViewById(R.id.finishUpdatePswTextView)
	public TextView finishUpdatePswTextView;

	@AfterViews
	public void initAfterViews() {
		middleTitleTextView.setText("修改密码");
	}

	@Click(R.id.finishUpdatePswTextView)
	public void finishUpdatePswTextViewClick() {
		// Checked in order: old, new and confirmation must be non-empty, then new must equal
		// confirmation. Only the first failing check shows a toast. For example, with new "a" and
		// confirmation "b", the mismatch toast appears and nothing is sent.
		String oldPsw = oldPswEditText.getText().toString();
		String newPsw = newPswEditText.getText().toString();
		String againNewPsw = againNewPswEditText.getText().toString();
		if (TextUtils.isEmpty(oldPsw)) {
			Toast.makeText(UpdatePassWordActivity.this, "原密码不能为空",
					Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(newPsw)) {
			Toast.makeText(UpdatePassWordActivity.this, "新密码不能为空",
					Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(againNewPsw)) {
			Toast.makeText(UpdatePassWordActivity.this, "确认密码不能为空",
					Toast.LENGTH_SHORT).show();
		} else if (!newPsw.equals(againNewPsw)) {
			Toast.makeText(UpdatePassWordActivity.this, "两次输入密码不一致",
					Toast.LENGTH_SHORT).show();
		} else {
			asyUpdatePsw(oldPsw, newPsw, againNewPsw);
		}
	}

	@Background
	public void asyUpdatePsw(String oldPsw, String newPsw, String againNewPsw) {
		StudentLoginVo studentLoginVo = SharedPreUtil.getInstance()
				.getStudentLoginVo();
		// With no stored login, nothing is sent and no message appears.
		if (studentLoginVo != null) {
			// Only the stored student's id and the old and new passwords go to the server.
			studentLoginVo = RpcUtils.get(StudentApi.class).updatePassword(
					studentLoginVo.getId(), oldPsw, newPsw);
			updateStudentLoginVoUi(studentLoginVo);
		}
	}

	@UiThread
	public void updateStudentLoginVoUi(StudentLoginVo studentLoginVo) {
		// A code of 0 is treated as success and closes the screen. Any other code leaves it open
		// and shows the returned message.
		if (studentLoginVo.getCode() == 0) {
			Toast.makeText(UpdatePassWordActivity.this, "密码更改成功",
					Toast.LENGTH_SHORT).show();
			this.finish();
		} else {
			Toast.makeText(UpdatePassWordActivity.this,
					studentLoginVo.getMsg(), Toast.LENGTH_SHORT).show();
		}
	}

	@Click(R.id.backImageView)
	public void backImageViewClick() {
		Log.i("back", "back1");
		this.finish();
	}

}
