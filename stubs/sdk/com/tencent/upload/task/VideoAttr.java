// Stand-in of Tencent's upload SDK (Wanxiang Youtu): a video's review flag, title and description.
package com.tencent.upload.task;

public class VideoAttr {
    public boolean isCheck;
    public String title;
    public String desc;
}
