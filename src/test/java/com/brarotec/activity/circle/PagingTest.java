/*
 * Drives three paged lists against the test server that ServerRule holds: the square feed in
 * CircleActivity, circle 1's posts in CircleDetailActivity and the video ranking in
 * CircleVideoListActivity. Each step seeds rows with send or Circles.posts, waits with
 * ServerRule.waitFor until the screen shows the expected count, then asks for a further page with
 * ServerRule.loadMore. The square part also points the server.url system property at a path that
 * fails, so one load-more errors before the next one succeeds. Everything runs as one test, and
 * each step expects the rows that earlier steps created, so the order of the steps matters.
 */
package com.brarotec.activity.circle;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.brarotec.R;
import com.brarotec.ServerRule;
import com.brarotec.api.RequestFactory;
import com.brarotec.bean.LabelInfo;
import com.brarotec.bean.UserInfo;
import com.brarotec.fragment.SquareFragment;
import com.brarotec.utils.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.brarotec.ServerRule.send;
import static org.junit.Assert.assertEquals;

/** The paged lists: after the last page a refresh brings the new rows and the load-more footer back. */
@RunWith(RobolectricTestRunner.class)
public class PagingTest {

    @Rule
    public ServerRule serverRule = new ServerRule();

    /**
     * Creates count videos under one uploaded key, all in the label parsed from the inline JSON;
     * numbering starts at 1, so the titles run from video1 to video<count>.
     */
    private static void videos(String key, int count) {
        LabelInfo label = JsonParser.getParseBean("{\"id\":1,\"name\":\"摄影\"}", LabelInfo.class);
        for (int i = 1; i <= count; i++) {
            send(RequestFactory.createVideo("video" + i, "about", 1, key, "http://example.org/v.mp4", label));
        }
    }

    /**
     * Reads the first child of the adapter's last row, which these checks treat as the load-more
     * footer; passing a null convertView builds a fresh view, so the result follows the adapter's
     * current state.
     */
    private static int footerVisibility(ListView list) {
        return ((ViewGroup) list.getAdapter().getView(list.getCount() - 1, null, list)).getChildAt(0).getVisibility();
    }

    @Test
    public void squareCircleDetailAndVideoRankingLoadMoreAgainAfterARefresh() {
        UserInfo user = ServerRule.signUp("13800000801");
        String key = ServerRule.upload();

        CircleActivity circle = Robolectric.setupActivity(CircleActivity.class);
        SquareFragment square = (SquareFragment) circle.getSupportFragmentManager().findFragmentByTag("squre");
        ListView squareList = square.getView().findViewById(R.id.listview);
        // Counts are written as items plus 3, and the 3 stays the same through the test, so those
        // are rows that are not items.
        ServerRule.waitFor(() -> squareList.getCount() == 3 + 3);
        // Requests now go to a path that fails, and the footer falling back to its prompt text
        // shows the failed load was handled.
        System.setProperty("server.url", serverRule.server.url() + "/gone");
        ServerRule.loadMore(squareList);
        TextView footer = (TextView) ((ViewGroup) squareList.getAdapter().getView(squareList.getCount() - 1, null, squareList)).getChildAt(0);
        ServerRule.waitFor(() -> "查看更多".equals(footer.getText().toString()));
        // Restoring the real URL lets the same load-more succeed: 3 items become 4.
        System.setProperty("server.url", serverRule.server.url());
        ServerRule.loadMore(squareList);
        ServerRule.waitFor(() -> squareList.getCount() == 4 + 3);
        // With no further page, another load-more hides the footer.
        ServerRule.loadMore(squareList);
        assertEquals(View.GONE, footerVisibility(squareList));
        // Four new videos and a refresh must show the footer again, and one more page takes the
        // feed from 4 to 6 items.
        videos(key, 4);
        square.onRefresh();
        ServerRule.waitFor(() -> footerVisibility(squareList) == View.VISIBLE);
        ServerRule.loadMore(squareList);
        ServerRule.waitFor(() -> squareList.getCount() == 6 + 3);

        Circles.posts(user, 1, "post", 12);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CircleDetailActivity.class).putExtra("circleId", 1);
        CircleDetailActivity detail = Robolectric.buildActivity(CircleDetailActivity.class, intent).setup().get();
        // Twelve posts: the first page holds 10 and load-more brings the last 2.
        ServerRule.waitFor(() -> detail.postList.size() == 10);
        ServerRule.loadMore(detail.listView);
        ServerRule.waitFor(() -> detail.postList.size() == 12);
        Circles.posts(user, 1, "more", 1);
        detail.onRefresh();
        // A refresh drops back to the first page of 10 and shows the footer again, although the
        // previous load had reached the end.
        ServerRule.waitFor(() -> detail.postList.size() == 10 && footerVisibility(detail.listView) == View.VISIBLE);
        ServerRule.loadMore(detail.listView);
        ServerRule.waitFor(() -> detail.postList.size() == 13);
        Circles.posts(user, 1, "many", 10);
        detail.onRefresh();
        ServerRule.waitFor(() -> detail.postList.size() == 10 && footerVisibility(detail.listView) == View.VISIBLE);
        ServerRule.loadMore(detail.listView);
        ServerRule.waitFor(() -> detail.postList.size() == 20);
        // A post in circle 2, opened in its own screen, must stay out of circle 1's paging: circle
        // 1 has 12 + 1 + 10 = 23 posts, so the next page reaches 23.
        Circles.posts(user, 2, "other", 1);
        CircleDetailActivity other = Robolectric.buildActivity(CircleDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CircleDetailActivity.class).putExtra("circleId", 2)).setup().get();
        ServerRule.waitFor(() -> other.postList.size() == 1);
        ServerRule.loadMore(detail.listView);
        ServerRule.waitFor(() -> detail.postList.size() == 23);

        videos(key, 18);
        CircleVideoListActivity ranking = Robolectric.setupActivity(CircleVideoListActivity.class);
        // The ranking's first page holds 10 rows, and load-more brings 3 more.
        ServerRule.waitFor(() -> ranking.rows.size() == 10);
        ServerRule.loadMore(ranking.listView);
        ServerRule.waitFor(() -> ranking.rows.size() == 13);
    }
}
