/*
 * Lets the user write a private message to another user and send it to the server. onCreate sets
 * up the title bar, finds the input views and reads the receiver's id from the intent extras. The
 * send button's listener calls sendMessage, which posts the text with the current user's id as
 * sender. The loading dialog, success flag, resultCode and handler are package-private, so the
 * listener and callback classes in this package that receive this activity can reach them.
 */
package com.brarotec.activity.circle;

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

public class CirlcleSendMsgActivity extends BaseActivity {
    private EditText contentEdit;

    private Button submitButton;

    LoadingDialog loadingDialog;
    boolean success;

    private int receiverId;

    String resultCode = null;
    Handler handler = new SendMsgHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, since Android requires window features to be requested
        // first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_sendmsg);

        initTitle();
        initViews();
        initData();
    }

    private void initData() {
    }

    private void initViews() {
        submitButton = (Button) findViewById(R.id.sendmessage_submit);
        contentEdit = (EditText) findViewById(R.id.sendmsg_content);
        loadingDialog = LoadingDialog.create(this);
        loadingDialog.setMessage("加载中");
        submitButton.setOnClickListener(new SendButtonClickListener( this));

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The receiver is read from the "senderId" extra; without extras it stays 0.
            receiverId = bundle.getInt("senderId");
        }
    }

    private void initTitle() {
        MainTitleView titleView = (MainTitleView) findViewById(R.id.title_view);
        titleView.setTitle(R.string.sendMsg);
        titleView.setLeftBtnImgRes( R.mipmap.back_red);
        titleView.setTitleColor(R.color.shenhong);
        titleView.setTitleBackgroundImg(R.mipmap.my_title_img);
        titleView.setMainTitleBtnClickListener(new MainTitleClickListener( this));
    }

    final void sendMessage() {
        String content = contentEdit.getText().toString();
        // Only an exactly empty string is rejected; text made of spaces alone is sent as is.
        if (content.equals("")) {
            ToastUtils.toastShow("消息内容为空!");
        } else {
            Request request = RequestFactory.sendMsg(UserInfoParse.getUserInfo().getId(), receiverId,
                    content);
            RequestManager.getInstance(this).sendRequest(request,
                    new SendMsgCallback( this));
        }
    }
}
