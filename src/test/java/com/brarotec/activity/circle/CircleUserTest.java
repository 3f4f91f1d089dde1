/*
 * Tests a user's page, the full list of their videos and sending them a message, against
 * ServerRule's server. The tests seed posts and videos through server requests, open each screen
 * by intent and wait for its lists to fill. They check paging and the intents that taps start, and
 * the message test confirms delivery by reading the receiver's inbox from the server. A test may
 * point the server.url system property at a dead path to force a failed load.
 */
package com.brarotec.activity.circle;

import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.brarotec.R;
import com.brarotec.ServerRule;
import com.brarotec.activity.my.VideoDetailActivity;
import com.brarotec.api.RequestFactory;
import com.brarotec.bean.LabelInfo;
import com.brarotec.bean.UserInfo;
import com.brarotec.bean.parse.MyMsgListParse;
import com.brarotec.utils.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.brarotec.ServerRule.send;
import static com.brarotec.ServerRule.next;
import static com.brarotec.ServerRule.nextIs;
import static com.brarotec.ServerRule.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** CircleUserActivity, UserReleaseVideo and CirlcleSendMsgActivity: a user's page, all their videos, a message to them. */
@RunWith(RobolectricTestRunner.class)
public class CircleUserTest {

    @Rule
    public ServerRule serverRule = new ServerRule();

    /** The logged-in user publishes videos titled video1, video2, ... */
    private static void videos(int count) {
        String key = ServerRule.upload();
        LabelInfo label = JsonParser.getParseBean("{\"id\":1,\"name\":\"摄影\"}", LabelInfo.class);
        for (int i = 1; i <= count; i++) {
            assertTrue(send(RequestFactory.createVideo("video" + i, "about " + i, 1, key, "http://example.org/" + i + ".mp4", label)).contains("\"success\":true"));
        }
    }

    private static Intent page(UserInfo user) {
        // The image URL is left empty; only the id and the display name are set.
        return new Intent(RuntimeEnvironment.getApplication(), CircleUserActivity.class)
                .putExtra("userId", user.getId()).putExtra("userImageUrl", "").putExtra("userName", "阿明");
    }

    @Test
    public void aUserPageShowsVideosAndPagesPosts() {
        UserInfo author = ServerRule.signUp("13800000401");
        Circles.posts(author, 1, "post", 12);
        videos(2);
        CircleUserActivity activity = Robolectric.buildActivity(CircleUserActivity.class, page(author)).setup().get();
        // Ten of the twelve posts fill the first page, and both videos appear.
        ServerRule.waitFor(() -> activity.posts.size() == 10);
        assertEquals(2, activity.videos.size());
        assertEquals("post12", activity.posts.get(0).getTitle());
        ServerRule.loadMore(activity.listView);
        ServerRule.waitFor(() -> activity.posts.size() == 12);

        // Rows sit two after the post index here too, so row 13 is post 11.
        Circles.tapRow(activity.listView, 2 + 11);
        Intent post = next(activity);
        nextIs(PostDetailActivity.class, post);
        assertEquals(activity.posts.get(11).getId(), post.getIntExtra("postId", -1));

        GridView grid = activity.findViewById(R.id.gridview);
        // Grid item 1 is the second video; its id is passed as a string extra.
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        Intent video = next(activity);
        nextIs(VideoDetailActivity.class, video);
        assertEquals("" + activity.videos.get(1).getVideoId(), video.getStringExtra("videoId"));

        activity.findViewById(R.id.all_video).performClick();
        Intent all = next(activity);
        nextIs(UserReleaseVideo.class, all);
        assertEquals(author.getId(), all.getIntExtra("userId", -1));

        activity.findViewById(R.id.send_message).performClick();
        Intent message = next(activity);
        nextIs(CirlcleSendMsgActivity.class, message);
        assertEquals(author.getId(), message.getIntExtra("senderId", -1));
    }

    @Test
    public void allVideosShowTwoPerRowAndPageIn() {
        UserInfo author = ServerRule.signUp("13800000402");
        videos(12);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserReleaseVideo.class)
                .putExtra("userId", author.getId()).putExtra("userName", "阿明");
        UserReleaseVideo activity = Robolectric.buildActivity(UserReleaseVideo.class, intent).setup().get();
        // Twelve videos at two per row make six rows. The first page gives five rows, with video12
        // on the left of the first row.
        ServerRule.waitFor(() -> activity.rows.size() == 5);
        assertEquals("video12", activity.rows.get(0).first.getResTitle());
        // Points requests at a path the server lacks, so this load fails with the error toast.
        // Restoring the URL lets the next load bring the sixth row, whose right item is video1.
        System.setProperty("server.url", serverRule.server.url() + "/gone");
        ServerRule.loadMore(activity.listView);
        ServerRule.waitForToast("数据请求失败");
        System.setProperty("server.url", serverRule.server.url());
        ServerRule.loadMore(activity.listView);
        ServerRule.waitFor(() -> activity.rows.size() == 6);
        assertEquals("video1", activity.rows.get(5).second.getResTitle());

        ListView list = activity.listView;
        // Adapter position 1 + 5 shows row 5; item2 is its right-hand cell.
        list.getAdapter().getView(1 + 5, null, list).findViewById(R.id.item2).performClick();
        Intent video = next(activity);
        nextIs(VideoDetailActivity.class, video);
        assertEquals("" + activity.rows.get(5).second.getVideoId(), video.getStringExtra("videoId"));
    }

    @Test
    public void aMessageReachesTheUser() {
        UserInfo receiver = ServerRule.signUp("13800000403");
        // The sender signs up last, and the assertions below credit the message to this account.
        // The intent's senderId extra carries the receiver's id.
        UserInfo sender = ServerRule.signUp("13800000404");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CirlcleSendMsgActivity.class).putExtra("senderId", receiver.getId());
        CirlcleSendMsgActivity activity = Robolectric.buildActivity(CirlcleSendMsgActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.sendmsg_content)).setText("你好");
        activity.findViewById(R.id.sendmessage_submit).performClick();
        waitForToast("发送成功！");
        assertTrue(activity.isFinishing());

        // Reads the receiver's inbox straight from the server to confirm the message arrived.
        MyMsgListParse inbox = JsonParser.getParseBean(send(RequestFactory.findMyMsg(receiver.getId(), 10, 1)), MyMsgListParse.class);
        assertEquals("你好", inbox.getMyMsgList().get(0).getContent());
        assertEquals(sender.getId(), inbox.getMyMsgList().get(0).getSenderId());
    }
}
