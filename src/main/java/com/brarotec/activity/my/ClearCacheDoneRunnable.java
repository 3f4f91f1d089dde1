package com.brarotec.activity.my;

import com.brarotec.framework.widgets.ToastUtils;

import java.io.File;

/**
 * Ends the delayed cache clear. It deletes the files in the app's cache folder, shows the toast,
 * then closes the loading dialog the confirm listener opened.
 */
class ClearCacheDoneRunnable implements Runnable {

    private final ClearCacheConfirmListener parent;

    ClearCacheDoneRunnable(ClearCacheConfirmListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        deleteFiles(parent.activity.getCacheDir());
        ToastUtils.toastShow("清除缓存成功！");
        parent.activity.loadingDialog.dismiss();
    }

    /** Deletes what the folder holds, inner folders too; the folder itself stays. */
    private static void deleteFiles(File folder) {
        File[] files = folder.listFiles();
        if (files != null) {
            for (File file : files) {
                deleteFiles(file);
                file.delete();
            }
        }
    }
}
