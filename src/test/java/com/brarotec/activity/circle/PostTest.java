/*
 * Exercises writing a post with pictures, the post detail screen and the picture viewer against
 * ServerRule's server. Helpers write PNG files into a TemporaryFolder to answer the picker, read a
 * post's detail straight from the server to check what was stored, open PostDetailActivity and
 * wait for its postDetail, and count comments as list rows minus three. Each test signs users up
 * and seeds posts or comments with send before it opens a screen, then checks toasts, dialogs and
 * the next started activity. The logged-out test clears the stored user, so each screen it opens
 * must answer with a ConfirmDialog.
 */
package com.brarotec.activity.circle;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.brarotec.R;
import com.brarotec.ServerRule;
import com.brarotec.activity.my.MyActivity;
import com.brarotec.api.RequestFactory;
import com.brarotec.bean.UserInfo;
import com.brarotec.bean.parse.PostDetailResponse;
import com.brarotec.bean.parse.UserInfoParse;
import com.brarotec.utils.JsonParser;
import com.brarotec.widgets.ConfirmDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import static com.brarotec.ServerRule.send;
import static com.brarotec.ServerRule.next;
import static com.brarotec.ServerRule.nextIs;
import static com.brarotec.ServerRule.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** CreatePostActivity and PostDetailActivity: writing a post with pictures, then reading, commenting, collecting and reporting it; logged out, each action asks to log in. */
@RunWith(RobolectricTestRunner.class)
public class PostTest {

    @Rule
    public ServerRule serverRule = new ServerRule();
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Writes a 40x40 PNG filled with one colour and returns its path; with different names and
     * colours, two calls give two separate files.
     */
    private String picture(String name, int color) throws Exception {
        File file = folder.newFile(name);
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    private static PostDetailResponse detail(int postId) {
        // Asks the server for the post directly, with no screen involved, and parses the JSON into
        // PostDetailResponse.
        return JsonParser.getParseBean(send(RequestFactory.getPostDetail(postId)), PostDetailResponse.class);
    }

    private static PostDetailActivity open(int postId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PostDetailActivity.class).putExtra("postId", postId);
        PostDetailActivity activity = Robolectric.buildActivity(PostDetailActivity.class, intent).setup().get();
        // Setup returns before the detail has arrived; waiting for postDetail keeps later view
        // lookups from running ahead of the load.
        ServerRule.waitFor(() -> activity.postDetail != null);
        return activity;
    }

    private static int comments(PostDetailActivity activity) {
        ListView list = activity.findViewById(R.id.listview);
        // The list holds three rows that are not comments, so 13 rows mean 10 comments.
        return list.getCount() - 3;
    }

    @Test
    public void aPostRefusedOnceIsWrittenOnTheSecondTryWithEachPictureOnce() throws Exception {
        UserInfo user = ServerRule.signUp("13800000201");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreatePostActivity.class).putExtra("circleId", 1);
        CreatePostActivity activity = Robolectric.buildActivity(CreatePostActivity.class, intent).setup().get();

        activity.findViewById(R.id.chose_tupian).performClick();
        // The picker button starts an activity; answering it with RESULT_OK and a selector_results
        // list hands both file paths back as if the user had picked them.
        Intent picker = shadowOf(activity).getNextStartedActivity();
        ArrayList<String> picked = new ArrayList<>(Arrays.asList(picture("a.png", 0xff0000ff), picture("b.png", 0xff00ff00)));
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("selector_results", picked));
        ((EditText) activity.findViewById(R.id.title)).setText("周末的菜");
        ((EditText) activity.findViewById(R.id.content)).setText("红烧肉和青菜");
        // Not a member yet: the server refuses the post.
        activity.findViewById(R.id.post).performClick();
        waitForToast("发帖失败");
        // Joining circle 1 on the server is the only change before the second click, which then
        // succeeds.
        send(RequestFactory.joinCircle(1, user.getId()));
        activity.findViewById(R.id.post).performClick();
        waitForToast("发帖成功,积分+3");
        // A successful post closes the form.
        assertTrue(activity.isFinishing());

        PostDetailResponse post = detail(1);
        assertEquals("周末的菜", post.getPostDetail().getTitle());
        assertEquals("红烧肉和青菜", post.getPostDetail().getDescription());
        // Two files must give two distinct image URLs on the stored post.
        assertEquals(2, new HashSet<>(post.getPostDetail().getImgUrl()).size());
        // No second post exists, so the refused attempt stored nothing.
        assertFalse(detail(2).isSuccess());
    }

    @Test
    public void loggedOutReportJoinMessageAndFeedbackAskToLogIn() {
        Circles.posts(ServerRule.signUp("13800000204"), 1, "post", 1);
        // The post was written while signed in; removing the stored user makes every screen below
        // act logged out.
        UserInfoParse.removeUserInfo();
        PostDetailActivity post = open(1);
        post.findViewById(R.id.report).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ConfirmDialog);

        SeachCircleActivty search = Robolectric.setupActivity(SeachCircleActivty.class);
        ServerRule.waitFor(() -> search.circles.size() == 3);
        // Reset so the assertion sees the dialog raised by this click, not the one left from the
        // post screen.
        ShadowDialog.reset();
        // Position 1 holds the first circle, as in SearchCircleTest.
        search.listView.getAdapter().getView(1, null, search.listView).findViewById(R.id.join_circle).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ConfirmDialog);

        CirlcleSendMsgActivity message = Robolectric.setupActivity(CirlcleSendMsgActivity.class);
        ((EditText) message.findViewById(R.id.sendmsg_content)).setText("你好");
        ShadowDialog.reset();
        message.findViewById(R.id.sendmessage_submit).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ConfirmDialog);

        MyActivity my = Robolectric.setupActivity(MyActivity.class);
        ShadowDialog.reset();
        my.findViewById(R.id.table_my_feedback).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
        // Logged out, feedback shows the dialog and starts no screen.
        assertNull(shadowOf(my).getNextStartedActivity());
    }

    @Test
    public void readersPageCommentsCommentCollectAndReport() {
        UserInfo author = ServerRule.signUp("13800000202");
        Circles.posts(author, 1, "post", 1);
        for (int i = 1; i <= 11; i++) {
            send(RequestFactory.commentPost(author.getId(), "comment " + i, 1));
        }
        ServerRule.signUp("13800000203");
        // The screen opens where the newest comment was made at half past two in the afternoon.
        long made = detail(1).getCommentList().get(0).getCreateTime();
        TimeZone zone = TimeZone.getDefault();
        // The offset is set so the comment's UTC minute of day shows as 14:30: a comment at 06:10
        // UTC gives made/60000 mod 1440 = 370, then floorMod(870 - 370, 1440) = 500 minutes,
        // +08:20; floorMod keeps the offset within 0 to 1439 minutes.
        TimeZone.setDefault(new SimpleTimeZone((int) Math.floorMod(14 * 60 + 30 - made / 60000, 1440) * 60000, "afternoon"));
        PostDetailActivity activity = open(1);
        // The default zone is shared by the whole JVM, so it is put back at once.
        TimeZone.setDefault(zone);
        assertEquals("post1", ((TextView) activity.findViewById(R.id.title_text)).getText().toString());
        ListView list = activity.findViewById(R.id.listview);
        // Position 2 is the newest comment; the text from its seventh character on must be the
        // clock time.
        assertEquals("14:30", ((TextView) list.getAdapter().getView(2, null, list).findViewById(R.id.time)).getText().toString().substring(6));
        // Eleven comments, and the first page shows 10.
        assertEquals(10, comments(activity));
        ServerRule.loadMore(activity.findViewById(R.id.listview));
        ServerRule.waitFor(() -> comments(activity) == 11);

        ((EditText) activity.findViewById(R.id.content_edit)).setText("好吃");
        activity.findViewById(R.id.send_message).performClick();
        waitForToast("评论发表成功,积分+2");
        // The new comment appears without a reload, and the server's count agrees: 11 + 1 = 12.
        assertEquals(12, comments(activity));
        assertEquals(12, detail(1).getPostDetail().getCommentNum());

        activity.findViewById(R.id.collectiion).performClick();
        waitForToast("收藏成功");
        activity.findViewById(R.id.collectiion).performClick();
        // A second collect is answered as already collected.
        waitForToast("您已收藏过");

        activity.findViewById(R.id.report).performClick();
        // Running the main looper commits the report dialog fragment before it is looked up by its
        // empty tag.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ((DialogFragment) activity.getFragmentManager().findFragmentByTag("")).getDialog();
        ((EditText) dialog.findViewById(R.id.input)).setText("广告");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForToast("举报发送成功");

        // The share reports success through this property; finally clears it so it does not reach
        // other tests.
        System.setProperty("umeng.share.result", "success");
        try {
            activity.findViewById(R.id.editor).performClick();
            waitForToast("分享成功");
        } finally {
            System.clearProperty("umeng.share.result");
        }

        ViewPager cover = activity.findViewById(R.id.post_cover);
        // Lets the pager lay out its pages before the first one is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        cover.getChildAt(0).performClick();
        Intent viewer = next(activity);
        nextIs(ViewPagerActivity.class, viewer);
        // The viewer gets one URL for the post's single picture.
        assertEquals(1, viewer.getStringArrayListExtra("imageUrls").size());

        activity.findViewById(R.id.user_image).performClick();
        Intent user = next(activity);
        nextIs(CircleUserActivity.class, user);
        // The -1 default makes a missing extra fail the comparison.
        assertEquals(author.getId(), user.getIntExtra("userId", -1));
    }

    @Test
    public void theViewerSavesTheLongPressedPicture() {
        ArrayList<String> urls = new ArrayList<>(Arrays.asList(serverRule.server.url() + "/files/circle-1.png", serverRule.server.url() + "/files/circle-2.png"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ViewPagerActivity.class)
                .putStringArrayListExtra("imageUrls", urls).putExtra("currentPositon", 1);
        ViewPagerActivity activity = Robolectric.buildActivity(ViewPagerActivity.class, intent).setup().get();
        ViewPager pager = activity.findViewById(R.id.view_pager);
        assertEquals(1, pager.getCurrentItem());

        ImageView page = (ImageView) pager.getChildAt(0);
        ServerRule.waitFor(() -> page.getDrawable() != null);
        long now = SystemClock.uptimeMillis();
        // A press held for one second of looper time counts as a long press, which raises the save
        // dialog.
        page.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 20, 20, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        DialogFragment dialog = (DialogFragment) activity.getFragmentManager().findFragmentByTag("");
        dialog.getDialog().findViewById(R.id.save_photo).performClick();
        waitForToast("成功保存在BraroTec/image//mysave");
        File[] saved = new File(Environment.getExternalStorageDirectory(), "BraroTec/image/mysave").listFiles();
        // listFiles returns null if the folder was never made, so this line then throws instead of
        // comparing.
        assertEquals(1, saved.length);
    }
}
