package com.brarotec.activity;

import android.content.Intent;

import com.brarotec.bean.parse.UserInfoParse;
import com.brarotec.framework.application.AppApplication;

class SplashRunnable implements Runnable {
    final SplashScreenActivity activity;

    SplashRunnable(SplashScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            // Sleeps the current thread for 3000 ms as the splash delay.
            Thread.sleep(3000L);
            if(UserInfoParse.getUserInfo() != null) {
                // Only starts the user-info refresh. MainActivity opens without waiting for its
                // reply. loopj sends only from a thread with a Looper, so the check starts on the main thread.
                this.activity.runOnUiThread(this.activity::requestUserInfo);
                Intent mainIntent = new Intent(AppApplication.sContext,
                        MainActivity.class);
                this.activity.startActivity(mainIntent);
            } else {
                Intent intent = new Intent(AppApplication.sContext,
                        StartActivity.class);
                this.activity.startActivity(intent);
            }

            this.activity.finish();
        } catch (InterruptedException e) {
         e.printStackTrace();
        }

    }
}
