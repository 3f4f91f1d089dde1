/*
 * New-password screen used in two flows, chosen by the VerificationInfo in the launching intent.
 * Without a third-party token, it changes the password for that phone. With a token, it binds the
 * phone and the new password to the third-party account. submitNewPassword validates the inputs
 * and builds the matching request. handleResetResult sends the user on according to the result
 * code, using the same token test to choose the success screen.
 */
package com.brarotec.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.brarotec.R;
import com.brarotec.api.RequestFactory;
import com.brarotec.api.ResultCodes;
import com.brarotec.bean.UserInfo;
import com.brarotec.bean.VerificationInfo;
import com.brarotec.framework.BaseActivity;
import com.brarotec.framework.application.AppApplication;
import com.brarotec.framework.http.Request;
import com.brarotec.framework.http.RequestManager;
import com.brarotec.framework.log.L;
import com.brarotec.framework.widgets.MainTitleView;
import com.brarotec.framework.widgets.ToastUtils;
import com.brarotec.widgets.LoadingDialog;

/**
 * 重置密码页面，本页面除了可以作为普通的重置密码功能外，三方登录后也会跳转到该页面，让输入新的密码并绑定手机号。
 */
public class ResetPasswordActivity extends BaseActivity implements View.OnClickListener {

	LoadingDialog loadingDialog;

	private EditText passwordEt, rePasswordEt;
	private Button confirmBtn;

	/**
	 * Set once in onCreate from the intent. Its phone and captcha are sent together with the new
	 * password.
	 */
	private VerificationInfo verificationInfo;

	private MainTitleView titleView;

	private String TAG = "ResetPasswordActivity";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reset_password);

		initTitleView();
		initViews();
		// This must run after initTitleView, because it may change the title through titleView.
		loadVerificationInfo();
	}

	private void initTitleView() {
		titleView = (MainTitleView) findViewById(R.id.title_view);
		titleView.setTitle("");
		titleView.setLeftBtnImgRes(R.mipmap.back_red);
		titleView.setTitleBackgroundColor(R.color.transparent);
		titleView.setMainTitleBtnClickListener(new ResetPasswordTitleListener(this));
	}

	/**
	 * 初始化控件
	 */
	private void initViews() {
		loadingDialog = LoadingDialog.create(this);
		loadingDialog.setMessage("");

		passwordEt = (EditText) findViewById(R.id.password_et);
		rePasswordEt = (EditText) findViewById(R.id.re_password_et);
		confirmBtn = (Button) findViewById(R.id.btn_confirm);
		confirmBtn.setOnClickListener(this);
	}

	private void loadVerificationInfo() {
		// The launching intent must carry a VerificationInfo under the "VfInfo" extra, because it
		// is used straight away on the next line.
		verificationInfo = (VerificationInfo) getIntent().getExtras().get("VfInfo");
		L.e(TAG, verificationInfo.toString());
		if (verificationInfo.getThirdToken() != null) {
			titleView.setTitle("");
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_confirm:
				submitNewPassword();
				break;

			default:
				break;
		}
	}

	private void submitNewPassword() {
		if (TextUtils.isEmpty(passwordEt.getText()) || TextUtils.isEmpty(rePasswordEt.getText())) {
			ToastUtils.toastShow("\u5bc6\u7801\u4e0d\u53ef\u4e3a\u7a7a\uff01");
			return;
		}

		if (!passwordEt.getText().toString().trim().equals(rePasswordEt.getText().toString().trim())) {
			ToastUtils.toastShow("\u4e24\u6b21\u8f93\u5165\u7684\u5bc6\u7801\u4e0d\u4e00\u81f4\uff01");
			return;
		}

		// Inclusive 6 to 16 characters after trimming. A whitespace-only password trims to 0 and
		// is rejected here.
		if (passwordEt.getText().toString().trim().length() < 6 || passwordEt.getText().toString().trim().length() > 16) {
			ToastUtils.toastShow("\u5bc6\u7801\u5e94\u57286-16\u4f4d\u5b57\u7b26\u4e4b\u95f4\uff0c\u533a\u5206\u5927\u5c0f\u5199\uff0c\u652f\u6301\u7b26\u53f7");
			return;
		}

		if (verificationInfo == null) {
			ToastUtils.toastShow("");
			return;
		}

		// The dialog is shown only after every check passes, so rejected input never leaves it on
		// screen.
		loadingDialog.show();
		String password = passwordEt.getText().toString().trim();
		Request request;

		// A null third-party token selects the plain password change. Otherwise the token is sent
		// so the phone is bound to that account.
		if (verificationInfo.getThirdToken() == null) {// 普通的重置密码
			request = RequestFactory.changePassword(verificationInfo.getPhone(), password, verificationInfo.getCaptcha());
		} else {// 通过第三方登录跳转到该页面，绑定手机号
			request = RequestFactory.bindUserPhoneAdd(verificationInfo.getThirdToken(), verificationInfo.getPhone(), password, verificationInfo.getCaptcha());

		}

		RequestManager.getInstance(this).sendRequest(request, new ResetPasswordCallback(this));
	}

	/**
	 * Code 1000 succeeds. Code 1014 passes the returned UserInfo to BoundPhoneNumberActivity as
	 * the serializable "userInfo" extra. Codes 1008 and 1004 show their own toasts, and every
	 * other code shows the generic failure toast.
	 */
	final void handleResetResult(UserInfo result) {
		if (result.getCode().equals(ResultCodes.CODE_1000)) {
			// Without a token the success path opens LoginActivity, and with one it opens
			// InterestActivity. Both paths close this screen.
			if (verificationInfo.getThirdToken() == null) {
				Intent loginIntent = new Intent(this, LoginActivity.class);
				startActivity(loginIntent);
				ToastUtils.toastShow("\u5bc6\u7801\u4fee\u6539\u6210\u529f");
				finish();
			} else {
				startActivity(new Intent(AppApplication.sContext, InterestActivity.class));
				ToastUtils.toastShow("");
				finish();
			}
		} else if (result.getCode().equals(ResultCodes.CODE_1014)) {
			Intent mIntent = new Intent(AppApplication.sContext, BoundPhoneNumberActivity.class);
			Bundle bundleObject = new Bundle();
			bundleObject.putSerializable("userInfo", result);
			mIntent.putExtras(bundleObject);
			startActivity(mIntent);
			finish();
		} else if (result.getCode().equals(ResultCodes.CODE_1008)) {// 手机号已经注册
			ToastUtils.toastShow("\u8be5\u624b\u673a\u53f7\u7801\u5df2\u7ecf\u6ce8\u518c");

		} else if (result.getCode().equals(ResultCodes.CODE_1004)) {// 未注册，请先去注册
			ToastUtils.toastShow("\u8be5\u624b\u673a\u53f7\u672a\u6ce8\u518c");

		} else {
			ToastUtils.toastShow("\u5bc6\u7801\u8bbe\u7f6e\u51fa\u73b0\u5f02\u5e38");
		}
	}
}
