package com.brarotec.activity.circle;

import android.widget.ListView;

import com.brarotec.ServerRule;
import com.brarotec.api.RequestFactory;
import com.brarotec.bean.UserInfo;

import static com.brarotec.ServerRule.send;
import static org.junit.Assert.assertTrue;

/** What the circle tests share: seeded posts, a row tap. */
final class Circles {

    /** The user joins the circle and writes the posts there, titled title1, title2, ... */
    static void posts(UserInfo user, int circleId, String title, int count) {
        send(RequestFactory.joinCircle(circleId, user.getId()));
        String key = ServerRule.upload();
        for (int i = 1; i <= count; i++) {
            assertTrue(send(RequestFactory.createPost(circleId, user.getId(), "text " + i, key, title + i)).contains("\"success\":true"));
        }
    }

    /** Taps the list row at this position. */
    static void tapRow(ListView list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }
}
