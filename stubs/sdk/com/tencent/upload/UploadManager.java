// Stand-in of Tencent's upload SDK (Wanxiang Youtu): runs upload tasks, each on its own thread.
package com.tencent.upload;

import android.content.Context;

import com.tencent.upload.task.ITask;

/** The tasks themselves talk to the server stand-in; the manager only starts them. */
public class UploadManager {

    public UploadManager(Context context, String appId, Const.FileType fileType, String persistenceId) {
    }

    public void upload(ITask task) {
        new Thread(task, "tencent-upload").start();
    }
}
