/*
 * Tests the circle detail screen and its member list against ServerRule's server. The tests cover
 * the header's join, sign-in and quit buttons, paging of posts and members with loadMore, and the
 * intents that rows and buttons start. open builds the screen for a circle id and waits until its
 * info has loaded. Posts and members are seeded through server requests and the shared Circles
 * helpers.
 */
package com.brarotec.activity.circle;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.brarotec.R;
import com.brarotec.ServerRule;
import com.brarotec.api.RequestFactory;
import com.brarotec.bean.UserInfo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;

import static com.brarotec.ServerRule.next;
import static com.brarotec.ServerRule.nextIs;
import static com.brarotec.ServerRule.waitForToast;
import static org.junit.Assert.assertEquals;

/** CircleDetailActivity: a circle's header, its posts, joining, signing in and quitting. */
@RunWith(RobolectricTestRunner.class)
public class CircleDetailTest {

    @Rule
    public ServerRule serverRule = new ServerRule();

    /**
     * Builds the screen with the circleId extra and waits for circleInfo, so callers always see a
     * loaded header.
     */
    private static CircleDetailActivity open(int circleId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CircleDetailActivity.class).putExtra("circleId", circleId);
        CircleDetailActivity activity = Robolectric.buildActivity(CircleDetailActivity.class, intent).setup().get();
        ServerRule.waitFor(() -> activity.circleInfo != null);
        return activity;
    }

    private static String text(CircleDetailActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void joinSignInAndQuitFromTheHeader() {
        ServerRule.signUp("13800000101");
        CircleDetailActivity activity = open(2);
        // The server's circle 2 is expected to carry this title.
        assertEquals("美食日记", text(activity, R.id.circle_title));
        assertEquals("加入", text(activity, R.id.is_join));

        // Joining flips the button to quit and shows the sign-in button.
        activity.findViewById(R.id.is_join).performClick();
        ServerRule.waitFor(() -> "退出".equals(text(activity, R.id.is_join)));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.sign).getVisibility());

        activity.findViewById(R.id.sign).performClick();
        waitForToast("签到成功,积分+1");
        assertEquals("已签到", text(activity, R.id.sign));

        // After quitting, the post editor refuses with the not-joined toast.
        activity.findViewById(R.id.is_join).performClick();
        ServerRule.waitFor(() -> "加入".equals(text(activity, R.id.is_join)));
        activity.findViewById(R.id.editor).performClick();
        waitForToast("您还没有加入圈子");
    }

    @Test
    public void postsPageInAndOpenTheirDetail() {
        UserInfo user = ServerRule.signUp("13800000102");
        Circles.posts(user, 1, "post", 12);
        CircleDetailActivity activity = open(1);
        // Twelve posts give a first page of ten, newest first, so post12 heads the list.
        assertEquals(10, activity.postList.size());
        assertEquals("post12", activity.postList.get(0).getTitle());

        ServerRule.loadMore(activity.listView);
        // One loadMore fetches the remaining two; post1, the oldest, ends last at index 11.
        ServerRule.waitFor(() -> activity.postList.size() == 12);
        assertEquals("post1", activity.postList.get(11).getTitle());
        activity.postList.get(0).getImgUrl().clear();
        // List positions are the post index plus 2 (tapRow below uses 2 + 11), so row 2 renders
        // post 0 with its image list just emptied.
        activity.listView.getAdapter().getView(2, null, activity.listView);

        Circles.tapRow(activity.listView, 2 + 11);
        Intent post = next(activity);
        nextIs(PostDetailActivity.class, post);
        assertEquals(activity.postList.get(11).getId(), post.getIntExtra("postId", -1));

        activity.findViewById(R.id.goto_list).performClick();
        Intent members = next(activity);
        nextIs(JoinCircleUserActivity.class, members);
        assertEquals(1, members.getIntExtra("circleId", -1));

        activity.findViewById(R.id.editor).performClick();
        Intent create = next(activity);
        nextIs(CreatePostActivity.class, create);
        assertEquals(1, create.getIntExtra("circleId", -1));
    }

    @Test
    public void theMemberListPagesInAndOpensAMember() {
        UserInfo first = null;
        // Signs up 11 users, 13800001110 through 13800001120, keeps the first and has each join
        // circle 1.
        for (int i = 0; i < 11; i++) {
            UserInfo user = ServerRule.signUp("138000011" + (10 + i));
            first = first == null ? user : first;
            ServerRule.send(RequestFactory.joinCircle(1, user.getId()));
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JoinCircleUserActivity.class).putExtra("circleId", 1);
        JoinCircleUserActivity activity = Robolectric.buildActivity(JoinCircleUserActivity.class, intent).setup().get();
        // The first page holds ten members; loadMore brings the eleventh.
        ServerRule.waitFor(() -> activity.members.size() == 10);
        ListView list = activity.findViewById(R.id.listview);
        ServerRule.loadMore(list);
        ServerRule.waitFor(() -> activity.members.size() == 11);

        TextView joined = list.getAdapter().getView(1, null, list).findViewById(R.id.joinTime);
        // The join date is shown as today's date in yyyy-MM-dd.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), joined.getText().toString());
        Circles.tapRow(list, 1);
        Intent user = next(activity);
        nextIs(CircleUserActivity.class, user);
        // Row 1 is the first user to join, and the user page receives that id.
        assertEquals(first.getId(), user.getIntExtra("userId", -1));
    }
}
