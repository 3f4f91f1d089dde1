/*
 * Handles the avatar popup's buttons: the default button decodes the bundled header image, shows
 * it in avatarImage and saves it through PhotoUtils, and the other two hand the activity to
 * PhotoUtils for camera or gallery.
 */
package com.brarotec.activity.my;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import com.brarotec.R;
import com.brarotec.utils.PhotoUtils;

class PhotoChooserClickListener implements View.OnClickListener {
    final MypersonalinformationActivity activity;

    PhotoChooserClickListener(MypersonalinformationActivity activity) {
        this.activity = activity;

    }

    @Override
    public void onClick(View v) {
        // The popup closes on any click, even one whose id matches no case.
        activity.avatarPopup.dismiss();
        switch (v.getId()) {
            case R.id.defult_photo:
                Resources res = activity.getResources();
                Bitmap bmp = BitmapFactory.decodeResource(res, R.mipmap.brarotec_header_img);
                activity.avatarImage.setImageBitmap(bmp);
                PhotoUtils.saveBitmap(bmp);
                break;
            case R.id.btn_take_photo:
                PhotoUtils.camera(activity);
                break;
            case R.id.btn_pick_photo:
                PhotoUtils.gallery(activity);
                break;
            default:
                break;
        }
    }
}
