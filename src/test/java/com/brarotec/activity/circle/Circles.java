package com.brarotec.activity.circle;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.brarotec.ServerRule;
import com.brarotec.api.ImageUploadService;
import com.brarotec.api.RequestFactory;
import com.brarotec.bean.QcImageInfo;
import com.brarotec.bean.UserInfo;

import org.robolectric.shadows.ShadowToast;

import static com.brarotec.ServerRule.send;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the circle tests share: a stored user, uploaded pictures, seeded posts, the next screen. */
final class Circles {

    /** Uploads a picture as the screens do and returns its key. */
    static String upload() {
        final QcImageInfo[] result = new QcImageInfo[1];
        ImageUploadService.getInstance().uploadImage(new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2}, new ImageUploadService.UploadCallback() {
            @Override
            public void onSuccess(QcImageInfo imageInfo) {
                result[0] = imageInfo;
            }

            @Override
            public void onFailure() {
            }
        });
        ServerRule.waitFor(() -> result[0] != null);
        return result[0].getKey();
    }

    /** The user joins the circle and writes the posts there, titled title1, title2, ... */
    static void posts(UserInfo user, int circleId, String title, int count) {
        send(RequestFactory.joinCircle(circleId, user.getId()));
        String key = upload();
        for (int i = 1; i <= count; i++) {
            assertTrue(send(RequestFactory.createPost(circleId, user.getId(), "text " + i, key, title + i)).contains("\"success\":true"));
        }
    }

    /** The screen the activity started last. */
    static Intent next(Activity activity) {
        final Intent[] next = new Intent[1];
        ServerRule.waitFor(() -> next[0] != null || (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    static void nextIs(Class<?> screen, Intent intent) {
        assertTrue(intent.getComponent().getClassName(), screen.getName().equals(intent.getComponent().getClassName()));
    }

    /** Waits for a toast with this text. */
    static void toast(String text) {
        ServerRule.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Taps the list's "查看更多" footer, which loads the next page. */
    static void loadMore(ListView list) {
        View footer = list.getAdapter().getView(list.getCount() - 1, null, list);
        ((ViewGroup) footer).getChildAt(0).performClick();
    }

    /** Taps the list row at this position. */
    static void tapRow(ListView list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }
}
