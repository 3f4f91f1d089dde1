/*
 * Uploads image bytes, or a JPEG cover frame taken from a local video, in two asynchronous steps.
 * requestUploadToken sends a token request through RequestManager. TokenRequestCallBack receives
 * the token and calls uploadWithToken or uploadWithTokenAndKey, and an upload listener then parses
 * the result. Every outcome, success or failure, is reported through the single callback field,
 * which is set at the start of each upload.
 */
package com.brarotec.api;

import com.brarotec.bean.QcImageInfo;
import com.brarotec.bean.QcTokenInfo;
import com.brarotec.camera.ThumbnailExtractor;
import com.brarotec.framework.application.AppApplication;
import com.brarotec.framework.http.Request;
import com.brarotec.framework.http.RequestManager;
import com.brarotec.util.QiniuUploader;

public class ImageUploadService {

    private static ImageUploadService instance;

    /**
     * Creates the shared instance on the first call and returns the same one afterwards.
     */
    public static ImageUploadService getInstance(){
        if (instance == null) {
            instance = new ImageUploadService();
        }
        return instance;
    }


    /**
     * 上传视频封面
     * @param videoPath  视频本地路径
     * @param callback
     */
    public void uploadVideoCover(String videoPath, UploadCallback callback){
        ThumbnailExtractor extractor = new ThumbnailExtractor();
        // data is null when no frame can be extracted; that null is carried through the token
        // request and ends in onFailure inside uploadWithToken.
        byte[] data = extractor.getFrameJpeg(videoPath);
        requestUploadToken(data, null, callback);
    }



    /**
     * 自动为图片生成唯一的key
     * @param imageData  图片数据
     * @param callback
     */
    public void uploadImage(byte[] imageData, UploadCallback callback){
        // A null key makes TokenRequestCallBack choose uploadWithToken, which names the object by
        // the current time.
        requestUploadToken(imageData, null, callback);
    }

    /**
     * 指定图片的key
     * @param imageData  图片数据
     * @param callback
     */
    public void uploadImageWithKey(byte[] imageData, String key, UploadCallback callback){
        requestUploadToken(imageData, key, callback);
    }


    /**
     * Holds the callback of the latest upload request, and the listeners and the token callback
     * read it when they finish. Starting a second upload before the first completes therefore
     * sends both results to the second caller.
     */
    UploadCallback callback;
    /**
     * The key and data travel inside TokenRequestCallBack rather than in fields, so only the
     * callback is shared between requests.
     */
    private void requestUploadToken(byte[] data, String key, UploadCallback callback){
        this.callback = callback;
        Request request = RequestFactory.getQiniuToken();
        RequestManager.getInstance(AppApplication.sContext).sendRequest(request, new TokenRequestCallBack(this, key, data));
    }


    void uploadWithToken(byte[] data, QcTokenInfo token){
        if (data == null) {
            callback.onFailure();
            return;
        }
        QiniuUploader uploader = QiniuUploader.getInstance();
        // The key is System.currentTimeMillis() written as a decimal string, so two uploads
        // started in the same millisecond get the same key.
        uploader.upload(data, String.valueOf(System.currentTimeMillis()), token.getToken(), new DefaultUploadListener(this));
    }

    void uploadWithTokenAndKey(byte[] data, String key, QcTokenInfo token){
        if (data == null) {
            callback.onFailure();
            return;
        }
        QiniuUploader uploader = QiniuUploader.getInstance();
        // The caller's key is used unchanged as the object name.
        uploader.upload(data, key, token.getToken(), new KeyedUploadListener(this));
    }




    public interface UploadCallback{
        void onSuccess(QcImageInfo imageInfo);
        void onFailure();
    }


}
