/*
 * Shared base for the app's screens that adds slide transitions, portrait locking, a no-network
 * placeholder, login and membership checks, and a share panel. onCreate fetches the input-method
 * service and registers a receiver that finishes the activity on either of two broadcast actions.
 * onDestroy unregisters that receiver, so the two must stay paired. Each onResume re-binds the
 * placeholder if the current layout includes it, then shows it when no network is connected.
 * openShare stores its four strings in fields and posts a message, and the handler reads those
 * fields on the main thread to open the share panel. Share results come back through
 * onActivityResult and ShareListener.
 */
package com.brarotec.framework;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.brarotec.R;
import com.brarotec.activity.LoginActivity;
import com.brarotec.activity.camera.CameraActivity;
import com.brarotec.activity.circle.CircleActivity;
import com.brarotec.activity.classroom.ClassroomActivity;
import com.brarotec.activity.my.MyActivity;
import com.brarotec.activity.shop.ShopActivtiy;
import com.brarotec.api.AddPointRequestSender;
import com.brarotec.bean.UserInfo;
import com.brarotec.bean.parse.UserInfoParse;
import com.brarotec.framework.application.AppApplication;
import com.brarotec.framework.http.NetWorkUtils;
import com.brarotec.framework.log.L;
import com.brarotec.framework.widgets.ToastUtils;
import com.brarotec.widgets.ConfirmDialog;
import com.brarotec.widgets.LoadingDialog;
import com.umeng.socialize.Config;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.lang.ref.SoftReference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class BaseActivity extends FragmentActivity {
    private final static String TAG = BaseActivity.class.getSimpleName();

    /**
     * Set in onCreate, so hideInputMethod works only after onCreate has run.
     */
    private InputMethodManager mMethodManager;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        mMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        initBroadCast();

    }


    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);

        // Camera screens keep the default transition; every other screen slides the new activity
        // in from the right.
        if (!(this instanceof CameraActivity)) {
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

        }
    }


    @Override
    protected void onResume() {
        // Any requested orientation other than landscape is forced to portrait, so subclasses that
        // asked for landscape keep it.
        if (this.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        super.onResume();
        // The placeholder is looked up again on every resume because it is found by id in whatever
        // layout is current.
        initNoNetVeiw();


        // This only shows the placeholder; nothing here hides it when the network comes back,
        // which needs hidenNoNetView.
        if (!NetWorkUtils.isNetworkConnected(this)) {
            showNoNetView();
        }



    }


    @Override
    public void finish() {
        super.finish();


        // Reverse slide on close, again except for camera screens.
        if (!(this instanceof CameraActivity)) {
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Pairs with the registration in onCreate; the receiver holds this activity, so it must be
        // released here.
        unregisterReceiver(mFinishBorad);
    }

    public void hideInputMethod(View view) {
        mMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    private FinshStartbroadCast mFinishBorad;

    /**
     * Either action has the same effect, so one broadcast finishes every BaseActivity whose
     * receiver is still registered.
     */
    private void initBroadCast() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("finshStartActivity");
        filter.addAction("exitApp");
        mFinishBorad = new FinshStartbroadCast();
        registerReceiver(mFinishBorad, filter);
    }

    /**
     * Finishes the owning activity whatever action arrived; the intent is not inspected.
     */
    private final class FinshStartbroadCast extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            BaseActivity.this.finish();
        }

    }


    /**
     * Run by the reload button; when it is null the button does nothing.
     */
    ClickCallback mClickCallback;

    /**
     * Replaces the stored callback, re-binds the placeholder, and makes it visible only if it is
     * GONE; an INVISIBLE placeholder stays invisible.
     */
    public void showNoNetView(ClickCallback clickCallback) {
        this.mClickCallback = clickCallback;
        initNoNetVeiw();
        if (mNoNetlayout != null && mNoNetlayout.getVisibility() == View.GONE)
            mNoNetlayout.setVisibility(View.VISIBLE);
    }

    /**
     * Passes the current callback back in, so whatever was set before is kept.
     */
    public void showNoNetView() {
        showNoNetView(mClickCallback);
    }

    public void setNoNetCallbackListener(ClickCallback callback) {
        this.mClickCallback = callback;
    }


    public void hidenNoNetView() {
        if (mNoNetlayout != null && mNoNetlayout.getVisibility() == View.VISIBLE)
            mNoNetlayout.setVisibility(View.GONE);
    }

    private RelativeLayout mNoNetlayout;

    /**
     * If the layout has no view with the no_net id, the field becomes null and only an error is
     * logged, so later show and hide calls do nothing.
     */
    private void initNoNetVeiw() {
        mNoNetlayout = (RelativeLayout) findViewById(R.id.no_net);
        if (mNoNetlayout != null) {
            Button button = (Button) mNoNetlayout.findViewById(R.id.btn_reload_data);
            // The listener reads mClickCallback at click time, so a callback set after binding
            // still takes effect.
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mClickCallback != null) mClickCallback.onClick();
                }
            });
        } else {
            L.e(TAG, "########没有添加无网络占位布局");
        }


    }

    public interface ClickCallback {
        void onClick();
    }


    /**
     * Returns true only while the stored valid time lies in the future. The string is first parsed
     * with the date pattern; if that fails, it is read as epoch milliseconds. For example, a valid
     * time of 5000 with now at 4000 gives diff -1000 and true. A string that fits neither form
     * throws NumberFormatException out of this method.
     */
    public boolean verifVip() {
        boolean isVip = false;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:m:s");

        if (UserInfoParse.getUserInfo() == null) return false;
        String valid_time = UserInfoParse.getUserInfo().getValidTime();
        if (valid_time == null || valid_time.equals("")) return false;

        long diff;
        try {
            diff = new Date().getTime() - format.parse(valid_time).getTime();

        } catch (ParseException e) {
            e.printStackTrace();
            diff = new Date().getTime() - Long.parseLong(valid_time);
        }

        if (diff < 0) {
            isVip = true;
        }
        return isVip;
    }

    public boolean verifLogin() {
        return verifLogin(false, LoginActivity.STATUS_RETURN);
    }

    /**
     * Returns true at once for a logged-in user unless isOffset forces the prompt. Otherwise it
     * shows a confirm dialog and returns false immediately. Confirming starts LoginActivity with
     * verifCode as its login status extra, so the caller learns the outcome only from that screen.
     */
    public boolean verifLogin(boolean isOffset, int verifCode) {

        if (UserInfoParse.getUserInfo() == null || isOffset) {
            final ConfirmDialog dialog = new ConfirmDialog(this);
            dialog.setTitle("您还未登录！请登录！");
            dialog.setListener(new ConfirmDialog.ConfirmDialogListener() {
                @Override
                public void onClickExit() {
                    dialog.dismiss();
                }

                @Override
                public void onClickConfirm() {
                    Intent intent = new Intent(AppApplication.sContext, LoginActivity.class);
                    intent.putExtra(LoginActivity.LOGIN_STATUS_KEY, verifCode);
                    startActivity(intent);
                    dialog.dismiss();
                }
            });
            dialog.show();
            return false;
        } else {
            return true;
        }




    }

    /**
     * All four strings are trimmed later in the handler, so each must be non-null. The panel opens
     * on a later pass of the message loop, not inside this call.
     */
    public void openShare(@NonNull String title, @NonNull String des, @NonNull String url, @NonNull String imgUrl) {
        this.title = title;
        this.des = des;
        this.url = url;
        this.imgUrl = imgUrl;
        mHandler.sendEmptyMessage(0);
    }

    private String title;
    private String des;
    private String url;
    private String imgUrl;
    /**
     * Created during field initialisation, so it is bound to the thread that constructs the
     * activity, normally the main thread.
     */
    private MyHandler mHandler = new MyHandler(this);

    private class MyHandler extends Handler {
        private SoftReference<BaseActivity> wActivity;

        public MyHandler(BaseActivity activity) {
            wActivity = new SoftReference<BaseActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    try {
                        // Turns on the share library's progress dialog using this activity's
                        // loading dialog. Any exception while building or opening the panel is
                        // caught and ignored, so the user then sees no panel and no message.
                        Config.dialogSwitch = true;
                        Config.dialog = LoadingDialog.create(BaseActivity.this);
                        SHARE_MEDIA[] displaylist = new SHARE_MEDIA[]{
                                SHARE_MEDIA.WEIXIN,
                                SHARE_MEDIA.WEIXIN_CIRCLE,
                                SHARE_MEDIA.SINA, SHARE_MEDIA.QQ,
                                SHARE_MEDIA.QZONE};

                        new ShareAction(BaseActivity.this).setDisplayList(displaylist)
                                .withTitle(title.trim())
                                .withTargetUrl(url.trim())
                                .withMedia(new UMImage(BaseActivity.this, imgUrl.trim()))
                                .setListenerList(new ShareListener()).open();
                    } catch (Exception e) {

                    }
                    break;
            }
        }
    }

    private class ShareListener implements UMShareListener {

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            ToastUtils.toastShow("分享成功");

            // Points are requested only for a logged-in user; a share made while logged out only
            // shows the toast.
            UserInfo userInfo = UserInfoParse.getUserInfo();
            if (userInfo != null) {
                AddPointRequestSender.sendAddPointOfSharePost(userInfo.getId());
            }

        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            ToastUtils.toastShow("分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {

        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Forwards every result to the share library, which needs it to complete platform logins
        // and share callbacks started from this activity.
        UMShareAPI.get(BaseActivity.this).onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The four tab screens report every key as unhandled and skip super, so the default Back
        // handling does not finish them.
        if (this instanceof CircleActivity
                || this instanceof ClassroomActivity
                || this instanceof ShopActivtiy
                || this instanceof MyActivity) {
            return false;
        }

        return super.onKeyDown(keyCode, event);
    }


}
