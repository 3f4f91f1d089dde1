/*
 * Shows the signed-in user's profile and lets each field be edited through a dialog, a date picker
 * or a child activity. Text fields are filled from the locally stored UserInfo on create, and the
 * avatar is reloaded on every resume. Edits go to the server through sendProfileUpdate.
 * ProfileHandler applies a confirmed change: message what 1, with arg1 naming the field, updates
 * the view, patches the stored UserInfo and saves it. Avatar changes take a longer path: a gallery
 * or camera result is cropped, then the cropped bitmap is saved locally and uploaded as JPEG
 * bytes.
 */
package com.brarotec.activity.my;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.brarotec.R;
import com.brarotec.api.ImageUploadService;
import com.brarotec.api.RequestFactory;
import com.brarotec.bean.UserInfo;
import com.brarotec.bean.parse.UserInfoParse;
import com.brarotec.framework.BaseActivity;
import com.brarotec.framework.http.NetConfiguration;
import com.brarotec.framework.http.Request;
import com.brarotec.framework.http.RequestManager;
import com.brarotec.framework.log.L;
import com.brarotec.framework.widgets.MainTitleView;
import com.brarotec.framework.widgets.ToastUtils;
import com.brarotec.utils.PhotoUtils;
import com.brarotec.widgets.CircleImageView;
import com.brarotec.widgets.EditTextDialog;
import com.brarotec.widgets.HeaderImagePopupWindow;
import com.brarotec.widgets.ImageFileUtils;
import com.brarotec.widgets.LoadingDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 个人信息设置页面
 */
public class MypersonalinformationActivity extends BaseActivity implements View.OnClickListener {
    private static final String logTag = "MypersonalinformationActivity";
    private static final int defaultRequestCode = 1;
    /**
     * Shares the value 1 with defaultRequestCode; onActivityResult reaches the city branch only
     * after the checks for 2, 4 and 3 fail.
     */
    private static final int cityRequestCode = 1;
    private static final int galleryRequestCode = 2;
    /**
     * Name of the locally cached avatar; onResume reads it through ImageFileUtils.readBitmap and
     * builds a path under the app's files directory from it for logging.
     */
    public static final String avatarFileName = "brarotec.jpg";
    /**
     * onActivityResult matches only this request code; IntroduceSaveClickListener also returns 9
     * as the result code.
     */
    private static final int introduceRequestCode = 9;
    /**
     * Receives update outcomes: what 1 applies a successful change, what 2 reports a failure.
     */
    Handler handler = new ProfileHandler(this);
    private RelativeLayout changePasswordLayout, nicknameLayout, birthdayLayout,
            cityLayout, mailLayout, sexLayout, introduceLayout;
    CircleImageView avatarImage;
    HeaderImagePopupWindow avatarPopup;
    private File imageFile;
    /**
     * Holds the last cropped avatar; it is set in the crop branch of onActivityResult, uploaded by
     * uploadAvatar and shown by the handler when arg1 is 2.
     */
    private Bitmap avatarBitmap;
    private TextView nicknameText, introduceText, birthdayText, cityText, phoneText, mailText;
    private String nickname, introduction;
    private boolean changed;
    TextView sexText;
    UserInfo userInfo;
    EditTextDialog inputDialog;
    String updateResultCode;
    LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires requestWindowFeature before setContentView adds content. Views are
        // bound before listeners are attached and before loadUserInfo fills them.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_personalinformation);
        initTitleBar();
        bindViews();
        setClickListeners();
        loadUserInfo();
    }

    private void bindViews() {
        loadingDialog = LoadingDialog.create(this);
        avatarImage = (CircleImageView) findViewById(R.id.header_portrait_img);
        changePasswordLayout = (RelativeLayout) findViewById(R.id.rel_changepassword);
        nicknameLayout = (RelativeLayout) findViewById(R.id.rel_nickname);
        birthdayText = (TextView) findViewById(R.id.birthday_tv);
        nicknameText = (TextView) findViewById(R.id.nickname_tv);
        birthdayLayout = (RelativeLayout) findViewById(R.id.rel_birthday);
        cityLayout = (RelativeLayout) findViewById(R.id.rel_city);
        mailLayout = (RelativeLayout) findViewById(R.id.rel_mail);
        sexLayout = (RelativeLayout) findViewById(R.id.rel_sex);
        introduceText = (TextView) findViewById(R.id.introduce_tv);
        introduceLayout = (RelativeLayout) findViewById(R.id.rel_introduce);
        cityText = (TextView) findViewById(R.id.city_tv);
        phoneText = (TextView) findViewById(R.id.phone_tv);
        sexText = (TextView) findViewById(R.id.user_sex);
        mailText = (TextView) findViewById(R.id.mail_tv);
    }

    private void loadUserInfo() {
        // Reads the stored profile; when none is stored the views keep their layout defaults.
        userInfo = UserInfoParse.getUserInfo();
        if (userInfo != null) {
            // Any sex value other than 1, including 0, is shown as 女.
            if (userInfo.getSex() == 1) {
                sexText.setText("男");
            } else {
                sexText.setText("女");
            }
            phoneText.setText(userInfo.getPhone());
            nicknameText.setText(displayNickname(userInfo.getNickname()));
            birthdayText.setText(formatDate(userInfo.getBirthday()));
            // City names containing the text null anywhere are blanked; see filterNullText.
            cityText.setText(filterNullText(userInfo.getCityName()));
            L.s("devuser--mail--" + userInfo.getCityName() + "----" + userInfo.getNickname());
            mailText.setText(userInfo.getEmail());
            introduceText.setText(userInfo.getDescription());
        }
    }

    /**
     * Returns an empty string for null or for any text containing the substring null, so Beijing
     * null null becomes empty as a whole, not just its last parts.
     */
    private String filterNullText(String text) {
        if (text == null || (text != null && text.indexOf("null") != -1))
            return "";
        else
            return text;
    }

    /**
     * Null or empty nicknames fall back to 匿名用户; comparing against the literal first keeps the
     * null case from throwing.
     */
    private String displayNickname(String nickname) {
        if ("".equals(nickname) || nickname == null)
            return "匿名用户";
        else
            return nickname;
    }

    /**
     * Formats epoch milliseconds as yyyy-MM-dd in the device's default time zone; 0 gives
     * 1970-01-01 in UTC but 1969-12-31 west of it.
     */
    private String formatDate(long date) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return dateFormat.format(new Date(date));
    }

    /**
     * Inverse of formatDate for yyyy-MM-dd text. It splits on dashes and sets year, month and day
     * on the current Date, so the time of day is taken from now. For 1990-05-20 the year field
     * becomes 90, the month 4 and the day 20. Text without three numeric parts throws.
     */
    private long parseBirthday(String birthday) {
        String[] dateArray = birthday.split("-");
        Date date = new Date();
        date.setYear(Integer.parseInt(dateArray[0]) - 1900);
        date.setMonth(Integer.parseInt(dateArray[1]) - 1);
        date.setDate(Integer.parseInt(dateArray[2]));
        return date.getTime();
    }

    private void setClickListeners() {
        cityLayout.setOnClickListener(this);
        mailLayout.setOnClickListener(this);
        introduceLayout.setOnClickListener(this);
        avatarImage.setOnClickListener(this);
        changePasswordLayout.setOnClickListener(this);
        nicknameLayout.setOnClickListener(this);
        birthdayLayout.setOnClickListener(this);
        sexLayout.setOnClickListener(this);
    }

    private void initTitleBar() {
        MainTitleView titleView = (MainTitleView) findViewById(R.id.title_view);
        titleView.setTitle(R.string.my_personalinformation);
        titleView.setLeftBtnImgRes(R.mipmap.back);
        titleView.setTitleColor(R.color.title_text_color);
        titleView.setMainTitleBtnClickListener(new PersonalInfoTitleClickListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        userInfo = UserInfoParse.getUserInfo();
        // Starts from the default image, which stays in place when no profile is stored.
        avatarImage.setImageDrawable(getResources().getDrawable(R.mipmap.brarotec_header_img));
        if (userInfo != null) {
            String imagePath = this.getFilesDir().getAbsolutePath() + File.separator + avatarFileName;
            L.e(logTag, "user img path----->" + imagePath);
            // A locally saved avatar takes priority. Without one, Glide loads the server image
            // with the default as placeholder and error image. With one, the local bitmap is shown
            // at once while Glide still fetches the server copy.
            Bitmap bitmap = ImageFileUtils.readBitmap(avatarFileName);
            if (bitmap == null) {
                com.bumptech.glide.Glide.with(this).load(userInfo.getImgpath()).asBitmap().error(R.mipmap.brarotec_header_img).placeholder(R.mipmap.brarotec_header_img).diskCacheStrategy(DiskCacheStrategy.ALL).into(avatarImage);
            } else {
                com.bumptech.glide.Glide.with(this).load(userInfo.getImgpath()).asBitmap().diskCacheStrategy(DiskCacheStrategy.ALL).into(avatarImage);
                avatarImage.setImageBitmap(bitmap);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Each row opens its own editor: the dialog and picker listeners handle the chosen value,
        // while the city and introduction screens return through onActivityResult.
        switch (v.getId()) {
            case R.id.rel_nickname:
                inputDialog = new EditTextDialog(MypersonalinformationActivity.this);
                inputDialog.setTitleText("修改昵称");
                // Prefills with the stored nickname from the userInfo read in the last onResume.
                inputDialog.setContentText(userInfo.getNickname());
                inputDialog.setListener(new NicknameInputListener(this));
                inputDialog.show();
                break;
            case R.id.rel_sex:
                android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(MypersonalinformationActivity.this);
                builder.setTitle("性别选择");
                // Item index 0 is 男 and 1 is 女; SexChoiceClickListener receives the tapped index.
                builder.setItems(new String[]{"男", "女"}, new SexChoiceClickListener(this));
                builder.show();
                break;
            case R.id.rel_mail:
                inputDialog = new EditTextDialog(MypersonalinformationActivity.this);
                inputDialog.setTitleText("邮箱地址");
                inputDialog.setContentText(userInfo.getEmail());
                inputDialog.setListener(new EmailInputListener(this));
                inputDialog.show();
                break;
            case R.id.rel_birthday:
                Calendar calendar = Calendar.getInstance();
                // The picker opens on today's date, not on the stored birthday.
                DatePickerDialog datePickerDialog = new DatePickerDialog(MypersonalinformationActivity.this,
                        new BirthdayDateSetListener(this), calendar.get(Calendar.YEAR), calendar
                        .get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                datePickerDialog.show();
                break;
            case R.id.rel_city:
                Intent intent = new Intent();
                intent.setClass(MypersonalinformationActivity.this, SelectProvinceActivity.class);
                MypersonalinformationActivity.this.startActivityForResult(intent, cityRequestCode);
                break;
            case R.id.rel_introduce:
                intent = new Intent();
                intent.setClass(MypersonalinformationActivity.this, IntroduceActivity.class);
                MypersonalinformationActivity.this.startActivityForResult(intent, introduceRequestCode);
                break;
            case R.id.header_portrait_img:
                // A new popup is built on each tap and shown at the bottom centre of the window
                // that holds the avatar view.
                avatarPopup = new HeaderImagePopupWindow(MypersonalinformationActivity.this, avatarPopupListener);
                avatarPopup.showAtLocation((View) findViewById(R.id.header_portrait_img),
                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.rel_changepassword:
                intent = new Intent();
                intent.setClass(MypersonalinformationActivity.this, MychangepasswordActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    private boolean isSdCardMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    private View.OnClickListener avatarPopupListener = new PhotoChooserClickListener(this);

    private void uploadAvatar() {
        // Nothing is sent when no cropped bitmap is held.
        if (avatarBitmap != null) {
            byte[] data = bitmapToBytes(avatarBitmap);
            loadingDialog.show();
            ImageUploadService.getInstance().uploadImage(data, new HeadImageUploadCallBack(this));
        }
    }

    private byte[] bitmapToBytes(Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // JPEG at quality 100, the highest setting, so upload size depends only on the bitmap's
        // dimensions and content.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        return stream.toByteArray();
    }

    /**
     * Last selection from SelectProvinceActivity. The handler rebuilds the city name from these
     * when arg1 is 5, so they must be set before the update is sent.
     */
    private String provinceName, cityName, districtName;
    private String provinceCode, cityCode, districtCode;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Checks run in the order 2, 4, 3, 1, 9. The gallery URI is passed to the cropper, and the
        // request-code-3 branch below reads the cropped bitmap.
        if (requestCode == galleryRequestCode) {// 打开相册
            if (data != null) {
                PhotoUtils.crop(data.getData(), this);// data.getData()获取求所选照片的Uri
            }
        } else if (requestCode == 4 && resultCode == RESULT_OK) {// 拍照，取消时不剪切
            // Runs only when the camera returned RESULT_OK. The photo is expected at this fixed
            // path under external storage, so with no card mounted nothing is cropped.
            if (isSdCardMounted()) {
                imageFile = new File(Environment.getExternalStorageDirectory(),
                        File.separator + "BraroTec/image" + "/brarotec.jpg");
                L.e(logTag, "camera img file path ----->" + imageFile.getAbsolutePath());
                PhotoUtils.crop(Uri.fromFile(imageFile), this);
            } else {
                ToastUtils.toastShow("未找到存储卡，无法存储照片！");
            }
        }
        /** 剪切之后，存储到本地,并设置为头像 */
        else if (requestCode == 3) {
            if (data != null) {
                try {
                    L.e(logTag, "cut result start--->");
                    // The cropped bitmap arrives in the data extra. It is saved locally and then
                    // uploaded, and any exception is only printed.
                    avatarBitmap = data.getParcelableExtra("data");
                    PhotoUtils.saveBitmap(avatarBitmap);
                    uploadAvatar();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (requestCode == cityRequestCode) {
            if (data != null) {
                provinceName = data.getStringExtra("ProviceName");
                cityName = data.getStringExtra("CityName");
                districtName = data.getStringExtra("DistrictName");
                provinceName = data.getStringExtra("ProviceName");
                cityName = data.getStringExtra("CityName");
                districtName = data.getStringExtra("DistrictName");
                provinceCode = data.getStringExtra("ProviceCode");
                cityCode = data.getStringExtra("CityCode");
                districtCode = data.getStringExtra("DistrictCode");
                L.s("cccccity---du" + provinceName + cityName + districtName);
                cityText.setText(provinceName + " " + cityName + " " + districtName);
                // Sends type 5 with the three codes joined by commas, so codes a, b and c become
                // a,b,c; the text view shows the names instead.
                sendProfileUpdate(5, provinceCode + "," + cityCode + "," + districtCode);
            }
        } else if (requestCode == introduceRequestCode) {
            if (data != null) {
                // Only the presence of data is checked, not resultCode.
                introduction = data.getStringExtra("introduce");
                introduceText.setText(introduction);
                sendProfileUpdate(7, introduction);
            }
        }
        // The base class still sees every result after the branches above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    final void sendProfileUpdate(int type, String value) {
        // With no stored profile the token is null, and the request is still sent.
        Request requestUser = RequestFactory.updateUserInfo(UserInfoParse.getUserInfo() != null ?
                UserInfoParse.getUserInfo().getToken() : null, type, value);
        // The callback receives both the value and the type of the edited field.
        RequestManager.getInstance(this).sendRequest(requestUser, new UpdateUserRequestCallBack(this, value, type));
    }

    private class ProfileHandler extends Handler {
        private WeakReference<MypersonalinformationActivity> mActivity;

        public ProfileHandler(MypersonalinformationActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // what 1 means success, with arg1 naming the field and obj holding the new value; what
            // 2 only shows a failure toast.
            switch (msg.what) {
                case 1:
                    // String.valueOf turns a null obj into the text null.
                    String value = String.valueOf(msg.obj);
                    userInfo = UserInfoParse.getUserInfo();
                    // Without a stored profile, a blank UserInfo is created, patched and saved.
                    if (userInfo == null) {
                        userInfo = new UserInfo();
                    }
                    // arg1 codes: 1 birthday, 2 avatar, 3 nickname, 4 sex, 5 city, 6 email, 7
                    // description. Only 1, 2, 3 and 6 also update a view here.
                    if (msg.arg1 == 1) {
                        birthdayText.setText(value);
                        userInfo.setBirthday(parseBirthday(value));
                    }
                    if (msg.arg1 == 2) {
                        avatarImage.setImageBitmap(avatarBitmap);
                        // value is appended to a fixed image base URL, and the result is passed
                        // through NetConfiguration.toServerUrl.
                        userInfo.setImgpath(NetConfiguration.toServerUrl("http://images.example/" + value));
                    }
                    if (msg.arg1 == 3) {
                        nicknameText.setText(value);
                        userInfo.setNickname(value);
                    }
                    if (msg.arg1 == 4) {
                        // value must be a decimal integer, or parseInt throws.
                        userInfo.setSex(Integer.parseInt(value));
                    }
                    if (msg.arg1 == 5) {
                        userInfo.setCityName(provinceName + " " + cityName + " " + districtName);
                    }
                    if (msg.arg1 == 6) {
                        mailText.setText(value);
                        userInfo.setEmail(value);
                    }
                    if (msg.arg1 == 7) {
                        userInfo.setDescription(value);
                    }
                    // The profile is saved and the toast shown for every arg1, including codes
                    // outside 1 to 7.
                    UserInfoParse.saveUserInfo(userInfo);
                    ToastUtils.toastShow("修改成功！");
                    break;
                case 2:
                    ToastUtils.toastShow("修改失败");
                    break;
            }
        }

    }

}
