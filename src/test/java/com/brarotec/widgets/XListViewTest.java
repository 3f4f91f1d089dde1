/*
 * Checks XListView with a three-row adapter: where rows sit, the footer's load-more taps, and the
 * pull-down refresh. The listener records each onRefresh and onLoadMore call, in order, in calls.
 * Taps go to the root view at a view's centre, and after each tap the main looper clock moves on
 * 500 ms. rowAt maps list positions to on-screen children, which only works while every row is
 * visible.
 */
package com.brarotec.widgets;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.brarotec.R;
import com.brarotec.widgets.PullListView.XListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** XListView as the screens hold it (fragment_circle_square.xml): header row 0, rows from 1, footer last. */
@RunWith(RobolectricTestRunner.class)
public class XListViewTest {

    /**
     * Three data rows, so header, rows and footer make 5 positions.
     */
    private static final List<String> DATA = Arrays.asList("a", "b", "c");

    private XListView listView;
    private final List<String> calls = new ArrayList<>();

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setContentView(R.layout.fragment_circle_square);
        listView = activity.findViewById(R.id.listview);
        // simple_list_item_1 rows are plain TextViews, which the casts in rowAt and rowShowing
        // rely on.
        listView.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1,
                DATA));
        listView.setXListViewListener(new XListView.XListViewListener() {
            @Override
            public void onRefresh() {
                calls.add("refresh");
            }

            @Override
            public void onLoadMore() {
                calls.add("loadMore");
            }
        });
        // Runs the layout work the list posted, so the rows exist before a test reads them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The row the list shows at a position (all rows fit on the screen). */
    private View rowAt(int position) {
        // The child index is the position minus the first visible position. With 0 visible first,
        // position 3 is child 3.
        return listView.getChildAt(position - listView.getFirstVisiblePosition());
    }

    private View rowShowing(String text) {
        for (int i = 0; i < listView.getChildCount(); i++) {
            View child = listView.getChildAt(i);
            // contentEquals compares the text itself, so a styled CharSequence still matches. Only
            // rows on screen are searched.
            if (child instanceof TextView && text.contentEquals(((TextView) child).getText())) {
                return child;
            }
        }
        // An AssertionError makes the test fail with the text it looked for.
        throw new AssertionError("no row shows " + text);
    }

    /** The "查看更多" text inside the footer row, which takes the taps. */
    private TextView footerText() {
        // getCount includes header and footer: 5 - 1 = 4 is the footer. Its first child is taken
        // to be its text view.
        return (TextView) ((ViewGroup) rowAt(listView.getCount() - 1)).getChildAt(0);
    }

    private void tap(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        View root = view.getRootView();
        root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(down, down + 10, MotionEvent.ACTION_UP, x, y, 0));
        // Moves the looper clock 500 ms forward and runs what falls due in that time, including
        // the click a View posts after ACTION_UP.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    @Test
    public void dataRowsStartAtPositionOneAndTheFooterIsLast() {
        // 5 positions are the header, three rows and the footer.
        assertEquals(5, listView.getCount());
        assertEquals(0, listView.getFirstVisiblePosition());
        assertEquals("a", ((TextView) rowAt(1)).getText().toString());
        assertEquals("c", ((TextView) rowAt(3)).getText().toString());
        assertEquals("查看更多", footerText().getText().toString());
    }

    @Test
    public void footerTapLoadsMoreAndASecondTapWhileLoadingIsIgnored() {
        tap(footerText());
        // After the first tap the footer shows its loading text. A second tap while it loads must
        // not report another load.
        assertEquals("正在加载", footerText().getText().toString());
        tap(footerText());
        assertEquals(Arrays.asList("loadMore"), calls);
    }

    @Test
    public void stopLoadMoreLetsTheNextFooterTapLoadAgain() {
        tap(footerText());
        // stopLoadMore brings the footer text back, and the next tap reports a second load.
        listView.stopLoadMore();
        assertEquals("查看更多", footerText().getText().toString());
        tap(footerText());
        assertEquals(Arrays.asList("loadMore", "loadMore"), calls);
    }

    @Test
    public void disabledLoadMoreHidesTheFooterAndNeverLoads() {
        listView.setPullLoadEnable(false);
        assertEquals(View.GONE, footerText().getVisibility());
        // A GONE view takes no touches, so the test calls performClick directly. Even that must
        // not report a load.
        footerText().performClick();
        assertTrue(calls.isEmpty());
    }

    @Test
    public void pullingTheHeaderDownFarEnoughRefreshes() {
        int[] at = new int[2];
        listView.getLocationInWindow(at);
        float x = at[0] + listView.getWidth() / 2f;
        // 20 pixels below the list's top edge, so the DOWN falls on the header at position 0.
        float y = at[1] + 20;
        long t = SystemClock.uptimeMillis();
        // 60 dp in pixels, which is 60 pixels at density 1. Four moves add up to 240 dp, which the
        // test takes to be past the refresh threshold.
        float step = 60 * listView.getResources().getDisplayMetrics().density;
        listView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 4; i++) {
            listView.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x, y + step * i, 0));
        }
        // The UP comes at the last move's point, 50 ms after the DOWN. Exactly one refresh is
        // expected.
        listView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y + step * 4, 0));
        assertEquals(Arrays.asList("refresh"), calls);
    }
}
