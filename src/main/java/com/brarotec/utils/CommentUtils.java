/*
 * Shared helpers for the comment and circle screens. A lazily created singleton loads network
 * images through Glide with placeholder and error drawables. Static methods format dates and write
 * debug logs.
 */
package com.brarotec.utils;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.brarotec.R;
import com.brarotec.widgets.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 评论、圈子页面共用的网络图片加载、日期格式化与日志
 */
public class CommentUtils {

    private static CommentUtils instance;

    public static CommentUtils getIstance() {
        if (instance == null) {
            instance = new CommentUtils();
        }
        return instance;
    }

    /**
     * 圆形头像, 加载失败时显示默认头像
     */
    public void setNetHeaderImage(Activity activity, CircleImageView view, String url) {
        // asBitmap decodes to a still image, so an animated source shows a single frame.
        // DiskCacheStrategy.ALL keeps both the source and the resized image on disk.
        Glide.with(activity).load(url).asBitmap().error(R.mipmap.brarotec_header_img).placeholder(R.mipmap.icon_stub)
                .diskCacheStrategy(DiskCacheStrategy.ALL).into(view);
    }

    public void setNetImage(Context context, ImageView view, String url) {
        Glide.with(context).load(url).error(R.mipmap.icon_error).placeholder(R.mipmap.icon_stub)
                .diskCacheStrategy(DiskCacheStrategy.ALL).into(view);
    }

    /**
     * 日期, 如 2016-03-05
     */
    public static String format(Date date) {
        // A new SimpleDateFormat per call means no formatter is shared across threads. It uses the
        // default time zone and pads month and day to two digits.
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }
}
