/*
 * Creates a circle end to end against ServerRule's server: a category picked in TagActivity, an
 * avatar chosen from the album and cropped, a title and description, then submit. Robolectric does
 * not pass results between activities on its own, so the test feeds each result back with
 * receiveResult, in the order the screen starts the next step. The server's list of the user's
 * created circles confirms the outcome.
 */
package com.brarotec.activity.circle;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.brarotec.R;
import com.brarotec.ServerRule;
import com.brarotec.api.RequestFactory;
import com.brarotec.bean.UserInfo;
import com.brarotec.bean.parse.MyCircleParse;
import com.brarotec.utils.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.brarotec.ServerRule.send;
import static com.brarotec.ServerRule.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** CreateCircleActivity with TagActivity: a new circle with a cropped avatar and a picked category. */
@RunWith(RobolectricTestRunner.class)
public class CreateCircleTest {

    @Rule
    public ServerRule serverRule = new ServerRule();

    @Test
    public void aCircleIsMadeWithAnAvatarAndACategoryAndAwaitsReview() {
        UserInfo user = ServerRule.signUp("13800000301");
        CreateCircleActivity activity = Robolectric.setupActivity(CreateCircleActivity.class);

        activity.findViewById(R.id.sort).performClick();
        // The category button starts TagActivity; the test builds it from that intent and waits
        // for its four categories.
        Intent tagIntent = shadowOf(activity).getNextStartedActivity();
        TagActivity tags = Robolectric.buildActivity(TagActivity.class, tagIntent).setup().get();
        ListView list = tags.findViewById(R.id.listview);
        ServerRule.waitFor(() -> list.getCount() == 4);
        list.performItemClick(list.getAdapter().getView(2, null, list), 2, 2);
        assertTrue(tags.isFinishing());
        // Choosing row 2 finishes TagActivity, and its result code and intent are handed back to
        // the creating screen by hand.
        shadowOf(activity).receiveResult(tagIntent, shadowOf(tags).getResultCode(), shadowOf(tags).getResultIntent());

        activity.findViewById(R.id.circle_photo).performClick();
        // Idles so the avatar dialog, a DialogFragment tagged circle, is added before it is looked
        // up.
        shadowOf(Looper.getMainLooper()).idle();
        ((DialogFragment) activity.getFragmentManager().findFragmentByTag("circle")).getDialog().findViewById(R.id.album).performClick();
        Intent gallery = shadowOf(activity).getNextStartedActivity();
        // Returning an image URI from the album pick makes the screen start a crop request next.
        shadowOf(activity).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/1")));
        Intent crop = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The crop result carries a 250×250 bitmap under data, which becomes the avatar.
        shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", Bitmap.createBitmap(250, 250, Bitmap.Config.ARGB_8888)));

        ((EditText) activity.findViewById(R.id.title)).setText("读书会");
        ((EditText) activity.findViewById(R.id.description)).setText("每月一本书");
        activity.findViewById(R.id.submit).performClick();
        waitForToast("创建成功,等待审核");
        assertTrue(activity.isFinishing());

        // Asks the server directly for this user's circles: exactly one created, with the entered
        // name.
        MyCircleParse mine = JsonParser.getParseBean(send(RequestFactory.getMyCircles(user.getId(), 20, 1)), MyCircleParse.class);
        assertEquals(1, mine.getMyCreateCircleList().size());
        assertEquals("读书会", mine.getMyCreateCircleList().get(0).getName());
    }
}
