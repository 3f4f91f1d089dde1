/*
 * Plays back a chosen or recorded video and collects a title, description, category and label
 * before uploading it. On creation it reads the file path from the intent, hands it to the
 * VideoPlayer singleton, and starts the request for the category and label lists. Submitting runs
 * in steps: a size check, then input checks, then the cover upload through ImageUploadService.
 * onQcImageReady then uploads the video file through VideoUploader, unless uploadFileInfo is
 * already set, and submitVideoInfo sends the combined record. Listener classes in the package read
 * and write the package-private fields, and UploadHandler ends the flow by dismissing the progress
 * dialog.
 */
package com.brarotec.activity.camera;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.brarotec.R;
import com.brarotec.api.ImageUploadService;
import com.brarotec.api.RequestFactory;
import com.brarotec.bean.CategoryInfo;
import com.brarotec.bean.LabelInfo;
import com.brarotec.bean.QcImageInfo;
import com.brarotec.camera.VideoPlayer;
import com.brarotec.util.VideoUploader;
import com.brarotec.framework.BaseActivity;
import com.brarotec.framework.http.Request;
import com.brarotec.framework.http.RequestManager;
import com.brarotec.framework.log.L;
import com.brarotec.framework.widgets.MainTitleView;
import com.brarotec.framework.widgets.ToastUtils;
import com.brarotec.utils.FileSizeUtil;
import com.brarotec.widgets.ListDialog;
import com.brarotec.widgets.LoadingDialog;
import com.tencent.upload.task.data.FileInfo;

import java.lang.ref.WeakReference;
import java.util.List;

public class VideoPlayerActivity extends BaseActivity implements
		View.OnClickListener {
	private static final String TAG = "VideoPlayerActivity";
	private SurfaceView surfaceView;
	private EditText titleEditText;
	private EditText describeEditText;
	TextView classTextView;
	TextView labelTextView;
	private Button submitButton;
	private Button cancelButton;
	VideoPlayer videoPlayerManager;
	private String filePath;
	/**
	 * When this is non-null, onQcImageReady skips the file upload and goes straight to
	 * submitVideoInfo.
	 */
	FileInfo uploadFileInfo;

	LoadingDialog progressDialog;
	private VideoUploader uploader;
	/**
	 * True only when the launching intent carries isLimitFileSize as true, which CameraActivity
	 * sets for gallery picks.
	 */
	private boolean limitFileSize = false;
	private int reservedInt1;
	private int reservedInt2;
	//用于保存图片上传获取的结果
	QcImageInfo qcImageInfo = null;
	/**
	 * Null until the server reply fills them. showSelectionDialog treats null as not loaded and
	 * requests the lists again.
	 */
	List<LabelInfo> labels;
	List<CategoryInfo> categories;

	/**
	 * Set by VideoPlayerItemClickListener when the user picks an item. submitVideoInfo refuses to
	 * send while either is null.
	 */
	LabelInfo mLabelInfo = null;
	CategoryInfo mCategoryInfo = null;
	Handler handler = new UploadHandler(this);

	//定义上传视频成功与失败状态
	static final int MSG_SUCCESS = 0;
	static final int MSG_FAILURE = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_video_player);
		initTitleBar();
		initViews();
		// Must run after initViews, which looks up the surfaceView used here.
		readIntentAndPlay();
		// With false, the lists are loaded without opening a dialog when they arrive.
		loadLabelsAndCategories(false);
	}

	private void initTitleBar() {
		MainTitleView titleView = (MainTitleView) findViewById(R.id.title_view);
		titleView.setTitle("编辑");
		titleView.setTitleBackgroundColor(R.color.black);
		titleView.setTitleColor(R.color.white);
		titleView.setLeftBtnImgRes(R.mipmap.btn_camera_back);
		titleView.setMainTitleBtnClickListener(new VideoPlayerTitleListener(this));
	}

	private void initViews() {
		progressDialog = LoadingDialog.create(this);
		// Not cancelable, so the user cannot dismiss it during an upload; UploadHandler dismisses
		// it.
		progressDialog.setCancelable(false);
		surfaceView = (SurfaceView) findViewById(R.id.video_player_sv);
		titleEditText = (EditText) findViewById(R.id.video_player_title_et);
		describeEditText = (EditText) findViewById(R.id.video_player_describe_et);
		classTextView = (TextView) findViewById(R.id.video_player_class_tv);
		classTextView.setOnClickListener(this);
		labelTextView = (TextView) findViewById(R.id.video_player_label_tv);
		labelTextView.setOnClickListener(this);
		submitButton = (Button) findViewById(R.id.btn_submit);
		submitButton.setOnClickListener(this);
		cancelButton = (Button) findViewById(R.id.btn_cancle);
		cancelButton.setOnClickListener(this);
	}

	private void readIntentAndPlay() {
		filePath = getIntent().getStringExtra("filePath");
		limitFileSize = getIntent().getBooleanExtra("isLimitFileSize", false);
		// VideoPlayerSurfaceCallback calls playVideo(0) when the surface is created and releases
		// the player when the surface is destroyed.
		surfaceView.getHolder().addCallback(surfaceCallback);
		videoPlayerManager = VideoPlayer.getInstance();
		videoPlayerManager.setSurfaceView(surfaceView);
		L.e(TAG, "video filepath---->" + filePath);
		// With no path in the intent, no video is set on the player.
		if (filePath != null)
			videoPlayerManager.setVideoPath(filePath);
	}

	/**
	 * A field initializer, so the callback exists before onCreate calls readIntentAndPlay.
	 */
	private SurfaceHolder.Callback surfaceCallback = new
			VideoPlayerSurfaceCallback(this);

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.video_player_class_tv:
				showSelectionDialog("请选择一个视频分类", categories, R.id.video_player_class_tv);
				break;
			case R.id.video_player_label_tv:
				showSelectionDialog("请选择一个视频标签", labels, R.id.video_player_label_tv);
				break;
			case R.id.btn_submit:
				// The upload only starts when the size check passes, and uploadVideo then runs its
				// own input checks.
				if (checkFileSize())
					uploadVideo();
				break;
			case R.id.btn_cancle:
				finish();
				break;
		}
	}

	private boolean checkFileSize() {
		boolean isValid = true;
		L.e(TAG, "filesize----->" + FileSizeUtil.getFileOrFilesSize(filePath, 3));
		// Only size-limited files are checked. The value from getFileOrFilesSize(filePath, 3) is
		// compared with 20, and the toast states the limit as 20 MB.
		if (limitFileSize && FileSizeUtil.getFileOrFilesSize(filePath, 3) > 20) {
			ToastUtils.toastShow("上传视频不可以大于20MB，请重新选择上传视频！");
			return false;
		}
		return isValid;
	}

	private void showSelectionDialog(String title, List list, final int vid) {
		// A null list means the reply has not arrived yet, so the lists are requested again with
		// true, asking for a dialog once they load. Otherwise, vid tells the click listener which
		// field the tapped item fills.
		if (list == null) {
			loadLabelsAndCategories(true);
		} else {
			ListDialog.ListDialogBuilder builder =
					new ListDialog.ListDialogBuilder<>(this);
			builder.setTitle(title);
			builder.setItems(list);
			builder.setItemClickListener(new VideoPlayerItemClickListener(this, vid));
			ListDialog dialog = builder.create();
			dialog.show();
		}
	}

	/**
	 * 请求后台服务器获取标签与类别
	 *
	 * @param needToPopDailog true  need to popup the dialog
	 */
	private void loadLabelsAndCategories(final boolean needToPopDailog) {
		Request request = RequestFactory.getVideoCategories();
		// A single request supplies both categories and labels, and LabelCallback carries the
		// needToPopDailog flag.
		RequestManager.getInstance(this).sendRequest(request,
				new LabelCallback(this, needToPopDailog));
	}

	private void uploadVideo() {
		// Returns here when validateInputs has already shown a toast for the first empty field, or
		// when there is no file path.
		if (!validateInputs() || filePath == null)
			return;
		if (progressDialog != null) {
			progressDialog.setMessage("视频上传中...    0%");
			progressDialog.show();
		}
		// Only the cover upload starts here; onQcImageReady continues with the video once the
		// cover result is known.
		ImageUploadService.getInstance().uploadVideoCover(filePath,
				new ImageUploadCallback(this));
	}

	/**
	 * 图片上传结束后，上传视频到腾讯云
	 */
	void onQcImageReady(QcImageInfo imageInfo) {
		// A null cover result ends the flow: after this method's own toast, MSG_FAILURE dismisses
		// the progress dialog and shows the failure toast.
		if (imageInfo == null) {
			ToastUtils.toastShow("请重新提交！");
			handler.sendEmptyMessage(MSG_FAILURE);
		} else {
			// The file is uploaded only while uploadFileInfo is null. Once it is set, a repeated
			// submit goes straight to sending the record.
			if (uploadFileInfo == null) {
				uploader = VideoUploader.getInstance();
				uploader.upload(filePath, new VideoUploadListener(this));
			} else {
				submitVideoInfo();
			}
		}
	}

	/**
	 * 提交视频信息
	 */
	final void submitVideoInfo() {
		// All four parts must be present. If any is null, the flow ends through MSG_FAILURE, which
		// also dismisses the progress dialog.
		if (uploadFileInfo == null || qcImageInfo == null ||
				mLabelInfo == null || mCategoryInfo == null) {
			ToastUtils.toastShow("提交失败，请检查数据重新提交！");
			handler.sendEmptyMessage(MSG_FAILURE);
			return;
		}
		// Title and description are trimmed, the cover is sent by its key, and the video by its
		// uploaded url.
		Request request = RequestFactory.createVideo(
				titleEditText.getText().toString().trim(),
				describeEditText.getText().toString().trim(),
				mCategoryInfo.getId(),
				qcImageInfo.getKey(),
				uploadFileInfo.url,
				mLabelInfo);
		RequestManager.getInstance(VideoPlayerActivity.this).sendRequest(request,
				new VideoSubmitCallback(this));
	}

	private boolean validateInputs() {
		boolean isValid = true;
		// Fields are checked in order, and only the first empty one gets a toast. For example,
		// with a title filled in and an empty description, only the description message appears.
		// Category and label are checked through their text views, which are filled when an item
		// is picked.
		if (TextUtils.isEmpty(titleEditText.getText())) {
			ToastUtils.toastShow("请填写视频标题");
		} else if (TextUtils.isEmpty(describeEditText.getText())) {
			ToastUtils.toastShow("请填写视频描述");
		} else if (TextUtils.isEmpty(classTextView.getText())) {
			ToastUtils.toastShow("请选择视频分类");
		} else if (TextUtils.isEmpty(labelTextView.getText())) {
			ToastUtils.toastShow("请选择视频标签");
		} else {
			return isValid;
		}
		return false;
	}

	/**
	 * 上传视频成功或失败的消息传递
	 */
	private class UploadHandler extends Handler {
		private WeakReference<VideoPlayerActivity> activityRef;

		public UploadHandler(VideoPlayerActivity videoPlayerActivity) {
			this.activityRef = new WeakReference<>(videoPlayerActivity);
		}

		@Override
		public void handleMessage(Message msg) {
			// MSG_SUCCESS finishes the activity and dismisses the dialog. MSG_FAILURE only
			// dismisses it and shows a toast, keeping the inputs for another submit.
			switch (msg.what) {
				case MSG_SUCCESS:
					ToastUtils.toastShow("上传成功");
					finish();
					if (progressDialog != null) {
						progressDialog.dismiss();
					}
					break;
				case MSG_FAILURE:
					if (progressDialog != null) {
						progressDialog.dismiss();
					}
					ToastUtils.toastShow("提交失败！请重新提交");
					break;
			}
		}
	}

}
