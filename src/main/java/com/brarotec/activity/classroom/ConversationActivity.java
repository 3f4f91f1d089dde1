/*
 * Chat room screen that plays a live stream in an NEVideoView above a conversation fragment.
 * onCreate first binds the player views and sets up the title bar. parseIntent then reads targetId
 * and title from the launch URI's query and points the conversation fragment at a chat room URI
 * built from them. Last, configurePlayer applies the decoder, buffering and media settings and
 * starts playing liveUrl. A tap on the video shows the play/pause button, and that button toggles
 * playback.
 */
package com.brarotec.activity.classroom;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarotec.R;
import com.brarotec.framework.log.L;
import com.brarotec.framework.widgets.MainTitleView;
import com.brarotec.widgets.NEVideoView;

import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imlib.model.Conversation;

/**
 * 聊天室Activity
 */
public class ConversationActivity extends FragmentActivity implements View.OnClickListener {
    private Conversation.ConversationType conversationType;
    private String targetId;  //聊天群组id
    private String title;
    private ImageButton backButton;
    private MainTitleView titleView;
        private NEVideoView videoView;
        private ImageView playPauseButton;
        private TextView durationText;
        private ImageView pauseIcon;
        private View bufferingPrompt;
        private RelativeLayout controlBar;
        private ImageView audioRemind;
        private Uri mediaUri;
        private String roomName;
        private String streamId;
        // 默认的直播地址
        private String liveUrl = "rtmp://v1.live.126.net/live/STREAM_ID_PLACEHOLDER";
        private String decoderType = "software"; // "hardware"：硬件解码 "software"：软件解码
        private String mediaType = "livestream";
        private int seekPosition = -1;
        private boolean hardwareDecoder = true;
        private boolean pauseInBackground = true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_conversation);

		videoView = (NEVideoView) findViewById(R.id.video_view);
		playPauseButton = (ImageView) findViewById(R.id.mediacontroller_play_pause);
		bufferingPrompt = findViewById(R.id.buffering_prompt);
		audioRemind = (ImageView) findViewById(R.id.audio_remind);
		videoView.setOnClickListener(this);
		playPauseButton.setOnClickListener(this);
        // initTitleBar must run before parseIntent, which calls setTitle on titleView. title is
        // still null at this point and is set again there.
        initTitleBar();
        parseIntent(getIntent());
        configurePlayer();
    }

    /**
     * With the default fields (mediaType livestream, decoderType software), decoderType stays
     * software, hardwareDecoder becomes false and the buffer strategy is 0.
     */
    private void configurePlayer() {

		// 设置媒体类型
		if (mediaType.equals("localaudio")) {
			decoderType = "software"; // 仅软件解码支持对音频的处理
		}

		// 设置解码器类型
		if (decoderType.equals("hardware")) {
			hardwareDecoder = true;
		} else if (decoderType.equals("software")) {
			hardwareDecoder = false;
		}

		if (mediaType.equals("livestream")) {
			videoView.setBufferStrategy(0); // 0：直播类           1：点播类
		} else {
			videoView.setBufferStrategy(1);
		}
		// 设置媒体类型
		videoView.setMediaType(mediaType);
		videoView.setHardwareDecoder(hardwareDecoder);
		videoView.setPauseInBackground(pauseInBackground);
		videoView.setVideoPath(liveUrl);

		videoView.setBufferPrompt(bufferingPrompt);
		videoView.requestFocus();
		videoView.start();

    }

    /**
     * 重写标题相关属性
     */
    private void initTitleBar() {
        titleView = (MainTitleView)findViewById(R.id.title_view);
        titleView.setTitle(title);
        titleView.setTitleColor(R.color.title_text_color);
        titleView.setLeftBtnImgRes(R.mipmap.back);
        titleView.setMainTitleBtnClickListener(new ConversationTitleListener(this));
    }

    private void parseIntent(Intent intent) {
        // The activity must be started with a data URI; a null getData() throws
        // NullPointerException here.
        targetId = intent.getData().getQueryParameter("targetId");
        L.s("mTargetId-----wb--"+targetId);
        title = intent.getData().getQueryParameter("title");
        L.s("name-----wb---"+title);
        titleView.setTitle(title);
        // The type is always a chat room, whatever the URI carries.
        conversationType =Conversation.ConversationType.CHATROOM;
        openConversation(conversationType,targetId);
    }

    private void openConversation(Conversation.ConversationType conversationType, String targetId) {
        // The layout must contain a ConversationFragment with id conversation, which is handed the
        // built URI.
        ConversationFragment fragment = (ConversationFragment)getSupportFragmentManager().findFragmentById(R.id.conversation);
        Uri uri = Uri.parse("rong://" + getApplicationInfo().packageName)
                .buildUpon()
                .appendPath("conversation")
                .appendPath(conversationType.getName().toLowerCase())
                .appendQueryParameter("targetId", targetId)
                .build();
        fragment.setUri(uri);
    }

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.video_view:
				playPauseButton.setVisibility(View.VISIBLE);
				break;
			case R.id.mediacontroller_play_pause:
				// isPlaying picks the branch, so the toggle follows the player's actual state and
				// not a stored flag.
				if (videoView.isPlaying()) {
					videoView.pause();
					playPauseButton.setImageResource(R.mipmap.nemediacontroller_pause);
					audioRemind.setImageResource(R.mipmap.pic_live_play_pause);
				} else {
					videoView.start();
					playPauseButton.setImageResource(R.mipmap.nemediacontroller_play);
					audioRemind.setImageResource(R.mipmap.pic_live_play_pause);
				}
				break;
			default:
				break;
		}
	}

}
