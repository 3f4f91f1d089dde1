package com.brarotec.activity.camera;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.brarotec.R;
import com.brarotec.ServerRule;
import com.brarotec.activity.LoginActivity;
import com.brarotec.activity.MainActivity;
import com.brarotec.api.RequestFactory;
import com.brarotec.bean.UserInfo;
import com.brarotec.bean.parse.UserInfoParse;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.file.Files;

import static com.brarotec.ServerRule.next;
import static com.brarotec.ServerRule.send;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The camera tab behind the login check, the gallery pick and the publishing of a video. */
@RunWith(RobolectricTestRunner.class)
public class CameraTest {

    @Rule
    public ServerRule serverRule = new ServerRule();

    /**
     * A fresh directory per test for the video files the tests write; it is removed afterwards.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void cameraTabAsksToLogInFirstAndTheLoginReturnsToMain() {
        // Nobody is signed up, so the camera tab answers with a dialog instead of opening the
        // camera.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btn_camera_tv).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_confirm_dialog).performClick();
        Intent intent = next(main);
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());

        ServerRule.signUp("13800000301");
        // The account now exists on the server but not locally, so the login form is what has to
        // sign in.
        UserInfoParse.removeUserInfo();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        ((EditText) login.findViewById(R.id.account_et)).setText("13800000301");
        ((EditText) login.findViewById(R.id.password_et)).setText("secret1");
        login.findViewById(R.id.btn_login).performClick();
        // Login finishes itself without starting anything, so it returns to the waiting main
        // instead of opening a second one.
        ServerRule.waitFor(login::isFinishing);
        assertEquals("a second main screen", null, shadowOf(login).getNextStartedActivity());

        // Now signed in, the same tab opens CameraActivity directly.
        main.findViewById(R.id.btn_camera_tv).performClick();
        assertEquals(CameraActivity.class.getName(), next(main).getComponent().getClassName());
    }

    private static void touch(View view, int action) {
        // Uses the current uptime as both down and event time, with point (10,10) and meta state
        // 0. The event is dispatched straight to the view so its touch handling sees it.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 10, 10, 0));
    }

    @Test
    public void aTakeLetGoAtOnceIsTooShortAndAHeldOneIsConfirmedIntoTheEditScreen() {
        ServerRule.signUp("13800000304");
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class).setup().get();
        camera.findViewById(R.id.btn_camera_ib).performClick();
        Intent intent = next(camera);
        assertEquals(ShootActivity.class.getName(), intent.getComponent().getClassName());

        ShootActivity shoot = Robolectric.buildActivity(ShootActivity.class, intent).setup().get();
        View record = shoot.findViewById(R.id.btn_start_shoot_video);
        touch(record, MotionEvent.ACTION_DOWN);
        // Releasing at once falls under the minimum length: the too-short toast appears and the
        // confirm button stays invisible.
        touch(record, MotionEvent.ACTION_UP);
        assertEquals("视频录制时间太短", ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, shoot.findViewById(R.id.btn_confirm_video).getVisibility());

        touch(record, MotionEvent.ACTION_DOWN);
        // Holds the press until the recorder's time count passes 1 before releasing.
        ServerRule.waitFor(() -> shoot.recorderView.getTimeCount() > 1);
        touch(record, MotionEvent.ACTION_UP);
        // Lets the main thread handle the stop before confirm is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        shoot.findViewById(R.id.btn_confirm_video).performClick();
        Intent edit = next(shoot);
        assertEquals(VideoPlayerActivity.class.getName(), edit.getComponent().getClassName());
        // The edit screen receives the recorded file's path as filePath.
        assertEquals(shoot.recorderView.getmRecordFile().getPath(), edit.getStringExtra("filePath"));
    }

    @Test
    public void withNoStorageToRecordIntoATakeDoesNotStartAndIsTooShort() {
        // Marks external storage as removed and removable, leaving nowhere to record. The record
        // file stays null, and releasing still gives the too-short toast.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        ShadowEnvironment.setExternalStorageRemovable(Environment.getExternalStorageDirectory(), true);
        ShootActivity shoot = Robolectric.buildActivity(ShootActivity.class).setup().get();
        View record = shoot.findViewById(R.id.btn_start_shoot_video);
        touch(record, MotionEvent.ACTION_DOWN);
        touch(record, MotionEvent.ACTION_UP);
        assertNull(shoot.recorderView.getmRecordFile());
        assertEquals("视频录制时间太短", ShadowToast.getTextOfLatestToast());
    }

    /** The device's media store, as far as the gallery pick reads it: the file path of a picked video. */
    public static class MediaStoreProvider extends ContentProvider {
        /**
         * Static, so the test sets it before the provider is registered and every instance reads
         * the same value.
         */
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Every query gets one row holding path as its only value, so the query's projection
            // must have exactly one column or addRow throws.
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[] {path});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Every URI reports as MP4 video; the write methods below change nothing.
            return "video/mp4";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void aVideoPickedFromTheGalleryOpensTheEditScreenWhichRefusesOneOver20MB() throws Exception {
        ServerRule.signUp("13800000302");
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class).setup().get();
        camera.findViewById(R.id.btn_update_ib).performClick();
        Intent pick = shadowOf(camera).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        File trip = folder.newFile("trip.mp4");
        try (RandomAccessFile file = new RandomAccessFile(trip, "rw")) {
            // 21L << 20 is 21 × 1,048,576 = 22,020,096 bytes, 21 MB, just over the 20 MB limit;
            // setLength sizes the file without writing content.
            file.setLength(21L << 20);
        }
        MediaStoreProvider.path = trip.getPath();
        // Registered under MediaStore.AUTHORITY so the activity's lookup of the picked URI reaches
        // this provider.
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        // Returns the pick as a video URI with id 7; the provider answers with trip's path
        // whatever the id.
        shadowOf(camera).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "7")));
        Intent edit = next(camera);
        assertEquals(VideoPlayerActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(trip.getPath(), edit.getStringExtra("filePath"));
        // The oversized pick arrives with isLimitFileSize set, and the camera screen closes once
        // it hands off.
        assertTrue(edit.getBooleanExtra("isLimitFileSize", false));
        assertTrue(camera.isFinishing());

        // Submitting on the edit screen refuses the 21 MB file and shows the size toast.
        Robolectric.buildActivity(VideoPlayerActivity.class, edit).setup().get().findViewById(R.id.btn_submit).performClick();
        assertEquals("上传视频不可以大于20MB，请重新选择上传视频！", ShadowToast.getTextOfLatestToast());
    }

    /** Picks the row of the named item in the list dialog the field opens. */
    private static void choose(VideoPlayerActivity player, int field, String name) {
        // Opens the field's list dialog and clicks the first item whose text contains name,
        // passing a null view and id 0; no match fails the test.
        player.findViewById(field).performClick();
        ListView items = ShadowDialog.getLatestDialog().findViewById(R.id.list_dialog);
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            if (items.getAdapter().getItem(i).toString().contains(name)) {
                items.performItemClick(null, i, 0);
                return;
            }
        }
        throw new AssertionError("no " + name);
    }

    @Test
    public void publishingUploadsTheCoverAndTheVideoThenListsItAsTheUsers() throws Exception {
        UserInfo user = ServerRule.signUp("13800000303");
        File video = folder.newFile("take");
        // 200 × 1024 = 204,800 zero bytes, well under the 20 MB limit.
        Files.write(video.toPath(), new byte[200 * 1024]);

        Intent intent = new Intent().putExtra("filePath", video.getPath());
        VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup().get();
        // The first callback the player registered on the fake surface holder.
        SurfaceHolder.Callback surface = shadowOf((SurfaceView) player.findViewById(R.id.video_player_sv))
                .getFakeSurfaceHolder().getCallbacks().iterator().next();
        // Creating the surface gives a player. Destroying and re-creating it must release that
        // one, which then sits in the END state, so each surface gets its own player.
        surface.surfaceCreated(null);
        MediaPlayer shown = player.videoPlayerManager.getMediaPlayer();
        surface.surfaceDestroyed(null);
        surface.surfaceCreated(null);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(shown).getState());
        // Category and label lists come from the server; choose needs them loaded.
        ServerRule.waitFor(() -> player.categories != null && player.labels != null);
        ((EditText) player.findViewById(R.id.video_player_title_et)).setText("西湖晨跑");
        ((EditText) player.findViewById(R.id.video_player_describe_et)).setText("沿苏堤跑到断桥");
        choose(player, R.id.video_player_class_tv, "旅行");
        choose(player, R.id.video_player_label_tv, "运动");
        player.findViewById(R.id.btn_submit).performClick();
        // No frame is registered for this path, so this first submit ends with the failure toast
        // once the progress dialog closes.
        ServerRule.waitFor(() -> !player.progressDialog.isShowing());
        assertEquals("提交失败！请重新提交", ShadowToast.getTextOfLatestToast());

        // After a 32×24 frame is registered at time 1 for the file, the same submit succeeds and
        // the screen finishes.
        ShadowMediaMetadataRetriever.addFrame(video.getPath(), 1, Bitmap.createBitmap(32, 24, Bitmap.Config.ARGB_8888));
        player.findViewById(R.id.btn_submit).performClick();
        ServerRule.waitFor(player::isFinishing);
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());

        // Asks the server directly for this user's videos: exactly one, with the title that was
        // entered.
        JSONObject mine = new JSONObject(send(RequestFactory.findMoreVideoOfMe(user.getId(), 10, 1)));
        JSONArray videos = mine.getJSONArray("myVideoList");
        assertEquals(1, videos.length());
        assertEquals("西湖晨跑", videos.getJSONObject(0).getString("resTitle"));
        assertFalse(player.progressDialog.isShowing());

        player.progressDialog.show();
        // A 200 response whose body is HTML rather than JSON must still dismiss the progress
        // dialog.
        new VideoSubmitCallback(player).onSuccess(200, null, "<html></html>".getBytes());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(player.progressDialog.isShowing());
    }
}
