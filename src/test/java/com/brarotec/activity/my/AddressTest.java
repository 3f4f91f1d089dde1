/*
 * Drives the delivery-address list and its add/edit form through Robolectric against the server
 * that ServerRule provides, and checks both the rows on screen and what the server returns.
 * openList builds the list screen and keeps its controller. submitForm needs that controller to
 * stop the list, hand it the form's result and restart it, in the order Android uses when a child
 * screen finishes. waitForRows polls until the row count matches and the loading dialog has
 * closed. The token field, set at the start of each test, is what serverList sends.
 */
package com.brarotec.activity.my;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;

import com.brarotec.R;
import com.brarotec.ServerRule;
import com.brarotec.api.RequestFactory;
import com.brarotec.widgets.SwipeMenuLayout;

import org.json.JSONArray;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Delivery addresses (MyaddressActivity) and the form that adds or edits one (MynewaddressActivity). */
@RunWith(RobolectricTestRunner.class)
public class AddressTest {

    /**
     * JUnit makes a new test instance for each test method, so each test gets its own rule
     * instance.
     */
    @Rule
    public ServerRule serverRule = new ServerRule();

    /**
     * Kept so submitForm can step the list through pause, stop, restart and resume around a
     * returned result.
     */
    private ActivityController<MyaddressActivity> controller;
    private MyaddressActivity list;
    /**
     * Set by each test right after signing up; serverList reads the server's copy of the addresses
     * with it.
     */
    private String token;

    private void openList() {
        controller = Robolectric.buildActivity(MyaddressActivity.class).setup();
        list = controller.get();
        // Runs the callbacks posted to the main looper during setup, so the first load has started
        // or finished before the test looks.
        My.idle();
    }

    private JSONArray serverList() {
        // optJSONArray gives null when the answer has no "list" key, so a caller's length() would
        // throw rather than report zero.
        return My.send(RequestFactory.getDeliveryAddressList(token)).optJSONArray("list");
    }

    /** Fills and submits the form the list opened, then comes back to the list as Android does. */
    private void submitForm(Intent request, String name, String phone, String address) {
        // Starts the class the list's intent names, so an edit intent keeps its extras.
        MynewaddressActivity form = My.open(request);
        ((EditText) form.findViewById(R.id.name_edit)).setText(name);
        ((EditText) form.findViewById(R.id.phoneNumber_edit)).setText(phone);
        ((EditText) form.findViewById(R.id.address_edit)).setText(address);
        form.findViewById(R.id.address_summit).performClick();
        // The result code and intent are read only after the form has finished itself.
        ServerRule.waitFor(form::isFinishing);
        // onActivityResult reaches a screen between onStop and onRestart, so the list is stopped
        // first and resumed only after the result is delivered.
        controller.pause().stop();
        shadowOf(list).receiveResult(request, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        controller.restart().resume();
    }

    private ListView rows() {
        return list.findViewById(R.id.list_manageaddress);
    }

    private void waitForRows(int count) {
        // Idles on every poll so responses posted to the main thread are applied between checks.
        ServerRule.waitFor(() -> {
            My.idle();
            // Waits for the dialog to close as well as for the count, because a reload that
            // returns the same number of rows would otherwise pass before fresh data is bound.
            return rows().getCount() == count && !list.loadingDialog.isShowing();
        });
    }

    /**
     * Each row is a SwipeMenuLayout; its content view holds the text fields, and its menu view
     * holds the delete button.
     */
    private static View content(View row) {
        return ((SwipeMenuLayout) row).getContentView();
    }

    /**
     * Depth-first, in child order: it returns the first RadioButton found, or null when the
     * subtree has none.
     */
    private static RadioButton radio(View view) {
        if (view instanceof RadioButton) {
            return (RadioButton) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RadioButton found = radio(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void addEditSetDefaultAndDeleteAddresses() {
        token = ServerRule.signUp("13830000001").getToken();
        openList();
        // A new user starts with no addresses, so zero rows is the settled state.
        waitForRows(0);

        list.findViewById(R.id.ly_address).performClick();
        // ServerRule.next gives the intent the list started when ly_address was clicked.
        submitForm(ServerRule.next(list), "林晓", "13900000001", "杭州市西湖区文三路1号");
        waitForRows(1);
        list.findViewById(R.id.ly_address).performClick();
        submitForm(ServerRule.next(list), "陈默", "13900000002", "宁波市海曙区中山路2号");
        waitForRows(2);
        // The second address added shows at position 1, so new addresses are appended after the
        // old ones.
        assertEquals("陈默", My.text(content(My.row(rows(), 1)), R.id.name_tv));
        assertEquals("13900000002", My.text(content(My.row(rows(), 1)), R.id.phoneNumber_tv));
        assertEquals("宁波市海曙区中山路2号", My.text(content(My.row(rows(), 1)), R.id.address_tv));

        // Tapping a row opens the same form in edit mode, with flag "edit_flag" and the row's
        // current values as extras.
        My.tapRow(rows(), 0);
        Intent edit = ServerRule.next(list);
        assertEquals("edit_flag", edit.getStringExtra("flag"));
        assertEquals("林晓", edit.getStringExtra("name"));
        submitForm(edit, "林晓晓", "13900000003", "杭州市西湖区文三路9号");
        waitForRows(2);
        assertEquals("林晓晓", My.text(content(My.row(rows(), 0)), R.id.name_tv));
        // The server still holds 2 entries and the first has the new linkman, so an edit updates
        // in place rather than adding.
        assertEquals("林晓晓", serverList().optJSONObject(0).optString("linkman"));
        assertEquals(2, serverList().length());

        // Checking the radio sends the set-default request; the list is then reopened so the
        // checked state comes from the server, not from the old views.
        radio(content(My.row(rows(), 1))).setChecked(true);
        ServerRule.waitForToast("设置默认成功！");
        openList();
        waitForRows(2);
        assertTrue(radio(content(My.row(rows(), 1))).isChecked());

        ((SwipeMenuLayout) My.row(rows(), 0)).getMenuView().findViewById(R.id.delte).performClick();
        // Row 0 has just been deleted, and the remaining row keeps its default mark.
        ServerRule.waitForToast("删除成功！");
        waitForRows(1);
        assertEquals("陈默", My.text(content(My.row(rows(), 0)), R.id.name_tv));
        assertTrue(radio(content(My.row(rows(), 0))).isChecked());
        assertEquals(1, serverList().length());
    }

    @Test
    public void rowsScrolledIntoViewShowTheirOwnAddress() {
        token = ServerRule.signUp("13830000003").getToken();
        for (int i = 1; i <= 12; i++) {
            // Twelve addresses are added straight through the API; the phone numbers run from
            // 13900000011 for i = 1 to 13900000022 for i = 12.
            My.send(RequestFactory.addOrUpdateDeliveryAddress(token, "", "联系人" + i, "139000000" + (10 + i), "地址" + i));
        }
        openList();
        waitForRows(12);
        ListView rows = rows();
        // A 300 px tall list holds only a few rows, so scrolling makes the ListView recycle row
        // views.
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 480, 300);
        // Twenty scrolls of 100 px move up to 2000 px down the list.
        for (int i = 0; i < 20; i++) {
            rows.scrollListBy(100);
        }
        // Child index is the adapter position minus the first visible position; position 11 is the
        // twelfth address, "联系人12", and a first visible position above 0 shows that the row was
        // reached through recycling.
        View last = rows.getChildAt(11 - rows.getFirstVisiblePosition());
        assertTrue(rows.getFirstVisiblePosition() > 0);
        assertEquals("联系人12", My.text(content(last), R.id.name_tv));
    }
}
