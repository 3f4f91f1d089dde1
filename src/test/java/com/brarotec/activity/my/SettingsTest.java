/*
 * Runs the account screens against ServerRule's test server after a user signs up: feedback
 * submission, the settings screen's cache clearing, push switch, page links and logout, and the
 * VIP and order web pages. page returns a URL's body decoded as UTF-8, and loadedUrl creates a
 * web-view screen and reads the address it loaded. Together they let a test check both the address
 * a screen uses and what the server serves there.
 */
package com.brarotec.activity.my;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ToggleButton;

import com.brarotec.R;
import com.brarotec.ServerRule;
import com.brarotec.activity.StartActivity;
import com.brarotec.activity.shop.ShopGoodActivtiy;
import com.brarotec.bean.parse.UserInfoParse;
import com.brarotec.framework.BaseWebViewActivity;
import com.umeng.message.PushAgent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Feedback, settings (cache, push, privacy and about pages, logout) and the VIP and order web pages. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Rule
    public ServerRule serverRule = new ServerRule();

    private static String page(String url) throws Exception {
        // try-with-resources closes the stream even when reading throws.
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The page the screen loads as it is created (onStart then hands the token to the page's script). */
    private static String loadedUrl(Class<? extends BaseWebViewActivity> screen) {
        return shadowOf(Robolectric.buildActivity(screen).create().get().getWebView()).getLastLoadedUrl();
    }

    @Test
    public void feedbackIsSentAndThanked() {
        ServerRule.signUp("13840000001");
        MyfeedbackActivity feedback = My.open(MyfeedbackActivity.class);
        ((EditText) feedback.findViewById(R.id.feedback_content)).setText("希望多些摄影课程");
        feedback.findViewById(R.id.feedback_submit).performClick();
        // The thank-you toast depends on the server reply, so it is waited for before the screen
        // is expected to be finishing.
        ServerRule.waitForToast("感谢您的吐槽！");
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void settingsClearTheCacheSwitchPushOpenThePagesAndLogOut() throws Exception {
        ServerRule.signUp("13840000002");
        MySettingActivity settings = My.open(MySettingActivity.class);

        // A file is placed inside the image cache folder, so that the clearing can be proven by
        // the file's removal. mkdirs and createNewFile must both succeed for the check to mean
        // anything.
        File cached = new File(settings.getCacheDir(), "image_manager_disk_cache/picture.0");
        assertTrue(cached.getParentFile().mkdirs() && cached.createNewFile());
        settings.findViewById(R.id.rel_clearcache).performClick();
        My.confirm();
        // The loading dialog shows as soon as the clear is confirmed. Idling the main looper for
        // two seconds lets the clearing finish, after which the toast, the deleted file and the
        // hidden dialog are checked.
        assertTrue(settings.loadingDialog.isShowing());
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("清除缓存成功！", My.toast());
        assertFalse(cached.exists());
        assertFalse(settings.loadingDialog.isShowing());

        ToggleButton push = settings.findViewById(R.id.message_btn);
        // Push starts enabled. Turning it off must show a toast, disable PushAgent, be remembered
        // by a newly opened settings screen, and stay off after the application's onCreate runs
        // again.
        assertTrue(push.isChecked());
        push.performClick();
        assertEquals("已关闭", My.toast());
        assertFalse(PushAgent.getInstance(RuntimeEnvironment.getApplication()).isEnabled());
        assertFalse(((ToggleButton) My.open(MySettingActivity.class).findViewById(R.id.message_btn)).isChecked());
        RuntimeEnvironment.getApplication().onCreate();
        assertFalse(PushAgent.getInstance(RuntimeEnvironment.getApplication()).isEnabled());
        // Clicking the same button again turns push back on.
        push.performClick();
        assertTrue(PushAgent.getInstance(RuntimeEnvironment.getApplication()).isEnabled());

        // Both the privacy and about rows open ShopGoodActivtiy, passing a bundled asset page as
        // the url extra.
        settings.findViewById(R.id.rel_privacypolicy).performClick();
        Intent privacy = ServerRule.next(settings);
        assertEquals(ShopGoodActivtiy.class.getName(), privacy.getComponent().getClassName());
        assertEquals("file:///android_asset/agreement.html", privacy.getStringExtra("url"));
        settings.findViewById(R.id.rel_about_brarotec).performClick();
        assertEquals("file:///android_asset/about.html", ServerRule.next(settings).getStringExtra("url"));

        // Logout must delete a brarotec.jpg file in the files directory and clear the stored user
        // info.
        File avatar = new File(settings.getFilesDir(), "brarotec.jpg");
        assertTrue(avatar.createNewFile());
        settings.findViewById(R.id.btn_login_exit).performClick();
        assertEquals("退出成功", My.toast());
        assertNull(UserInfoParse.getUserInfo());
        assertFalse(avatar.exists());
        assertEquals(StartActivity.class.getName(), ServerRule.next(settings).getComponent().getClassName());
        // The last broadcast sent must carry the finshMainActivity action, spelt as it is. The
        // settings screen must also finish after starting StartActivity.
        List<Intent> broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        assertEquals("finshMainActivity", broadcasts.get(broadcasts.size() - 1).getAction());
        assertTrue(settings.isFinishing());
    }

    @Test
    public void vipAndOrderPagesOpenForTheUser() throws Exception {
        String phone = "13840000003";
        String token = ServerRule.signUp(phone).getToken();
        // The VIP address carries the token as a query parameter, while the order address carries
        // it as a path segment. Each served page is then checked for the user's content.
        String vip = loadedUrl(MyVipActivity.class);
        assertEquals(serverRule.server.url() + "/sunshine/app/vip/info?token=" + token, vip);
        String vipPage = page(vip);
        assertTrue(vipPage, vipPage.contains(phone) && vipPage.contains("尚未开通VIP"));

        String orders = loadedUrl(MyOrderActivity.class);
        assertEquals(serverRule.server.url() + "/sunshine/app/shop/order/orderPage/" + token, orders);
        assertTrue(page(orders).contains("还没有订单"));
    }
}
