/*
 * Tests personal-information editing: text fields through the input dialog, sex through a list
 * dialog, birthday through a date picker, region and introduction through child screens, the
 * avatar through pick, take-photo and crop results, and the password screen. Each change waits for
 * the "修改成功！" toast; fromServer then logs in again so the test checks what the server stored.
 * Child screens are driven by hand, and their results are handed back with returnResult. Every
 * test signs up the same phone number.
 */
package com.brarotec.activity.my;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.widget.EditText;
import android.widget.ListView;

import com.brarotec.R;
import com.brarotec.ServerRule;
import com.brarotec.api.RequestFactory;
import com.brarotec.bean.UserInfo;
import com.brarotec.bean.parse.UserInfoParse;
import com.brarotec.utils.PhotoUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Personal information (MypersonalinformationActivity) with its region, introduction and password screens. */
@RunWith(RobolectricTestRunner.class)
public class PersonalInfoTest {

    private static final String PHONE = "13820000001";

    @Rule
    public ServerRule serverRule = new ServerRule();

    /** Signs in again, which stores the user as the server now holds it. */
    private static UserInfo fromServer(String password) {
        // Logs in with the given password and parses the answer into a UserInfo.
        return UserInfoParse.parseToObject(ServerRule.send(RequestFactory.login(PHONE, password)));
    }

    private static void edit(MypersonalinformationActivity info, int row, String text) {
        info.findViewById(row).performClick();
        ((EditText) info.inputDialog.findViewById(R.id.edittext_account_et)).setText(text);
        // Confirms with the dialog's own button, which sends the change to the server.
        info.inputDialog.findViewById(R.id.btn_confirm_dialog).performClick();
        ServerRule.waitForToast("修改成功！");
        // Clears toasts so the next wait for the same "修改成功！" text cannot match this one.
        ShadowToast.reset();
    }

    /** Hands a screen's result back to the screen that started it. */
    private static void returnResult(Activity from, Activity to, Intent request) {
        // Passes the child screen's result code and intent to the starter under the request that
        // started the child.
        shadowOf(to).receiveResult(request, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        My.idle();
    }

    @Test
    public void eachFieldEditedIsSavedOnTheServer() {
        ServerRule.signUp(PHONE);
        MypersonalinformationActivity info = My.open(MypersonalinformationActivity.class);
        assertEquals(PHONE, My.text(info, R.id.phone_tv));
        // A new user is shown as "男".
        assertEquals("男", My.text(info, R.id.user_sex));

        edit(info, R.id.rel_nickname, "小林");
        edit(info, R.id.rel_mail, "lin@example.com");

        info.findViewById(R.id.rel_sex).performClick();
        ListView sexes = ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // List item 1 picks "女", which the server stores as sex 2.
        sexes.performItemClick(null, 1, 1);
        ServerRule.waitForToast("修改成功！");
        ShadowToast.reset();
        assertEquals("女", My.text(info, R.id.user_sex));

        info.findViewById(R.id.rel_birthday).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months start at zero, so month 4 is May and the stored birthday reads
        // "1990-05-06".
        picker.updateDate(1990, 4, 6);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ServerRule.waitForToast("修改成功！");
        ShadowToast.reset();

        info.findViewById(R.id.rel_city).performClick();
        Intent regionRequest = ServerRule.next(info);
        SelectProvinceActivity regions = My.open(regionRequest);
        ListView list = regions.findViewById(R.id.province_list);
        for (String name : new String[]{"浙江省", "杭州市", "西湖区"}) {
            // Each tap replaces cityList with the next level, so the wait is for the next name to
            // be loaded before it is tapped.
            ServerRule.waitFor(() -> !regions.cityList.isEmpty() && indexOf(regions, name) >= 0);
            My.tapRow(list, indexOf(regions, name));
        }
        // The region screen closes itself after the third choice, the district.
        ServerRule.waitFor(regions::isFinishing);
        returnResult(regions, info, regionRequest);
        ServerRule.waitForToast("修改成功！");
        ShadowToast.reset();
        assertEquals("浙江省 杭州市 西湖区", My.text(info, R.id.city_tv));

        info.findViewById(R.id.rel_introduce).performClick();
        Intent introduceRequest = ServerRule.next(info);
        IntroduceActivity introduce = My.open(introduceRequest);
        // The introduction is typed straight into the screen's contentEdit field.
        introduce.contentEdit.setText("爱拍照的程序员");
        introduce.findViewById(R.id.introduce_submit).performClick();
        returnResult(introduce, info, introduceRequest);
        ServerRule.waitForToast("修改成功！");

        // The sign-up password is "secret1".
        UserInfo user = fromServer("secret1");
        assertEquals("小林", user.getNickname());
        assertEquals("lin@example.com", user.getEmail());
        assertEquals(2, user.getSex());
        assertEquals("1990-05-06", new SimpleDateFormat("yyyy-MM-dd").format(new Date(user.getBirthday())));
        assertEquals("浙江省 杭州市 西湖区", user.getCityName());
        assertEquals("爱拍照的程序员", user.getDescription());
    }

    private static int indexOf(SelectProvinceActivity regions, String name) {
        for (int i = 0; i < regions.cityList.size(); i++) {
            if (regions.cityList.get(i).getName().equals(name)) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void aPictureFromTheGalleryBecomesTheAvatarServedFromItsStoredAddress() throws Exception {
        ServerRule.signUp(PHONE);
        MypersonalinformationActivity info = My.open(MypersonalinformationActivity.class);
        info.findViewById(R.id.header_portrait_img).performClick();
        info.avatarPopup.getContentView().findViewById(R.id.btn_take_photo).performClick();
        // External storage is reported as mounted before the photo result is delivered.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(info).receiveResult(ServerRule.next(info), Activity.RESULT_CANCELED, null);
        // A cancelled photo must not start a crop.
        assertNull("a crop after a cancelled photo", shadowOf(info).getNextStartedActivity());

        info.findViewById(R.id.header_portrait_img).performClick();
        info.avatarPopup.getContentView().findViewById(R.id.btn_pick_photo).performClick();
        Intent pick = ServerRule.next(info);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // A picked image comes back as a content URI and leads to a crop intent.
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/1")));
        My.idle();

        Intent crop = ServerRule.next(info);
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The crop result carries a 250 by 250 bitmap in the "data" extra.
        Bitmap cropped = Bitmap.createBitmap(250, 250, Bitmap.Config.ARGB_8888);
        shadowOf(info).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
        ServerRule.waitForToast("修改成功！");
        String stored = UserInfoParse.getUserInfo().getImgpath();
        // The user saved on the device points at an address under "/APP" on the test server, and
        // that address is served as an image.
        assertTrue(stored, stored.startsWith(serverRule.server.url() + "/APP"));
        assertTrue(new URL(stored).openConnection().getContentType().startsWith("image/"));

        String imgpath = fromServer("secret1").getImgpath();
        // The server's own record keeps the avatar under "/files/".
        assertTrue(imgpath, imgpath.startsWith(serverRule.server.url() + "/files/"));

        // The cropped picture is also written to brarotec.jpg in the app's files directory.
        File avatar = new File(info.getFilesDir(), "brarotec.jpg");
        long saved = avatar.length();
        assertTrue(saved > 0);
        shadowOf(info).receiveResult(crop, Activity.RESULT_OK, new Intent());
        // A crop result with no "data" extra leaves that file's length unchanged.
        assertEquals("a crop with no picture keeps the stored avatar", saved, avatar.length());
    }

    @Test
    public void aFailedAvatarUploadSaysSoAndClosesTheSpinner() {
        ServerRule.signUp(PHONE);
        MypersonalinformationActivity info = My.open(MypersonalinformationActivity.class);
        // Starts a crop directly, without the avatar popup.
        PhotoUtils.crop(Uri.parse("content://media/external/images/media/1"), info);
        Intent crop = ServerRule.next(info);
        // Points the server.url property at a path that does not exist so the upload fails, then
        // restores it.
        System.setProperty("server.url", serverRule.server.url() + "/gone");
        shadowOf(info).receiveResult(crop, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(250, 250, Bitmap.Config.ARGB_8888)));
        ServerRule.waitForToast("头像上传失败");
        System.setProperty("server.url", serverRule.server.url());
        // The loading dialog is closed after the failure toast.
        assertFalse(info.loadingDialog.isShowing());
    }

    @Test
    public void changingThePasswordNeedsTheOldOne() {
        ServerRule.signUp(PHONE);
        MypersonalinformationActivity info = My.open(MypersonalinformationActivity.class);
        info.findViewById(R.id.rel_changepassword).performClick();
        MychangepasswordActivity change = My.open(ServerRule.next(info));

        fill(change, "wrong12", "secret2", "secret2");
        // A wrong old password is refused with "原密码输入错误", and the screen stays open for another
        // try.
        ServerRule.waitForToast("原密码输入错误");

        fill(change, "secret1", "secret2", "secret2");
        ServerRule.waitForToast("修改成功！");
        assertTrue(change.isFinishing());
        // Code "1000" on login with the new password means the server accepted the change.
        assertEquals("1000", fromServer("secret2").getCode());
    }

    private static void fill(MychangepasswordActivity change, String old, String password, String again) {
        ((EditText) change.findViewById(R.id.oldPassword)).setText(old);
        ((EditText) change.findViewById(R.id.newPassword)).setText(password);
        ((EditText) change.findViewById(R.id.restnewPassword)).setText(again);
        // Submits the three fields and idles so the click's posted work runs.
        change.findViewById(R.id.updatpassword_btn).performClick();
        My.idle();
    }
}
