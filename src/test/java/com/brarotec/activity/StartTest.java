/*
 * Walks the app's entry screens under Robolectric against the server that ServerRule provides. The
 * tests cover how the portal chooses between the first-run guide and the splash, how the splash
 * chooses between the start screen and main from the stored login, the start screen's way into
 * main and its tabs, and main's two-press exit. Each test builds activities, acts on their views
 * and reads the screen they started next through ServerRule.next. nextScreen and screenClass
 * shorten reading that intent's target.
 */
package com.brarotec.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.TabHost;

import com.brarotec.R;
import com.brarotec.ServerRule;
import com.brarotec.bean.UserInfo;
import com.brarotec.bean.parse.UserInfoParse;
import com.brarotec.framework.sharedPreferences.SharedPreferenceUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.brarotec.ServerRule.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Rule
    public ServerRule serverRule = new ServerRule();

    /**
     * Class name of the activity that the given one started next, read from the intent
     * ServerRule.next returns.
     */
    static String nextScreen(Activity activity) {
        return next(activity).getComponent().getClassName();
    }

    @Test
    public void firstRunOpensTheGuideWhoseLastPageOpensStart() {
        // With nothing stored yet this counts as a first run, so the portal opens the guide rather
        // than the splash.
        Activity portal = Robolectric.setupActivity(PortalActivity.class);
        Intent guide = next(portal);
        assertEquals(SplashScreenFirstActivity.class.getName(), guide.getComponent().getClassName());

        Activity first = Robolectric.buildActivity(SplashScreenFirstActivity.class, guide).setup().get();
        ViewPager pager = first.findViewById(R.id.view_pager);
        // Jumps straight to page index 3 without a smooth scroll, then idles the main looper so
        // pending layout work runs before btn_start is looked up on that page.
        pager.setCurrentItem(3, false);
        shadowOf(Looper.getMainLooper()).idle();
        pager.findViewById(R.id.btn_start).performClick();
        assertEquals(StartActivity.class.getName(), nextScreen(first));
    }

    @Test
    public void laterRunOpensStartWhenLoggedOutAndMainForAStoredUser() {
        // Storing true under this key is what makes the portal pick the plain splash instead of
        // the guide.
        SharedPreferenceUtils.getInstance(PortalActivity.PREFERENCES_NAME).saveToShared(PortalActivity.IS_LOGIN_FIRST_KEY, true);
        Intent splash = next(Robolectric.setupActivity(PortalActivity.class));
        assertEquals(SplashScreenActivity.class.getName(), splash.getComponent().getClassName());
        // No stored user yet, so the splash leads to the start screen.
        assertEquals(StartActivity.class.getName(), nextScreen(Robolectric.buildActivity(SplashScreenActivity.class, splash).setup().get()));

        String phone = "13800000010";
        ServerRule.signUp(phone);
        // Same splash intent as before; only the signed-up user has changed, and now the splash
        // leads to main.
        assertEquals(MainActivity.class.getName(), nextScreen(Robolectric.buildActivity(SplashScreenActivity.class, splash).setup().get()));
    }

    @Test
    public void aStoredLoginTheServerRefusesIsClearedSoTheNextStartOpensStart() {
        UserInfo user = ServerRule.signUp("13800000011");
        // The server refuses this token, yet the splash still opens main straight away. The check
        // happens afterwards, and waitFor blocks until it has cleared the stored user.
        user.setToken("refused");
        UserInfoParse.saveUserInfo(user);
        assertEquals(MainActivity.class.getName(), nextScreen(Robolectric.setupActivity(SplashScreenActivity.class)));
        ServerRule.waitFor(() -> UserInfoParse.getUserInfo() == null);
        assertEquals(StartActivity.class.getName(), nextScreen(Robolectric.setupActivity(SplashScreenActivity.class)));
    }

    @Test
    public void startStrollsIntoTheMainScreenWhoseTabsSwitch() {
        Activity start = Robolectric.setupActivity(StartActivity.class);
        start.findViewById(R.id.btn_stroll_tv).performClick();
        Intent main = next(start);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());

        MainActivity mainActivity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        TabHost tabHost = mainActivity.getTabHost();
        // The circle tab is the one shown first.
        assertEquals(MainActivity.TAB_CIRCLE, tabHost.getCurrentTabTag());
        // Buttons and tags pair by index; circle comes last, so the loop ends on the tab it
        // started from.
        int[] tabs = {R.id.btn_classroom_tv, R.id.btn_shop_tv, R.id.btn_my_tv, R.id.btn_circle_tv};
        String[] tags = {MainActivity.TAB_CLASSROOM, MainActivity.TAB_SHOP, MainActivity.TAB_MY, MainActivity.TAB_CIRCLE};
        for (int i = 0; i < tabs.length; i++) {
            mainActivity.findViewById(tabs[i]).performClick();
            assertEquals(tags[i], tabHost.getCurrentTabTag());
            // Robolectric's TabHost does not embed the tab's screen: start it from the tab's intent.
            Intent tab = shadowOf(shadowOf(tabHost).getCurrentTabSpec()).getContentAsIntent();
            // Building each tab's screen makes the test run that screen's setup too.
            Robolectric.buildActivity(screenClass(tab), tab).setup();
        }
    }

    @Test
    public void backPressedTwiceLeavesTheMainScreenAndClosesTheOthers() {
        Activity login = Robolectric.setupActivity(LoginActivity.class);
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // Volume-up is not consumed (false both times) and leaves main open, so only the back key
        // counts toward exit.
        KeyEvent volume = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP);
        assertFalse(main.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, volume));
        assertFalse(main.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, volume));
        assertFalse(main.isFinishing());
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back press only shows the hint toast.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        // Idling runs posted work before the check. The second back press finishes main and also
        // the LoginActivity built earlier, so exit closes the other open screens too.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.isFinishing());
        assertTrue(login.isFinishing());
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> screenClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
