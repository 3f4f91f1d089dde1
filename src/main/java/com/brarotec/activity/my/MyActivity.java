/*
 * Builds the user's profile hub: table rows that open other screens, a header avatar, a VIP badge,
 * a daily sign-in button and the point total. onCreate opens the score preferences and binds the
 * views. When a user is stored, onResume requests the score again, checks whether today's sign-in
 * is recorded and reloads the avatar. signIn and refreshIntegral send requests with callback
 * objects, and MyActivityHandler applies results on message 0 (sign-in) and message 1 (score),
 * reading signResultCode, signSuccess and newScore. The last sign-in date is kept per phone number
 * in the "TodayTime" preferences, and the last score under "scroe" in the scorePrefName
 * preferences.
 */
package com.brarotec.activity.my;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.format.Time;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.brarotec.R;
import com.brarotec.api.RequestFactory;
import com.brarotec.api.ResultCodes;
import com.brarotec.bean.UserInfo;
import com.brarotec.bean.parse.UserInfoParse;
import com.brarotec.framework.BaseActivity;
import com.brarotec.framework.http.Request;
import com.brarotec.framework.http.RequestManager;
import com.brarotec.framework.log.L;
import com.brarotec.framework.sharedPreferences.SharedPreferenceUtils;
import com.brarotec.framework.widgets.ToastUtils;
import com.brarotec.widgets.CircleImageView;
import com.brarotec.widgets.ImageFileUtils;
import com.brarotec.widgets.LoadingDialog;

import java.io.File;
import java.lang.ref.WeakReference;

public class MyActivity extends BaseActivity implements View.OnClickListener {
	private static final String TAG = "MyActivity";
    /**
     * Name of the preferences file that holds the last known score under the key "scroe".
     */
    public static String     scorePrefName = "IntegralScore";

	private TableRow cycleRow;
	private TableRow releaseRow;
	private TableRow integralRow;
	private TableRow informationRow;
	private TableRow spareRow;
	private TableRow feedbackRow;
	private TableRow settingRow;
	private TableRow vipRow;
	private TableRow collectionRow;
	private TableRow addressRow;
	private TableRow orderRow;
	private CircleImageView headerImage;
	private ImageView vipImage;
	private TextView signButton;
	private String cachedToken = null;
	private TextView integralText;
	LoadingDialog loadingDialog;

    private boolean isVip=false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my);
        // Opened before initViews, which reads the saved score from these preferences.
        scorePrefs = getSharedPreferences(scorePrefName, Context.MODE_PRIVATE);
        initViews();
        updateVipState();
	}

	@Override
	protected void onResume() {
		super.onResume();
        // Both calls read the stored user's token or phone directly, so they run only when a user
        // is stored.
        if (UserInfoParse.getUserInfo() != null) {
            refreshIntegral();
            updateSignState();
        }
        UserInfo user = UserInfoParse.getUserInfo();

        // Reset to the default image first, so a logged-out user sees the default image.
        headerImage.setImageDrawable(getResources().getDrawable(R.mipmap.brarotec_header_img));
        if (user != null) {
            String filePath = getFilesDir().getAbsolutePath() + File.separator + "brarotec.jpg";
            L.e(TAG, "user img path----->" + filePath);
            Bitmap bitmap = ImageFileUtils.readBitmap("brarotec.jpg");
            // A null here means there is no saved local copy of brarotec.jpg, so the user's
            // image path is the only source.
            if (bitmap == null) {
                // The default image stays on screen while loading and remains if the load fails.
                com.bumptech.glide.Glide.with(MyActivity.this)
                        .load(user.getImgpath())
                        .asBitmap().error(R.mipmap.brarotec_header_img)
                        .placeholder(R.mipmap.brarotec_header_img)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(headerImage);
            } else {
                com.bumptech.glide.Glide.with(MyActivity.this)
                        .load(user.getImgpath())
                        .asBitmap()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(headerImage);
                // Glide delivers its result asynchronously, so the local copy shows at once and
                // the loaded image may replace it when it arrives.
                headerImage.setImageBitmap(bitmap);
            }
        }
	}

	private void initViews() {
		integralRow = (TableRow) this.findViewById(R.id.table_my_integral);
		feedbackRow = (TableRow) this.findViewById(R.id.table_my_feedback);
		informationRow = (TableRow) this
				.findViewById(R.id.my_informationcenter);
		settingRow = (TableRow) this.findViewById(R.id.table_my_setting);
		cycleRow = (TableRow) this.findViewById(R.id.table_my_cycle);
		releaseRow = (TableRow) this.findViewById(R.id.table_my_release);
		headerImage = (CircleImageView) this.findViewById(R.id.header_img);
		addressRow = (TableRow) this.findViewById(R.id.table_address);
		collectionRow = (TableRow) this.findViewById(R.id.table_mycollection);
		orderRow = (TableRow) findViewById(R.id.my_order);
		vipRow = (TableRow) findViewById(R.id.my_vip);
		signButton = (TextView) findViewById(R.id.signUser_btn);
		integralText = (TextView) findViewById(R.id.my_jifen_tv);
		vipImage = (ImageView) findViewById(R.id.vip_img);
		vipRow = (TableRow) findViewById(R.id.my_vip);
		vipImage = (ImageView) findViewById(R.id.vip_img);
        integralHint = (TextView) findViewById(R.id.textView);

		collectionRow.setOnClickListener(this);
		headerImage.setOnClickListener(this);
		vipRow.setOnClickListener(this);
		addressRow.setOnClickListener(this);
		integralRow.setOnClickListener(this);
		feedbackRow.setOnClickListener(this);
		informationRow.setOnClickListener(this);
		settingRow.setOnClickListener(this);
		cycleRow.setOnClickListener(this);
		releaseRow.setOnClickListener(this);
		signButton.setOnClickListener(this);
		orderRow.setOnClickListener(this);

        // savedScore starts as the last persisted score, or an empty string if there is none; the
        // handler shows it when no newer score arrives.
        savedScore = scorePrefs.getString("scroe", scorePrefs.getString("scroe", ""));
        loadingDialog = LoadingDialog.create(this);
        loadingDialog.setMessage("加载中");
	}

    private SharedPreferences scorePrefs, sharedPrefs;
    private         String todayPrefName = "TodayTime";
    private String todayDate;

    private void updateSignState() {
        Time time = new Time();
        time.setToNow();

        // Time.month is zero-based, so 1 is added; for example, a month field of 0 is written as
        // 1月.
        int month = time.month + 1;
        // The handler writes this same format on sign-in, so string equality below means the user
        // signed in on this calendar day.
        todayDate = time.year + "年" + month + "月" + time.monthDay + "日";

        L.s("today----" + todayDate);

        UserInfo ui = UserInfoParse.getUserInfo();
        // Needs a stored user; onResume calls this only when one exists.
        final String phone = ui.getPhone();

        // The date is stored per phone number, so different accounts on one device keep separate
        // sign-in state.
        String savedDate = SharedPreferenceUtils.getInstance(todayPrefName).queryForSharedToString(phone);

        if ( savedDate!= null && savedDate.equals(todayDate)) {
            L.s("wwww--11-"+savedDate+"---");
            signButton.setText("已签到");
            signButton.setBackgroundResource(R.drawable.yiqiandao_button);
        } else {
            L.s("wwww--22-13800000000--"+savedDate);
            signButton.setText("签到");
            signButton.setBackgroundResource(R.drawable.qiandao_button);
        }
    }

    private void updateVipState() {
        // The result is cached in the isVip field, which showIntegralAnimation uses to choose the
        // bonus text.
        boolean isVip = verifVip();
        if (isVip) {
            vipImage.setVisibility(View.VISIBLE);
            this.isVip = true;
        } else {
            vipImage.setVisibility(View.INVISIBLE);// 不可见但是占位
            this.isVip = false;
        }
    }

	/**
	 * Every entry except settings first requires verifLogin to pass.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.header_img:
			if (this.verifLogin()) {
				Intent intent = new Intent();
				intent.setClass(MyActivity.this,
						MypersonalinformationActivity.class);
				startActivity(intent);
			}
			break;
		case R.id.signUser_btn:
			if (this.verifLogin()) {
				// signIn only sends the request; the button changes after the response is handled.
				signIn();
			}
			break;
		case R.id.table_my_release:
			if (this.verifLogin()) {
				Intent intent = new Intent();
				intent.setClass(MyActivity.this, MyreleaseActivity.class);
				startActivity(intent);
			}
			break;
		case R.id.my_order:
			if (this.verifLogin()) {
				Intent intent = new Intent();
				intent.setClass(MyActivity.this, MyOrderActivity.class);
				startActivity(intent);
			}
			break;
		case R.id.table_mycollection:
			if (this.verifLogin()) {
				Intent intent = new Intent();
				intent.setClass(MyActivity.this, MyCollectionActivity.class);
				startActivity(intent);
			}
			break;
		case R.id.table_my_cycle:
			if (this.verifLogin()) {
				Intent intent = new Intent();
				intent.setClass(MyActivity.this, MyCircleActivity.class);
				startActivity(intent);
			}
			break;
		case R.id.table_my_integral:
			if (this.verifLogin()) {
				Intent intent = new Intent();
				intent.setClass(MyActivity.this, MyintegralActivity.class);
				startActivity(intent);
			}
			break;
		case R.id.table_my_feedback:
			if (this.verifLogin()) {
				Intent intent = new Intent();
				intent.setClass(MyActivity.this, MyfeedbackActivity.class);
				startActivity(intent);
			}
			break;
		case R.id.my_vip:
			if (this.verifLogin()) {
				Intent intent = new Intent();
				intent.setClass(MyActivity.this, MyVipActivity.class);
				startActivity(intent);
			}
			break;
		case R.id.my_informationcenter:
			if (this.verifLogin()) {
				Intent intent = new Intent();
				intent.setClass(MyActivity.this, MymessageListActivity.class);
				startActivity(intent);
			}
			break;
		case R.id.table_address:
			if (this.verifLogin()) {
				Intent intent = new Intent();
				intent.setClass(MyActivity.this, MyaddressActivity.class);
				startActivity(intent);
			}
			break;
		case R.id.table_my_setting:
			Intent intent = new Intent();
			intent.setClass(MyActivity.this, MySettingActivity.class);
			startActivity(intent);
			break;

		default:
			break;
		}
	}

    TextView integralHint;
    Animation hintAnimation;
    private void showIntegralAnimation() {
        // VIP users see +4 and others see +2. This label is set locally; the actual total is
        // fetched again by refreshIntegral after a successful sign-in.
        if (isVip) {
            integralHint.setText("+4");
        } else {
            integralHint.setText("+2");
        }
        integralHint.setTextColor(getResources().getColor(R.color.shenhong));

        // The animation is loaded again on each sign-in rather than reused.
        hintAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim);
        integralHint.setAnimation(hintAnimation);
        // Fill-after keeps the hint at the animation's final state instead of snapping back.
        hintAnimation.setFillAfter(true);
        hintAnimation.setFillEnabled(true);
        hintAnimation.startNow();
    } 


	private void signIn() {
		// The token comes from the stored user; onClick calls this only after verifLogin passes.
		Request request = RequestFactory.signUser(UserInfoParse.getUserInfo().getToken());
		RequestManager.getInstance(this).sendRequest(request,
				new MyActivityRequestCallback(this));
	}

	String signResultCode;
	boolean signSuccess;
	String lastError;

    private void refreshIntegral() {
        // Called from onResume only when a user is stored, and again after a successful sign-in so
        // the new total is shown.
        Request request = RequestFactory.getScore(UserInfoParse.getUserInfo().getToken());
        RequestManager.getInstance(MyActivity.this).sendRequest(request, new MyActivityScoreCallback(this));
    }

    String newScore;
    private String savedScore;

    boolean scoreSuccess;
	String scoreResultCode;
	Handler resultHandler = new MyActivityHandler(this);

    /**
     * Created when the activity object is constructed on the main thread, so it is bound to the
     * main looper and can update views.
     */
    private class MyActivityHandler extends android.os.Handler {
        private final WeakReference<MyActivity> activityRef;
        public MyActivityHandler(MyActivity activity) {
            activityRef = new WeakReference<>(activity);
        }
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 0 carries a sign-in result and message 1 a score result; the fields they
            // read must be set before the message is sent.
            switch (msg.what) {
                case 0:
                    // On success the date is saved under the phone number, so updateSignState
                    // shows the signed state for the rest of the day; the score is then refreshed.
                    if (signResultCode.equals(ResultCodes.CODE_1000)) { // response code 1000 成功

                        SharedPreferenceUtils.getInstance(todayPrefName).saveToShared(UserInfoParse.getUserInfo().getPhone(), todayDate);
                        signButton.setText("已签到");
                        signButton.setBackgroundResource(R.drawable.yiqiandao_button);

                        showIntegralAnimation();
                        ToastUtils.toastShow("签到成功");
                        refreshIntegral();
                    } else if ( signResultCode.equals("1023") && !signSuccess) {
                        SharedPreferenceUtils.getInstance(todayPrefName).saveToShared(UserInfoParse.getUserInfo().getPhone(), todayDate);
                        signButton.setText("已签到");
                        signButton.setBackgroundResource(R.drawable.yiqiandao_button);
                        ToastUtils.toastShow("今日已签到！");
                    } else {
                        ToastUtils.toastShow("签到失败！");
                    }
                    break;
                case 1:
                    // A missing, empty or unchanged score keeps showing savedScore. For example, a
                    // saved "10" and a new "12" write "12" under "scroe" and show 12 积分.
                    if (newScore==null || newScore.equals(savedScore) || newScore.equals("")) {
                        integralText.setText(savedScore + " 积分");
                    } else {
                        L.s("ssscroe" + newScore);
                        scorePrefs.edit().putString("scroe",newScore).commit();
                        integralText.setText(newScore + " 积分");
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
