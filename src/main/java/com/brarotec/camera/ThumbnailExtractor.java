/*
 * Turns a local video into JPEG bytes of a single frame, which ImageUploadService uploads as a
 * cover image.
 */
package com.brarotec.camera;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class ThumbnailExtractor {

    /**
     * 截取视频帧
     */
    private Bitmap extractFrame(String videoPath) {
        Bitmap frame = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            // With no time argument, the retriever picks a representative frame of its own
            // choosing.
            frame = retriever.getFrameAtTime();
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
        } catch (RuntimeException ex) {
            ex.printStackTrace();
        } finally {
            // The retriever is released in finally on every path.
            try {
                retriever.release();
            } catch (RuntimeException | IOException ex) {
                ex.printStackTrace();
            }
        }
        return frame;
    }

    public byte[] getFrameJpeg(String videoPath){
        Bitmap bitmap = extractFrame(videoPath);
        // No frame gives null, which the upload reports as a failure.
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // Quality 100 is the maximum JPEG quality.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        byte[] data = stream.toByteArray();
        return data;
    }


}
