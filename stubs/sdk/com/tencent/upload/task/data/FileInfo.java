// Stand-in of Tencent's upload SDK (Wanxiang Youtu): an uploaded file, by the url it is served at.
package com.tencent.upload.task.data;

public class FileInfo {
    public String url;
}
