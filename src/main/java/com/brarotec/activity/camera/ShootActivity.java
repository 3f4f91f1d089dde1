/*
 * Records a video while the shoot button is held, then offers to redo it or confirm it.
 * MovieRecorderView does the recording and reports elapsed seconds through RecordTimeUpdater and
 * completion through ShootRecordListener. Both pass their work to ShootHandler: message 0 sets the
 * title to the seconds, and message 1 disables the shoot button and shows the redo and confirm
 * buttons. Confirming sends the recorded file's path to VideoPlayerActivity and closes this
 * screen, while redoing deletes the file and restores the starting button state.
 */
package com.brarotec.activity.camera;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.Toast;

import com.brarotec.R;
import com.brarotec.camera.MovieRecorderView;
import com.brarotec.framework.BaseActivity;
import com.brarotec.framework.log.L;
import com.brarotec.framework.widgets.MainTitleView;

import java.io.File;
import java.lang.ref.WeakReference;

/**
 * user can use this page to  record video and  select to upload.
 */
public class ShootActivity extends BaseActivity implements View.OnClickListener,
		View.OnTouchListener {
	private MainTitleView titleView;
	/**
	 * Package-private so ShootRecordListener and ShootTitleListener can call stopRecording and
	 * switchCamera on it.
	 */
	MovieRecorderView recorderView;
	private ImageButton startShootButton;
	private ImageButton reShootButton;
	private ImageButton confirmButton;
	/**
	 * Built during field initialization, so it is bound to the main thread that constructs the
	 * activity. Messages posted from recorder callbacks are therefore handled on that thread and
	 * may touch views.
	 */
	ShootHandler handler = new ShootHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shoot);
		initTitleView();
		initRecorderView();
	}

	private void initTitleView() {
		titleView = (MainTitleView) findViewById(R.id.title_view);
		// Starting title text, which message 0 replaces with the elapsed seconds during recording.
		titleView.setTitle("60s");
		titleView.setTitleColor(R.color.white);
		titleView.setTitleBackgroundColor(R.color.black);
		titleView.setLeftBtnImgRes(R.mipmap.btn_camera_back);
		titleView.setRightBtnImgRes(R.mipmap.camera_compose_switch);
		ImageButton rightButton = titleView.getMainTitleRightBtn();
		ViewGroup.LayoutParams layoutParams = rightButton.getLayoutParams();
		// These sizes are raw pixels rather than dp, so the button's physical size changes with
		// screen density.
		layoutParams.width = 90;
		layoutParams.height = 90;
		rightButton.setLayoutParams(layoutParams);
		titleView.setMainTitleBtnClickListener(new ShootTitleListener(this));
	}

	private void initRecorderView() {
		recorderView = (MovieRecorderView) findViewById(R.id.movie_recorder_iew);
		recorderView.setRecordTimeListener(new RecordTimeUpdater());
		reShootButton = (ImageButton) findViewById(R.id.btn_re_shoot_video);
		reShootButton.setOnClickListener(this);
		// The redo and confirm buttons stay hidden and disabled until a recording long enough to
		// keep has ended.
		reShootButton.setVisibility(View.INVISIBLE);
		reShootButton.setEnabled(false);
		startShootButton = (ImageButton) findViewById(R.id.btn_start_shoot_video);
		// Uses a touch listener rather than a click listener because recording follows the press:
		// it starts on ACTION_DOWN and stops on ACTION_UP.
		startShootButton.setOnTouchListener(this);
		confirmButton = (ImageButton) findViewById(R.id.btn_confirm_video);
		confirmButton.setOnClickListener(this);
		confirmButton.setVisibility(View.INVISIBLE);
		confirmButton.setEnabled(false);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.btn_re_shoot_video:
				resetRecording(true);
				break;
			case R.id.btn_confirm_video:
				Intent intent = new Intent(ShootActivity.this, VideoPlayerActivity.class);
				L.e("filepath", "--filePath-->" + recorderView.getmRecordFile().getPath());
				// Only the path is sent, with no isLimitFileSize extra, so VideoPlayerActivity
				// applies no size limit to recordings.
				intent.putExtra("filePath", recorderView.getmRecordFile().getPath());
				startActivity(intent);
				finish();
				break;
		}
	}

	/**
	 * reset recording
	 *
	 * @param needToast true need  Toast notice
	 */
	private void resetRecording(boolean needToast) {
		// Restores the starting button state and deletes the recorded file so the next take starts
		// fresh. needToast is false after a cancelled touch, where no message is shown.
		startShootButton.setEnabled(true);
		reShootButton.setVisibility(View.INVISIBLE);
		reShootButton.setEnabled(false);
		confirmButton.setVisibility(View.INVISIBLE);
		confirmButton.setEnabled(false);
		File file = recorderView.getmRecordFile();
		if (file != null && file.exists()) {
			file.delete();
		}
		if (needToast)
			Toast.makeText(ShootActivity.this, "重新录制视频", Toast.LENGTH_SHORT).show();
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// Each press passes a new ShootRecordListener, which stops recording and posts message
			// 1 when the recorder reports completion.
			recorderView.startRecord(new ShootRecordListener(this));
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			// A take with a time count of 1 or less is discarded: its file is deleted, a toast is
			// shown, and the shoot button stays enabled for another press. A count above 1 keeps
			// the take, and message 1 shows the redo and confirm buttons.
			if (recorderView.getTimeCount() > 1) {
				recorderView.stopRecording();
				// Disabled at once, before message 1 is handled, so the button cannot start
				// another recording in between.
				startShootButton.setEnabled(false);
				handler.sendEmptyMessage(1);
			} else {
				if (recorderView.getmRecordFile() != null)
					recorderView.getmRecordFile().delete();
				recorderView.stopRecording();
				Toast.makeText(ShootActivity.this, "视频录制时间太短", Toast.LENGTH_SHORT).show();
			}
		} else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
			// ACTION_CANCEL, for example when a parent view takes over the gesture, stops the
			// recording and discards it without a toast.
			recorderView.stopRecording();
			resetRecording(false);
		}
		// Returning true consumes the touch, so ACTION_UP and ACTION_CANCEL from the same gesture
		// are delivered here.
		return true;
	}

	private void showConfirmButtons() {
		reShootButton.setVisibility(View.VISIBLE);
		reShootButton.setEnabled(true);
		confirmButton.setVisibility(View.VISIBLE);
		confirmButton.setEnabled(true);
	}

	private final class RecordTimeUpdater implements MovieRecorderView.RecordTimeListener {

		@Override
		public void onRecordTime(int maxDuration, int currentTime) {
			// Posting through the handler makes the title update run on the handler's thread.
			// maxDuration is not used; for a currentTime of 7, the title becomes "7s".
			Message message = handler.obtainMessage();
			message.obj = currentTime + "s";
			message.what = 0;
			handler.sendMessage(message);
		}
	}

	class ShootHandler extends Handler {
		private final WeakReference<ShootActivity> activityRef;

		public ShootHandler(ShootActivity activity) {
			this.activityRef = new WeakReference<ShootActivity>(activity);
		}

		@Override
		public void handleMessage(Message messsage) {
			// Message 0 carries the title text in obj. Message 1 carries no payload and is sent by
			// both onTouch and ShootRecordListener.
			switch (messsage.what) {
				case 0:
					titleView.setTitle("" + messsage.obj);
					break;
				case 1:
					startShootButton.setEnabled(false);
					showConfirmButtons();
					break;
			}
		}
	}
}
