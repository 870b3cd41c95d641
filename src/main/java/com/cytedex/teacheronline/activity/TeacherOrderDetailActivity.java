/*
 * Builds and submits an order for lessons with one teacher, who is passed in as two extras. Once
 * the views are ready it shows the name, the unit price and a default total for five lessons,
 * loads any stored student login, and adds one radio button for each teaching mode the teacher
 * allows. The checked mode sets classWay and the address shown. The package radios and the
 * plus/minus controls all write shopNums, and both total fields are recomputed from it. Submitting
 * needs a logged-in student and a valid phone; the order is posted on a background thread and the
 * reply is handled on the UI thread, which opens payment on success.
 */
package com.cytedex.teacheronline.activity;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cytedex.rest.api.OrderApi;
import com.cytedex.rest.domain.StudentLoginVo;
import com.cytedex.rest.domain.dto.OrderInfoDto;
import com.cytedex.rest.domain.vo.OrderVo;
import com.cytedex.rest.domain.vo.TeacherDetailVo;
import com.cytedex.rest.domain.vo.TeacherVo;
import com.cytedex.teacheronline.R;
import com.cytedex.teacheronline.model.OrderInfo;
import com.cytedex.teacheronline.model.RadioButtonInfo;
import com.cytedex.teacheronline.util.RpcUtils;
import com.cytedex.teacheronline.util.SharedPreUtil;
import com.cytedex.teacheronline.util.StringUtils;
import com.cytedex.teacheronline.widget.MyRadioGroup;
import com.cytedex.teacheronline.widget.iphonedialog.KProgressHUD;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.CheckedChange;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_teacherorderdetail)
public class TeacherOrderDetailActivity extends Activity {
    @ViewById(R.id.backImageView)
    public ImageView backImageView;
    @Extra
    public TeacherVo teacherVo;
    @ViewById(R.id.middleTitleTextView)
    public TextView middleTitleTextView;
    @ViewById(R.id.shopNameTextView)
    public TextView shopNameTextView;
    @ViewById(R.id.shopUnitPriceTextView)
    public TextView shopUnitPriceTextView;
    @ViewById(R.id.lessTextView)
    public TextView lessTextView;
    @ViewById(R.id.buyNumTextView)
    public TextView buyNumTextView;
    @ViewById(R.id.increaseTextView)
    public TextView increaseTextView;
    @ViewById(R.id.payTotleMoneyTextView)
    public TextView payTotleMoneyTextView;
    @ViewById(R.id.contactStudentPhoneEditText)
    public EditText contactStudentPhoneEditText;
    @ViewById(R.id.submitOrderTextView)
    public TextView submitOrderTextView;
    @ViewById(R.id.classAddressTextView)
    public TextView classAddressTextView;
    @ViewById(R.id.priceRangeRadioGroup)
    public RadioGroup priceRangeRadioGroup;
    @ViewById(R.id.amountMoneyTextView)
    public TextView amountMoneyTextView;
    @ViewById(R.id.classRoomDetailRel)
    public RelativeLayout classRoomDetailRel;
    @ViewById(R.id.customPriceRel)
    public RelativeLayout customPriceRel;
    @ViewById(R.id.addressRightMoreTextView)
    public ImageView addressRightMoreTextView;
    @Extra
    public TeacherDetailVo teacherDetailVo;
    @ViewById(R.id.teachPayRadioGroup)
    public MyRadioGroup teachPayRadioGroup;
    /**
     * Mode title sent with the order. It starts equal to the first title getRadioButtonInfo can
     * produce, so it has a value even if no mode button is created.
     */
    private String classWay = "老师上门";
    /**
     * Number of lessons priced and ordered. The initial 5 matches the total shown by
     * initAfterViews; the package radios and the plus/minus clicks overwrite it.
     */
    private int shopNums = 5;
    /**
     * Last count read from buyNumTextView by the plus/minus handlers. The custom-package radio
     * copies it into shopNums, so before either handler runs that radio uses 20.
     */
    private int buyNumber = 20;
    /**
     * Null means no student is logged in, and submitting then opens login instead of posting.
     */
    private StudentLoginVo studentLoginVo;
    /**
     * Created only when an order is posted, and dismissed when the reply arrives.
     */
    private KProgressHUD progressDialog;
    /**
     * Request codes that route results to onResultLogin and onResultclassAddress.
     */
    public static final int REQUEST_LOGIN_STATE = 1;
    public static final int REQUEST_ADDRESS_STATE = 2;

    @AfterViews
    public void initAfterViews() {
        middleTitleTextView.setText("订单详情");
        studentLoginVo = SharedPreUtil.getInstance().getStudentLoginVo();
        // teacherDetailVo is dereferenced here and in setMode, so both extras must be present when
        // this screen starts.
        shopNameTextView.setText(teacherVo.getName() + "（" + StringUtils.getTeacherSubjects(teacherDetailVo.getTaginfos(), 2) + "）");
        shopUnitPriceTextView.setText("￥" + teacherVo.getMoney() + "/课时");
        // Example: a unit price of 100 with the starting shopNums of 5 shows ￥500. intValue drops
        // any fraction of the price before multiplying.
        payTotleMoneyTextView.setText("￥" + teacherVo.getMoney().intValue() * shopNums);
        amountMoneyTextView.setText("￥" + teacherVo.getMoney().intValue() * shopNums);
        // The contact phone is prefilled only for a logged-in student; otherwise the user types it
        // in.
        if (studentLoginVo != null) {
            contactStudentPhoneEditText.setText(studentLoginVo.getPhone());
        }
        setMode(teacherDetailVo);
    }

    /**
     * Returns one entry per true flag, always in the order teacher visits, student visits,
     * negotiated place, and all unchecked. With every flag false the list is empty. setMode
     * compares these titles as strings, so they must stay identical to the literals used there.
     */
    public List<RadioButtonInfo> getRadioButtonInfo(boolean teacherWay, boolean studentWay, boolean teachfromnegotiationWay) {
        List<RadioButtonInfo> radioButtonInfoList = new ArrayList<>();
        if (teacherWay) {
            RadioButtonInfo radioButtonInfo = new RadioButtonInfo();
            radioButtonInfo.setChecked(false);
            radioButtonInfo.setTitle("老师上门");
            radioButtonInfoList.add(radioButtonInfo);
        }
        if (studentWay) {
            RadioButtonInfo radioButtonInfo = new RadioButtonInfo();
            radioButtonInfo.setChecked(false);
            radioButtonInfo.setTitle("学生上门");
            radioButtonInfoList.add(radioButtonInfo);
        }
        if (teachfromnegotiationWay) {
            RadioButtonInfo radioButtonInfo = new RadioButtonInfo();
            radioButtonInfo.setChecked(false);
            radioButtonInfo.setTitle("协商地点");
            radioButtonInfoList.add(radioButtonInfo);
        }
        return radioButtonInfoList;
    }

    /**
     * A flag enables its mode only when it equals exactly 1. The parameter shadows the field, and
     * the listeners read the parameter.
     */
    public void setMode(final TeacherDetailVo teacherDetailVo) {
        boolean teachfromteacher;
        if (teacherDetailVo.getTeachfromteacher() == 1) {
            teachfromteacher = true;
        } else {
            teachfromteacher = false;
        }

        boolean teachfromstudent;
        if (teacherDetailVo.getTeachfromstudent() == 1) {
            teachfromstudent = true;
        } else {
            teachfromstudent = false;
        }

        boolean teachfromnegotiation;
        if (teacherDetailVo.getTeachfromnegotiation() == 1) {
            teachfromnegotiation = true;
        } else {
            teachfromnegotiation = false;
        }
        final List<RadioButtonInfo> radioButtonInfoList = getRadioButtonInfo(teachfromteacher, teachfromstudent, teachfromnegotiation);
        //固定3列
        int linNum = 3;
        // 代表一行
        LinearLayout linearLayout = new LinearLayout(this);
        // All buttons go into this single right-aligned row. linNum only decides margins and never
        // starts a new row.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        linearLayout.setLayoutParams(layoutParams);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setGravity(Gravity.RIGHT);
        for (int i = 0; i < radioButtonInfoList.size(); i++) {
            //动态创建
            RadioButton radioButton = (RadioButton) getLayoutInflater().inflate(R.layout.todr, null);
            LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            radioButton.setLayoutParams(layoutParams1);
            // id 减去 20000 即为列表下标
            radioButton.setId(i + 20000);
            radioButton.setText(radioButtonInfoList.get(i).getTitle());
            radioButton.setGravity(Gravity.CENTER);
            radioButton.setChecked(false);
            // Every button except those at index 0, 3, 6 and so on gets a 10-pixel left gap. With
            // at most three modes, that is the second and third buttons.
            if (i % linNum != 0) {
                layoutParams1.setMargins(10, 0, 0, 0);
            }
            //添加到LinearLayout里面
            linearLayout.addView(radioButton, layoutParams1);
            // The first button is checked before its listener is attached, so the listener does
            // not run for it, and this block sets classWay, the address and the white text itself.
            // Teacher visits show the student's stored address, student visits show the teacher's
            // address, and a negotiated place clears the field.
            if (i == 0) {
                if (radioButton.getText().toString().equals("老师上门")) {
                    classWay = "老师上门";
                    classAddressTextView.setText(studentLoginVo != null ? studentLoginVo.getAddress() : "");
                }
                if (radioButton.getText().toString().equals("学生上门")) {
                    classWay = "学生上门";
                    classAddressTextView.setText(teacherDetailVo.getAddress());
                }
                if (radioButton.getText().toString().equals("协商地点")) {
                    classWay = "协商地点";
                    classAddressTextView.setText("");
                }
                radioButton.setChecked(true);
                radioButton.setTextColor(getResources().getColor(R.color.white));
            }

            // A newly checked button turns white and applies its mode and address the same way as
            // the first button. A button that loses its check goes back to arg_333333.
            radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (buttonView.isChecked()) {
                        buttonView.setTextColor(getResources().getColor(R.color.white));
                        int i = buttonView.getId() - 20000;
                        classWay = radioButtonInfoList.get(i).getTitle();
                        if (classWay.equals("老师上门")) {
                            classAddressTextView.setText(studentLoginVo != null ? studentLoginVo.getAddress() : "");
                        }
                        if (classWay.equals("学生上门")) {
                            classAddressTextView.setText(teacherDetailVo.getAddress());
                        }
                        if (classWay.equals("协商地点")) {
                            classAddressTextView.setText("");
                        }
                    } else {
                        buttonView.setTextColor(getResources().getColor(R.color.arg_333333));
                    }
                }
            });
        }
        //添加到大的RadioGroup里面
        teachPayRadioGroup.addView(linearLayout);
    }

    @Click(R.id.lessTextView)
    public void setLessTextViewClick() {
        // The count is read back from the text view on every click, so buyNumTextView must hold a
        // plain integer or parseInt throws. Example: "20" becomes 19, while at 1 nothing changes.
        // These handlers set shopNums whichever package radio is checked.
        String buyNum = buyNumTextView.getText().toString();
        buyNumber = Integer.parseInt(buyNum);
        if (buyNumber > 1) {
            buyNumTextView.setText(String.valueOf(--buyNumber));
            shopNums = buyNumber;
            payTotleMoneyTextView.setText("￥" + teacherVo.getMoney().intValue() * shopNums);
            amountMoneyTextView.setText("￥" + teacherVo.getMoney().intValue() * shopNums);
        }
    }

    @Click(R.id.increaseTextView)
    public void increaseTextViewClick() {
        String buyNum = buyNumTextView.getText().toString();
        buyNumber = Integer.parseInt(buyNum);
        // The count stops at 200. At 199 one click gives 200, and later clicks do nothing.
        if (buyNumber < 200) {
            buyNumTextView.setText(String.valueOf(++buyNumber));
            shopNums = buyNumber;
            payTotleMoneyTextView.setText("￥" + teacherVo.getMoney().intValue() * shopNums);
            amountMoneyTextView.setText("￥" + teacherVo.getMoney().intValue() * shopNums);
        }
    }

    @Click(R.id.classAddressTextView)
    public void classAddressTextViewClick() {
        String classAddress = classAddressTextView.getText().toString();
        // Opens the address editor with the current text. The edited address comes back through
        // onResultclassAddress under REQUEST_ADDRESS_STATE.
        UpdateAddressActivity_.intent(this).classAddress(classAddress).startForResult(REQUEST_ADDRESS_STATE);
    }

    @Click(R.id.addressRightMoreTextView)
    public void rightMoreImageView() {
        String classAddress = classAddressTextView.getText().toString();
        // Same action as tapping the address text itself.
        UpdateAddressActivity_.intent(this).classAddress(classAddress).startForResult(REQUEST_ADDRESS_STATE);
    }

    @Click(R.id.submitOrderTextView)
    public void submitOrderTextViewClick() {
        String classAddress = classAddressTextView.getText().toString();
        // Without a login nothing is sent. After login succeeds the user must tap submit again,
        // because onResultLogin only stores the student.
        if (studentLoginVo == null) {
            LoginActivity_.intent(this).startForResult(REQUEST_LOGIN_STATE);
        } else {
            String contactStudentPhone = contactStudentPhoneEditText.getText().toString();
            // An empty phone is checked first, then its format through StringUtils.isMobileNum.
            // Each failure shows a toast and stops.
            if (TextUtils.isEmpty(contactStudentPhone)) {
                Toast.makeText(this, "手机号不能为空", Toast.LENGTH_SHORT).show();
            } else {
                if (!StringUtils.isMobileNum(contactStudentPhone)) {
                    Toast.makeText(this, "手机号码不正确", Toast.LENGTH_SHORT).show();
                } else {
                    // Stays visible until updateTeacherOrderDetailUi dismisses it.
                    progressDialog = KProgressHUD.create(this)
                            .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                            .setLabel("正在努力加载").setCancellable(true);
                    progressDialog.show();
                    // The order carries the mode title, the address text exactly as displayed, and
                    // shopNums as the lesson count.
                    OrderInfoDto orderInfoDto  = new OrderInfoDto();
                    orderInfoDto.setTeacherid(teacherVo.getId());
                    orderInfoDto.setStudentid(studentLoginVo.getId());
                    orderInfoDto.setName(teacherVo.getName());
                    orderInfoDto.setPhone(contactStudentPhone);
                    orderInfoDto.setClassMode(classWay);
                    orderInfoDto.setAddress(classAddress);
                    orderInfoDto.setNums(shopNums);
                    submitOrderData(orderInfoDto);
                }
            }
        }
    }

    @Background
    public void submitOrderData(OrderInfoDto orderInfoDto) {
        // Runs on a background thread so the RPC call stays off the UI thread. The reply,
        // including null, is passed to the UI-thread method.
        OrderVo orderVo = RpcUtils.get(OrderApi.class).addOrder(orderInfoDto);
        updateTeacherOrderDetailUi(orderVo);
    }

    @UiThread
    public void updateTeacherOrderDetailUi(OrderVo orderVo) {
        // Dismissed first so the dialog closes whatever the outcome.
        progressDialog.dismiss();
        if (orderVo == null) {
            Toast.makeText(this, "订单提交失败", Toast.LENGTH_SHORT).show();
        } else {
            // Only code 0 counts as success. A null reply or any other code shows the same failure
            // toast.
            if (orderVo.getCode() == 0) {
                OrderInfo orderInfo = new OrderInfo();
                orderInfo.setOrderId(orderVo.getId());
                orderInfo.setOrderNo(orderVo.getOrderno());
                orderInfo.setOrderName(orderVo.getName());
                // The payment screen receives the server's after-money amount, not the total shown
                // here. This screen then finishes, so going back does not return to the submitted
                // form.
                orderInfo.setMoney(orderVo.getAfterMoney());
                MyOrderPayByActivity_.intent(this).payFromWhere(1).orderInfo(orderInfo).start();
                finish();
            } else {
                Toast.makeText(this, "订单提交失败", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @CheckedChange({R.id.fivePriceRaidioButton, R.id.tenPriceRaidioButton, R.id.twentityPriceRaidioButton, R.id.otherPriceRaidioButton})
    void checkedChangedOnSomeCheckBoxs(CompoundButton compoundButton, boolean isChecked) {
        // Only the newly checked radio is handled, and the unchecked event is ignored. Presets set
        // 5, 10 or 20 and hide the custom area; the custom option shows it and reuses buyNumber.
        // Example: a unit price of 80 with the ten-lesson preset shows ￥800 in both total fields.
        if (isChecked) {
            if (compoundButton.getId() == R.id.fivePriceRaidioButton) {
                customPriceRel.setVisibility(View.GONE);
                shopNums = 5;
            }
            if (compoundButton.getId() == R.id.tenPriceRaidioButton) {
                customPriceRel.setVisibility(View.GONE);
                shopNums = 10;
            }
            if (compoundButton.getId() == R.id.twentityPriceRaidioButton) {
                customPriceRel.setVisibility(View.GONE);
                shopNums = 20;
            }
            if (compoundButton.getId() == R.id.otherPriceRaidioButton) {
                customPriceRel.setVisibility(View.VISIBLE);
                shopNums = buyNumber;
            }
            payTotleMoneyTextView.setText("￥" + teacherVo.getMoney().intValue() * shopNums);
            amountMoneyTextView.setText("￥" + teacherVo.getMoney().intValue() * shopNums);
        }
    }

    @OnActivityResult(REQUEST_LOGIN_STATE)
    void onResultLogin(int resultCode, @OnActivityResult.Extra("studentLoginVo") StudentLoginVo stuInfo) {
        // On any other result the student stays null, and submitting opens login again. The
        // contact phone field is not refilled here.
        if (resultCode == Activity.RESULT_OK) {
            studentLoginVo = stuInfo;
        }
    }

    @OnActivityResult(REQUEST_ADDRESS_STATE)
    void onResultclassAddress(int resultCode, @OnActivityResult.Extra("classAddress") String classAddress) {
        // A cancelled edit leaves the current address unchanged.
        if (resultCode == Activity.RESULT_OK) {
            classAddressTextView.setText(classAddress);
        }
    }

    @Click(R.id.backImageView)
    public void backImageViewClick() {
        Log.i("back", "back1");
        finish();
    }
}
