/*
 * Turns push notifications on or off from a settings switch. Checking registers with PushManager
 * and unchecking unregisters; each path shows a toast and saves the state in the TogButton
 * preferences under the activity's phone.
 */
package com.brarotec.activity.my;

import android.widget.CompoundButton;

import com.brarotec.push.PushManager;
import com.brarotec.framework.application.AppApplication;
import com.brarotec.framework.sharedPreferences.SharedPreferenceUtils;
import com.brarotec.framework.widgets.ToastUtils;

class MySettingCheckListener implements CompoundButton.OnCheckedChangeListener{

    private final MySettingActivity activity;

    MySettingCheckListener(MySettingActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            PushManager.getInstance(AppApplication.sContext).register();
            ToastUtils.toastShow("已开启");
            // The state is stored as the strings isTrue or isFalse, not as a boolean, so readers
            // must compare those exact strings.
            SharedPreferenceUtils.getInstance("TogButton").saveToShared(activity.phone, "isTrue");
        } else {
            PushManager.getInstance(AppApplication.sContext).unregister();
            ToastUtils.toastShow("已关闭");
            SharedPreferenceUtils.getInstance("TogButton").saveToShared(activity.phone, "isFalse");
        }
    }
}
