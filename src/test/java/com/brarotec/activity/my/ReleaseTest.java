/*
 * Seeds ServerRule's test server with users, a circle post, a comment and published videos, then
 * opens the release screens and checks their rows, the intents their taps start, and what a delete
 * does on screen and on the server. The data loads asynchronously, so each test first uses
 * ServerRule.waitFor until the screen's lists reach the expected sizes, then idles the main looper
 * before reading adapter rows. publishVideo and serverVideos write to and read from the server
 * directly, so assertions can compare what a screen shows with what the server holds.
 */
package com.brarotec.activity.my;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.brarotec.R;
import com.brarotec.ServerRule;
import com.brarotec.activity.circle.PostDetailActivity;
import com.brarotec.api.RequestFactory;
import com.brarotec.bean.UserInfo;

import org.json.JSONArray;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My releases (MyreleaseActivity), all my videos (MoreReleaseVideo) and a video's page (VideoDetailActivity). */
@RunWith(RobolectricTestRunner.class)
public class ReleaseTest {

    @Rule
    public ServerRule serverRule = new ServerRule();

    /**
     * Creates a video record through the server's create endpoint for the given user. The title
     * also forms the video URL, so each title gives a distinct video, and tests use titles to tell
     * the videos apart on screen.
     */
    private static void publishVideo(UserInfo user, String title, String picture) {
        My.post("cms/video/create", "resTitle", title, "resDescription", "说明", "resCatFk", 1, "pictureUrl", picture,
                "videoUrl", "http://video.example/" + title + ".mp4", "labelId", 1, "labelName", "摄影",
                "pubUid", user.getId(), "pubUname", "");
    }

    /**
     * Reads up to 10 of the user's videos (page 1) from the server. optJSONArray answers null when
     * the reply has no myVideoList. Tests use the result to learn video ids and to count what
     * remains after a delete.
     */
    private static JSONArray serverVideos(UserInfo user) {
        return My.send(RequestFactory.findMoreVideoOfMe(user.getId(), 10, 1)).optJSONArray("myVideoList");
    }

    @Test
    public void myPostsAndVideosShowAndAVideoIsOpenedAndDeleted() throws Exception {
        int friend = ServerRule.signUp("13880000001").getId();
        UserInfo me = ServerRule.signUp("13880000002");
        My.send(RequestFactory.joinCircle(1, me.getId()));
        String picture = ServerRule.upload();
        My.send(RequestFactory.createPost(1, me.getId(), "湖边的晨雾", picture, "西湖晨景"));
        // The post id is read back as the first postOfMe entry, not taken from the createPost
        // reply, and the comment and videos are only added once that id is known.
        int postId = My.send(RequestFactory.findMyPostAndVideoPaged(me.getId(), 10, 1)).optJSONArray("postOfMe").optJSONObject(0).optInt("id");
        My.send(RequestFactory.commentPost(friend, "拍得真好", postId));
        publishVideo(me, "断桥残雪", picture);
        publishVideo(me, "苏堤春晓", picture);

        MyreleaseActivity release = My.open(MyreleaseActivity.class);
        ListView posts = release.findViewById(R.id.my_release_listview);
        // Both lists must be loaded before idle lets the adapters bind, otherwise the row reads
        // below would see empty adapters.
        ServerRule.waitFor(() -> release.postList.size() == 1 && release.videoList.size() == 2);
        My.idle();
        // The post sits at adapter position 2, so the list places two other rows ahead of it.
        assertEquals("西湖晨景", My.text(My.row(posts, 2), R.id.posts_title_tv));
        assertEquals("1", My.text(My.row(posts, 2), R.id.commentNum));
        // The post row holds its own comment ListView, and row 0 of that list is the friend's
        // comment.
        assertEquals("拍得真好", My.text(My.row((ListView) My.row(posts, 2).findViewById(R.id.Comment_list), 0), R.id.content));
        GridView videos = release.findViewById(R.id.my_release_gridview);
        // 苏堤春晓 was published after 断桥残雪 but shows at position 0, so the grid lists the newest
        // video first.
        assertEquals("苏堤春晓", My.text(My.row(videos, 0), R.id.myrelease_ResTitle));

        My.tapRow(posts, 2);
        Intent post = ServerRule.next(release);
        assertEquals(PostDetailActivity.class.getName(), post.getComponent().getClassName());
        assertEquals(postId, post.getIntExtra("postId", -1));

        // The server's first listed video matches grid position 0, so its id is what the tap must
        // pass as videoId.
        String videoId = serverVideos(me).optJSONObject(0).optString("videoId");
        My.tapRow(videos, 0);
        Intent detail = ServerRule.next(release);
        assertEquals(videoId, detail.getStringExtra("videoId"));
        // VideoDetailActivity is only created, not started, so this is the URL loaded during
        // create. It carries the user token and the video id as query parameters.
        String url = shadowOf(Robolectric.buildActivity(VideoDetailActivity.class, detail).create().get().getWebView()).getLastLoadedUrl();
        assertEquals(serverRule.server.url() + "/sunshine/app/cms/video/appVideoDetail?userToken=" + me.getToken() + "&videoId=" + videoId, url);
        // Fetching the same URL from the test server confirms that the page it serves is for the
        // tapped video.
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("苏堤春晓"));
        }

        // The delete goes through a confirmation dialog. Once it is confirmed, the screen keeps
        // only 断桥残雪 and the server lists a single video.
        My.row(videos, 0).findViewById(R.id.iv_delete_video).performClick();
        My.confirm();
        ServerRule.waitFor(() -> release.videoList.size() == 1);
        My.idle();
        assertEquals("断桥残雪", My.text(My.row(videos, 0), R.id.myrelease_ResTitle));
        assertEquals(1, serverVideos(me).length());
    }

    @Test
    public void allMyVideosShowTwoARowAndOneIsDeleted() {
        UserInfo me = ServerRule.signUp("13880000003");
        String picture = ServerRule.upload();
        for (String title : new String[]{"一", "二", "三"}) {
            publishVideo(me, title, picture);
        }
        MyreleaseActivity release = My.open(MyreleaseActivity.class);
        release.findViewById(R.id.morerelease_tv).performClick();
        MoreReleaseVideo more = My.open(ServerRule.next(release));
        ListView rows = more.findViewById(R.id.more_release_gridview);
        ServerRule.waitFor(() -> more.rows.size() == 2);
        My.idle();
        // Data rows start at adapter position 1. With three videos, 三 and 二 share position 1,
        // newest on the left, and 一 sits alone at position 2, which is why rows holds 2 entries.
        assertEquals("三", My.text(My.row(rows, 1), R.id.myrelease_ResTitle));
        assertEquals("二", My.text(My.row(rows, 1), R.id.myrelease_ResTitle2));
        assertEquals("一", My.text(My.row(rows, 2), R.id.myrelease_ResTitle));

        // item2 is the right-hand cell, 二, which is the server's second listed video, so its id
        // must be the one in the started intent.
        My.row(rows, 1).findViewById(R.id.item2).performClick();
        assertEquals(serverVideos(me).optJSONObject(1).optString("videoId"), ServerRule.next(more).getStringExtra("videoId"));

        // After 二 is deleted, the remaining two videos pair up in one row, 三 left and 一 right, and
        // the server keeps two.
        My.row(rows, 1).findViewById(R.id.iv_delete_video2).performClick();
        My.confirm();
        ServerRule.waitFor(() -> more.rows.size() == 1 && more.rows.get(0).right != null
                && "一".equals(more.rows.get(0).right.getResTitle()));
        assertEquals(2, serverVideos(me).length());
    }

    @Test
    public void loggedOutMyReleasesAndMyVideosAskToLogIn() {
        // With no user signed up, each screen must show a dialog whose title view asks the user to
        // log in.
        for (Class<? extends Activity> screen : Arrays.asList(MyreleaseActivity.class, MoreReleaseVideo.class)) {
            My.open(screen);
            assertEquals("您还未登录！请登录！", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.title)).getText().toString());
        }
    }

    @Test
    public void offlineTheRetryButtonLoadsMyVideosOnceTheNetworkIsBack() {
        UserInfo me = ServerRule.signUp("13880000004");
        publishVideo(me, "一", ServerRule.upload());
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is saved so it can be restored. It is cleared so the screen opens
        // offline and shows no_net, and restored before the retry click, which must then load the
        // one video and hide no_net.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        MoreReleaseVideo more = My.open(MoreReleaseVideo.class);
        assertEquals(View.VISIBLE, more.findViewById(R.id.no_net).getVisibility());

        shadowOf(connectivity).setActiveNetworkInfo(online);
        more.findViewById(R.id.btn_reload_data).performClick();
        ServerRule.waitFor(() -> more.rows.size() == 1);
        assertEquals(View.GONE, more.findViewById(R.id.no_net).getVisibility());
    }
}
