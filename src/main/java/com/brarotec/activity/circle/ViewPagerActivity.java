/*
 * Full-screen image viewer. The intent supplies a list of image URLs and a start index, each page
 * is a zoomable PhotoView loaded with Glide, and a long press opens a save dialog. saveBitmap
 * writes a bitmap as PNG to external storage, tells the media scanner about the new file and
 * recycles the bitmap. saveImage gives other classes of the package access to it.
 */
package com.brarotec.activity.circle;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.brarotec.R;
import com.brarotec.framework.widgets.ToastUtils;
import com.brarotec.widgets.HackyViewPager;
import com.brarotec.widgets.SavePhotoDialogFragment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import uk.co.senab.photoview.PhotoView;

public class ViewPagerActivity extends AppCompatActivity {

    private ViewPager pager;
    private ArrayList<String> imageUrls;
    private int startPosition;
    private ImageLongClickListener longClickListener;

    /**
     * Static bridge to the private saveBitmap. The bitmap is recycled afterwards, so callers must
     * not use it again.
     */
    static void saveImage(ViewPagerActivity activity, Bitmap bitmap) {
        activity.saveBitmap(bitmap);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zoom_view);
        // A missing list becomes empty, so getCount returns 0 instead of failing.
        imageUrls = getIntent().getStringArrayListExtra("imageUrls");
        // Read under the key "currentPositon", and defaults to the first image.
        startPosition = getIntent().getIntExtra("currentPositon", 0);
        if (imageUrls == null) {
            imageUrls = new ArrayList<>();
        }
        pager = (HackyViewPager) findViewById(R.id.view_pager);
        longClickListener = new ImageLongClickListener();
        setContentView(pager);
        pager.setAdapter(new ImagePagerAdapter());
        // Passing false jumps straight to the start page without a scroll animation.
        pager.setCurrentItem(startPosition, false);
    }

    private void showImageActions(ImageView view) {
         // A new dialog is made for each long press, and its listener keeps the view that was
         // pressed.
         SavePhotoDialogFragment dialogFragment = new SavePhotoDialogFragment();
        dialogFragment.show(getFragmentManager(), "");
        dialogFragment.setListener(new ScreenshotCallback(this, view));
    }

    /**
     * Writes the bitmap as PNG into the BraroTec/image/mysave folder on external storage. Each
     * file is named by the current time in milliseconds.
     */
    private void saveBitmap(Bitmap bmToSave) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 has no effect on the output.
        bmToSave.compress(Bitmap.CompressFormat.PNG, 100, bos);
        byte[] bitmapByte = bos.toByteArray();

        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "BraroTec/image/" + "/mysave";
        File parent = new File(path);
        if (!parent.exists()) {
            // mkdirs also creates any missing parent folders.
            parent.mkdirs();
        }
        // Files are named by millisecond timestamp, so two saves in the same millisecond would
        // write to the same name.
        File file = new File(parent, System.currentTimeMillis() + ".png");
        FileOutputStream output = null;
        try {
            output = new FileOutputStream(file);
            output.write(bitmapByte, 0, bitmapByte.length);
            output.flush();
            String msg = "成功保存在BraroTec/image/" + "/mysave";
            ToastUtils.toastShow(msg);
            // 保存图片后发送广播通知更新数据库
            Uri uri = Uri.fromFile(file);
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
        } catch (IOException e) {
            e.printStackTrace();
            // Any write failure shows the failure toast instead of the success one.
            ToastUtils.toastShow("图片保存失败");
        } finally {
            try {
                if (output != null) {
                    output.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Recycled in finally, so the bitmap is released whether or not the write succeeded.
            bmToSave.recycle();
        }
    }

    /**
     * Creates pages on demand. The page object is the PhotoView itself, so isViewFromObject
     * compares by identity and destroyItem removes that same view.
     */
    class ImagePagerAdapter extends PagerAdapter {
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return createPage(container, position);
        }

        @Override
        public int getCount() {
            return imageUrls.size();
        }

        public View createPage(final ViewGroup container, final int position) {
            PhotoView photoView = new PhotoView(container.getContext());
            photoView.setOnLongClickListener(longClickListener);
            // DiskCacheStrategy.ALL keeps both the source and the resized image on disk, and
            // dontAnimate turns off Glide's fade-in.
            com.bumptech.glide.Glide.with(ViewPagerActivity.this).load(imageUrls.get(position))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .fitCenter()
                    .dontAnimate().into(photoView);
            container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return photoView;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    class ImageLongClickListener implements View.OnLongClickListener {

        public boolean onLongClick(View v) {
            showImageActions((ImageView) v);
            // Returning true consumes the long press, so no click follows it.
            return true;
        }
    }
}
