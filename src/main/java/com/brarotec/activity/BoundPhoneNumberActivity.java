/*
 * Lets a user who signed in with a third-party account bind a phone number. The UserInfo arrives
 * in the launching intent, an SMS code is requested through VerificationCodeService, and
 * submitBind checks the phone number and the typed code locally before it sends a bind request
 * that carries the third-party token. handleBindResult turns the server code into navigation:
 * MainActivity on success, ResetPasswordActivity with the verification info on 1017, or a toast.
 * verificationHelper exists only after the code button has been pressed, so confirming before that
 * fails the null check in submitBind.
 */
package com.brarotec.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.brarotec.R;
import com.brarotec.api.RequestFactory;
import com.brarotec.api.ResultCodes;
import com.brarotec.api.VerificationCodeService;
import com.brarotec.bean.UserInfo;
import com.brarotec.framework.BaseActivity;
import com.brarotec.framework.http.Request;
import com.brarotec.framework.http.RequestManager;
import com.brarotec.framework.log.L;
import com.brarotec.framework.widgets.MainTitleView;
import com.brarotec.framework.widgets.ToastUtils;

public class BoundPhoneNumberActivity extends BaseActivity implements
        View.OnClickListener {

    /**手机号输入框*/
    private EditText phoneNumberEt;
    /**验证码输入框*/
    private EditText verificationEt;
    /**获取验证码按钮*/
    private TextView getVerificationBtn;
    /**确认绑定按钮*/
    private Button confirmBtn;

    /** 账号信息对象 */
    private UserInfo userInfo;

    /**验证码获取类*/
    private VerificationCodeService verificationHelper;
    private static final String TAG = "BoundPhoneNumberActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bound_phone_number);
        initTitleBar();
        initViews();
        loadUserInfo();
    }

    private void loadUserInfo() {
        // Requires an extras bundle holding a UserInfo under the key userInfo, which LoginActivity
        // supplies for result code 1014; without the bundle or the key, a NullPointerException is
        // thrown here or on the next line.
        userInfo = (UserInfo) getIntent().getExtras().get("userInfo");
        L.e(TAG, userInfo.toString());
    }

    private void initTitleBar() {
        MainTitleView titleBar = (MainTitleView) findViewById(R.id.title_view);
        titleBar.setTitle("绑定手机");
        titleBar.setTitleBackgroundColor(R.color.transparent);
        titleBar.setLeftBtnBgImgRes(R.mipmap.back_red);
        titleBar.setMainTitleBtnClickListener(new BoundPhoneTitleListener(this));
    }

    private void initViews() {
        phoneNumberEt = (EditText) findViewById(R.id.phone_number_et);
        verificationEt = (EditText) findViewById(R.id.verification_et);
        getVerificationBtn = (TextView) findViewById(R.id.btn_get_verification_et);
        getVerificationBtn.setOnClickListener(this);
        confirmBtn = (Button) findViewById(R.id.btn_confirm);
        confirmBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.btn_get_verification_et:
            // A new service replaces the previous one on each press, so only the verification info
            // of the latest request is compared in submitBind.
            verificationHelper = new VerificationCodeService(phoneNumberEt, getVerificationBtn);
            verificationHelper.requestCode();
            hideInputMethod(v);
            break;
        case R.id.btn_confirm:
            submitBind();
            break;
        default:
            break;
        }
    }

    /**
     * Checks run in order and stop at the first failure. Example: input of three spaces passes the
     * isEmpty test, because it runs on the untrimmed text, but then trims to length 0 and fails
     * the 11-character check. Internal spaces are not removed, so "138 0000 0000" trims to 13
     * characters and is rejected.
     */
    private void submitBind() {
        if (TextUtils.isEmpty(phoneNumberEt.getText())) {
            ToastUtils.toastShow("输入的手机号不可为空！");
        } else if (phoneNumberEt.getText().toString().trim().length() != 11) {
            ToastUtils.toastShow("请输入11位手机号！");
        } else if (TextUtils.isEmpty(verificationEt.getText())) {
            ToastUtils.toastShow("验证码不可为空！");
        } else if (verificationHelper == null || verificationHelper.getVerificationInfo() == null) {
            ToastUtils.toastShow("请重新获取验证码");
        } else if (!verificationEt.getText().toString().trim()
                .equals(verificationHelper.getVerificationInfo().getCaptcha())) {
            ToastUtils.toastShow("验证码输入错误");
        } else {
            String mobile = phoneNumberEt.getText().toString().trim();
            // The captcha sent is the one stored by the service, not the typed text; the previous
            // check has already made the two equal after trimming.
            Request request = RequestFactory.bindUserPhone(userInfo.getThirdToken(), mobile,
                    verificationHelper.getVerificationInfo().getCaptcha());
            RequestManager.getInstance(BoundPhoneNumberActivity.this).sendRequest(request,
                    new BoundPhoneUserInfoCallback(BoundPhoneNumberActivity.this));
        }
    }

    /**
     * Package-private so other classes in this package can pass in the server response. A code
     * that matches none of the branches leaves the screen unchanged with no message, and a null
     * code throws at the first equals.
     */
    final void handleBindResult(UserInfo userInfo) {
        // 1000 登录成功，1005 验证码无效，1001 账户不存在，1018 该手机号已经绑定过该类型的三方
        if (userInfo.getCode().equals(ResultCodes.CODE_1000)) {
            ToastUtils.toastShow("登录成功");
            startActivity(new Intent(this, MainActivity.class));
            finish();
        } else if (userInfo.getCode().equals(ResultCodes.CODE_1017)) {
            // 跳转设置密码界面
            Intent intent = new Intent(this, ResetPasswordActivity.class);
            Bundle b = new Bundle();
            // The token is copied from the UserInfo field received at launch, not from the
            // parameter, so that ResetPasswordActivity gets the verification data and the token in
            // one parcelable. Unlike the 1000 branch, this screen is not finished.
            verificationHelper.getVerificationInfo().setThirdToken(this.userInfo.getThirdToken());
            b.putParcelable("VfInfo", verificationHelper.getVerificationInfo());
            intent.putExtras(b);
            startActivity(intent);
        } else if (userInfo.getCode().equals(ResultCodes.CODE_1018)) {
            ToastUtils.toastShow("该手机号已经绑定过该类型的三方");
        } else if (userInfo.getCode().equals(ResultCodes.CODE_1005)) {
            ToastUtils.toastShow("验证码无效");
        } else if (userInfo.getCode().equals(ResultCodes.CODE_1001)) {
            ToastUtils.toastShow("账户不存在");
        }
    }

}
