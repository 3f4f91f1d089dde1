// Billing stand-in for the Alipay SDK (no Alipay here): every payment is answered unpaid (user
// cancelled, 6001) unless a test's own call sets payAnswer.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    public static String payAnswer = "resultStatus={6001};memo={用户中途取消};result={}";

    public PayTask(Activity activity) {
    }

    public String pay(String orderInfo, boolean showLoading) {
        return payAnswer;
    }
}
