/*
 * Tests the message centre: a friend's message appears in the "mine" tab and is answered in
 * SendMsgActivity, and the notice tab shows the system notice. Tabs are fragments found by tag; as
 * elsewhere, each list counts two extra rows around its data. The second test checks that a new
 * visit starts again from the first page after an earlier visit loaded more.
 */
package com.brarotec.activity.my;

import android.support.v4.app.FragmentActivity;
import android.widget.EditText;
import android.widget.ListView;

import com.brarotec.R;
import com.brarotec.ServerRule;
import com.brarotec.api.RequestFactory;

import org.json.JSONArray;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The message centre (MymessageListActivity): my messages, answered in SendMsgActivity, and the system notices. */
@RunWith(RobolectricTestRunner.class)
public class MessageTest {

    @Rule
    public ServerRule serverRule = new ServerRule();

    /** The list a tab's fragment shows. */
    private static ListView list(FragmentActivity screen, String tag, int id) {
        // findFragmentByTag returns null for an unknown tag, so a wrong tag fails here with a
        // NullPointerException.
        return screen.getSupportFragmentManager().findFragmentByTag(tag).getView().findViewById(id);
    }

    private static void waitForRows(ListView list, int rows) {
        ServerRule.waitFor(() -> list.getAdapter().getCount() == rows + 2);
    }

    @Test
    public void aMessageIsAnsweredAndTheNoticesShow() {
        int friend = ServerRule.signUp("13850000001").getId();
        int me = ServerRule.signUp("13850000002").getId();
        // The first argument is the sender and the second the receiver, so the message reaches
        // "me".
        My.send(RequestFactory.sendMsg(friend, me, "周末一起去拍照吗"));

        MymessageListActivity center = My.open(MymessageListActivity.class);
        ListView mine = list(center, "mine", R.id.mine_list);
        waitForRows(mine, 1);
        // The sender's name is shown followed by " :".
        assertEquals("13850000001 :", My.text(My.row(mine, 1), R.id.msg_name));
        assertEquals("周末一起去拍照吗", My.text(My.row(mine, 1), R.id.msg_content));

        My.row(mine, 1).findViewById(R.id.msg_btn).performClick();
        SendMsgActivity reply = My.open(ServerRule.next(center));
        ((EditText) reply.findViewById(R.id.sendmsg_content)).setText("好啊, 周六早上");
        reply.findViewById(R.id.sendmessage_submit).performClick();
        ServerRule.waitForToast("回复成功！");
        // The reply screen closes itself once the server accepts the reply.
        assertTrue(reply.isFinishing());
        // The reply is at index 0 of the friend's first page, so the newest message comes first.
        JSONArray friendsMessages = My.send(RequestFactory.findMyMsg(friend, 10, 1)).optJSONArray("myMsgList");
        assertEquals("好啊, 周六早上", friendsMessages.optJSONObject(0).optString("content"));

        center.findViewById(R.id.mynotice_tv).performClick();
        // Lets the tab switch settle before the notice fragment is looked up by tag.
        My.idle();
        ListView notices = list(center, "mynotice", R.id.notice_list);
        waitForRows(notices, 1);
        assertEquals("欢迎来到阳光圈子, 发帖、评论和签到都能得积分", My.text(My.row(notices, 1), R.id.msg_content));
    }

    @Test
    public void theListShowsAgainAfterAnEarlierVisitLoadedMore() {
        int friend = ServerRule.signUp("13850000003").getId();
        int me = ServerRule.signUp("13850000004").getId();
        // Eleven messages fill the first page of 10 and leave one for the next page.
        for (int i = 1; i <= 11; i++) {
            My.send(RequestFactory.sendMsg(friend, me, "消息" + i));
        }
        MymessageListActivity center = My.open(MymessageListActivity.class);
        ListView mine = list(center, "mine", R.id.mine_list);
        waitForRows(mine, 10);
        ServerRule.loadMore(mine);
        waitForRows(mine, 11);
        // Row 11 is the oldest message, so order is newest first across pages.
        assertEquals("消息1", My.text(My.row(mine, 11), R.id.msg_content));
        center.finish();

        ListView again = list(My.open(MymessageListActivity.class), "mine", R.id.mine_list);
        waitForRows(again, 10);
        // The reopened screen shows only the first page again, starting with the newest message.
        assertEquals("消息11", My.text(My.row(again, 1), R.id.msg_content));
    }
}
