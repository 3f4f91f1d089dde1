package com.brarotec.activity.my;

import com.brarotec.framework.widgets.ToastUtils;

/**
 * Ends the delayed cache clear. It shows the toast first, then closes the loading dialog the
 * confirm listener opened.
 */
class ClearCacheDoneRunnable implements Runnable {

    private final ClearCacheConfirmListener parent;

    ClearCacheDoneRunnable(ClearCacheConfirmListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        ToastUtils.toastShow("清除缓存成功！");
        parent.activity.loadingDialog.dismiss();
    }
}
