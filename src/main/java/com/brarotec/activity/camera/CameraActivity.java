/*
 * Serves as the entry screen for getting a video: the camera button opens ShootActivity to record
 * one, and the upload button opens the system video picker. A picked video's file path is passed
 * to VideoPlayerActivity. Runtime permissions are checked on creation, and
 * onRequestPermissionsResult records in the static fields permissionsGranted and permissionError
 * whether any requested permission was refused. Both action buttons read that state; when it is
 * false, they show the stored message and ask again instead of going on. Each route finishes this
 * screen after starting the next one.
 */
package com.brarotec.activity.camera;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.brarotec.R;
import com.brarotec.framework.BaseActivity;
import com.brarotec.framework.log.L;
import com.brarotec.framework.widgets.ToastUtils;
import com.brarotec.utils.PhoneUtils;

public class CameraActivity extends BaseActivity implements View.OnClickListener {
	private static final String TAG = "CameraActivity";
	private ImageButton cameraButton;
	private ImageButton updateButton;
	private ImageButton smallCafeButton;
	private ImageButton secondBeatsButton;
	private ImageButton closeCameraButton;
	private LinearLayout finishButton;
	private static int REQUEST_PICK_VIDEO = 2;
	/**
	 * Request codes for the gallery pick and for the permission request.
	 * onRequestPermissionsResult matches the permission code, so results from other requests are
	 * ignored there.
	 */
	private static int REQUEST_CODE_PERMISSIONS = 3;
	/**
	 * Static, so one value is shared by every instance of this activity and outlives it. It starts
	 * true, checkPermissions resets it to true, and only a denied permission result sets it to
	 * false.
	 */
	private static boolean permissionsGranted = true;
	/**
	 * Holds the message for a denied permission, or null when none was denied. When several are
	 * denied, each later entry in the result loop overwrites the earlier message.
	 */
	private static String permissionError = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because requesting a window feature after the content
		// is added throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_camera);
		initViews();
		// Runs after the views exist. On API 23 and above this can show the system permission
		// dialog straight away.
		checkPermissions();
	}


	private void initViews() {
		cameraButton = (ImageButton) findViewById(R.id.btn_camera_ib);
		cameraButton.setOnClickListener(this);
		updateButton = (ImageButton) findViewById(R.id.btn_update_ib);
		updateButton.setOnClickListener(this);
		smallCafeButton = (ImageButton) findViewById(R.id.btn_small_cafe_ib);
		smallCafeButton.setOnClickListener(this);
		secondBeatsButton = (ImageButton) findViewById(R.id.btn_second_beats_ib);
		secondBeatsButton.setOnClickListener(this);
		closeCameraButton = (ImageButton) findViewById(R.id.btn_close_camera_ib);
		closeCameraButton.setOnClickListener(this);
		finishButton = (LinearLayout) findViewById(R.id.btn_finish);
		finishButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_finish:
				finish();
				break;
			case R.id.btn_camera_ib:
				// Reads the state left by the last permission result. When it is false, the stored
				// message is shown and checkPermissions clears the state and asks again for
				// whatever is still missing.
				if (permissionsGranted) {
					startActivity(new Intent(this, ShootActivity.class));
					// Finishing removes this chooser from the back stack, so leaving the recorder
					// does not return here.
					finish();
				} else {
					if (permissionError != null)
						ToastUtils.toastShow(permissionError);
					checkPermissions();
				}
				break;
			case R.id.btn_update_ib:
				if (permissionsGranted) {
					pickVideoFromGallery();
				} else {
					if (permissionError != null)
						ToastUtils.toastShow(permissionError);
					checkPermissions();
				}
				break;
			case R.id.btn_small_cafe_ib:
				// Only shows a hint toast; nothing is launched.
				Toast.makeText(this, "请打开小咖秀进行视频编辑！", Toast.LENGTH_SHORT).show();
				break;
			case R.id.btn_second_beats_ib:
				Toast.makeText(this, "请打开秒拍进行视频编辑！", Toast.LENGTH_SHORT).show();
				break;
			case R.id.btn_close_camera_ib:
				finish();
				break;
		}
	}

	private void pickVideoFromGallery() {
		// ACTION_PICK on the external video collection lets the user choose one video, and
		// onActivityResult receives that item's content Uri in data.
		Intent albumIntent = new Intent(Intent.ACTION_PICK,
				MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
		startActivityForResult(albumIntent, REQUEST_PICK_VIDEO);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK && data != null) {
			String filePath;
			try {
				Uri selectedVideo = data.getData();
				// The DATA column holds the video's path on disk, which VideoPlayerActivity passes
				// to the player and to the file size check in place of the content Uri.
				String[] filePathColumn = {MediaStore.Video.Media.DATA};
				Cursor cursor = getContentResolver().query(selectedVideo,
						filePathColumn, null, null, null);
				// Only the first row is read, since a query on a single item's Uri yields that
				// item's row.
				cursor.moveToFirst();
				int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
				filePath = cursor.getString(columnIndex);
				cursor.close();
				Intent intent = new Intent(this, VideoPlayerActivity.class);
				intent.putExtra("filePath", filePath);
				// Marks gallery picks for the size limit in VideoPlayerActivity.checkFileSize.
				// Recordings from ShootActivity omit this extra, so it reads as false for them.
				intent.putExtra("isLimitFileSize", true);
				startActivity(intent);
				finish();
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Check the CAMERA, RECORD_AUDIO ，WRITE_EXTERNAL_STORAGE、READ_EXTERNAL_STORAGE permission
	 */
	private void checkPermissions() {
		// Reset before checking so the new check starts from granted; only a later denied result
		// sets these fields again.
		permissionsGranted = true;
		permissionError = null;
		// M is the API level where runtime permissions start. Below it nothing is requested and
		// permissionsGranted stays true.
		if (PhoneUtils.getAndroidSDKVersion() >= Build.VERSION_CODES.M) {
			// Missing permissions are joined with '#' and split back into an array. For example,
			// if only CAMERA and RECORD_AUDIO are missing, the text is
			// "android.permission.CAMERA#android.permission.RECORD_AUDIO#". That splits into two
			// names, because split drops the trailing empty string.
			StringBuilder sb = new StringBuilder();
			if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
				sb.append(Manifest.permission.CAMERA).append("#");
			}
			if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
				sb.append(Manifest.permission.RECORD_AUDIO).append("#");
			}
			if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
				sb.append(Manifest.permission.READ_EXTERNAL_STORAGE).append("#");
			}
			if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
				sb.append(Manifest.permission.WRITE_EXTERNAL_STORAGE).append("#");
			}
			// When nothing is missing, no request is made, so there is no dialog and no result
			// callback.
			if (sb.toString().length() > 0)
				ActivityCompat.requestPermissions(this, sb.toString().split("#"), REQUEST_CODE_PERMISSIONS);
		}
	}
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		L.e("CameraActivity","PermissionsResult start--->");
		if (requestCode == REQUEST_CODE_PERMISSIONS) {
			// Each permission is checked again with checkSelfPermission instead of being read from
			// grantResults.
			for (int i = 0; i < permissions.length; i++) {
				L.e("CameraActivity","PermissionsResult CAMERA_REQUSTCODE--->"+ permissions[i]);
				if (ContextCompat.checkSelfPermission(this, permissions[i]) == PackageManager.PERMISSION_GRANTED) {
					L.e("CameraActivity","PermissionsResult -success-->"+ permissions[i]);
				} else {
					L.e("CameraActivity","PermissionsResult -fale-->"+ permissions[i]);
					// A single refusal is enough to block both action buttons until the next
					// check.
					permissionsGranted = false;
					if (permissions[i].equals(Manifest.permission.CAMERA))
						permissionError = "请授予应用相机权限！";
					if (permissions[i].equals(Manifest.permission.RECORD_AUDIO))
						permissionError = "请授予应用录音权限！";
					// Both storage permissions share one message.
					if (permissions[i].equals(Manifest.permission.READ_EXTERNAL_STORAGE) ||
							permissions[i].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE))
						permissionError = "请授予应用文件读写权限！";
				}
			}
		}
	}

}
