/*
 * Shows the stored user's description in an editable text field under a title bar, and hands this
 * activity to the listener objects for the submit button and the title bar. onCreate binds the
 * views before filling the field, because loadIntroduction writes into contentEdit.
 */
package com.brarotec.activity.my;

import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.brarotec.R;
import com.brarotec.bean.UserInfo;
import com.brarotec.bean.parse.UserInfoParse;
import com.brarotec.framework.BaseActivity;
import com.brarotec.framework.widgets.MainTitleView;

public class IntroduceActivity extends BaseActivity {

	private Button submitButton;
	EditText contentEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Requested before setContentView, because Android accepts window features only before
		// content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_introduce);
		bindViews();
		setupTitleBar();
		loadIntroduction();
	}

    private void loadIntroduction() {
        // With no stored user the field is left empty and nothing fails.
        UserInfo user = UserInfoParse.getUserInfo();
        if (user != null) {
            contentEdit.setText(user.getDescription());
        }
    }

    private void bindViews() {
        submitButton = (Button) findViewById(R.id.introduce_submit);
        contentEdit = (EditText) findViewById(R.id.introduce_content);
        submitButton.setOnClickListener(new IntroduceSaveClickListener(this));
    }

    private void setupTitleBar() {
        MainTitleView titleView = (MainTitleView) findViewById(R.id.title_view);
        titleView.setTitle(R.string.introducemyself);
        titleView.setLeftBtnImgRes(R.mipmap.back);
        titleView.setTitleColor(R.color.title_text_color);
        titleView.setMainTitleBtnClickListener(new IntroduceTitleListener(this));
    }

}
