/*
 * Tests the My tab: the score shown for a new user, the daily sign-in that adds points once, the
 * points screen, and which screen each row opens. The score is read from the server with the
 * user's token and compared with the text the tab shows.
 */
package com.brarotec.activity.my;

import android.app.Activity;
import android.content.Intent;

import com.brarotec.R;
import com.brarotec.ServerRule;
import com.brarotec.api.RequestFactory;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The My tab (MyActivity): the score (5 for registering), the daily sign-in, the rows into the other screens, and the points screen. */
@RunWith(RobolectricTestRunner.class)
public class MyTabTest {

    @Rule
    public ServerRule serverRule = new ServerRule();

    /**
     * The score is kept as the server's string, so it can be pasted into the expected display
     * text.
     */
    private static String serverScore(String token) {
        return My.send(RequestFactory.getScore(token)).optString("score");
    }

    @Test
    public void signingInEarnsPointsOnceADayAndThePointsScreenShowsThem() {
        String token = ServerRule.signUp("13810000001").getToken();
        MyActivity my = My.open(MyActivity.class);
        String before = serverScore(token);
        // Registering gives 5 points.
        assertEquals("5", before);
        // The tab shows the score followed by " 积分", and it may show it only after its request
        // returns.
        ServerRule.waitFor(() -> (before + " 积分").equals(My.text(my, R.id.my_jifen_tv)));

        my.findViewById(R.id.signUser_btn).performClick();
        ServerRule.waitForToast("签到成功");
        assertEquals("已签到", My.text(my, R.id.signUser_btn));
        // A sign-in is worth 2 points: 5 before gives 7 after.
        assertEquals("+2", My.text(my, R.id.textView));
        String after = serverScore(token);
        assertEquals(Integer.parseInt(before) + 2, Integer.parseInt(after));
        ServerRule.waitFor(() -> (after + " 积分").equals(My.text(my, R.id.my_jifen_tv)));

        // A second sign-in on the same day is refused, and the server score stays the same.
        my.findViewById(R.id.signUser_btn).performClick();
        ServerRule.waitForToast("今日已签到！");
        assertEquals(after, serverScore(token));

        my.findViewById(R.id.table_my_integral).performClick();
        Activity points = My.open(ServerRule.next(my));
        assertEquals("您现在有 " + after + " 积分", My.text(points, R.id.tv_myintegral));
    }

    @Test
    public void eachRowOpensItsScreen() {
        ServerRule.signUp("13810000002");
        MyActivity my = My.open(MyActivity.class);
        // rows and screens are parallel arrays: clicking rows[i] must start screens[i].
        int[] rows = {R.id.header_img, R.id.table_my_release, R.id.my_order, R.id.table_mycollection,
                R.id.table_my_cycle, R.id.table_my_integral, R.id.table_my_feedback, R.id.my_vip,
                R.id.my_informationcenter, R.id.table_address, R.id.table_my_setting};
        Class<?>[] screens = {MypersonalinformationActivity.class, MyreleaseActivity.class, MyOrderActivity.class,
                MyCollectionActivity.class, MyCircleActivity.class, MyintegralActivity.class, MyfeedbackActivity.class,
                MyVipActivity.class, MymessageListActivity.class, MyaddressActivity.class, MySettingActivity.class};
        for (int i = 0; i < rows.length; i++) {
            my.findViewById(rows[i]).performClick();
            // getNextStartedActivity takes each started intent off the queue, so each loop pass
            // checks only the intent its own click started.
            Intent next = shadowOf(my).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
        }
    }
}
