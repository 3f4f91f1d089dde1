// Stand-in of Tencent's upload SDK (Wanxiang Youtu): the file types an UploadManager handles.
package com.tencent.upload;

public class Const {

    public enum FileType {
        Video
    }
}
