/*
 * Sends a withdrawal application. The signed-in student is read from SharedPreUtil once the views
 * are bound. The apply tap checks the card, name, phone and amount fields in that order and shows
 * a Toast for the first one that fails; a valid form goes to asyDrawApply on a background thread.
 * That method sends a WithdrawalsDto through WithdrawalsApi and passes the BaseVo to
 * updateWithDrawUi on the UI thread. There the button is re-enabled and, on code 0, RESULT_OK is
 * returned and the screen closes.
 */
package com.cytedex.teacheronline.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.cytedex.rest.api.WithdrawalsApi;
import com.cytedex.rest.domain.StudentLoginVo;
import com.cytedex.rest.domain.core.BaseVo;
import com.cytedex.rest.domain.dto.WithdrawalsDto;
import com.cytedex.teacheronline.R;
import com.cytedex.teacheronline.util.RpcUtils;
import com.cytedex.teacheronline.util.SharedPreUtil;

import java.math.BigDecimal;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_withdraw)
public class WithDrawActivity extends Activity {

    @ViewById(R.id.backImageView)
    public ImageView backImageView;

    @ViewById(R.id.middleTitleTextView)
    public TextView middleTitleTextView;

    @ViewById(R.id.withDrawBankCardEditText)
    public EditText withDrawBankCardEditText;

    @ViewById(R.id.withDrawNameEditText)
    public EditText withDrawNameEditText;

    @ViewById(R.id.withDrawPhoneEditText)
    public EditText withDrawPhoneEditText;

    @ViewById(R.id.withDrawMoneyEditText)
    public EditText withDrawMoneyEditText;

    @ViewById(R.id.withDrawApplyTextView)
    public TextView withDrawApplyTextView;

    /**
     * Set in initAfterView; only its id is used, to fill the id of the WithdrawalsDto.
     */
    private StudentLoginVo studentLoginVo;

    @AfterViews
    public void initAfterView(){
        middleTitleTextView.setText("提现");

        studentLoginVo = SharedPreUtil.getInstance().getStudentLoginVo();
    }

    /**
     * 提现申请
     */
    @Click(R.id.withDrawApplyTextView)
    public void withDrawApplyClick(){
        String bankCard = withDrawBankCardEditText.getText().toString();
        String name = withDrawNameEditText.getText().toString();
        String phone = withDrawPhoneEditText.getText().toString();
        String money = withDrawMoneyEditText.getText().toString();

        if (TextUtils.isEmpty(bankCard)){
            Toast.makeText(WithDrawActivity.this,"请填写您的银行卡号",Toast.LENGTH_SHORT).show();
        }else if (TextUtils.isEmpty(name)){
            Toast.makeText(WithDrawActivity.this,"请填写您的姓名",Toast.LENGTH_SHORT).show();
        }else if (TextUtils.isEmpty(phone)){
            Toast.makeText(WithDrawActivity.this,"请填写您的手机号",Toast.LENGTH_SHORT).show();
        }else if (!money.matches("[0-9]+\\.?[0-9]*|\\.[0-9]+")){
            // Empty, or no number (a point alone): the decimal field takes digits and one point.
            Toast.makeText(WithDrawActivity.this,"请填写您提现的金额",Toast.LENGTH_SHORT).show();
        }else if (Double.parseDouble(money) < 100){
            // The regex has already passed, so parseDouble cannot fail. "99.99" gives 99.99 and is
            // refused, while "100" and "100." go on to the request.
            Toast.makeText(WithDrawActivity.this,"提现金额不能小于100元",Toast.LENGTH_SHORT).show();
        }else {
            // Taps wait until the answer, so one application sends one withdrawal.
            withDrawApplyTextView.setEnabled(false);
            asyDrawApply(bankCard,name,phone,money);
        }
    }

    @Background
    public void asyDrawApply(String bankCard,String name,String phone,String money) {
        WithdrawalsDto withdrawalsDto = new WithdrawalsDto();
        withdrawalsDto.setName(name);
        withdrawalsDto.setPhone(phone);
        withdrawalsDto.setCardNumber(bankCard);
        // Every string the check accepts, such as "100." or ".5", parses as a BigDecimal. The
        // BigDecimal keeps the typed digits exactly, unlike the double used for the minimum check.
        withdrawalsDto.setMoney(new BigDecimal(money));
        withdrawalsDto.setId(studentLoginVo.getId());
        BaseVo baseVo = RpcUtils.get(WithdrawalsApi.class).withdrawals(withdrawalsDto);
        updateWithDrawUi(baseVo);
    }

    @UiThread
    public void updateWithDrawUi(BaseVo baseVo) {
        // The button comes back first, so the user can apply again after a null reply, which shows
        // nothing, or after an error message.
        withDrawApplyTextView.setEnabled(true);
        if (baseVo!=null){
            if (baseVo.getCode() == 0){
                Toast.makeText(WithDrawActivity.this,"提现成功",Toast.LENGTH_SHORT).show();
                Intent intent = new Intent();
                // The result Intent carries no data; the caller learns only from RESULT_OK that
                // the withdrawal was accepted.
                setResult(RESULT_OK,intent);
                finish();
            }else {
                Toast.makeText(WithDrawActivity.this,baseVo.getMsg(),Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Click(R.id.backImageView)
    public void backImageViewClick(){
        Log.i("back","back1");
        finish();
    }

}
