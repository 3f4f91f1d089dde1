/*
 * Saves the picture shown in an ImageView. The view is drawn into its drawing cache, and that
 * bitmap goes to ViewPagerActivity.saveImage.
 */
package com.brarotec.activity.circle;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.brarotec.widgets.SavePhotoDialogFragment;

/**
 * 查看大图的保存图片操作
 */
class ScreenshotCallback implements SavePhotoDialogFragment.SavePhotoListener{

    final ViewPagerActivity activity;
    final ImageView imageView;

    ScreenshotCallback(ViewPagerActivity activity, ImageView img) {
        this.activity = activity;
        this.imageView = img;
    }

    @Override
    public void onSave() {
        // The cache must be enabled and built before getDrawingCache returns a bitmap of the view.
        imageView.setDrawingCacheEnabled(true);
        imageView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        imageView.buildDrawingCache();
        Bitmap bitmap = imageView.getDrawingCache();
        ViewPagerActivity.saveImage(activity, bitmap);
        // The cache is turned off only after saveImage returns, because the bitmap belongs to that
        // cache.
        imageView.setDrawingCacheEnabled(false);
    }
}
