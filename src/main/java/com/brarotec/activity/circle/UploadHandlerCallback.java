/*
 * Handles messages posted by ImageUploadRunnable: each message's what is an image index and its
 * obj an ImagePayload, which is uploaded under its name with a new UploadResultCallback.
 */
package com.brarotec.activity.circle;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.brarotec.api.ImageUploadService;

class UploadHandlerCallback implements Handler.Callback {

    final CreatePostActivity activity;

    UploadHandlerCallback(CreatePostActivity activity){
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        Log.d("CreatePostActivity", "handleMessage: what" + msg.what);
        // Messages whose index is not below the current selection size are ignored.
        if (msg.what < activity.selectedImages.size()) {
            CreatePostActivity.ImagePayload payload = (CreatePostActivity.ImagePayload) msg.obj;
            ImageUploadService.getInstance().uploadImageWithKey(payload.imageBytes, payload.imageName,
                    new UploadResultCallback(this));
        }
        // Returning false lets the Handler's own handleMessage run as well.
        return false;
    }
}
