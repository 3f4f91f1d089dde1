/*
 * A LinearLayout holding a camera preview SurfaceView and a progress bar that records MP4 video
 * from the camera. When the surface is created, the camera opens and starts previewing.
 * startRecord creates a temp file on external storage, configures and starts a MediaRecorder on
 * the unlocked camera, and schedules RecordTimerTask every second to advance timeCount and the
 * progress bar. At maxDuration the timer task calls resetCamera, which stops and releases the
 * recorder and reopens the camera, and then notifies finishListener. The camera, recorder and
 * timer are fields shared by these methods, and the timer thread touches them too.
 */
package com.brarotec.camera;

import android.content.Context;
import android.content.res.TypedArray;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.os.Environment;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.brarotec.R;
import com.brarotec.framework.log.L;

import java.io.File;
import java.io.IOException;
import java.util.Timer;

/**
 * 视频录制的封装类。
 *
 */
public class MovieRecorderView extends LinearLayout implements MediaRecorder.OnErrorListener{

	private static String TAG = MovieRecorderView.class.getSimpleName();

	private SurfaceView surfaceView;

	/**
	 * Its maximum is maxDuration, so it advances one step per recorded second.
	 */
	ProgressBar progressBar;// 显示录制时间的进度条

	/**
	 * Called from the timer thread once per second.
	 */
	RecordTimeListener recordTimeListener;

	/**
	 * 视频录制完成后的回调
	 */
	RecordCompleteListener finishListener;

	//定义MediaRecorder录像,Camera摄像头变量
    private MediaRecorder mediaRecorder;
    private Camera camera;
    /**
     * Null until startRecord creates a file, and set back to null at the start of each
     * createRecordFile.
     */
    private File recordFile = null;

	/**
	 * Either 0 or 1. switchCamera toggles it, and beginRecording picks the orientation hint from
	 * it.
	 */
	private int cameraId = 0;// 默认摄像头id为0

	/**
	 * 预览画面是否显示在SurfaceView上
	 */
	private boolean previewOnSurface;

	private SurfaceHolder surfaceHolder;

    /**
     * Read from XML attributes and passed to MediaRecorder.setVideoSize.
     */
    private int videoWidth;
    private int videoHeight;

    /**
     * 最大录制时间，单位：秒
     */
    int maxDuration;

	/**
	 * 视频录制时，显示的时间；自动增加，直至达到最大录制时间。
	 */
	int timeCount;

	/**
	 * 计时器
	 */
	private Timer timer;

	/**
	 * 创建录像视图
	 * @param context
	 * @param attrs
	 * @param defStyle
	 */
	public MovieRecorderView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		// Defaults: preview flag true, width 320, height 240.
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MovieRecorderView, defStyle, 0);
        videoWidth = a.getInteger(R.styleable.MovieRecorderView_video_width, 320);
        videoHeight = a.getInteger(R.styleable.MovieRecorderView_video_height, 240);
		previewOnSurface = a.getBoolean(R.styleable.MovieRecorderView_is_open_camera, true);
		// Fixed here rather than read from XML. It must be set before setMax below, which reads it
		// once.
		maxDuration = 60;

		LayoutInflater.from(context).inflate(R.layout.movie_recorder_view, this);

		surfaceView = (SurfaceView) findViewById(R.id.surfaceview);
		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		progressBar.setMax(maxDuration);

		surfaceHolder = surfaceView.getHolder();// 取得holder
		// The callback opens the camera when the surface exists and releases it when the surface
		// goes away.
		surfaceHolder.addCallback(new SurfaceCallback()); // holder加入回调接口

        // Push buffers are required for camera preview on old Android versions; newer versions set
        // this type automatically and ignore the call.
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

        a.recycle();
	}

	private class SurfaceCallback implements SurfaceHolder.Callback {

		@Override
		public void surfaceCreated(SurfaceHolder holder) {
			// The camera can open only once the surface exists, because openCamera attaches
			// surfaceHolder as the preview display.
			if (previewOnSurface) {
				try {
					openCamera(cameraId);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		@Override
		public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
			// Size changes need no action.
			;
		}

		@Override
		public void surfaceDestroyed(SurfaceHolder holder) {
			if (previewOnSurface) {
				// Releases the camera whenever the view's surface is destroyed.
				releaseCamera();
			}
		}

	}

	public MovieRecorderView(Context context) {
		this(context, null);
	}

	public MovieRecorderView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * 设置记录时间的监听器
	 * @param recordTimeListener 记录时间监听器
	 */
	public void setRecordTimeListener(RecordTimeListener recordTimeListener) {
		this.recordTimeListener = recordTimeListener;
	}

	/**
	 * 开启摄像头
	 * @param cameraId
	 * @throws IOException
	 */
	private void openCamera(int cameraId) throws IOException {
		// step1. open
		if (camera != null) {
			// The current camera is released first, because the same device cannot be opened
			// twice.
			releaseCamera();
		}
		// cameraId is updated even if opening fails, so switchCamera's next toggle starts from the
		// requested id.
		this.cameraId = cameraId;
		try {
			camera = Camera.open(cameraId);
		} catch (Exception e) {
			e.printStackTrace();
			// On failure camera stays null, so the preview block below is skipped and no exception
			// reaches the caller.
			releaseCamera();
		}

		// step2. start preview
		if (camera != null) {
			// Rotates the preview by 90 degrees; beginRecording sets an orientation hint on the
			// file separately.
			camera.setDisplayOrientation(90);
			camera.setPreviewDisplay(surfaceHolder);
			camera.startPreview();
			// Unlocking lets MediaRecorder take the camera in beginRecording; releaseCamera locks
			// it again before releasing it.
			camera.unlock();
		}
	}

	/**
	 * 释放摄像头资源
	 */
	private void releaseCamera() {
		if (camera != null) {
			// The camera is stopped and relocked before release, which returns it to this
			// process's control first.
			camera.setPreviewCallback(null);
			camera.stopPreview();
			camera.lock();
			camera.release();
			camera = null;
		}
	}

	/**
	 * 创建视频录制文件
	 */
	private void createRecordFile() {
		// Also runs when storage is not removable. If neither holds, or the file cannot be made,
		// recordFile is null.
		recordFile = null;
		// The folder is "BraroTec/video" under the external storage root.
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable()) {
			File folder = new File(Environment.getExternalStorageDirectory() + File.separator +
					"BraroTec/video");
			if (!folder.exists()) {
				// The mkdirs result is not checked; if the folder is still missing, createTempFile
				// throws and recordFile stays null.
				folder.mkdirs();
			}

			L.e(TAG, "getPath" + folder.getPath());
			L.e(TAG, "getAbsolutePath" + folder.getAbsolutePath());

			try {
				// createTempFile adds a unique part between "recording" and ".mp4", so no take
				// overwrites another.
				recordFile = File.createTempFile("recording", ".mp4", folder);
				L.e("TAG","mRecordFile --->" +
					           recordFile.getAbsolutePath());
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}


    /**
     * 开始录像
     */
    private void beginRecording() throws IOException {
    	// A missing file surfaces as an IOException, so startRecord skips starting the timer.
    	if (recordFile == null) {
    		throw new IOException("no file to record into");
    	}
    	// step1. crete mediarecorder
    	releaseRecorder();
        mediaRecorder = new MediaRecorder();
        mediaRecorder.reset();

        // step2. setCamera
        if (camera != null) {
        	mediaRecorder.setCamera(camera);
        }

        // The calls from here keep MediaRecorder's required order: sources, then output format,
        // then encoders and size, then output file, then prepare and start. Calling them out of
        // order throws IllegalStateException.
        mediaRecorder.setOnErrorListener(this);
        mediaRecorder.setPreviewDisplay(surfaceHolder.getSurface());

        // step3. set audio and video source
        mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA); // 视频源
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC); // 音频源

		// setp4 setOutputFormat
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4); // 输出格式
        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC); // 音频编码
        mediaRecorder.setVideoSize(videoWidth, videoHeight);
        mediaRecorder.setVideoEncodingBitRate(921600);

        // setp5  set orientation
		if (cameraId == 1) {
				mediaRecorder.setOrientationHint(270);
			} else {
				mediaRecorder.setOrientationHint(90);
		}
        mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
        // step6. set output file
		L.e(TAG,"mRecordFile.getAbsolutePath()" + recordFile.getAbsolutePath());
        mediaRecorder.setOutputFile(recordFile.getAbsolutePath());

        // prepare can throw IOException, which reaches startRecord. Errors from start are only
        // logged, so the timer still runs even if start fails.
        mediaRecorder.prepare();
        try {
			mediaRecorder.start();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (RuntimeException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
    }

	/**
	 * 开始录制视频，同时显示进度条
	 * @param finish 录制完成后的监听器
	 */
	public void startRecord(RecordCompleteListener finish) {
		// The listener is stored before recording begins so that RecordTimerTask can call it at
		// the time limit.
		this.finishListener = finish;
		createRecordFile();
		try {
			beginRecording();
			timeCount = 0;// 时间计数器重新赋值
			timer = new Timer();
			// The first tick runs at once, so timeCount becomes 1 at time 0. With maxDuration 60,
			// it reaches 60 about 59 seconds later.
			timer.schedule(new RecordTimerTask(this), 0, 1000);
		} catch (IOException e) {
			// Nothing records, so the take counts as too short.
			timeCount = 0;
			e.printStackTrace();
		}
	}

	/**
	 * 重置Camera
	 */
	public synchronized void resetCamera(){
        // Called from the timer thread by RecordTimerTask; synchronized keeps two resets from
        // interleaving.
        stopRecording();
		releaseRecorder();
		releaseCamera();
		try {
			// Reopens the same camera so the preview resumes after recording.
			openCamera(cameraId);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 停止录像
	 */
	public void stopRecording(){
		progressBar.setProgress(0);

		if (timer != null) {
			// A cancelled Timer cannot be reused, so startRecord creates a new one each time.
			timer.cancel();
		}

		if (mediaRecorder != null) {
            mediaRecorder.setOnErrorListener(null);
            try {
                // stop throws a RuntimeException when no valid data was recorded, for example when
                // stopping right after start. The exception is caught and the recorder is left for
                // releaseRecorder.
                mediaRecorder.stop();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }  catch (RuntimeException e) {
                e.printStackTrace();
            }catch (Exception e) {
                e.printStackTrace();
            }
            mediaRecorder.setPreviewDisplay(null);
        }
	}

	/**
	 * 释放MediaRecorder资源
	 */
    private void releaseRecorder() {
        if (mediaRecorder != null) {
            mediaRecorder.setOnErrorListener(null);
            try {
                mediaRecorder.release();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The field is cleared even when release throws, so the next beginRecording builds a fresh
        // recorder.
        mediaRecorder = null;
    }

	public int getTimeCount() {
		return timeCount;
	}

	/**
	 * 获取视频录制的文件
	 * @return 视频文件
	 */
	public File getmRecordFile(){
		// Null before the first startRecord or when no file could be created.
		return recordFile;
	}

    @Override
    public void onError(MediaRecorder mr, int what, int extra) {
        // After a reset the recorder must be configured again, which only beginRecording does.
        if (mr != null) {
            try {
                mr.reset();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

	/**
	 * 切换摄像头
	 * @return 切换后的摄像头id，-1: 出错
	 */
	public int switchCamera() {
		try {
			// An id other than 0 or 1 falls through and returns -1. openCamera handles open
			// failures itself, so -1 otherwise comes only from an exception while starting the
			// preview.
			if (cameraId == 0) {
				openCamera(1);
				return cameraId;
			} else if (cameraId == 1) {
				openCamera(0);
				return cameraId;
			}
		} catch (Exception e) {
			;
		}
		return -1;
	}

	/**
	 * 录制完成后的回调接口
	 *
	 */
	public interface RecordCompleteListener {
		/**
		 * Called from the timer thread after resetCamera when the time limit is reached.
		 */
		public void onRecordComplete();
	}

	/**
	 * 录制时间的监听器
	 *
	 */
	public interface RecordTimeListener {
		/**
		 * Receives maxDuration and the new timeCount each second, on the timer thread.
		 */
		public void onRecordTime(int maxDuration, int currentTime);
	}

}
