// Stand-in of Tencent's upload SDK (Wanxiang Youtu): a task UploadManager runs, and the states it reports.
package com.tencent.upload.task;

public abstract class ITask implements Runnable {

    public enum TaskState {
        SENDING, SUCCEED, FAILED
    }
}
