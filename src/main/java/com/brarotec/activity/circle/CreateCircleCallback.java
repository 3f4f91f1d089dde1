/*
 * Reports the create-circle request to CreateCircleActivity: on success the body string goes to
 * onCreateResult to interpret, and on failure this callback dismisses the activity's loading
 * dialog itself and toasts.
 */
package com.brarotec.activity.circle;

import com.brarotec.framework.http.RequestCallBackBase;
import com.brarotec.framework.widgets.ToastUtils;

import org.apache.http.Header;

class CreateCircleCallback extends RequestCallBackBase {

    final CreateCircleActivity activity;

    CreateCircleCallback(CreateCircleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] body) {
        activity.onCreateResult(new String(body));
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
        // Only this failure path touches the dialog here; the success path leaves it to
        // onCreateResult.
        activity.loadingDialog.dismiss();
        ToastUtils.toastShow("圈子创建失败");
    }
}
