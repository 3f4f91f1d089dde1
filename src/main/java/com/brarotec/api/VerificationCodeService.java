/*
 * Requests an SMS verification code for a phone number typed into an EditText and runs a 60-second
 * countdown on the send button. requestCode validates the number, then starts CountdownTask, which
 * disables the button and shows the seconds left, and then sends the captcha request.
 * VerificationRequestCallBack stores the parsed VerificationInfo here and calls onCodeResult to
 * show a toast. The counting flag is shared between the two: the task loops while it is true, and
 * the callback clears it on a failed request, which ends the countdown early and resets the
 * button.
 */
package com.brarotec.api;

import android.annotation.TargetApi;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.brarotec.R;
import com.brarotec.bean.VerificationInfo;
import com.brarotec.framework.application.AppApplication;
import com.brarotec.framework.http.Request;
import com.brarotec.framework.http.RequestManager;
import com.brarotec.framework.widgets.ToastUtils;
import com.brarotec.utils.PhoneUtils;

/**
 * 处理手机验证码逻辑
 * |-- 调用接口获取验证码
 * |-- 倒计时后重置按钮
 */
public class VerificationCodeService {

    private String TAG = "VerificationService";

    private EditText phoneInput;
    private TextView sendButton;
    /**
     * Read by the background loop once per second, so setting it false from elsewhere stops the
     * countdown within about a second.
     */
    boolean counting = false;
    private CountdownTask countdownTask;

    public VerificationCodeService(EditText phoneInput, TextView sendButton) {
        this.phoneInput = phoneInput;
        this.sendButton = sendButton;
    }

    public CountdownTask getCountdownTask() {
        return countdownTask;
    }

    /**
     * Returns null until a successful response arrives. The returned info carries the phone number
     * that the callback set on it.
     */
    public VerificationInfo getVerificationInfo() {
        return verificationInfo;
    }

    private void startCountdown() {
        countdownTask = new CountdownTask();
        // The arguments are ignored by runCountdown.
        countdownTask.execute(0,0);
    }

    /**
     * Set by VerificationRequestCallBack when a response body arrives.
     */
    VerificationInfo verificationInfo;

    /**
     * 获取验证码
     */
    public void requestCode(){
        if (validatePhone()) {
            // The countdown starts before the request is sent, so the button stays disabled for
            // the countdown even if the request fails.
            startCountdown();
            String phone = phoneInput.getText().toString().trim();
            Request request = RequestFactory.getCaptcha(phone);
            // The trimmed number passed here is also stored into the resulting VerificationInfo.
            RequestManager.getInstance(AppApplication.sContext).sendRequest(request, new VerificationRequestCallBack(this, phone));
        }
    }

    private boolean validatePhone() {
        if (TextUtils.isEmpty(phoneInput.getText())) {
            ToastUtils.toastShow("输入的手机号不可为空！");
            return false;
        }
        // Only the length after trimming is checked. For example, " 13800000000 " passes with 11
        // characters, while "1380000000" with 10 fails. Any 11 characters pass, digits or not.
        if (phoneInput.getText().toString().trim().length() != 11) {
            ToastUtils.toastShow("请输入11位手机号！");
            return false;
        }
        return true;
    }

    /**
     * 倒计时的按钮处理
     * |-- 显示倒计时
     * |-- 倒计时结束后重置
     */
    public class CountdownTask extends AsyncTask<Integer, Integer, Integer>{

        @Override
        protected void onPreExecute() {
            setSendButtonState(R.drawable.start_register_button_disable, false);
            counting = true;
        }

        @Override
        protected Integer doInBackground(Integer... params) {
            return runCountdown(params);

        }

        /**
         * Publishes 60, 59 and so on down to 1, once per second, so the button first shows "60秒".
         * The loop ends after 60 ticks or as soon as counting turns false, and its null result
         * goes to onPostExecute.
         */
        protected Integer runCountdown(Integer... params){
            int count = 0;
            while (counting && count < 60){
                if (count == 60) {
                    counting = false;
                }
                publishProgress(60 - count);
                count++;
                try {
                    // An interrupted sleep is logged and the loop continues.
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
           updateCountdownText(values);
        }

        protected void updateCountdownText(Integer[] values){
            // Runs on the UI thread by way of onProgressUpdate.
            sendButton.setText(values[0]+"秒");
        }

        @Override
        protected void onPostExecute(Integer integer) {
            resetButton(integer);
        }

        /**
         * The result argument is ignored. The button gets back its enabled background, its
         * clickable state and its default text, on the UI thread.
         */
        protected void resetButton(Integer integer){
            setSendButtonState(R.drawable.start_register_button, true);
            sendButton.setText("获取验证码");
        }
    }


    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void setSendButtonState(int resId, boolean isClickable){
        // Context.getDrawable(int) exists only from Lollipop, so older versions go through
        // Resources.
        Drawable drawable = PhoneUtils.getAndroidSDKVersion() >= Build.VERSION_CODES.LOLLIPOP ?
                AppApplication.sContext.getDrawable(resId) :
                AppApplication.sContext.getResources().getDrawable(resId);
        sendButton.setBackground(drawable);
        sendButton.setClickable(isClickable);
    }

    /**
     * 获取验证码结果
     * @param info
     */
    final void onCodeResult(VerificationInfo info){
        if (info == null) {
            ToastUtils.toastShow("获取验证码失败！请重新获取！");
        } else {
            if (info.getCode().equals(ResultCodes.CODE_1000)) {
                ToastUtils.toastShow("验证码已经发送！注意查收！");
            } else {
                ToastUtils.toastShow("获取验证码失败！请重新获取！");
            }
            if (info.getCode().equals(ResultCodes.CODE_1004)) {
                ToastUtils.toastShow("手机号码不存在");
            }
        }
    }
}
