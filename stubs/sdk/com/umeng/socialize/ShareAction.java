// Stand-in for the Umeng social SDK's share board (no share targets here): it reports the result a
// run or test sets in the system property umeng.share.result (success, error; anything else cancels)
// for the first platform of the board.
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class ShareAction {

    private SHARE_MEDIA[] displayList;
    private UMShareListener[] listeners;

    public ShareAction(Activity activity) {
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        displayList = list;
        return this;
    }

    public ShareAction withTitle(String title) {
        return this;
    }

    public ShareAction withTargetUrl(String url) {
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        return this;
    }

    public ShareAction setListenerList(UMShareListener... list) {
        listeners = list;
        return this;
    }

    public void open() {
        final String result = System.getProperty("umeng.share.result", "cancel");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                SHARE_MEDIA platform = displayList[0];
                for (UMShareListener listener : listeners) {
                    if (result.equals("success")) {
                        listener.onResult(platform);
                    } else if (result.equals("error")) {
                        listener.onError(platform, new Exception("share failed"));
                    } else {
                        listener.onCancel(platform);
                    }
                }
            }
        });
    }
}
