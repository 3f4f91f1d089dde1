/*
 * Checks the four tabs of the collections screen against items collected through the API or raw
 * form POSTs. list finds a tab's fragment by class and returns its list view. waitForRows polls
 * until the adapter count equals the data rows plus two extra rows. collectPosts joins circle 1,
 * writes posts there, and collects them, returning their ids oldest first. One test opens each
 * kind of item; the other pages through posts.
 */
package com.brarotec.activity.my;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.ListView;

import com.brarotec.R;
import com.brarotec.ServerRule;
import com.brarotec.activity.circle.PostDetailActivity;
import com.brarotec.activity.classroom.LiveAndDemandActivity;
import com.brarotec.api.RequestFactory;
import com.brarotec.bean.UserInfo;
import com.brarotec.fragment.ClassCollectionFragment;
import com.brarotec.fragment.CollectionFragment;
import com.brarotec.fragment.MaterialCollectionFragment;
import com.brarotec.fragment.VideoCollectionFragment;

import org.json.JSONArray;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** My collections (MyCollectionActivity): courses, materials (shop goods), posts and videos, one tab each. */
@RunWith(RobolectricTestRunner.class)
public class CollectionTest {

    @Rule
    public ServerRule serverRule = new ServerRule();

    /**
     * Returns the view from the first added fragment of the given class; a tab that is not among
     * the fragments fails the test with an AssertionError.
     */
    private static ListView list(MyCollectionActivity screen, Class<? extends Fragment> tab, int id) {
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(fragment)) {
                return fragment.getView().findViewById(id);
            }
        }
        throw new AssertionError("no tab " + tab);
    }

    private static void waitForRows(ListView list, int rows) {
        // The adapter counts one extra row before the data and one after it, so 1 collected item
        // gives a count of 3.
        ServerRule.waitFor(() -> list.getAdapter().getCount() == rows + 2);
    }

    /** Posts in a circle the user joins, each collected by the user; their ids, oldest first. */
    private static List<Integer> collectPosts(int userId, int count) {
        // Joins circle 1 first, so the user can post in it.
        My.send(RequestFactory.joinCircle(1, userId));
        String picture = ServerRule.upload();
        for (int i = 1; i <= count; i++) {
            My.send(RequestFactory.createPost(1, userId, "正文" + i, picture, "帖子" + i));
        }
        // Reads one page of 10 and walks it from the end, so ids come back oldest first; with more
        // than 10 posts, the earlier ones would not be on this page.
        JSONArray posts = My.send(RequestFactory.findMyPostAndVideoPaged(userId, 10, 1)).optJSONArray("postOfMe");
        List<Integer> ids = new ArrayList<>();
        for (int i = posts.length() - 1; i >= 0; i--) {
            int id = posts.optJSONObject(i).optInt("id");
            My.send(RequestFactory.collectPost(userId, id));
            ids.add(id);
        }
        return ids;
    }

    @Test
    public void eachTabListsWhatWasCollectedAndOpensIt() {
        UserInfo me = ServerRule.signUp("13860000001");
        // These collect calls go as raw form POSTs, with the ids as strings: course 1, shop goods
        // 101 and video 1.
        My.post("cms/course/collect", "token", me.getToken(), "goodsId", 1);
        My.post("shop/favorites/collect", "token", me.getToken(), "goodsId", 101);
        My.post("cms/video/collect", "token", me.getToken(), "videoId", 1);
        int postId = collectPosts(me.getId(), 1).get(0);

        MyCollectionActivity collection = My.open(MyCollectionActivity.class);

        ListView courses = list(collection, ClassCollectionFragment.class, R.id.listview_Classcollection);
        waitForRows(courses, 1);
        assertEquals("手机摄影入门", My.text(My.row(courses, 1), R.id.collection_name));
        assertEquals("林晓", My.text(My.row(courses, 1), R.id.collection__guest));
        My.tapRow(courses, 1);
        Intent course = ServerRule.next(collection);
        assertEquals(LiveAndDemandActivity.class.getName(), course.getComponent().getClassName());
        // The course row passes its detail path in the "DemandBuy" extra.
        assertEquals("cms/course/detail/1", course.getStringExtra("DemandBuy"));

        ListView materials = list(collection, MaterialCollectionFragment.class, R.id.listview_materialcollection);
        waitForRows(materials, 1);
        assertEquals("摄影构图手册", My.text(My.row(materials, 1), R.id.material_name));

        ListView posts = list(collection, CollectionFragment.class, R.id.listview_Postscollection);
        waitForRows(posts, 1);
        assertEquals("帖子1", My.text(My.row(posts, 1), R.id.posts_title_tv));
        My.tapRow(posts, 1);
        Intent post = ServerRule.next(collection);
        assertEquals(PostDetailActivity.class.getName(), post.getComponent().getClassName());
        assertEquals(postId, post.getIntExtra("postId", -1));

        ListView videos = list(collection, VideoCollectionFragment.class, R.id.videocollection_gridview);
        waitForRows(videos, 1);
        assertEquals("西湖日出", My.text(My.row(videos, 1), R.id.myrelease_ResTitle));
        // The video grid is clicked through the tile's "item" view rather than an item click on
        // the grid.
        My.row(videos, 1).findViewById(R.id.item).performClick();
        Intent video = ServerRule.next(collection);
        assertEquals(VideoDetailActivity.class.getName(), video.getComponent().getClassName());
        // The video id arrives as the String "1", not as an int extra.
        assertEquals("1", video.getStringExtra("videoId"));
    }

    @Test
    public void loadingMorePostsAddsTheNextPage() {
        UserInfo me = ServerRule.signUp("13860000002");
        collectPosts(me.getId(), 6);
        MyCollectionActivity collection = My.open(MyCollectionActivity.class);
        ListView posts = list(collection, CollectionFragment.class, R.id.listview_Postscollection);
        // The first page shows 5 of the 6 collected posts.
        waitForRows(posts, 5);
        ServerRule.loadMore(posts);
        // A count above 7 means all 6 posts plus the two extra rows are loaded.
        ServerRule.waitFor(() -> posts.getAdapter().getCount() > 7);
        My.idle();
        List<String> titles = new ArrayList<>();
        // Skips the extra row at each end of the adapter.
        for (int i = 1; i < posts.getAdapter().getCount() - 1; i++) {
            titles.add(My.text(My.row(posts, i), R.id.posts_title_tv));
        }
        // Posts are listed newest first.
        assertEquals(Arrays.asList("帖子6", "帖子5", "帖子4", "帖子3", "帖子2", "帖子1"), titles);
    }
}
