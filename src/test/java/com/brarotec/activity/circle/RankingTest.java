/*
 * Checks the user rankings in RankActivity and the video ranking in CircleVideoListActivity
 * against ServerRule's server. The rankings depend on activity the test creates first: reading
 * posts, uploading videos, or opening a video page through watch, which fetches the URL that
 * VideoDetailActivity's web view was given. Helpers find a fragment's list and read a row's
 * nickname, and each tap is checked through the extras of the next started activity.
 */
package com.brarotec.activity.circle;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.ListView;
import android.widget.TextView;

import com.brarotec.R;
import com.brarotec.ServerRule;
import com.brarotec.activity.my.VideoDetailActivity;
import com.brarotec.api.RequestFactory;
import com.brarotec.bean.LabelInfo;
import com.brarotec.bean.UserInfo;
import com.brarotec.utils.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.URL;

import static com.brarotec.ServerRule.send;
import static com.brarotec.ServerRule.next;
import static com.brarotec.ServerRule.nextIs;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** RankActivity (UserRankFragment, UserRankRiseFragment) and CircleVideoListActivity: the user and video rankings. */
@RunWith(RobolectricTestRunner.class)
public class RankingTest {

    @Rule
    public ServerRule serverRule = new ServerRule();

    /**
     * Only valid once the fragment's view exists, which is why the test runs the looper first.
     */
    private static ListView list(Fragment fragment) {
        return fragment.getView().findViewById(R.id.listview);
    }

    private static String nickname(ListView list, int position) {
        // A fresh row view from the adapter, so the text matches its current data.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.title)).getText().toString();
    }

    /** Opens the video's page as VideoDetailActivity loads it; the server counts each opening as a click. */
    private static void watch(int videoId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoDetailActivity.class)
                .putExtra("videoId", String.valueOf(videoId));
        // Only create runs: the page URL is taken from the web view's last load, then fetched over
        // HTTP so the server sees the visit.
        String url = shadowOf(Robolectric.buildActivity(VideoDetailActivity.class, intent).create().get().getWebView()).getLastLoadedUrl();
        try (InputStream in = new URL(url).openStream()) {
            in.readAllBytes();
        }
    }

    @Test
    public void bothUserRankingsOpenAUsersPage() {
        UserInfo writer = ServerRule.signUp("13800000701");
        Circles.posts(writer, 1, "post", 2);
        // Each of the writer's two posts is read once before the ranking opens.
        send(RequestFactory.getPostDetail(1));
        send(RequestFactory.getPostDetail(2));
        UserInfo filmer = ServerRule.signUp("13800000702");
        String key = ServerRule.upload();
        LabelInfo label = JsonParser.getParseBean("{\"id\":1,\"name\":\"摄影\"}", LabelInfo.class);
        for (int i = 1; i <= 3; i++) {
            send(RequestFactory.createVideo("video" + i, "about", 1, key, "http://example.org/v.mp4", label));
        }

        RankActivity activity = Robolectric.setupActivity(RankActivity.class);
        // Running the looper lets the pager attach the first fragment's view before its list is
        // taken.
        shadowOf(Looper.getMainLooper()).idle();
        ListView hot = list(activity.fragments.get(0));
        // Two signed-up users give two rows.
        ServerRule.waitFor(() -> hot.getAdapter().getCount() == 2);
        assertEquals("13800000701", nickname(hot, 0));
        hot.performItemClick(hot.getAdapter().getView(0, null, hot), 0, 0);
        Intent user = next(activity);
        nextIs(CircleUserActivity.class, user);
        assertEquals(writer.getId(), user.getIntExtra("userId", -1));

        // Switching to the rise tab brings up the second fragment, which needs another looper run.
        activity.findViewById(R.id.fast_raise).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView rise = list(activity.fragments.get(1));
        ServerRule.waitFor(() -> rise.getAdapter().getCount() == 2);
        assertEquals("13800000702", nickname(rise, 0));
        rise.performItemClick(rise.getAdapter().getView(0, null, rise), 0, 0);
        assertEquals(filmer.getId(), next(activity).getIntExtra("userId", -1));
    }

    @Test
    public void theVideoRankingShowsTwoPerRowAndOpensAVideo() throws Exception {
        // Video 1 is opened twice and video 2 once.
        watch(1);
        watch(1);
        watch(2);
        CircleVideoListActivity activity = Robolectric.setupActivity(CircleVideoListActivity.class);
        // Each row holds two videos, firstItem and item2, so two rows hold three or four videos.
        ServerRule.waitFor(() -> activity.rows.size() == 2);
        assertEquals("西湖日出", activity.rows.get(0).firstItem.getName());
        // The second row's first item is third overall, so it carries the top-3 badge.
        assertEquals(R.mipmap.icon_top3, activity.rows.get(1).firstItem.getRankDrawId());

        ListView list = activity.listView;
        list.getAdapter().getView(1, null, list).findViewById(R.id.item2).performClick();
        Intent video = next(activity);
        nextIs(VideoDetailActivity.class, video);
        // The video id arrives as a string extra.
        assertEquals("2", video.getStringExtra("videoId"));
    }
}
