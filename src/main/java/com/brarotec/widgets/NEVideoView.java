/*
 * Surface view that drives the NetEase live player through a small integer state machine.
 * openVideo runs only once both a path and a surface holder exist; it releases any earlier player,
 * creates a new one, attaches listeners that each get this view, and starts asynchronous
 * preparation. currentState holds where the player is, and targetState holds what the caller last
 * asked for, even before the player is ready. Calls from the controller go through
 * isInPlaybackState, so they do nothing harmful before preparation. setVideoScalingMode sizes the
 * view from the video's aspect ratio and the screen size.
 */
package com.brarotec.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import com.netease.neliveplayer.NELivePlayer;
import com.netease.neliveplayer.NEMediaPlayer;

import java.io.IOException;

/**
 * 网易直播播放器的视频画面
 * 状态: -1 出错, 0 空闲, 2 准备中, 3 已准备, 4 播放, 5 暂停, 7 播放完毕, 9 Surface 重建后恢复
 */
public class NEVideoView extends SurfaceView {

    /** 弹出对话框用 */
    static Context context;

    /**
     * Both states begin at 0, idle.
     */
    int currentState = 0;
    int targetState = 0;

    NELivePlayer mediaPlayer;
    boolean isPrepared;
    SurfaceHolder surfaceHolder;
    NEMediaController mediaController;

    int videoWidth;
    int videoHeight;
    int videoSarNum;
    int videoSarDen;
    int surfaceWidth;
    int surfaceHeight;
    int videoScalingMode;
    int currentBufferPercentage;
    /**
     * A seek requested before preparation, in ms; 0 means none is pending.
     */
    long seekWhenPrepared;

    boolean surfaceLost;
    /** 硬件解码: 解码器绑定 Surface, Surface 重建时须重新打开播放器 */
    boolean reopenOnSurfaceCreated;
    boolean pauseInBackground;
    String mediaType;

    NELivePlayer.OnBufferingUpdateListener onBufferingUpdateListener;
    NELivePlayer.OnCompletionListener onCompletionListener;
    NELivePlayer.OnErrorListener onErrorListener;
    NELivePlayer.OnPreparedListener onPreparedListener;

    private String videoPath;
    private int bufferStrategy;
    private View bufferPrompt;

    public NEVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Static, so it keeps the context of the most recently constructed view.
        NEVideoView.context = context;
        getHolder().addCallback(new VideoSurfaceCallback(this));
    }

    /**
     * @param bufferStrategy 0 直播, 1 点播
     */
    public void setBufferStrategy(int bufferStrategy) {
        this.bufferStrategy = bufferStrategy;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public String getMediaType() {
        return mediaType;
    }

    public void setHardwareDecoder(boolean hardwareDecoder) {
        reopenOnSurfaceCreated = hardwareDecoder;
    }

    public void setPauseInBackground(boolean pauseInBackground) {
        this.pauseInBackground = pauseInBackground;
    }

    public void setBufferPrompt(View bufferPrompt) {
        this.bufferPrompt = bufferPrompt;
    }

    public void setVideoPath(String path) {
        videoPath = path;
        // A new path drops any seek left over from the previous video.
        seekWhenPrepared = 0;
        openVideo();
    }

    /**
     * 路径和 Surface 都就绪时创建播放器并异步准备
     */
    public void openVideo() {
        // With either missing nothing happens, so openVideo has to be called again once the other
        // one is set.
        if (videoPath == null || surfaceHolder == null) {
            return;
        }
        // Only one player exists at a time; the old one is reset and released before being
        // replaced.
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        ErrorListener errorListener = new ErrorListener(this);
        mediaPlayer = new NEMediaPlayer();
        mediaPlayer.setBufferStrategy(bufferStrategy);
        mediaPlayer.setHardwareDecoder(reopenOnSurfaceCreated);
        mediaPlayer.setOnPreparedListener(new PreparedListener(this));
        // isPrepared and the buffer percentage are reset because they describe the new player, not
        // the old one.
        isPrepared = false;
        mediaPlayer.setOnVideoSizeChangedListener(new VideoSizeListener(this));
        mediaPlayer.setOnCompletionListener(new CompletionListener(this));
        mediaPlayer.setOnErrorListener(errorListener);
        mediaPlayer.setOnBufferingUpdateListener(new BufferingListener(this));
        currentBufferPercentage = 0;
        try {
            mediaPlayer.setDataSource(videoPath);
            mediaPlayer.setDisplay(surfaceHolder);
            mediaPlayer.prepareAsync();
            // State 2 marks preparing until the prepared listener reports back.
            currentState = 2;
        } catch (IOException e) {
            // Both states become -1, and the same error listener the player uses is called
            // directly with what 1 and extra 0.
            currentState = -1;
            targetState = -1;
            errorListener.onError(mediaPlayer, 1, 0);
        }
    }

    private boolean isInPlaybackState() {
        // Error, idle and preparing all rule out playback calls; states 3, 4, 5, 7 and 9 allow
        // them.
        return mediaPlayer != null && currentState != -1 && currentState != 0 && currentState != 2;
    }

    public void start() {
        if (isInPlaybackState()) {
            mediaPlayer.start();
            currentState = 4;
        }
        // The request is recorded even when the player is not ready yet.
        targetState = 4;
    }

    public void pause() {
        if (isInPlaybackState() && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            currentState = 5;
        }
        targetState = 5;
    }

    public boolean isPlaying() {
        return isInPlaybackState() && mediaPlayer.isPlaying();
    }

    public boolean isPaused() {
        return currentState == 5;
    }

    /**
     * 未准备好时记下位置, 准备完成后再跳转
     */
    public void seekTo(long msec) {
        if (isInPlaybackState()) {
            mediaPlayer.seekTo(msec);
            // An immediate seek clears any pending one, so a stale position is not applied again
            // later.
            seekWhenPrepared = 0;
        } else {
            seekWhenPrepared = msec;
        }
    }

    public long getCurrentPosition() {
        if (isInPlaybackState()) {
            return mediaPlayer.getCurrentPosition();
        }
        return 0;
    }

    public long getDuration() {
        if (isInPlaybackState()) {
            return mediaPlayer.getDuration();
        }
        // -1 stands for an unknown duration, which callers must check before dividing.
        return -1;
    }

    /**
     * 按视频宽高比调整画面大小, Surface 缓冲区取视频原始尺寸
     * @param videoScalingMode 0 原始尺寸(超出屏幕时适应屏幕), 1 适应屏幕
     */
    public void setVideoScalingMode(int videoScalingMode) {
        this.videoScalingMode = videoScalingMode;
        // Until the video size is known only the mode is stored; a later call applies it.
        if (videoWidth <= 0 || videoHeight <= 0) {
            return;
        }
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int winWidth = metrics.widthPixels;
        int winHeight = metrics.heightPixels;
        float winRatio = (float) winWidth / winHeight;
        float aspectRatio = (float) videoWidth / videoHeight;
        if (videoSarNum > 0 && videoSarDen > 0) {
            // A sample aspect ratio corrects for non-square pixels: 640x360 with SAR 4:3 gives
            // 1.778 * 4 / 3 = 2.370.
            aspectRatio = aspectRatio * videoSarNum / videoSarDen;
        }
        // The surface buffer always keeps the video's native size; only the view's layout size is
        // scaled.
        surfaceWidth = videoWidth;
        surfaceHeight = videoHeight;
        ViewGroup.LayoutParams params = getLayoutParams();
        // Mode 0 keeps native size only when the video fits the screen: 640x360 on 1080x1920
        // becomes 640 by 360 * 1.778 = 640 wide, 360 high.
        if (videoScalingMode == 0 && surfaceWidth < winWidth && surfaceHeight < winHeight) {
            params.width = (int) (surfaceHeight * aspectRatio);
            params.height = surfaceHeight;
        } else if (winRatio < aspectRatio) {
            params.width = winWidth;
            params.height = (int) (winWidth / aspectRatio);
        } else {
            // Otherwise the height fills the screen and the width follows the aspect ratio.
            params.width = (int) (winHeight * aspectRatio);
            params.height = winHeight;
        }
        // Needs layout params to exist, so the view must already be in a layout.
        setLayoutParams(params);
        getHolder().setFixedSize(surfaceWidth, surfaceHeight);
    }
}
