// Stand-in for the Umeng social SDK's sign-in (no third-party accounts here): it completes with the
// identity that a run or test hands it in the system property umeng.auth.<PLATFORM> (e.g.
// umeng.auth.WEIXIN=the openid), and cancels when none is handed.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {

    private static UMShareAPI instance;

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public void doOauthVerify(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        final String id = System.getProperty("umeng.auth." + platform.name());
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (id == null) {
                    listener.onCancel(platform, 0);
                    return;
                }
                Map<String, String> data = new HashMap<String, String>();
                data.put(platform == SHARE_MEDIA.SINA ? "uid" : "openid", id);
                listener.onComplete(platform, 0, data);
            }
        });
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
