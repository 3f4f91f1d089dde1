/*
 * Start screen offering three choices. Login opens LoginActivity with STATUS_START under
 * LOGIN_STATUS_KEY, register opens RegisterActivity, and the stroll link opens MainActivity
 * without signing in.
 */
package com.brarotec.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.brarotec.R;
import com.brarotec.framework.BaseActivity;

/**
 * 开始页，在此选择是注册还是登录，或不登陆逛一会。
 */
public class StartActivity extends BaseActivity implements View.OnClickListener {

	private Button registerBtn, loginBtn;
	private TextView strollTv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_start);

		initViews();

	}

	private void initViews() {

		registerBtn = (Button) findViewById(R.id.btn_register);
		registerBtn.setOnClickListener(this);

		loginBtn = (Button) findViewById(R.id.btn_login);
		loginBtn.setOnClickListener(this);

		strollTv = (TextView) findViewById(R.id.btn_stroll_tv);
		strollTv.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_login: {
			Intent loginIntent = new Intent(this, LoginActivity.class);
			loginIntent.putExtra(LoginActivity.LOGIN_STATUS_KEY, LoginActivity.STATUS_START);
			startActivity(loginIntent);
			break;
		}
		case R.id.btn_register:
			startActivity(new Intent(this, RegisterActivity.class));
			break;
		case R.id.btn_stroll_tv:
			startActivity(new Intent(this, MainActivity.class));
			// Only the stroll choice closes this screen. After login or register, Back still
			// returns here.
			finish();
			break;
		default:
			break;
		}
	}

}
