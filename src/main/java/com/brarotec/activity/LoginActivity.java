/*
 * Login screen with account and password login, links to registration and password recovery, and
 * third-party OAuth through UMShareAPI for three platforms. Password login sends a request that
 * PasswordLoginCallback handles. Third-party login runs doOauthVerify with LoginAuthListener, and
 * requestLogin sends a third-party ID and type. handleLoginResult turns the server code into
 * navigation: success finishes this screen or opens MainActivity depending on the loginStatus
 * extra, and code 1014 forwards the UserInfo to BoundPhoneNumberActivity. The loading dialog is
 * shown only for third-party login.
 */
package com.brarotec.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarotec.R;
import com.brarotec.api.RequestFactory;
import com.brarotec.api.ResultCodes;
import com.brarotec.bean.UserInfo;
import com.brarotec.framework.BaseActivity;
import com.brarotec.framework.application.AppApplication;
import com.brarotec.framework.http.Request;
import com.brarotec.framework.http.RequestManager;
import com.brarotec.framework.log.L;
import com.brarotec.framework.widgets.MainTitleView;
import com.brarotec.framework.widgets.ToastUtils;
import com.brarotec.widgets.LoadingDialog;
import com.umeng.socialize.Config;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * [登录界面] <br>
 * 
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

    static String TAG = LoginActivity.class.getSimpleName();

    /** 常量 */
    static final String TYPE_WEIXIN = "1"; 
    static final String TYPE_SINA = "2";

    static final String TYPE_QQ = "3";

    /**登录界面状态标识符*/
    public static String LOGIN_STATUS_KEY = "loginStatus";
    public static int STATUS_START = 0x1;
    public static int STATUS_RETURN = 0x2;

    /** 用户账户输入框 */
    private EditText accountEt;
    /** 用户密码输入框 */
    private EditText passwordEt;
    /** 登录按钮 */
    private Button loginBtn;
    /**注册按钮 */
    private TextView registerBtn;
    /** 忘记密码*/
    private TextView forgetPassText;
    /** 微信 */
    private ImageView weixinImg;
    /** 新浪 */
    private ImageView sinaImg;
    /** QQ */
    private ImageView qqImg;

    /**三方授权登录API类*/
    private UMShareAPI shareApi;
    /**显示加载动画*/
    LoadingDialog loadingDialog;
    /**登录界面打开终端标志*/
    private int loginStatus = STATUS_START;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        initTitleBar();
        initViews();
        initData();
    }

    private void initData() {
        // The missing-extra default is 0, not STATUS_START (1), which overwrites the field's
        // initial value; both values behave alike because only STATUS_RETURN (2) is tested.
        loginStatus =getIntent().getIntExtra(LOGIN_STATUS_KEY, 0);
        // The dialog is made non-cancelable, so it closes only through the dismiss calls in
        // onPause and handleLoginResult.
        loadingDialog.setCancelable(false);
        if (shareApi == null) {
            shareApi = UMShareAPI.get(this);
        }
    }

    private void initTitleBar() {
        MainTitleView titleBar = (MainTitleView) findViewById(R.id.title_view);
        titleBar.setTitle("登录");
        titleBar.setTitleBackgroundColor(R.color.transparent);
        titleBar.setLeftBtnBgImgRes(R.mipmap.back_red);
        titleBar.setMainTitleBtnClickListener(new LoginTitleListener(this));
    }

    private void initViews() {
        // The dialog is created here, and initData configures it, so initViews must run before
        // initData in onCreate.
        loadingDialog = LoadingDialog.create(this);
        loadingDialog.setMessage("登录中");
        accountEt = (EditText) findViewById(R.id.account_et);
        passwordEt = (EditText) findViewById(R.id.password_et);
        loginBtn = (Button) findViewById(R.id.btn_login);
        loginBtn.setOnClickListener(this);
        forgetPassText = (TextView) findViewById(R.id.forget_pass);
        forgetPassText.setOnClickListener(this);
        registerBtn = (TextView) findViewById(R.id.btn_register);
        registerBtn.setOnClickListener(this);
        weixinImg = (ImageView) findViewById(R.id.sf_weixin_img);
        weixinImg.setOnClickListener(this);
        sinaImg = (ImageView) findViewById(R.id.sf_xinlang_img);
        sinaImg.setOnClickListener(this);
        qqImg = (ImageView) findViewById(R.id.sf_qq_img);
        qqImg.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.forget_pass:
            startActivity(new Intent(this, ForgetPsswrodActivity.class));
            break;
        case R.id.btn_login:
            attemptLogin();
            break;
        case R.id.btn_register:
            startActivity(new Intent(this, RegisterActivity.class));
            break;
        case R.id.sf_xinlang_img:
            thirdPartyLogin(SHARE_MEDIA.SINA);
            break;
        case R.id.sf_weixin_img:
            thirdPartyLogin(SHARE_MEDIA.WEIXIN);
            break;
        case R.id.sf_qq_img:
            thirdPartyLogin(SHARE_MEDIA.QQ);
            break;
        default:
            break;
        }
    }

    private void thirdPartyLogin(SHARE_MEDIA platform) {
        // Set on the share library's static Config before every OAuth call, so the value applies
        // process-wide and not only to this screen.
        Config.dialogSwitch = false;
        loadingDialog.show();
        shareApi.doOauthVerify(this, platform, new LoginAuthListener(this));
    }

    /**
     * <p>
     * 注释: 请求登录<br>
     *  
     */
    final void requestLogin(String thirdFlagId, String thirdFlagType) {
        Request request = RequestFactory.thirdLogin(thirdFlagId, thirdFlagType);
        RequestManager.getInstance(LoginActivity.this).sendRequest(request,
                new ThirdLoginCallback(this));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Any pause, including a switch to another app or activity, closes the loading dialog, and
        // nothing shows it again on resume.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }
    
    private void attemptLogin() {
        if (TextUtils.isEmpty(accountEt.getText())) {
            ToastUtils.toastShow("用户名不可为空！");
        } else if (TextUtils.isEmpty(passwordEt.getText())) {
            ToastUtils.toastShow("密码不可为空！");
        } else {
            // Password login shows no loading dialog; only the keyboard is hidden before the
            // request.
            hideInputMethod(loginBtn);
            // The account and password are sent untrimmed, so leading or trailing spaces reach the
            // server.
            Request request = RequestFactory.login(accountEt.getText().toString(), passwordEt
                    .getText().toString());
            RequestManager.getInstance(this).sendRequest(request,
                    new PasswordLoginCallback(this));
        }
    }
    
    /**
     * <p>注释: 登录成功时携带token继续请求, 否则直接处理结果<p>
     * <br>
     */
    private void fetchCity(UserInfo userInfo) {
        // Only code 1000 chains a second request, a city lookup with the returned token, and
        // LoginCityCallback receives both this activity and the userInfo. Any other code goes
        // straight to handleLoginResult.
        if (userInfo.getCode().equals(ResultCodes.CODE_1000)) {
            Request request = RequestFactory.getCity(userInfo.getToken());
            RequestManager.getInstance(this).sendRequest(request,
                    new LoginCityCallback(this, userInfo));
        } else {
            handleLoginResult(userInfo);
        }
    }

    /**
     * <p>注释: 处理结果<p>
     * <br>
     */
    final void handleLoginResult(UserInfo userInfo) {
        //// 1000 登录成功，1002 密码错误 1001 账户不存在  1014 未绑定手机号
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        if (userInfo.getCode().equals(ResultCodes.CODE_1000)) {
            ToastUtils.toastShow("登录成功");
            // 判断登录状态,返回方式
            if (loginStatus == STATUS_RETURN) {
                finish();
            } else {
                startActivity(new Intent(this,MainActivity.class));
                finish();
            }
        } else if (userInfo.getCode().equals(ResultCodes.CODE_1014)){
            // The UserInfo travels as a Serializable under the userInfo key that
            // BoundPhoneNumberActivity reads in loadUserInfo; finishing keeps back from the bind
            // screen from returning to login.
            Intent intent = new Intent(AppApplication.sContext,BoundPhoneNumberActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("userInfo", userInfo);
            intent.putExtras(bundle);
            startActivity(intent);
            finish();
        } else if (userInfo.getCode().equals(ResultCodes.CODE_1001)) {
            ToastUtils.toastShow("账户不存在");
        } else if (userInfo.getCode().equals(ResultCodes.CODE_1002)) {
            ToastUtils.toastShow("密码错误");
        } 
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only logs the request and result codes; no result is acted on here.
        L.e(TAG, "requestCode--->" + requestCode +";;;"+resultCode);
    }
}
