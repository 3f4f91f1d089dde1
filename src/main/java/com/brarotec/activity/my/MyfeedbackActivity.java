/*
 * Shows a feedback form with one text box and a submit button, and sends non-empty text to the
 * server together with the current user's id. The click on the submit button goes to
 * submitFeedback, which builds the request through RequestFactory and hands it to RequestManager
 * with a FeedbackRequestCallBack bound to this activity. The fields resultCode, success,
 * loadingDialog and handler are left package-visible, and the handler is built with this activity.
 */
package com.brarotec.activity.my;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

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

public class MyfeedbackActivity extends BaseActivity implements View.OnClickListener {

	private Button submitButton;
	private EditText feedbackContent;
	LoadingDialog loadingDialog;
	String resultCode = null;
	boolean success;
	
	Handler handler = new FeedbackHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The no-title feature must be requested before setContentView adds content, or Android
		// throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback);
		initViews();
		initTitle();
	}

	private void initViews() {

		submitButton = (Button) findViewById(R.id.feedback_submit);
		feedbackContent = (EditText) findViewById(R.id.feedback_content);
		submitButton.setOnClickListener(this);
		
		// The dialog is only created and given its message here; this class never shows it.
		loadingDialog = LoadingDialog.create(this);
		loadingDialog.setMessage("加载中");

	}

	private void initTitle() {
		MainTitleView titleView = (MainTitleView) this
				.findViewById(R.id.title_view);
		titleView.setTitle(R.string.my_feedback);
		titleView.setLeftBtnImgRes(R.mipmap.back);
		titleView.setTitleColor(R.color.title_text_color);
		titleView.setMainTitleBtnClickListener(new FeedbackTitleListener(this));
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {

		case R.id.feedback_submit:
			submitFeedback();
			break;
		}
	}

	private void submitFeedback() {
		String content = feedbackContent.getText().toString();
		// Only a string that is exactly empty is rejected; whitespace-only text such as "  " is
		// not trimmed and gets sent.
		if (content.equals("")) {
			ToastUtils.toastShow("您还没带上您的想法!");
		
		} else {
			// The user info is used without a null check here, so a logged-in user is assumed.
			int loginId = UserInfoParse.getUserInfo().getId();
			L.s("loginId---" + loginId);
			Request feedbackRequest = RequestFactory.doFeedBack(loginId, content);
			// The result goes to the callback, which gets this activity as its only link back to
			// the screen.
			RequestManager.getInstance(this).sendRequest(feedbackRequest,
					new FeedbackRequestCallBack(this));
		}
	}

}
