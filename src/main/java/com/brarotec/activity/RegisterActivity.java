/*
 * Registration screen. VerificationCodeService requests a code for the entered phone number.
 * submitRegister checks the phone number, code, the two password fields and the sex choice
 * locally, then sends the register request. handleRegisterResult maps the server's result code to
 * a toast or, on success, moves on to InterestActivity.
 */
package com.brarotec.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.brarotec.R;
import com.brarotec.api.RequestFactory;
import com.brarotec.api.ResultCodes;
import com.brarotec.api.VerificationCodeService;
import com.brarotec.bean.UserInfo;
import com.brarotec.framework.BaseActivity;
import com.brarotec.framework.http.Request;
import com.brarotec.framework.http.RequestManager;
import com.brarotec.framework.widgets.MainTitleView;
import com.brarotec.framework.widgets.ToastUtils;
import com.brarotec.widgets.LoadingDialog;

/**
 * 注册页面
 */
public class RegisterActivity extends BaseActivity implements View.OnClickListener {

	LoadingDialog loadingDialog;
	private EditText phoneNumberEt, passwordEt, rePasswordEt, verificationEt;
	private TextView getVerificationTv;
	private RadioGroup sexRadioGroup;
	private Button registerBtn;

	/**
	 * A new task is created on each tap of the get-code view. The typed code is checked against
	 * this field, and onDestroy cancels its countdown.
	 */
	private VerificationCodeService captchaTask;

	String TAG = "RegisterActivity";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);

		initTitleBar();
		initViews();
	}

	private void initTitleBar() {
		MainTitleView titleView = (MainTitleView) findViewById(R.id.title_view);
		titleView.setLeftBtnImgRes(R.mipmap.back_red);
		titleView.setTitle("");
		titleView.setTitleBackgroundColor(R.color.transparent);
		titleView.setMainTitleBtnClickListener(new RegisterTitleListener(this));

	}

	private void initViews() {
		loadingDialog = LoadingDialog.create(this);
		loadingDialog.setMessage("");

		phoneNumberEt = (EditText) findViewById(R.id.phone_number_et);
		verificationEt = (EditText) findViewById(R.id.verification_et);
		passwordEt = (EditText) findViewById(R.id.password_et);
		rePasswordEt = (EditText) findViewById(R.id.re_password_et);
		sexRadioGroup = (RadioGroup) findViewById(R.id.sex_radiogroup);


		getVerificationTv = (TextView) findViewById(R.id.get_verification_et);
		getVerificationTv.setOnClickListener(this);

		registerBtn = (Button) findViewById(R.id.btn_register);
		registerBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_register:
				submitRegister();
				hideInputMethod(v);
				break;
			case R.id.get_verification_et: {
				captchaTask = new VerificationCodeService(phoneNumberEt, getVerificationTv);
				captchaTask.requestCode();
				hideInputMethod(v);
				break;
			}
			default:
				break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The task exists only after a code has been requested, and its countdown can be null, so
		// both checks guard the cancel.
		if (captchaTask != null && captchaTask.getCountdownTask() != null) {
			captchaTask.getCountdownTask().cancel(true);
		}
	}

	/**
	 * 检测条件，并提交注册
	 */
	private void submitRegister() {
		if (checkInputs()) {
			Request request;
			// Any checked button other than man_rdio is sent as 2. checkInputs has already
			// rejected the case where no button is checked.
			int sex = sexRadioGroup.getCheckedRadioButtonId() == R.id.man_rdio ? 1 : 2;
			request = RequestFactory.register(phoneNumberEt.getText().toString().trim(), passwordEt.getText().toString().trim(), sex, verificationEt.getText().toString().trim());
			RequestManager.getInstance(this).sendRequest(request, new RegisterCallback(this));
		}
	}

	/**
	 * Code 1000 opens InterestActivity and closes this screen. Codes 1004, 1005, 1008 and 1100
	 * each show a toast. Any other code does nothing.
	 */
	final void handleRegisterResult(UserInfo result) {
		if (result.getCode().equals(ResultCodes.CODE_1000)) {
			ToastUtils.toastShow("\u6ce8\u518c\u6210\u529f,\u79ef\u5206\uff0b5");
			Intent intent = new Intent(this, InterestActivity.class);
			startActivity(intent);
			finish();
		}
		if (result.getCode().equals(ResultCodes.CODE_1004)) {
			ToastUtils.toastShow("\u624b\u673a\u53f7\u4e0d\u5b58\u5728");

		} else if (result.getCode().equals(ResultCodes.CODE_1005)) {
			ToastUtils.toastShow("");
		} else if (result.getCode().equals(ResultCodes.CODE_1008)) {// 手机号已经被注册
			ToastUtils.toastShow("\u624b\u673a\u53f7\u5df2\u7ecf\u88ab\u6ce8\u518c");
		} else if (result.getCode().equals(ResultCodes.CODE_1100)) {
			ToastUtils.toastShow("");
		}
	}

	/**
	 * 检查手机号
	 */
	private boolean checkPhoneNumber() {

		// isEmpty looks at the untrimmed text, so input made only of spaces passes here and is
		// then rejected by the trimmed length check.
		if (TextUtils.isEmpty(phoneNumberEt.getText())) {
			ToastUtils.toastShow("\u8f93\u5165\u7684\u624b\u673a\u53f7\u4e0d\u53ef\u4e3a\u7a7a\uff01");
			return false;
		} else {
			// Only the trimmed length is checked. For example, " 12345678901 " trims to 11
			// characters and passes.
			if (phoneNumberEt.getText().toString().trim().length() != 11) {
				ToastUtils.toastShow("\u8bf7\u8f93\u516511\u4f4d\u624b\u673a\u53f7\uff01");
				return false;
			}
			return true;
		}
	}

	/**
	 * 检测输入是否合法，如手机号，密码，验证码
	 */
	private boolean checkInputs() {
		// 验证手机号格式
		if (!checkPhoneNumber()) {
			return false;
		}

		// 是否已获取验证码
		if (captchaTask == null || captchaTask.getVerificationInfo() == null) {
			ToastUtils.toastShow("");
			return false;
		}

		// 密码不可为空
		if (TextUtils.isEmpty(passwordEt.getText()) || TextUtils.isEmpty(rePasswordEt.getText())) {
			ToastUtils.toastShow("\u5bc6\u7801\u4e0d\u53ef\u4e3a\u7a7a\uff01");
			return false;
		}

		// Both fields are trimmed before comparing, so extra spaces at either end do not cause a
		// mismatch.
		if (!passwordEt.getText().toString().trim().equals(rePasswordEt.getText().toString().trim())) {
			ToastUtils.toastShow("\u4e24\u6b21\u8f93\u5165\u7684\u5bc6\u7801\u4e0d\u4e00\u81f4\uff01");
			return false;
		}

		// The limits are inclusive on the trimmed text: 6 or 16 characters pass, while 5 or 17
		// fail.
		if (passwordEt.getText().toString().trim().length() < 6 || passwordEt.getText().toString().trim().length() > 16) {
			ToastUtils.toastShow("\u5bc6\u7801\u5e94\u57286-16\u4f4d\u5b57\u7b26\u4e4b\u95f4\uff0c\u533a\u5206\u5927\u5c0f\u5199\uff0c\u652f\u6301\u7b26\u53f7");
			return false;
		}

		// 验证码输入是否正确
		if (!verificationEt.getText().toString().trim().equals(captchaTask.getVerificationInfo().getCaptcha().trim())) {
			ToastUtils.toastShow("");
			return false;
		}

		// Without this check, submitRegister would send sex 2 when no button is checked.
		if (sexRadioGroup.getCheckedRadioButtonId() == View.NO_ID) {
			ToastUtils.toastShow("");
			return false;
		}

		return true;
	}
}
