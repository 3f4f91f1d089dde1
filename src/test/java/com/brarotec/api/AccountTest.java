package com.brarotec.api;

import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import com.brarotec.ServerRule;
import com.brarotec.bean.UserInfo;
import com.brarotec.bean.VerificationInfo;
import com.brarotec.bean.parse.UserInfoParse;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.brarotec.ServerRule.send;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @Rule
    public ServerRule serverRule = new ServerRule();

    /** Asks for a captcha as the register screen does, then registers with the captcha the server sent. */
    private UserInfo register(String phone, String password) {
        Context context = RuntimeEnvironment.getApplication();
        EditText phoneInput = new EditText(context);
        phoneInput.setText(phone);
        VerificationCodeService codeService = new VerificationCodeService(phoneInput, new TextView(context));
        codeService.requestCode();
        ServerRule.waitFor(() -> codeService.getVerificationInfo() != null);
        codeService.getCountdownTask().cancel(true);
        VerificationInfo captcha = codeService.getVerificationInfo();
        assertEquals("1000", captcha.getCode());
        return UserInfoParse.parseToObject(send(RequestFactory.register(phone, password, 1, captcha.getCaptcha())));
    }

    @Test
    public void registerAfterCaptchaSavesTheUserWithItsToken() {
        UserInfo user = register("13800000001", "secret1");
        assertEquals("1000", user.getCode());
        assertNotNull(user.getToken());
        UserInfo stored = UserInfoParse.getUserInfo();
        assertEquals("13800000001", stored.getPhone());
        assertEquals(user.getToken(), stored.getToken());
    }

    @Test
    public void registerTwiceOrWithAWrongCaptchaIsRefused() {
        register("13800000002", "secret1");
        assertEquals("1008", register("13800000002", "secret2").getCode());
        assertEquals("1005", UserInfoParse.parseToObject(send(RequestFactory.register("13800000003", "secret1", 2, "000000x"))).getCode());
    }

    @Test
    public void loginAnswersWithTheCodeTheAppActsOn() {
        register("13800000004", "secret1");
        UserInfo user = UserInfoParse.parseToObject(send(RequestFactory.login("13800000004", "secret1")));
        assertEquals("1000", user.getCode());
        assertEquals("13800000004", UserInfoParse.getUserInfo().getPhone());
        assertEquals("1002", UserInfoParse.parseToObject(send(RequestFactory.login("13800000004", "wrong"))).getCode());
        assertEquals("1001", UserInfoParse.parseToObject(send(RequestFactory.login("13899999999", "secret1"))).getCode());
    }
}
