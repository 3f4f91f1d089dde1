/*
 * Tests the circles screen, with its lists of joined and created circles, and the member screen a
 * circle's maker manages, against ServerRule's server. createCircle makes a circle through the API
 * and reads back its id. The server reviews a new circle only after some seconds, so the review
 * state decides whether the row's button says "待审核" or "管理". The member test signs up ten friends,
 * makes them join an approved circle, then pages, opens and removes members, and checks each step
 * against the server.
 */
package com.brarotec.activity.my;

import android.content.Intent;
import android.widget.ListView;

import com.brarotec.R;
import com.brarotec.ServerRule;
import com.brarotec.activity.circle.CircleDetailActivity;
import com.brarotec.activity.circle.CircleUserActivity;
import com.brarotec.api.RequestFactory;
import com.brarotec.bean.UserInfo;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;

/** My circles (MyCircleActivity) and the members of a circle I made (MyJoinCircleMemberActivity). */
@RunWith(RobolectricTestRunner.class)
public class CirclesTest {

    @Rule
    public ServerRule serverRule = new ServerRule();

    /** A circle the user makes; the server reviews it after a few seconds. Its id. */
    private static int createCircle(UserInfo user, String name) {
        // Reads back page 1 of up to 20 created circles and takes entry 0; for a user who has made
        // one circle, that is the new one.
        My.send(RequestFactory.createCircle(1, "周末一起拍照", name, ServerRule.upload(), user.getId()));
        JSONArray created = My.send(RequestFactory.getMyCircles(user.getId(), 20, 1)).optJSONArray("myCreateCircleList");
        return created.optJSONObject(0).optInt("id");
    }

    private static ListView created(MyCircleActivity circles) {
        return circles.findViewById(R.id.list_managecircle);
    }

    @Test
    public void joinedAndCreatedCirclesAreListedAndOpen() {
        UserInfo me = ServerRule.signUp("13870000001");
        My.send(RequestFactory.joinCircle(1, me.getId()));
        My.send(RequestFactory.joinCircle(2, me.getId()));
        My.send(RequestFactory.joinCircle(3, me.getId()));
        // Three joined circles and one created circle give the header counts (3) and (1) checked
        // below.
        int mine = createCircle(me, "街拍小组");

        MyCircleActivity circles = My.open(MyCircleActivity.class);
        // The header text includes two leading spaces, and it is compared exactly.
        ServerRule.waitFor(() -> "  我管理的圈子(1)".equals(My.text(circles, R.id.circlemanage_tv)));
        assertEquals("  我加入的圈子(3)", My.text(circles, R.id.circlejion_tv));
        ListView joined = circles.findViewById(R.id.listview_logincircle);
        // Position 4 counts the list's header rows; the intent checked below shows this row is
        // circle 1.
        assertEquals("摄影爱好者", My.text(My.row(joined, 4), R.id.mycircle_title));
        assertEquals("街拍小组", My.text(My.row(created(circles), 0), R.id.mycircle_title));
        // A circle still under review only toasts "审核中" when its button is pressed; no screen is
        // started.
        assertEquals("待审核", My.text(My.row(created(circles), 0), R.id.myclrcle_btn));
        My.row(created(circles), 0).findViewById(R.id.myclrcle_btn).performClick();
        assertEquals("审核中", My.toast());

        My.tapRow(joined, 4);
        Intent open = ServerRule.next(circles);
        assertEquals(CircleDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(1, open.getIntExtra("circleId", -1));
        My.tapRow(created(circles), 0);
        // Rows of created circles pass the circle's own id as "circleId".
        assertEquals(mine, ServerRule.next(circles).getIntExtra("circleId", -1));
    }

    @Test
    public void theMakerPagesThroughMembersOpensOneAndRemovesAnother() throws Exception {
        int[] friends = new int[10];
        for (int i = 0; i < friends.length; i++) {
            // The friends' numbers run from 13970000010 to 13970000019.
            friends[i] = ServerRule.signUp("139700000" + (10 + i)).getId();
        }
        UserInfo me = ServerRule.signUp("13870000002");
        int circle = createCircle(me, "街拍小组");
        // Waits past the server's review delay so the circle is approved before anyone joins and
        // its row shows "管理".
        Thread.sleep(5000);
        for (int friend : friends) {
            My.send(RequestFactory.joinCircle(circle, friend));
        }

        MyCircleActivity circles = My.open(MyCircleActivity.class);
        ServerRule.waitFor(() -> created(circles).getCount() == 1);
        assertEquals("管理", My.text(My.row(created(circles), 0), R.id.myclrcle_btn));
        My.row(created(circles), 0).findViewById(R.id.myclrcle_btn).performClick();
        Intent manage = ServerRule.next(circles);
        assertEquals(circle, manage.getIntExtra("circleId", -1));

        MyJoinCircleMemberActivity members = My.open(manage);
        ListView list = members.findViewById(R.id.circle_memberlistview);
        // The first page holds 10 members; loadMore requests the next page, which takes the count
        // past 10.
        ServerRule.waitFor(() -> members.circleMembers.size() == 10);
        ServerRule.loadMore(list);
        ServerRule.waitFor(() -> members.circleMembers.size() > 10);
        My.idle();
        Set<String> shown = new HashSet<>();
        // Starts at 1 and includes size, because position 0 is a header row; 11 distinct nicknames
        // show that every loaded member got its own row.
        for (int i = 1; i <= members.circleMembers.size(); i++) {
            shown.add(My.text(My.row(list, i), R.id.nickname));
        }
        assertEquals(11, shown.size());

        My.tapRow(list, 2);
        Intent user = ServerRule.next(members);
        assertEquals(CircleUserActivity.class.getName(), user.getComponent().getClassName());
        // Row 2 opens friends[0], the first to join, with the phone number as "userName".
        assertEquals(friends[0], user.getIntExtra("userId", -1));
        assertEquals("13970000010", user.getStringExtra("userName"));

        // Calls the long-click listener directly with position and id 3; the confirm dialog it
        // shows is then accepted.
        list.getOnItemLongClickListener().onItemLongClick(list, My.row(list, 3), 3, 3);
        My.confirm();
        ServerRule.waitFor(() -> members.circleMembers.size() == 10);
        My.idle();
        // After removal the member from the row below moves up to position 3.
        assertEquals("13970000012", My.text(My.row(list, 3), R.id.nickname));
        JSONObject left = My.send(RequestFactory.findMoreCircleMember(circle, 20, 1, me.getId()));
        // Page 1 of up to 20 confirms that the server also holds 10 members now.
        assertEquals(10, left.optJSONArray("circleMemberList").length());
        members.finish();

        // A fresh member screen built only from "circleId" loads the same 10 members.
        MyJoinCircleMemberActivity again = My.open(MyJoinCircleMemberActivity.class, new Intent().putExtra("circleId", circle));
        ServerRule.waitFor(() -> again.circleMembers.size() == 10);
    }
}
