// Stand-in of Tencent's upload SDK (Wanxiang Youtu): a delete task; VideoUploader builds one and never submits it, so it does nothing.
package com.tencent.upload.task.impl;

import com.tencent.upload.Const;

public class FileDeleteTask {

    public interface IListener {
    }

    public FileDeleteTask(String fileId, Const.FileType fileType, String bucket, IListener listener) {
    }
}
