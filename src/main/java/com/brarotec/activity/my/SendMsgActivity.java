/*
 * Composes a text message to one user and sends it through RequestManager; SendMsgRequestCallback
 * handles the reply. The receiver id arrives as an int extra, and the send button triggers
 * sendMessage through SendMsgClickListener.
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

public class SendMsgActivity extends BaseActivity {
    private Button sendButton;
    private EditText contentEdit;
    /**
     * Stays 0 when the screen is opened without extras.
     */
    private int receiverId;
    LoadingDialog loadingDialog;
    String resultCode = null;
    Handler handler = new SendMsgHandler(this);
    boolean success;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_sendmsg);
        initTitleBar();
        bindViews();
    }

    private void bindViews() {
        sendButton = (Button) findViewById(R.id.sendmessage_submit);
        contentEdit = (EditText) findViewById(R.id.sendmsg_content);
        // The loading dialog is created here but never shown by this class.
        loadingDialog = LoadingDialog.create(this);
        loadingDialog.setMessage("加载中");
        sendButton.setOnClickListener(new SendMsgClickListener(this));
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Read from the senderId extra and used as the receiver in sendMessage.
            receiverId = bundle.getInt("senderId");
        }
    }

    private void initTitleBar() {
        MainTitleView titleView = (MainTitleView) findViewById(R.id.title_view);
        titleView.setTitle(R.string.sendMsg);
        titleView.setLeftBtnImgRes(R.mipmap.back);
        titleView.setTitleColor(R.color.title_text_color);
        titleView.setMainTitleBtnClickListener(new SendMsgTitleListener(this));
    }

    final void sendMessage() {
        // Trimmed first, so text made only of spaces is rejected as empty.
        String content = contentEdit.getText().toString().trim();
        if (content.equals("")) {
            ToastUtils.toastShow("消息内容为空!");
        } else {
            // Requires a stored profile, because the user's own id is read without a null check.
            Request request = RequestFactory.sendMsg(UserInfoParse.getUserInfo().getId(), receiverId, content);
            RequestManager.getInstance(this).sendRequest(request, new SendMsgRequestCallback(this));
        }
    }
}
