/*
 * Lets a user write a post for one circle, with a title, a body and images picked through a
 * selector screen whose result arrives in onActivityResult as a list of paths. The picked paths
 * are kept in selectedImages and drawn as thumbnails in galleryLayout, each about a third of the
 * screen width. startUpload resets the shared upload state and hands the work to a background
 * thread. Messages sent to messageHandler are handled on the main thread by UploadHandlerCallback.
 * submitPost sends the final request with the picture string and the typed text.
 */
package com.brarotec.activity.circle;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarotec.R;
import com.brarotec.api.RequestFactory;
import com.brarotec.bean.parse.UserInfoParse;
import com.brarotec.framework.BaseActivity;
import com.brarotec.framework.http.Request;
import com.brarotec.framework.http.RequestManager;
import com.brarotec.utils.ImageFactory;
import com.brarotec.widgets.LoadingDialog;

import java.util.ArrayList;

/**
 * 创建贴子的Activity类
 */
public class CreatePostActivity extends BaseActivity {

    private static final String TAG = "CreatePostActivity";


    private ImageView backButton;

    private TextView postButton;

    EditText contentEdit;

    private LinearLayout choosePictureLayout;

    private ImageView showPictureView;

    private LinearLayout galleryLayout;

    EditText titleEdit;

    /**
     * Target circle from the launching intent's "circleId" extra. It is -1 when the extra is
     * missing, and submitPost sends it as is.
     */
    private int circleId;

    /**
     * Request code for the image selector. onActivityResult ignores any other code, and any result
     * other than RESULT_OK.
     */
    static final int IMAGE_PICK_REQUEST = 732;

    private String pendingText = "";

    private int thumbnailWidth;

    public LoadingDialog progressDialog;

    public ImageFactory imageFactory;

    StringBuilder contentBuilder = new StringBuilder();

    ArrayList<String> selectedImages = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.circle_post_layout);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        // Each thumbnail takes a third of the screen width less 5 px. On a 1080 px wide screen
        // that is 1080 / 3 - 5 = 355 px.
        this.thumbnailWidth = dm.widthPixels / 3 - 5;

        initViews();
        initData();
        initListeners();
    }

    private void initViews() {
        backButton = (ImageView) findViewById(R.id.back);
        postButton = (TextView) findViewById(R.id.post);
        contentEdit = (EditText) findViewById(R.id.content);
        choosePictureLayout = (LinearLayout) findViewById(R.id.chose_tupian);
        showPictureView = (ImageView) findViewById(R.id.show_pictrue);
        titleEdit = (EditText) findViewById(R.id.title);
        galleryLayout = (LinearLayout) findViewById(R.id.id_gallery);
    }

    private void initData() {
        circleId = getIntent().getIntExtra("circleId", -1);
        progressDialog = new LoadingDialog(this);
    }

    private void initListeners() {
        choosePictureLayout.setOnClickListener(new PostImageSelectListener(this));
        postButton.setOnClickListener(new PostSubmitListener(this));
        backButton.setOnClickListener(new PostCloseListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == IMAGE_PICK_REQUEST && resultCode == Activity.RESULT_OK) {
            // The selector's list replaces the earlier selection rather than adding to it. A null
            // list leaves selectedImages null and skips the gallery update.
            selectedImages = data.getStringArrayListExtra("selector_results");
            if (selectedImages != null && selectedImages.size() != 0) {
                if (selectedImages.size() > 5) {
                    selectedImages.remove(0); // drop the first image when more than five are selected
                }
                // Old thumbnails are removed first, so the gallery shows only the latest
                // selection.
                galleryLayout.removeAllViews();

                for (int i = 0; i < selectedImages.size(); i++) {
                    ImageView imageView = new ImageView(this);
                    Log.d("test", "onActivityResult: " + thumbnailWidth);
                    // Thumbnail height follows the gallery's current measured height, so the
                    // gallery must already be laid out when the result arrives.
                    imageView.setLayoutParams(new LinearLayout.LayoutParams(thumbnailWidth, galleryLayout.getHeight()));
                    imageView.setPadding(5, 0, 5, 0);
                    // Glide loads each path asynchronously and center-crops it to fill the
                    // thumbnail bounds.
                    com.bumptech.glide.Glide.with(this).load(selectedImages.get(i)).centerCrop().into(imageView);
                    galleryLayout.addView(imageView);
                }
            }
        }
    }

    final void startUpload() {
        // The upload work runs on its own thread, off the main thread. Each try starts with no keys.
        contentBuilder = new StringBuilder();
        uploadedCount = 0;
        new Thread(new ImageUploadRunnable(this)).start();
    }


    final void submitPost(String pictures) {
        // The user id is read straight from UserInfoParse.getUserInfo(), so user info must be
        // present. The title and body are read at the moment of sending, and the server reply goes
        // to CreatePostCallback.
        Request request = RequestFactory.createPost(circleId, UserInfoParse.getUserInfo().getId(), contentEdit.getText().toString(), pictures, titleEdit.getText().toString());
        RequestManager.getInstance(this).sendRequest(request, new CreatePostCallback(this));
    }


    /**
     * Count of uploads finished in the current try. startUpload sets it back to 0 before starting
     * the thread.
     */
    int uploadedCount;

    /**
     * Created during construction on the main thread, so it binds to the main looper. Its messages
     * are handled there even when they are sent from the upload thread.
     */
    Handler messageHandler = new Handler(new UploadHandlerCallback(this));

    public int pendingUploadCount;


    /**
     * Pairs one image's bytes with its name, so both can travel as one object.
     */
    class ImagePayload {
        byte[] imageBytes;

        String imageName;

        public ImagePayload(byte[] imageBytes, String imageName) {
            this.imageBytes = imageBytes;
            this.imageName = imageName;
        }
    }


}
