/*
 * Covers the classroom tab: the hot and picks lists with paging, search, the category grid, the
 * check made before a course page opens, and a bought live course's chat room. Fragments are found
 * by polling the support fragment manager, and list contents are read from the adapter between a
 * header row and a footer row, so adapter position is list index plus one. buy calls the shop
 * endpoints directly, signing the payment with the app's MD5 helper, and course pages are checked
 * both by the URL the web view got and by fetching that URL.
 */
package com.brarotec.activity.classroom;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.brarotec.R;
import com.brarotec.ServerRule;
import com.brarotec.bean.CourseListModel;
import com.brarotec.fragment.ClassroomListFragment;
import com.brarotec.fragment.CourseCategoryFragment;
import com.brarotec.fragment.HotClassFragment;
import com.brarotec.framework.widgets.MainTitleView;
import com.brarotec.util.Md5Util;
import com.loopj.android.http.RequestParams;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static com.brarotec.ServerRule.loadMore;
import static com.brarotec.ServerRule.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The classroom tab, its lists, search and category screens, the purchase check and the live chat room. */
@RunWith(RobolectricTestRunner.class)
public class ClassroomTest {

    @Rule
    public ServerRule serverRule = new ServerRule();

    /** Buys the course as its page would: an order, then the payment's end reported with the app's sign. */
    private static void buy(String token, int goodsId) throws Exception {
        RequestParams order = new RequestParams();
        order.put("token", token);
        // goods is id:quantity, here one of the course.
        order.put("goods", goodsId + ":1");
        JSONObject created = ServerRule.post("shop/order/create", order);
        String orderId = created.getString("orderId");
        RequestParams paid = new RequestParams();
        paid.put("orderId", orderId);
        paid.put("orderToken", created.getString("orderToken"));
        paid.put("status", "1");
        // The sign is the MD5 of a string built around the order id; payResult must report paid,
        // or the test stops here before any screen opens.
        paid.put("sign", Md5Util.md5("{sunshineOrderTokenMD5(" + orderId + ")}"));
        assertTrue(ServerRule.post("shop/order/payResult", paid).getBoolean("paid"));
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T fragment(ClassroomActivity classroom, Class<T> type) {
        // A one-element array, because the lambda may only capture effectively final locals; once
        // a poll finds a match it stays set.
        final Fragment[] found = new Fragment[1];
        ServerRule.waitFor(() -> {
            for (Fragment f : classroom.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f)) {
                    found[0] = f;
                }
            }
            return found[0] != null;
        });
        return (T) found[0];
    }

    /** The courses the list shows, between its pull header and its load-more footer. */
    private static List<CourseListModel> shown(ListView list) {
        List<CourseListModel> courses = new ArrayList<>();
        // Skips position 0 and the last position; a list with only header and footer gives an
        // empty result.
        for (int i = 1; i < list.getAdapter().getCount() - 1; i++) {
            courses.add((CourseListModel) list.getAdapter().getItem(i));
        }
        return courses;
    }

    /** Waits for the list to show courses, then taps the first of the kind (1 demand, 2 live). */
    private static CourseListModel tapCourse(ListView list, int isdemand) {
        ServerRule.waitFor(() -> !shown(list).isEmpty());
        List<CourseListModel> courses = shown(list);
        for (int i = 0; i < courses.size(); i++) {
            if (courses.get(i).getIsdemand() == isdemand) {
                // i + 1 steps over the header; the view argument is null, so only the position and
                // id are passed on.
                list.performItemClick(null, i + 1, 0);
                return courses.get(i);
            }
        }
        // Fails the test when no course of that kind is shown.
        throw new AssertionError("no course of kind " + isdemand);
    }

    private static String fetch(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // A non-200 answer fails here, before any content check.
        assertEquals(200, connection.getResponseCode());
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void hotCourseTapChecksThePurchaseAndOpensTheCoursePage() throws Exception {
        String token = ServerRule.signUp("13800000201").getToken();
        ClassroomActivity classroom = Robolectric.buildActivity(ClassroomActivity.class).setup().get();
        HotClassFragment hot = fragment(classroom, HotClassFragment.class);
        ListView list = hot.getView().findViewById(R.id.fragment_classroom_listview);
        tapCourse(list, 1);

        Intent page = next(classroom);
        assertEquals(LiveAndDemandActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("cms/course/detail/1", page.getStringExtra("DemandBuy"));
        ActivityController<LiveAndDemandActivity> demand = Robolectric.buildActivity(LiveAndDemandActivity.class, page).create();
        // create alone loads the course page; start then loads the login script with the token, so
        // the page URL must be read between the two calls.
        String url = shadowOf(demand.get().getWebView()).getLastLoadedUrl();
        demand.start();
        assertEquals("javascript:loginSuccessPhonefn('" + token + "')", shadowOf(demand.get().getWebView()).getLastLoadedUrl());
        assertEquals(serverRule.server.url() + "/sunshine/app//cms/course/detail/1?userToken=" + token, url);
        // Fetching the URL shows the server serves the course's page to this token.
        assertTrue(fetch(url).contains("手机摄影入门"));
    }

    @Test
    public void picksPageInOnEachScreenAndTheCategoryGridOpensALiveCoursesBuyPage() {
        ServerRule.signUp("13800000202");
        ClassroomActivity classroom = Robolectric.buildActivity(ClassroomActivity.class).setup().get();
        ClassroomListFragment picks = fragment(classroom, ClassroomListFragment.class);
        ListView pickList = picks.getView().findViewById(R.id.fragment_classroom_listview);
        // The first page holds 5 and load-more adds 1.
        ServerRule.waitFor(() -> shown(pickList).size() == 5);
        loadMore(pickList);
        ServerRule.waitFor(() -> shown(pickList).size() == 6);
        // A second ClassroomActivity starts again at 5.
        ClassroomActivity again = Robolectric.buildActivity(ClassroomActivity.class).setup().get();
        ListView againList = fragment(again, ClassroomListFragment.class).getView().findViewById(R.id.fragment_classroom_listview);
        ServerRule.waitFor(() -> shown(againList).size() == 5);

        classroom.findViewById(R.id.tv_guid4).performClick();
        CourseCategoryFragment categories = fragment(classroom, CourseCategoryFragment.class);
        AdapterView<?> grid = categories.getView().findViewById(R.id.coursecategory_gridview);
        ServerRule.waitFor(() -> grid.getAdapter().getCount() == 4);
        // Position 3 is the fourth of the four categories.
        grid.performItemClick(null, 3, 0);
        Intent category = next(classroom);
        assertEquals(CoursecategoryActivity.class.getName(), category.getComponent().getClassName());
        assertEquals("音乐入门", category.getStringExtra("name"));

        CoursecategoryActivity music = Robolectric.buildActivity(CoursecategoryActivity.class, category).setup().get();
        ListView list = music.findViewById(R.id.listview_coursecategory);
        CourseListModel live = tapCourse(list, 2);
        // This category holds only two courses.
        assertEquals(2, shown(list).size());
        assertEquals("周末音乐会直播", live.getName());
        Intent page = next(music);
        assertEquals(LiveAndDemandActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("cms/course/detail/7", page.getStringExtra("DemandBuy"));
    }

    @Test
    public void searchShowsTheCoursesOfTheTypedWordsAndLoadsMoreWithoutRepeats() {
        ClassroomActivity classroom = Robolectric.buildActivity(ClassroomActivity.class).setup().get();
        MainTitleView title = classroom.findViewById(R.id.title_view);
        title.findViewById(R.id.main_title_right_btn).performClick();
        Intent intent = next(classroom);
        assertEquals(ClassSearchActivity.class.getName(), intent.getComponent().getClassName());

        ClassSearchActivity search = Robolectric.buildActivity(ClassSearchActivity.class, intent).setup().get();
        ListView list = search.findViewById(R.id.list_classsearch);
        ServerRule.waitFor(() -> shown(list).size() == 5);
        loadMore(list);
        ServerRule.waitFor(() -> shown(list).size() == 7);
        Set<Integer> ids = new HashSet<>();
        for (CourseListModel course : shown(list)) {
            ids.add(course.getId());
        }
        // Seven distinct ids for seven rows: the second page adds 2 courses, none repeated.
        assertEquals(7, ids.size());

        EditText box = search.findViewById(R.id.classSearch);
        box.requestFocus();
        // The box gets focus both in the view tree and in Robolectric's record of the activity, so
        // Enter reaches it.
        shadowOf(search).setCurrentFocus(box);
        box.setText("直播");
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        // Every result has the word in its name or description.
        ServerRule.waitFor(() -> shown(list).size() == 3);
        for (CourseListModel course : shown(list)) {
            assertTrue((course.getName() + course.getDescription()).contains("直播"));
        }
    }

    @Test
    public void boughtLiveCourseOpensItsChatRoomWhereAMessageIsSent() throws Exception {
        String token = ServerRule.signUp("13800000203").getToken();
        // Course 2 is bought before the tab opens.
        buy(token, 2);
        ClassroomActivity classroom = Robolectric.buildActivity(ClassroomActivity.class).setup().get();
        HotClassFragment hot = fragment(classroom, HotClassFragment.class);
        tapCourse(hot.getView().findViewById(R.id.fragment_classroom_listview), 2);
        final Intent[] room = new Intent[1];
        // Polls in 100 ms steps of looper time, because the room opens after a delay; the
        // assignment inside the return keeps the first intent found.
        ServerRule.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return room[0] != null || (room[0] = shadowOf(classroom).getNextStartedActivity()) != null;
        });
        // The intent is resolved through the package manager to learn which screen it reaches.
        ResolveInfo screen = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(room[0], 0);
        assertEquals(ConversationActivity.class.getName(), screen.activityInfo.name);
        // The room id is read from the query of the intent's data URI.
        assertEquals("course-202", room[0].getData().getQueryParameter("targetId"));

        ConversationActivity chat = Robolectric.buildActivity(ConversationActivity.class, room[0]).setup().get();
        // The chat screen has no ids, so its list, box and button are found by type.
        ListView messages = firstOf(chat.findViewById(R.id.conversation), ListView.class);
        ((EditText) firstOf(chat.findViewById(R.id.conversation), EditText.class)).setText("老师好");
        firstOf(chat.findViewById(R.id.conversation), Button.class).performClick();
        // The sent message appears as the list's single row.
        ServerRule.waitFor(() -> messages.getAdapter().getCount() == 1);
        assertTrue(String.valueOf(messages.getAdapter().getItem(0)).endsWith("老师好"));
    }

    /** The first view of the type in the tree (the chat screen is built in code, without ids). */
    private static <T> T firstOf(android.view.View view, Class<T> type) {
        // Depth-first, checking the view itself before its children, so the first match in layout
        // order wins; null comes back when nothing matches, and the callers use the result
        // unchecked.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = firstOf(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
