/*
 * Playback control bar for NEVideoView, built in code from a layout and linked both ways with its
 * video view. show and hide switch visibility and queue handler messages: message 2 right away
 * and, for a nonzero timeout, message 1 after that delay. updateProgress reads position, duration
 * and buffer percentage from the video view and maps them onto a 0–1000 seek bar and mm:ss or
 * hh:mm:ss labels. The button and seek bar listeners each receive this controller.
 */
package com.brarotec.widgets;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.brarotec.R;

import java.util.Locale;

/**
 * NEVideoView 的播放控制栏: 播放/暂停、画面缩放、进度条(0-1000)与时间
 */
public class NEMediaController extends FrameLayout {

    /**
     * Static, so it holds the label of the most recently constructed controller, which
     * updateCurrentTime then writes to.
     */
    private static TextView currentTime;

    final Context context;
    final NEVideoView videoView;
    final Handler handler = new ControllerHandler(this);
    Runnable seekRunnable;
    final ImageView scaleButton;
    final SeekBar progressBar;
    private final ImageView pauseButton;
    private final TextView endTime;

    boolean showing;
    boolean dragging;
    boolean fullScreen;
    boolean instantSeeking;
    int videoScalingMode;
    long duration;

    public NEMediaController(Context context, NEVideoView videoView) {
        super(context);
        this.context = context;
        this.videoView = videoView;
        LayoutInflater.from(context).inflate(R.layout.ne_media_controller, this);
        pauseButton = (ImageView) findViewById(R.id.mediacontroller_play_pause);
        pauseButton.setOnClickListener(new ControlsClickListener(this));
        scaleButton = (ImageView) findViewById(R.id.video_player_scale);
        scaleButton.setOnClickListener(new ScaleClickListener(this));
        progressBar = (SeekBar) findViewById(R.id.mediacontroller_seekbar);
        progressBar.setOnSeekBarChangeListener(new SeekBarListener(this));
        currentTime = (TextView) findViewById(R.id.mediacontroller_time_current);
        endTime = (TextView) findViewById(R.id.mediacontroller_time_total);
        setVisibility(GONE);
        // Gives the video view a reference back to this controller.
        videoView.mediaController = this;
    }

    public void show() {
        // The default is to hide automatically after 3000 ms.
        show(3000);
    }

    /**
     * @param timeout 毫秒后自动隐藏, 0 表示一直显示
     */
    public void show(int timeout) {
        if (!showing) {
            setVisibility(VISIBLE);
            showing = true;
        }
        updatePausePlay();
        // Removing before sending leaves only one message 2 in the queue, even when show is called
        // repeatedly.
        handler.removeMessages(2);
        handler.sendEmptyMessage(2);
        if (timeout != 0) {
            // A new call restarts the hide countdown, so the bar stays up for the full timeout
            // after the last show.
            handler.removeMessages(1);
            handler.sendEmptyMessageDelayed(1, timeout);
        }
    }

    public void hide() {
        if (showing) {
            handler.removeMessages(2);
            setVisibility(GONE);
            showing = false;
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        pauseButton.setEnabled(enabled);
        progressBar.setEnabled(enabled);
        super.setEnabled(enabled);
    }

    /**
     * 刷新进度条和时间
     * @return 当前播放位置(毫秒)
     */
    long updateProgress() {
        // While the user drags the bar, the views stay as the user set them and 0 is returned.
        if (dragging) {
            return 0;
        }
        long position = videoView.getCurrentPosition();
        duration = videoView.getDuration();
        // getDuration gives -1 when the player is not ready, so the check also prevents division
        // by zero.
        if (duration > 0) {
            // Multiplying before dividing keeps precision: 30,000 ms into 120,000 ms gives 1000 *
            // 30000 / 120000 = 250.
            progressBar.setProgress((int) (1000L * position / duration));
            endTime.setText(stringForTime(duration));
        }
        // The buffer percentage runs 0–100, so times 10 fits the 0–1000 scale: 45% becomes 450.
        progressBar.setSecondaryProgress(videoView.currentBufferPercentage * 10);
        updateCurrentTime(position);
        return position;
    }

    void doPauseResume() {
        if (videoView.isPlaying()) {
            videoView.pause();
        } else {
            videoView.start();
        }
        updatePausePlay();
    }

    private void updatePausePlay() {
        // The icon is chosen from the player's actual state after any start or pause call.
        pauseButton.setImageResource(videoView.isPlaying()
                ? R.mipmap.nemediacontroller_play : R.mipmap.nemediacontroller_pause);
    }

    static void updateCurrentTime(long position) {
        currentTime.setText(stringForTime(position));
    }

    private static String stringForTime(long position) {
        // 3,725,000 ms gives 3725 s, that is 1 h, 2 min, 5 s, shown as 01:02:05; 125,000 ms has no
        // hours and shows 02:05.
        long totalSeconds = position / 1000;
        long seconds = totalSeconds % 60;
        long minutes = (totalSeconds / 60) % 60;
        long hours = totalSeconds / 3600;
        if (hours > 0) {
            return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }
}
