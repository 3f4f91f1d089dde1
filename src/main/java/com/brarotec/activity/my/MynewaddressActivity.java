/*
 * Shows a form for a delivery address with name, phone and address fields, used both to add an
 * address and to edit one. Intent extras, when present, fill the fields and supply addressId and
 * flag; flag "edit_flag" switches the title and makes submit send the existing id, while any other
 * value sends an empty id. On submit the trimmed inputs pass four checks in order, a result intent
 * is built from them, and submitAddress sends the request with the user's token to
 * NewAddressRequestCallBack bound to this activity. The result fields and the handler are
 * package-visible and built with this activity.
 */
package com.brarotec.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.brarotec.R;
import com.brarotec.api.RequestFactory;
import com.brarotec.bean.parse.UserInfoParse;
import com.brarotec.framework.BaseActivity;
import com.brarotec.framework.http.Request;
import com.brarotec.framework.http.RequestManager;
import com.brarotec.framework.log.L;
import com.brarotec.framework.widgets.MainTitleView;
import com.brarotec.framework.widgets.ToastUtils;
import com.brarotec.widgets.LoadingDialog;

public class MynewaddressActivity extends BaseActivity implements
		View.OnClickListener {

	private EditText nameEdit;
	private EditText phoneEdit;
	private EditText addressEdit;
	private Button submitButton;
	/**
	 * flag is compared with "edit_flag" in both initTitle and onClick.
	 */
	String resultCode, resultError, flag;
	Intent resultIntent;
	boolean success;
	LoadingDialog loadingDialog;
	Handler handler = new NewAddressHandler(this);
	/**
	 * Set only from the extras, so in new-address mode it stays null and is not sent.
	 */
	private String addressId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_newaddress);
		initViews();
		// initTitle must follow initViews because it reads flag, which initViews sets from the
		// extras.
		initTitle();

	}

	private void initViews() {

		nameEdit = (EditText) findViewById(R.id.name_edit);
		phoneEdit = (EditText) findViewById(R.id.phoneNumber_edit);
		addressEdit = (EditText) findViewById(R.id.address_edit);
		submitButton = (Button) findViewById(R.id.address_summit);
		submitButton.setOnClickListener(this);

		loadingDialog = LoadingDialog.create(this);
		loadingDialog.setMessage("加载中");

		// 修改地址传递的参数
		// Without extras, the fields stay empty and flag stays null, which means new-address mode.
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			nameEdit.setText(bundle.getString("name"));
			phoneEdit.setText(bundle.getString("phoneNumber"));

			String initAddress = bundle.getString("address");
			addressEdit.setText(initAddress);
			
			
			addressId =  bundle.getString("addressId");
			L.s("addressId--get--"+addressId);

			flag = bundle.getString("flag");

		}

	}

	private void initTitle() {
		MainTitleView titleView = (MainTitleView) this
				.findViewById(R.id.title_view);
		// Calling equals on the literal makes a null flag fall through to the new-address title.
		if ("edit_flag".equals(flag)) {
			titleView.setTitle(R.string.my_editaddress_title);
		} else {
			titleView.setTitle(R.string.my_address_title);
		}

		titleView.setLeftBtnImgRes(R.mipmap.back);
		titleView.setTitleColor(R.color.title_text_color);
		titleView
				.setMainTitleBtnClickListener(new NewAddressTitleClickListener(
						this));
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.address_summit:
			// Trimmed values are what get submitted and put in the result intent, e.g. "  Tom "
			// becomes "Tom".
			String name_str = nameEdit.getText().toString().trim();
			String phoneNumber_str = phoneEdit.getText().toString().trim();
			String address_str = addressEdit.getText().toString().trim();

			// Emptiness is checked on trimmed text, as the trimmed strings are what get
			// submitted. Each break leaves the switch, so the first failing check stops the submit
			// with a single toast.
			if (nameEdit.getText().toString().trim().equals("")
					|| nameEdit.getText().toString() == null) {

				Toast.makeText(MynewaddressActivity.this, "姓名不能为空",
						Toast.LENGTH_SHORT).show();
				break;
			}

			if (phoneEdit.getText().toString().trim().equals("")
					|| phoneEdit.getText().toString() == null) {

				Toast.makeText(MynewaddressActivity.this, "手机号不能为空",
						Toast.LENGTH_SHORT).show();
				break;
			}

			if (addressEdit.getText().toString().trim().equals("")
					|| addressEdit.getText().toString() == null) {

				Toast.makeText(MynewaddressActivity.this, "收货地址不能为空",
						Toast.LENGTH_SHORT).show();
				break;
			}

			// The phone format is checked only once all three fields are known to be non-empty.
			if (!isValidPhone(phoneEdit.getText().toString().trim())){
				ToastUtils.toastShow("请输入正确的手机号");
				break;
			}
			// The intent is stored in resultIntent and filled with the three trimmed values; this
			// method does not pass it to setResult.
			resultIntent = new Intent();
			resultIntent.putExtra("name_str", name_str);
			resultIntent.putExtra("phoneNumber_str", phoneNumber_str);
			resultIntent.putExtra("address_str", address_str);
			
			// In edit mode the id from the extras goes with the request; otherwise an empty id is
			// sent.
			if("edit_flag".equals(flag)){
				submitAddress(addressId, name_str, phoneNumber_str, address_str);
			}else{
				
				submitAddress("", name_str, phoneNumber_str, address_str);
			}
			break;
		}
	}

	private void submitAddress(String addressId, String name_str,
			String phoneNumber_str, String address_str) {
		// The token stays null when no user info is present, and the request is still built and
		// sent.
		String token = null;
		if (UserInfoParse.getUserInfo() != null) {
		token = UserInfoParse.getUserInfo().getToken();
		}
		L.s("addressId--w----r-"+addressId);
		Request request = RequestFactory.addOrUpdateDeliveryAddress(token,addressId,
				name_str, phoneNumber_str, address_str);
		RequestManager.getInstance(this).sendRequest(request,
				new NewAddressRequestCallBack(this));
	}

	/**
	 * 手机号验证
	 * 
	 * @param phone
	 * @return 验证通过返回true
	 */
	private boolean isValidPhone(String phone) {
		L.s("pppppp----" + phone.length());
		// A phone passes when it has exactly 11 characters and starts with "1"; only the first
		// character is checked, so "12345678901" passes, while "1234567890" (10 characters) and
		// "23456789012" fail.
		if (phone.length() != 11 || !phone.subSequence(0, 1).equals("1")) {

			return false;

		} else {

			return true;
		}
	}

}
