/*
 * Runs the two tabs of CircleActivity against ServerRule's seeded data. The square tab is checked
 * for its tile rows, paging, banner and login-gated tiles, and the circle tab for its recommended,
 * joined and post lists. row builds a list row's view from the adapter so that its child views can
 * be clicked, and tapFirstBanner clicks the first page of the banner's pager. Each click is
 * checked through the next started intent, its target class and its extras.
 */
package com.brarotec.fragment;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;

import com.brarotec.R;
import com.brarotec.ServerRule;
import com.brarotec.activity.circle.CircleActivity;
import com.brarotec.activity.classroom.LiveAndDemandActivity;
import com.brarotec.activity.circle.CircleDetailActivity;
import com.brarotec.activity.circle.CircleVideoListActivity;
import com.brarotec.activity.circle.CreateCircleActivity;
import com.brarotec.activity.circle.PostDetailActivity;
import com.brarotec.activity.circle.RankActivity;
import com.brarotec.activity.circle.SeachCircleActivty;
import com.brarotec.activity.my.VideoDetailActivity;
import com.brarotec.activity.shop.ShopGoodDetailActivtiy;
import com.brarotec.api.RequestFactory;
import com.brarotec.bean.UserInfo;
import com.brarotec.widgets.ConfirmDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.brarotec.ServerRule.next;
import static com.brarotec.ServerRule.nextIs;
import static com.brarotec.ServerRule.send;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** CircleActivity's two tabs: SquareFragment (the square) and MinCircleFragment (circles). */
@RunWith(RobolectricTestRunner.class)
public class CircleTabTest {

    @Rule
    public ServerRule serverRule = new ServerRule();

    /** The view of the list row at this position. */
    static View row(ListView list, int position) {
        // Passing null as convertView builds a new view bound to the current data on each call.
        return list.getAdapter().getView(position, null, list);
    }

    /** Taps the banner's first picture. */
    static void tapFirstBanner(View banner) {
        shadowOf(Looper.getMainLooper()).idle();
        // The banner's first child must be its ViewPager; a different layout fails this cast.
        ViewPager pager = (ViewPager) ((ViewGroup) banner).getChildAt(0);
        pager.getChildAt(0).performClick();
    }

    @Test
    public void theSquareListsTilesPagesInAndOpensThem() {
        CircleActivity activity = Robolectric.setupActivity(CircleActivity.class);
        SquareFragment square = (SquareFragment) activity.getSupportFragmentManager().findFragmentByTag("squre");
        // The fragment is looked up by its tag, spelt squre as it stands. Three rows must load
        // before the load-more click.
        ServerRule.waitFor(() -> square.rows.size() == 3);
        assertEquals(3, square.banners.size());
        // The last list row is the load-more row. Clicking its first child adds a fourth row, and
        // resource index 7 is then a video.
        View more = row(square.listView, square.listView.getCount() - 1);
        ((ViewGroup) more).getChildAt(0).performClick();
        ServerRule.waitFor(() -> square.rows.size() == 4);
        assertEquals("video", square.resList.get(7).getType());

        // List positions are the row index plus 2, with item as the left tile and item2 as the
        // right. For example, position 5 item2 is row 3's right tile, which is resList index 7,
        // the video opened below.
        row(square.listView, 2).findViewById(R.id.item).performClick();
        nextIs(CircleVideoListActivity.class, next(activity));
        row(square.listView, 2).findViewById(R.id.item2).performClick();
        nextIs(RankActivity.class, next(activity));
        row(square.listView, 5).findViewById(R.id.item2).performClick();
        Intent video = next(activity);
        nextIs(VideoDetailActivity.class, video);
        // The video id travels as a string, so the int id is turned into text for the comparison.
        assertEquals("" + square.resList.get(7).getId(), video.getStringExtra("videoId"));

        tapFirstBanner(activity.findViewById(R.id.banner));
        Intent bannerVideo = next(activity);
        nextIs(VideoDetailActivity.class, bannerVideo);
        assertEquals("1", bannerVideo.getStringExtra("videoId"));
    }

    @Test
    public void courseAndShopTilesAskForLoginThenOpen() {
        CircleActivity activity = Robolectric.setupActivity(CircleActivity.class);
        SquareFragment square = (SquareFragment) activity.getSupportFragmentManager().findFragmentByTag("squre");
        ServerRule.waitFor(() -> square.rows.size() == 3);
        assertEquals("demandCourse", square.rows.get(1).left.getType());
        // Position 3 is row 1, the demandCourse tile. Logged out, it shows a ConfirmDialog and
        // starts nothing; after sign-up the same tile starts LiveAndDemandActivity.
        row(square.listView, 3).findViewById(R.id.item).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
        assertNull(shadowOf(activity).getNextStartedActivity());

        ServerRule.signUp("13800000602");
        row(square.listView, 3).findViewById(R.id.item).performClick();
        nextIs(LiveAndDemandActivity.class, next(activity));
        assertEquals("advertise", square.rows.get(2).left.getType());
        // Position 4 is row 2, the advertise tile, which opens the detail page for goods 101.
        row(square.listView, 4).findViewById(R.id.item).performClick();
        Intent shop = next(activity);
        nextIs(ShopGoodDetailActivtiy.class, shop);
        assertTrue(shop.getStringExtra("url"), shop.getStringExtra("url").contains("/shop/goods/detail/101/"));
    }

    @Test
    public void theCircleTabListsCirclesJoinsOneAndOpensThem() {
        UserInfo user = ServerRule.signUp("13800000601");
        // Joining circle 2 and posting there gives the circle tab one joined circle and one post.
        send(RequestFactory.joinCircle(2, user.getId()));
        send(RequestFactory.createPost(2, user.getId(), "text", ServerRule.upload(), "晚饭"));

        CircleActivity activity = Robolectric.setupActivity(CircleActivity.class);
        activity.findViewById(R.id.min_circle).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        MinCircleFragment circles = (MinCircleFragment) activity.getSupportFragmentManager().findFragmentByTag("minCircle");
        ServerRule.waitFor(() -> circles.recommendData.size() == 3);
        assertEquals(1, circles.myCircleData.size());
        assertEquals(1, circles.noteData.size());
        assertEquals(2, circles.bannerData.size());

        // The recommended order is not fixed, so the loop finds the index of circle 3. It stays -1
        // when circle 3 is absent.
        int runners = -1;
        for (int i = 0; i < 3; i++) {
            runners = circles.recommendData.get(i).getId() == 3 ? i : runners;
        }
        final int index = runners;
        assertTrue(circles.recommendData.get(index).isNormal());
        // The recommended list also puts its data at position index plus 2. Joining makes isNormal
        // turn false once the server answers.
        row(circles.recommendListView, 2 + index).findViewById(R.id.join_circle).performClick();
        ServerRule.waitFor(() -> !circles.recommendData.get(index).isNormal());

        circles.recommendListView.performItemClick(row(circles.recommendListView, 2 + index), 2 + index, 0);
        Intent detail = next(activity);
        nextIs(CircleDetailActivity.class, detail);
        assertEquals(3, detail.getIntExtra("circleId", -1));

        ListView mine = activity.findViewById(R.id.my_circle_listview);
        // Row 0 of the joined list is circle 2.
        mine.performItemClick(row(mine, 0), 0, 0);
        assertEquals(2, next(activity).getIntExtra("circleId", -1));

        GridView grid = activity.findViewById(R.id.post_gridview);
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        Intent post = next(activity);
        nextIs(PostDetailActivity.class, post);
        assertEquals(circles.noteData.get(0).getId(), post.getIntExtra("postId", -1));
        // Clearing the post's image list and binding the cell again runs the grid cell's no-image
        // case.
        circles.noteData.get(0).getImgUrl().clear();
        grid.getAdapter().getView(0, null, grid);

        tapFirstBanner(circles.getView().findViewById(R.id.banner));
        // The circle tab's first banner opens circle 1.
        assertEquals(1, next(activity).getIntExtra("circleId", -1));

        activity.findViewById(R.id.search_circle).performClick();
        nextIs(SeachCircleActivty.class, next(activity));
        activity.findViewById(R.id.add_circle).performClick();
        nextIs(CreateCircleActivity.class, next(activity));
    }
}
