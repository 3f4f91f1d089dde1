/*
 * Checks that a tap on the Banner reports the index of the page it shows. setUp gives the banner a
 * three-item adapter and a listener that records each reported position, then takes the ViewPager
 * inside it. The test switches pages with showPage, taps the centre of the banner with tapBanner,
 * and compares the recorded positions. Both helpers idle the main looper after they act, so posted
 * work runs before the next step.
 */
package com.brarotec.widgets;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarotec.R;
import com.brarotec.widgets.banner.Banner;
import com.brarotec.widgets.banner.BannerAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Banner in the square list's header (square_listview_header.xml, banner), attached to a window as
 * there. The looper is only idled, never advanced, so auto-play (every 3 s) stays still.
 */
@RunWith(RobolectricTestRunner.class)
public class BannerTest {

    private Banner banner;
    private ViewPager pager;
    /**
     * Holds every position the listener receives, in order, so the assertion catches a wrong index
     * and also a second report of one tap.
     */
    private final List<Integer> clicks = new ArrayList<>();

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setContentView(R.layout.square_listview_header);
        banner = activity.findViewById(R.id.banner);
        // Three items give pages 0 to 2. loadImage only stores the item as the content description
        // and bindTitle shows it as the title, so no image is loaded.
        banner.setBannerAdapter(new BannerAdapter<String>(Arrays.asList("first", "second", "third")) {
            @Override
            public void loadImage(ImageView imageView, String item) {
                imageView.setContentDescription(item);
            }

            @Override
            protected void bindTitle(TextView titleView, String item) {
                titleView.setText(item);
            }
        });
        banner.setOnItemClickListener(new Banner.OnBannerClickListener() {
            @Override
            public void onBannerClick(int position) {
                clicks.add(position);
            }
        });
        // Relies on the pager being the banner's first child; if it is not, the cast throws
        // ClassCastException.
        pager = (ViewPager) banner.getChildAt(0);
        idle();
    }

    private static void idle() {
        // Runs only the tasks already due on the main looper and leaves its clock where it is.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A tap in the middle of the banner, where the current page shows. */
    private void tapBanner() {
        int[] at = new int[2];
        banner.getLocationInWindow(at);
        // Window coordinates of the banner's centre: a banner at (0, 100) that is 1080 by 400
        // pixels gives (540, 300).
        float x = at[0] + banner.getWidth() / 2f;
        float y = at[1] + banner.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // The events go to the root view, so hit testing runs down the whole hierarchy as it would
        // for a finger.
        View root = banner.getRootView();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // The UP comes 10 ms after the DOWN at the same point, so it is a short tap and not a
        // drag.
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    private void showPage(int index) {
        // false switches pages without the smooth-scroll animation, so the page is current as soon
        // as idle returns.
        pager.setCurrentItem(index, false);
        idle();
    }

    @Test
    public void tappingTheSecondPageReportsIndexOne() {
        showPage(1);
        tapBanner();
        // Expects exactly one report, with index 1: "second", counted from 0.
        assertEquals(Arrays.asList(1), clicks);
    }
}
