// Stand-in of Tencent's upload SDK (Wanxiang Youtu): what an upload task reports; the stand-in calls it on the main thread.
package com.tencent.upload.task;

import com.tencent.upload.task.data.FileInfo;

public interface IUploadTaskListener {

    void onUploadSucceed(FileInfo fileInfo);

    void onUploadFailed(int errorCode, String errorMsg);

    void onUploadProgress(long totalSize, long uploadedSize);

    void onUploadStateChange(ITask.TaskState taskState);
}
