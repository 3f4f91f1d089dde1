/*
 * Password change form with old, new and confirm fields and a submit button. submitChange
 * validates the trimmed inputs: all three must be non-empty, new and confirm must match, and each
 * must be 6–16 characters. Each check is in turn the first to fail, its toast is shown and nothing
 * is sent. Only when every check passes is the update request sent with the user token, and
 * ChangePasswordCallback handles the reply. The handler is created when the activity is
 * constructed, so it exists before any callback can post to it.
 */
package com.brarotec.activity.my;

import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.brarotec.R;
import com.brarotec.api.RequestFactory;
import com.brarotec.bean.parse.UserInfoParse;
import com.brarotec.framework.BaseActivity;
import com.brarotec.framework.http.Request;
import com.brarotec.framework.http.RequestManager;
import com.brarotec.framework.widgets.MainTitleView;
import com.brarotec.framework.widgets.ToastUtils;
import com.brarotec.widgets.LoadingDialog;

/**
 * 修改密码页面
 */
public class MychangepasswordActivity extends BaseActivity {
		
	EditText oldPassword;	//旧密码
	private EditText newPassword;
	private EditText confirmPassword;
	private Button submitButton;
	
	String resultCode;
	
	private String tempValue;
	private boolean flag;
	LoadingDialog loadingDialog;
	Handler handler = new ChangePasswordHandler(MychangepasswordActivity.this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must precede setContentView; Android rejects window feature requests once content has
		// been set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_changepassword);
		initTitleBar();//初始化顶部标题栏
		bindViews();
	}
	private void bindViews(){
		oldPassword = (EditText)findViewById(R.id.oldPassword);
		newPassword = (EditText)findViewById(R.id.newPassword);
		confirmPassword = (EditText)findViewById(R.id.restnewPassword);
		//提交
		submitButton = (Button)findViewById(R.id.updatpassword_btn);
		submitButton.setOnClickListener(new ChangePasswordClickListener(MychangepasswordActivity.this));

		loadingDialog = LoadingDialog.create(MychangepasswordActivity.this);
		loadingDialog.setMessage("加载中");
		//密码输入框的焦点监听事件
		oldPassword.setOnFocusChangeListener(new ChangePasswordFocusListener(MychangepasswordActivity.this));
	}

	/**
	 * 初始化顶部标题栏
	 */
	private void initTitleBar() {
		MainTitleView titleView = (MainTitleView) findViewById(R.id.title_view);//有个返回
		titleView.setTitle(R.string.my_changepassword);
		titleView.setLeftBtnImgRes(R.mipmap.back);
		titleView.setTitleColor(R.color.title_text_color);
		titleView.setMainTitleBtnClickListener(new ChangePasswordTitleListener(MychangepasswordActivity.this));
	}
	/**
	 * Example: old "abc123", new and confirm "abc": all are non-empty and they match, the old
	 * password passes at 6 characters, then the new one fails at 3 and "新密码不符合规定！" is shown.
	 */
	final void submitChange(){
		// If nobody is logged in, the token stays null and is still sent with the request.
		String token = null;
		if (UserInfoParse.getUserInfo() != null) {
			token = UserInfoParse.getUserInfo().getToken();
		}
		// Trimming means surrounding spaces do not count: "  abc123  " becomes "abc123", which is
		// 6 characters and passes the length check.
		String oldPasswordValue = oldPassword.getText().toString().trim();
		String newPasswordValue = newPassword.getText().toString().trim();
		String confirmPasswordValue = confirmPassword.getText().toString().trim();

		if (oldPasswordValue.equals("") || newPasswordValue.equals("")
				|| confirmPasswordValue.equals("")) {
			ToastUtils.toastShow("密码不能为空");
			return;
		} else if (!newPasswordValue.equals(confirmPasswordValue)) {
			ToastUtils.toastShow("两次输入的新密码不一致");
			return;
		}

		// Accepts lengths from 6 to 16 inclusive, so 5 or 17 characters is rejected.
		if (oldPasswordValue.length() >= 6 && oldPasswordValue.length() <= 16) {

		} else {
			ToastUtils.toastShow("密码不符合规定！");
			return;
		}

		if (newPasswordValue.length() >= 6 && newPasswordValue.length() <= 16) {

		} else {
			ToastUtils.toastShow("新密码不符合规定！");
			return;
		}

		if (confirmPasswordValue.length() >= 6
				&& confirmPasswordValue.length() <= 16) {

		} else {
			ToastUtils.toastShow("再次输入的密码不符合规定！");
			return;
		}
		Request request = RequestFactory.updatePassword(token, oldPasswordValue,
				newPasswordValue);																// 修改密码请求参数
		RequestManager.getInstance(MychangepasswordActivity.this).sendRequest(request,
				new ChangePasswordCallback(MychangepasswordActivity.this));		// 发送修改密码请求
	
	}
}
