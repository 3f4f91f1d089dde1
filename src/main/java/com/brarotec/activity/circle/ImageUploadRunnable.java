package com.brarotec.activity.circle;

import android.os.Message;

import com.brarotec.utils.ImageFactory;

/**
 * Encodes each selected image, keys it by the current time and its index and posts it to the
 * handler with its index in what.
 */
class ImageUploadRunnable implements Runnable{

    final CreatePostActivity activity;

    ImageUploadRunnable(CreatePostActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.imageFactory = new ImageFactory();
        for (int i = 0; i < activity.selectedImages.size(); i++) {
            byte[] bytes = activity.imageFactory.getBitmpaBytes(activity.selectedImages.get(i));
            String key = System.currentTimeMillis() + "_" + i;
            Message message = new Message();
            message.obj = activity.new ImagePayload(bytes,key);
            message.what = i;
            // collect the comma separated image keys for the post
            activity.contentBuilder.append("APP").append(key);
            // No comma follows the last key, so three images give APPk1,APPk2,APPk3.
            if (i < activity.selectedImages.size() - 1) {
                activity.contentBuilder.append(",");
            }
            activity.messageHandler.sendMessage(message);
        }
    }
}
