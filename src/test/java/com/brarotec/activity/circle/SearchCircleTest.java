/*
 * Runs one scenario on SeachCircleActivty with a signed-in user: the full list of three circles,
 * an Enter-key search that narrows it to one, joining that circle from its row, and opening it.
 * Rows are read through the adapter, where position 1 is the first circle, and each step waits on
 * the activity's circles field.
 */
package com.brarotec.activity.circle;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.TextView;

import com.brarotec.R;
import com.brarotec.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.brarotec.ServerRule.next;
import static com.brarotec.ServerRule.nextIs;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** SeachCircleActivty: all open circles, a keyword search, joining from a row, opening a row. */
@RunWith(RobolectricTestRunner.class)
public class SearchCircleTest {

    @Rule
    public ServerRule serverRule = new ServerRule();

    @Test
    public void searchJoinAndOpenACircle() {
        ServerRule.signUp("13800000501");
        SeachCircleActivty activity = Robolectric.setupActivity(SeachCircleActivty.class);
        ServerRule.waitFor(() -> activity.circles.size() == 3);

        activity.searchEdit.setText("跑步");
        // Robolectric keeps the activity's focus apart: the user types in the search box.
        shadowOf(activity).setCurrentFocus(activity.searchEdit);
        activity.searchEdit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        ServerRule.waitFor(() -> activity.circles.size() == 1);
        assertEquals("跑步俱乐部", activity.circles.get(0).getName());

        ListView list = activity.listView;
        // A fresh row view is built each time, because a view made before the join would still
        // show the old label.
        TextView join = list.getAdapter().getView(1, null, list).findViewById(R.id.join_circle);
        assertEquals("加入", join.getText().toString());
        join.performClick();
        // isNormal turning false marks the circle as joined.
        ServerRule.waitFor(() -> !activity.circles.get(0).isNormal());
        assertEquals("已加入", ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.join_circle)).getText().toString());

        Circles.tapRow(list, 1);
        Intent detail = next(activity);
        nextIs(CircleDetailActivity.class, detail);
        // 3 is the searched circle's server id.
        assertEquals(3, detail.getIntExtra("circleId", -1));
    }
}
