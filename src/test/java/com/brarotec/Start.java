/*
 * main runs the Run test class through JUnitCore, prints each failure's trace, and exits with 0 on
 * success and 1 otherwise. The test walks from screen to screen: it builds the activity for each
 * started intent in Robolectric, clicks the button that leads on, and finally opens the content
 * activity of the current tab.
 */
package com.brarotec;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.TabHost;

import com.brarotec.activity.MainActivity;
import com.brarotec.activity.PortalActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: the server stand-in, then the launcher (PortalActivity) in Robolectric, through the
 * first-run guide and the start screen ("stroll") on to the main screen; prints each screen reached.
 */
public class Start {

    public static void main(String[] args) {
        org.junit.runner.Result result = JUnitCore.runClasses(Run.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Run {

        @Rule
        public ServerRule serverRule = new ServerRule();

        private Activity open(Intent intent) throws ClassNotFoundException {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            // setup() takes the activity through create, start and resume, so its views exist
            // before the test clicks them.
            Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
            System.out.println("reached " + screen.getSimpleName());
            return activity;
        }

        private Intent next(Activity activity) {
            final Intent[] next = new Intent[1];
            // getNextStartedActivity takes the intent off the queue, so once one is found the
            // check stops asking and keeps it.
            ServerRule.waitFor(() -> next[0] != null || (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
            return next[0];
        }

        @Test
        public void start() throws Exception {
            System.out.println("server stand-in at " + serverRule.server.url());
            Activity guide = open(next(Robolectric.setupActivity(PortalActivity.class)));
            ViewPager pages = guide.findViewById(R.id.view_pager);
            // Jumps to the last guide page without animation; idling the main looper lets it
            // settle before its start button is looked up.
            pages.setCurrentItem(pages.getAdapter().getCount() - 1, false);
            shadowOf(Looper.getMainLooper()).idle();
            pages.findViewById(R.id.btn_start).performClick();
            Activity start = open(next(guide));
            start.findViewById(R.id.btn_stroll_tv).performClick();
            MainActivity main = (MainActivity) open(next(start));
            TabHost tabs = main.getTabHost();
            // The tab's content is an intent, so its activity is built on its own from that
            // intent.
            Activity tab = open(shadowOf(shadowOf(tabs).getCurrentTabSpec()).getContentAsIntent());
            System.out.println("main screen, tab " + tabs.getCurrentTabTag() + ": " + tab.getClass().getSimpleName());
        }
    }
}
