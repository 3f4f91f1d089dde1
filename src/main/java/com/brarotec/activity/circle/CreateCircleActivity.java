/*
 * Creates a new circle from a chosen picture, a title, a description and a category. The picture
 * comes from the gallery or the camera, passes through a 250 by 250 square crop, and
 * onActivityResult keeps the cropped bitmap. The category comes back through the same method.
 * submit checks every field and uploads the bitmap as JPEG. requestCreateCircle sends the create
 * request with an uploaded image id, and onCreateResult closes the loading dialog and finishes the
 * screen on success. The fields that onActivityResult sets are the ones submit later validates.
 */
package com.brarotec.activity.circle;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.brarotec.R;
import com.brarotec.api.ImageUploadService;
import com.brarotec.api.RequestFactory;
import com.brarotec.bean.CircleCategory;
import com.brarotec.bean.parse.BaseResponse;
import com.brarotec.bean.parse.UserInfoParse;
import com.brarotec.framework.BaseActivity;
import com.brarotec.framework.http.Request;
import com.brarotec.framework.http.RequestManager;
import com.brarotec.framework.widgets.ToastUtils;
import com.brarotec.utils.JsonParser;
import com.brarotec.utils.PhotoUtils;
import com.brarotec.widgets.CircleChooserDialog;
import com.brarotec.widgets.CircleImageView;
import com.brarotec.widgets.LoadingDialog;
import com.brarotec.widgets.TagGroup;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;

/**
 * 创建圈子
 */
public class CreateCircleActivity extends BaseActivity {
    static final String TAG = CreateCircleActivity.class
            .getSimpleName();
    /**
     * A result code, not a request code, that marks a returned category pick; onActivityResult
     * tests resultCode against it.
     */
    static final int RESULT_CATEGORY = 1;
    /**
     * Request code for the crop step, so its result can be told apart from the gallery and camera
     * results.
     */
    private static final int REQUEST_CROP = 17;
    private Bitmap bitmap;
    private EditText titleEdit;
    private EditText descriptionEdit;

    private CircleImageView photoView;
    private TagGroup tagGroup;
    private View sortView;
    private TextView submitView;
    /**
     * Stays -1 until a category is picked; submit rejects any negative value.
     */
    private int categoryId = -1;
    private String title;
    private String description;
    private Uri imageUri;
    LoadingDialog loadingDialog;
    Context context;
    private ImageView backView;
    private TextView titleText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_circle_layout);
        context = this;
        initViews();

        this.photoView.setOnClickListener(new ShowCircleDialogClickListener( this));
        this.sortView.setOnClickListener(new PickTagClickListener( this));
        this.submitView.setOnClickListener(new SubmitClickListener(this));
    }

    /**
     * Checks in a fixed order and toasts only the first problem: picture, then title, then
     * description, then category. Title and description are trimmed first, so whitespace alone
     * counts as empty.
     */
    final void submit() {
        title = titleEdit.getText().toString().trim();
        description = descriptionEdit.getText().toString().trim();
        if (bitmap == null) {
            ToastUtils.toastShow("请指定一个圈子头像");
        } else if ("".equals(title)) {
            ToastUtils.toastShow("指定一个标题");
        } else if ("".equals(description)) {
            ToastUtils.toastShow("请描述一下你的圈子");
        } else if (categoryId < 0) {
            ToastUtils.toastShow("请为你的圈子指定一个分类");
        } else {
            // The dialog stays up across the upload and the create request, and onCreateResult
            // dismisses it.
            loadingDialog.show();
            ImageUploadService.getInstance().uploadImage(
                    compressToJpeg(bitmap), new CircleImageUploadCallback( this));
        }
    }

    void requestCreateCircle(String imageId){
        // The logged-in user's id is sent along with the category, description, title and image
        // id.
        Request request = RequestFactory.createCircle(categoryId, description, title, imageId, UserInfoParse.getUserInfo().getId());
        RequestManager.getInstance(this).sendRequest(request,
                new CreateCircleCallback( this));
    }

    void onCreateResult(String result) {
        loadingDialog.dismiss();
        BaseResponse parseBean = JsonParser.getParseBean(result, BaseResponse.class);
        // A result that fails to parse and a false success flag both end in the failure toast, and
        // the screen stays open.
        if(parseBean!=null&&parseBean.isSuccess()){
            ToastUtils.toastShow("创建成功,等待审核");
            finish();
        }else {
            ToastUtils.toastShow("圈子创建失败");
        }
    }

    private void initViews() {
        tagGroup = (TagGroup) findViewById(R.id.tag_group);
        sortView = findViewById(R.id.sort);
        photoView = (CircleImageView) findViewById(R.id.circle_photo);
        submitView = (TextView) findViewById(R.id.submit);

        titleEdit = (EditText) findViewById(R.id.title);
        descriptionEdit = (EditText) findViewById(R.id.description);
        loadingDialog = new LoadingDialog(this);
        backView = (ImageView) findViewById(R.id.back);
        backView.setOnClickListener(new CreateCircleCloseListener(this));
        titleText = (TextView) findViewById(R.id.title_text);
        titleText.setText("新建圈子");

        findViewById(R.id.editor).setVisibility( View.GONE);

    }


    //返回数据
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // This check is separate from the chain below, so a category result is handled whatever
        // the request code was; it reads a CircleCategory from the "result" extra.
        if (resultCode == RESULT_CATEGORY) {
            CircleCategory result = (CircleCategory) data.getSerializableExtra("result");
            tagGroup.setTags(result.getName());
            categoryId = result.getId();
        }

        // 相册返回
        if (requestCode == CircleChooserDialog.REQUEST_PICK_IMAGE) {
            // 用户没有进行有效的设置操作，返回
            if (data != null) {
                // The pick request returns from the gallery. A null intent means the user backed
                // out.
                imageUri = data.getData();
                // A null intent means the pick was backed out of, so no crop starts; otherwise the
                // chosen image goes to a 250 by 250 square crop.
                startCropWithSize(imageUri, 250, 250, REQUEST_CROP);
            }

        } else if (requestCode == CircleChooserDialog.REQUEST_CAPTURE_IMAGE && resultCode == RESULT_OK) {

            // 拍照返回，取消时不剪切
            if (PhotoUtils.hasSdcard()) {
                // The capture request returns from the camera. The photo was written to the URI
                // kept on CircleChooserDialog.
                imageUri = CircleChooserDialog.photoUri;
                // The camera wrote to the URI held on CircleChooserDialog. It is also kept in
                // imageUri so the Letv branch can read it back after cropping.
                startCropWithSize(CircleChooserDialog.photoUri, 250, 250, REQUEST_CROP);
            } else {
                Toast.makeText(CreateCircleActivity.this,
                        "未找到存储卡，无法存储照片！", Toast.LENGTH_SHORT).show();
            }

        }

        // 取得裁剪后的图片
        else if (requestCode == REQUEST_CROP) {
            /**
             * 非空判断大家一定要验证，如果不验证的话， 在剪裁之后如果发现不满意，要重新裁剪，丢弃 当前功能时，会报NullException
             */
            if ("Letv".equals(Build.MANUFACTURER))
                bitmap = loadBitmap(imageUri);
            else {
                // On devices other than Letv, whose crop is told not to return data, the crop
                // returns the bitmap in the "data" extra. When the result has no intent, any
                // earlier bitmap is kept.
                if (data != null) {
                    bitmap = (Bitmap) data
                            .getParcelableExtra("data");
                }
            }

            // A crop that yields no bitmap leaves the picture view unchanged.
            if (bitmap != null) {
                // 将图片显示到ImageView中
                photoView.setImageBitmap(bitmap);
            }

        }
    }

    /**
     * 部分手机剪切之后不返回数据，则暂时先用以下方法加载bitmap
     */
    public Bitmap loadBitmap(Uri uri) {
        // Returns null when the URI is null or cannot be opened.
        Bitmap bitmap = null;
        if (uri != null) {
            try {
                bitmap = BitmapFactory.decodeStream(getContentResolver()
                        .openInputStream(uri));
            } catch (FileNotFoundException e) {

                e.printStackTrace();
            }
        }
        return bitmap;
    }

    public void startCrop(Uri uri) {
        // Crops to a fixed 250 by 250 square and always asks for the bitmap back in the result;
        // startCropWithSize is the variant that takes the size and request code.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 250);
        intent.putExtra("outputY", 250);
        intent.putExtra("outputFormat", "JPEG");
        intent.putExtra("noFaceDetection", true);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, REQUEST_CROP);
    }

    private void startCropWithSize(Uri uri, int width, int height,
                                   int requestCode) {

        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", width);
        intent.putExtra("outputY", height);
        intent.putExtra("scale", true);
        // Letv devices are told not to return the bitmap inline; the crop result is then read back
        // from imageUri instead.
        if ("Letv".equals(Build.MANUFACTURER))
            intent.putExtra("return-data", false);
        else
            intent.putExtra("return-data", true);
        intent.putExtra("outputFormat",
                Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        startActivityForResult(intent, requestCode);

    }

    public static byte[] compressToJpeg(Bitmap bitmap) {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        // Quality 100 keeps full JPEG quality, and the whole encoded image is returned as one byte
        // array for the upload.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
        return os.toByteArray();
    }



}
