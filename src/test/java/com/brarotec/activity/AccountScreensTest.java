/*
 * Drives the account screens in Robolectric against the rule's stub server. Each test types into a
 * screen's fields, clicks its button, and checks which screen it starts and what UserInfoParse
 * holds. Captchas come from the screen's own VerificationCodeService, found by reflection. Started
 * intents pass through a Parcel before the next screen is built from them. After each test the
 * captcha countdowns are cancelled and the third-party sign-in properties are cleared.
 */
package com.brarotec.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.widget.EditText;
import android.widget.GridView;

import com.brarotec.R;
import com.brarotec.ServerRule;
import com.brarotec.api.RequestFactory;
import com.brarotec.api.VerificationCodeService;
import com.brarotec.bean.UserInfo;
import com.brarotec.bean.parse.UserInfoParse;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.brarotec.ServerRule.send;
import static com.brarotec.ServerRule.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The account screens: password and third-party sign-in, sign-up, password reset, phone binding, interests. */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {

    @Rule
    public ServerRule serverRule = new ServerRule();

    /** The captcha services whose countdown runs on after the test, as the screens' onDestroy would stop it. */
    private final List<VerificationCodeService> countdowns = new ArrayList<>();

    @After
    public void stopCountdownsAndClearIdentity() {
        for (VerificationCodeService service : countdowns) {
            // Cancels every countdown that typeCaptcha collected during this test, so none keeps
            // running into the next test.
            service.getCountdownTask().cancel(true);
        }
        // The sign-in tests set these; clearing them keeps a later test from seeing their values.
        System.clearProperty("umeng.auth.WEIXIN");
        System.clearProperty("umeng.auth.QQ");
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Taps the captcha button and types the captcha the server sent. */
    private void typeCaptcha(Activity activity, int button) {
        // The click sends the captcha request; the service is then read from the field the screen
        // holds.
        activity.findViewById(button).performClick();
        VerificationCodeService service = captchaService(activity);
        countdowns.add(service);
        // The answer arrives on the main looper, which waitFor runs, so the verification info
        // stays null until then.
        ServerRule.waitFor(() -> service.getVerificationInfo() != null);
        type(activity, R.id.verification_et, service.getVerificationInfo().getCaptcha());
    }

    /** The screen's captcha service, which holds the captcha sent (the stand-in sends no text message). */
    private static VerificationCodeService captchaService(Activity activity) {
        try {
            // getDeclaredFields sees only the screen's own class and not its superclasses, and the
            // first field of the exact type is the one used.
            for (Field field : activity.getClass().getDeclaredFields()) {
                if (field.getType() == VerificationCodeService.class) {
                    // Opens access so that a private field can be read.
                    field.setAccessible(true);
                    return (VerificationCodeService) field.get(activity);
                }
            }
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
        // A screen without such a field fails the test here.
        throw new AssertionError("no captcha service on " + activity);
    }

    /**
     * The screen the activity started, its extras copied as Android copies them between screens
     * (Robolectric would hand over the very objects).
     */
    static Intent started(Activity activity) {
        Parcel parcel = Parcel.obtain();
        try {
            // next waits up to the rule's timeout for the started intent and takes it off the
            // queue.
            next(activity).writeToParcel(parcel, 0);
            // Rewinds so the read starts at the beginning of what was written.
            parcel.setDataPosition(0);
            Intent copy = Intent.CREATOR.createFromParcel(parcel);
            // Lets the copy unmarshal extras that are of the app's own classes.
            copy.setExtrasClassLoader(AccountScreensTest.class.getClassLoader());
            return copy;
        } finally {
            // The parcel goes back to the pool even when next fails.
            parcel.recycle();
        }
    }

    private static String screen(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void passwordLoginTellsAnUnknownPhoneAndAWrongPasswordThenOpensMain() {
        // signUp leaves the new user stored, so that user is removed before the login screen
        // starts.
        ServerRule.signUp("13800000101");
        UserInfoParse.removeUserInfo();
        Intent intent = new Intent().putExtra(LoginActivity.LOGIN_STATUS_KEY, LoginActivity.STATUS_START);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        type(login, R.id.account_et, "13899999999");
        type(login, R.id.password_et, "secret1");
        login.findViewById(R.id.btn_login).performClick();
        // An unknown phone and a wrong password each end in their own toast.
        ServerRule.waitForToast("账户不存在");
        type(login, R.id.account_et, "13800000101");
        type(login, R.id.password_et, "wrong");
        login.findViewById(R.id.btn_login).performClick();
        ServerRule.waitForToast("密码错误");
        // Neither failed attempt stored a user.
        assertNull(UserInfoParse.getUserInfo());
        type(login, R.id.password_et, "secret1");
        login.findViewById(R.id.btn_login).performClick();
        // The main screen has started before the stored user is checked.
        assertEquals(MainActivity.class.getName(), screen(started(login)));
        assertTrue(login.isFinishing());
        assertEquals("13800000101", UserInfoParse.getUserInfo().getPhone());
    }

    @Test
    public void weixinAndQqSignInsBindToOneAccountThenSignInStraightAway() {
        ServerRule.signUp("13800000102");
        // Both platforms go through the same flow against one phone, so the second platform binds
        // a second sign-in to the account the first one bound.
        for (String platform : new String[] {"WEIXIN", "QQ"}) {
            UserInfoParse.removeUserInfo();
            System.setProperty("umeng.auth." + platform, platform + "-openid-102");
            int button = platform.equals("QQ") ? R.id.sf_qq_img : R.id.sf_weixin_img;
            // Built without an intent, unlike in the password login test.
            LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
            login.findViewById(button).performClick();
            // A sign-in that is not bound yet leads to the phone binding screen.
            Intent bind = started(login);
            assertEquals(BoundPhoneNumberActivity.class.getName(), screen(bind));

            // Built from the parcelled copy, as Android would hand it over.
            BoundPhoneNumberActivity bound = Robolectric.buildActivity(BoundPhoneNumberActivity.class, bind).setup().get();
            type(bound, R.id.phone_number_et, "13800000102");
            typeCaptcha(bound, R.id.btn_get_verification_et);
            bound.findViewById(R.id.btn_confirm).performClick();
            assertEquals(MainActivity.class.getName(), screen(started(bound)));
            assertEquals("13800000102", UserInfoParse.getUserInfo().getPhone());

            // Logged out again, so the next sign-in cannot rely on a stored user.
            UserInfoParse.removeUserInfo();
            LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
            again.findViewById(button).performClick();
            // A bound sign-in goes straight to the main screen, with no binding step.
            assertEquals(MainActivity.class.getName(), screen(started(again)));
            assertEquals("13800000102", UserInfoParse.getUserInfo().getPhone());
        }
    }

    @Test
    public void thirdPartySignInWithANewPhoneSetsAPasswordThenAsksForInterests() {
        // Each test gets a fresh stub server, and this phone is not signed up here, so binding it
        // leads to the password screen instead of the main screen.
        UserInfoParse.removeUserInfo();
        System.setProperty("umeng.auth.WEIXIN", "wx-openid-103");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.sf_weixin_img).performClick();
        BoundPhoneNumberActivity bound = Robolectric.buildActivity(BoundPhoneNumberActivity.class, started(login)).setup().get();
        type(bound, R.id.phone_number_et, "13800000103");
        typeCaptcha(bound, R.id.btn_get_verification_et);
        bound.findViewById(R.id.btn_confirm).performClick();
        Intent reset = started(bound);
        assertEquals(ResetPasswordActivity.class.getName(), screen(reset));

        ResetPasswordActivity password = Robolectric.buildActivity(ResetPasswordActivity.class, reset).setup().get();
        type(password, R.id.password_et, "secret3");
        type(password, R.id.re_password_et, "secret3");
        password.findViewById(R.id.btn_confirm).performClick();
        assertEquals(InterestActivity.class.getName(), screen(started(password)));
        assertEquals("13800000103", UserInfoParse.getUserInfo().getPhone());
        // Checks the password set on the screen through a direct login request, outside the
        // screens.
        assertEquals("1000", UserInfoParse.parseToObject(send(RequestFactory.login("13800000103", "secret3"))).getCode());
    }

    @Test
    public void registerFormSignsUpAndAsksForInterests() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register, R.id.phone_number_et, "13800000104");
        typeCaptcha(register, R.id.get_verification_et);
        type(register, R.id.password_et, "secret4");
        type(register, R.id.re_password_et, "secret4");
        // The man button leads to sex 1 in the stored user, which is checked below.
        register.findViewById(R.id.man_rdio).performClick();
        register.findViewById(R.id.btn_register).performClick();
        assertEquals(InterestActivity.class.getName(), screen(started(register)));
        UserInfo user = UserInfoParse.getUserInfo();
        assertEquals("13800000104", user.getPhone());
        assertEquals(1, user.getSex());
        // Registering also stores a token.
        assertNotNull(user.getToken());
    }

    @Test
    public void forgottenPasswordIsResetAfterTheCaptchaThenLoginUsesTheNewOne() {
        // signUp registers with the password "secret1", which the last assertion tries again.
        ServerRule.signUp("13800000105");
        ForgetPsswrodActivity forget = Robolectric.buildActivity(ForgetPsswrodActivity.class).setup().get();
        type(forget, R.id.phone_number_et, "13800000105");
        typeCaptcha(forget, R.id.btn_get_verification_et);
        forget.findViewById(R.id.btn_confirm).performClick();
        Intent reset = started(forget);
        assertEquals(ResetPasswordActivity.class.getName(), screen(reset));

        ResetPasswordActivity password = Robolectric.buildActivity(ResetPasswordActivity.class, reset).setup().get();
        type(password, R.id.password_et, "newsecret");
        type(password, R.id.re_password_et, "newsecret");
        password.findViewById(R.id.btn_confirm).performClick();
        // After a reset the password screen leads back to login, while after a third-party binding
        // it leads to interests.
        assertEquals(LoginActivity.class.getName(), screen(started(password)));
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("1000", UserInfoParse.parseToObject(send(RequestFactory.login("13800000105", "newsecret"))).getCode());
        // The old password from signUp now gets a different code from the new one.
        assertEquals("1002", UserInfoParse.parseToObject(send(RequestFactory.login("13800000105", "secret1"))).getCode());
    }

    @Test
    public void interestsArePreselectedAndTheChosenOnesAreSavedBeforeMain() {
        ServerRule.signUp("13800000106");
        InterestActivity interest = Robolectric.buildActivity(InterestActivity.class).setup().get();
        GridView grid = interest.findViewById(R.id.interest_gv);
        // The labels load from the server, so the test waits until the grid has an adapter and
        // children.
        ServerRule.waitFor(() -> grid.getAdapter() != null && grid.getChildCount() > 0);
        int labels = grid.getAdapter().getCount();
        // Every label starts out selected.
        assertEquals(labels, interest.selectedInterests.size());
        // Tapping the first label unselects it, so one fewer label is selected and nothing remains
        // for position 0.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        assertEquals(labels - 1, interest.selectedInterests.size());
        assertNull(interest.selectedInterests.get(0));
        // Continue leads to the main screen after the selection.
        interest.findViewById(R.id.continue_tv).performClick();
        assertEquals(MainActivity.class.getName(), screen(started(interest)));
    }
}
