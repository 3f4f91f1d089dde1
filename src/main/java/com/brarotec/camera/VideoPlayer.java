/*
 * Plays a local video file into a SurfaceView through one MediaPlayer held by a shared instance.
 * Callers set the surface view and the path, then call playVideo, which releases any old player,
 * builds a new one and prepares it asynchronously. PreparedListener then seeks and starts,
 * CompletionListener restarts from 0 so playback loops, and ErrorListener rebuilds the player from
 * the start. resumeAt and togglePlayback act on the current player, and releasePlayer ends it.
 */
package com.brarotec.camera;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.SurfaceView;
import android.widget.Toast;

import com.brarotec.framework.application.AppApplication;
import com.brarotec.framework.log.L;

import java.io.File;

public class VideoPlayer {

    private static VideoPlayer instance;

    public static VideoPlayer getInstance(){
        if (instance == null) {
            instance = new VideoPlayer();
        }
        return instance;
    }

    private String videoPath;
    private SurfaceView surfaceView;

    public void setSurfaceView(SurfaceView surfaceView) {
        this.surfaceView = surfaceView;
    }

    /**
     * Package-private so that PreparedListener can start it. It is null before playVideo and after
     * releasePlayer.
     */
    MediaPlayer mediaPlayer;

    public MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    public void setMediaPlayer(MediaPlayer mediaPlayer) {
        this.mediaPlayer = mediaPlayer;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    /**
     * 释放播放器
     */
    public void releasePlayer() {
        // A playing player is stopped first; a player in any state is released.
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * 播放视频
     */
    public void playVideo(int msec) {
        // videoPath must be set. A missing file shows a toast and leaves any current player as it
        // is.
        File file = new File(videoPath);
        if(!file.exists()){
            Toast.makeText(AppApplication.sContext, "视频文件路径错误", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            // The old player is released first so that only one player is ever alive.
            releasePlayer();
            //实例化MediaPlayer
            mediaPlayer = new MediaPlayer();
            //设置音频流类型
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            //设置文件路径
            mediaPlayer.setDataSource(file.getAbsolutePath());
            // The size is read before preparation, when MediaPlayer still reports 0 for both.
            L.e("tag","videosize----" + ">width--->" + mediaPlayer.getVideoWidth()+";" + "height----" + ">" + mediaPlayer.getVideoHeight());

            //设置播放容器
            mediaPlayer.setDisplay(surfaceView.getHolder());
            //准备播放
            mediaPlayer.prepareAsync();
            //准备完成及播放完成监听
            mediaPlayer.setOnPreparedListener(new PreparedListener(this, msec));
            mediaPlayer.setOnCompletionListener(new CompletionListener(this));
            //播放错误监听
            mediaPlayer.setOnErrorListener(new ErrorListener(this));

        } catch (Exception e) {
            // Failures from setDataSource or setDisplay are only logged, leaving the new
            // unprepared player in the field.
            e.printStackTrace();
        }
    }


    /**
     * 从指定位置恢复播放
     */
    public void resumeAt(int seek) {
        // With a player present, it seeks and starts in place. Without one, playVideo builds a
        // player that starts at seek milliseconds.
        if (mediaPlayer != null) {
            mediaPlayer.seekTo(seek);
            mediaPlayer.start();
        } else {
            playVideo(seek);
        }
    }

    /**
     * 播放/暂停播放视频
     */
    public boolean togglePlayback() {
        // Returns true only when this call started playback. It returns false when the call paused
        // playback or there is no player.
        boolean isPlaying = false;

        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            } else {
                mediaPlayer.start();
                isPlaying = true;
            }
        }
        return isPlaying;
    }

}
