/*
 * Password-recovery screen. The user requests an SMS code for a phone number through
 * VerificationCodeService. Once the typed code matches the captcha held by that service, the
 * verification info is parceled under VfInfo and handed to ResetPasswordActivity. The service is
 * rebuilt on every code request, and the countdown task of the current one is cancelled in
 * onDestroy.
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
import com.brarotec.api.VerificationCodeService;
import com.brarotec.framework.BaseActivity;
import com.brarotec.framework.widgets.MainTitleView;
import com.brarotec.framework.widgets.ToastUtils;

/**
 * <p>注释: 忘记密码<p>
 * <br>  
 */
public class ForgetPsswrodActivity extends BaseActivity implements
	    View.OnClickListener {
    
	private static String TAG = ForgetPsswrodActivity.class.getSimpleName();

    /**手机号输入框*/
    private EditText phoneNumberEt;
    /**验证码输入框*/
    private EditText verificationEt;
    /**获取验证码按钮*/
    private TextView getVerificationBtn;
    /**确认按钮*/
    private Button confirmBtn;
    
    /**验证码获取类*/
    private VerificationCodeService verificationHelper;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forget_password);
        initTitleBar();
		initViews();
	}
    
    /**
     * <p>注释: 初始化标题栏<p>
     * <br>  
     */
	private void initTitleBar() {
		MainTitleView titleBar = (MainTitleView) findViewById(R.id.title_view);
		titleBar.setTitle("忘记密码");
        titleBar.setLeftBtnImgRes(R.mipmap.back_red);
        titleBar.setTitleBackgroundColor(R.color.transparent);
        titleBar.setMainTitleBtnClickListener(new ForgetPasswordTitleListener(this));
	}

	/**
     * <p>注释: 初始化View <p>
     * <br>  
     */
	private void initViews() {
		phoneNumberEt = (EditText) findViewById(R.id.phone_number_et);
		verificationEt =(EditText) findViewById(R.id.verification_et);
		getVerificationBtn = (TextView) findViewById(R.id.btn_get_verification_et);
		getVerificationBtn.setOnClickListener(this);
        confirmBtn = (Button) findViewById(R.id.btn_confirm);
        confirmBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_get_verification_et : //点击获取验证码
				// Replaces any earlier helper, so verifyAndReset checks only the most recent
				// request, and onDestroy cancels only that request's countdown.
				verificationHelper = new VerificationCodeService(phoneNumberEt, getVerificationBtn);
				verificationHelper.requestCode();
				//隐藏键盘
				hideInputMethod(v);
				break;
			case R.id.btn_confirm : //点击提交按钮
				verifyAndReset(); //验证验证码的正确！
			    break;
			default:
				break;
		}
	}

	/**
	 * <p>注释: 验证验证码 跳转设置密码界面 <p>
	 * <br>  
	 */
	private void verifyAndReset() {
		if (TextUtils.isEmpty(verificationEt.getText())) {
			ToastUtils.toastShow("验证码不可为空");
		} else if (verificationHelper == null || verificationHelper.getVerificationInfo() == null) {
			ToastUtils.toastShow("请重新获取验证码");
		} else if (verificationEt.getText().toString().trim().equals(
				verificationHelper.getVerificationInfo().getCaptcha())) {
			//跳转到设置密码界面
			Intent intent = new Intent(this, ResetPasswordActivity.class);
			Bundle b = new Bundle();
			// BoundPhoneNumberActivity uses the same VfInfo key when it opens
			// ResetPasswordActivity.
			b.putParcelable("VfInfo", verificationHelper.getVerificationInfo());
			intent.putExtras(b);
			startActivity(intent);
			// Finishing removes this screen from the back stack, so pressing back on the reset
			// screen does not return here.
			finish();
		} else {
			ToastUtils.toastShow("验证码输入错误");
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Both null checks are needed: no helper exists if the code button was never pressed, and
		// the helper's task may be null.
		if (verificationHelper != null
				&& verificationHelper.getCountdownTask() != null) {
			verificationHelper.getCountdownTask().cancel(true);
		}
	}
}
