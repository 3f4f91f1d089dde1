package com.brarotec.fragment;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.brarotec.R;
import com.brarotec.adapter.CheckableListAdapter;
import com.brarotec.bean.MySystemMsgListModel;
import com.brarotec.bean.parse.MySystemMsgListParse;
import com.brarotec.utils.JsonParser;
import com.brarotec.utils.ViewHolder;
import com.brarotec.widgets.PullListView.XListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * CheckableListAdapter with ViewHolder, in the notice list (fragment_mynotice.xml, notice_list).
 * Rows are bound by the app's SystemMsgAdapter from item_sysytemmsglist.xml. No row layout of the
 * app holds a CheckBox; the check-box rows use appcompat's abc_list_menu_item_checkbox.
 */
@RunWith(RobolectricTestRunner.class)
public class CheckableListAdapterTest {

    static class CheckRowAdapter extends CheckableListAdapter<String> {
        CheckRowAdapter(Activity activity, List<String> list) {
            super(activity, list, R.layout.abc_list_menu_item_checkbox);
        }

        @Override
        public void convert(ViewHolder vh, String item) {
            vh.setCheckBox(R.id.checkbox);
        }
    }

    private Activity activity;
    private XListView listView;
    private List<MySystemMsgListModel> notices;

    @Before
    public void setUp() {
        ViewHolder.clearPos();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setContentView(R.layout.fragment_mynotice);
        listView = activity.findViewById(R.id.notice_list);
        notices = JsonParser.getParseBean("{\"pageInfo\":{\"hasNext\":false},\"mySystemMsgList\":["
                + "{\"nickname\":\"小明\",\"content\":\"欢迎加入圈子\"},"
                + "{\"nickname\":\"管理员\",\"content\":\"帖子已通过审核\"}]}",
                MySystemMsgListParse.class).getMySystemMsgList();
    }

    @After
    public void tearDown() {
        ViewHolder.clearPos();
    }

    private void show(CheckableListAdapter<?> adapter) {
        listView.setAdapter(adapter);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The row the list shows for a data index (the XListView header is position 0). */
    private View row(int index) {
        return listView.getChildAt(index + 1 - listView.getFirstVisiblePosition());
    }

    private CheckBox checkBox(int index) {
        return (CheckBox) row(index);
    }

    private void redraw(CheckableListAdapter<?> adapter) {
        adapter.notifyDataSetChanged();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void eachRowShowsItsNoticesNicknameAndContent() {
        show(new SystemMsgAdapter(null, activity, notices, R.layout.item_sysytemmsglist));
        assertEquals("小明 :", ((TextView) row(0).findViewById(R.id.msg_name)).getText().toString());
        assertEquals("欢迎加入圈子", ((TextView) row(0).findViewById(R.id.msg_content)).getText().toString());
        assertEquals("管理员 :", ((TextView) row(1).findViewById(R.id.msg_name)).getText().toString());
        assertEquals("帖子已通过审核", ((TextView) row(1).findViewById(R.id.msg_content)).getText().toString());
    }

    @Test
    public void multipleModeChecksEveryRowsCheckBox() {
        CheckRowAdapter adapter = new CheckRowAdapter(activity, Arrays.asList("a", "b", "c"));
        show(adapter);
        assertFalse(checkBox(0).isChecked());
        adapter.setMultiple(true);
        redraw(adapter);
        assertTrue(checkBox(0).isChecked());
        assertTrue(checkBox(1).isChecked());
        assertTrue(checkBox(2).isChecked());
    }

    @Test
    public void tickingARowRecordsItsDataIndex() {
        CheckRowAdapter adapter = new CheckRowAdapter(activity, Arrays.asList("a", "b", "c"));
        show(adapter);
        checkBox(2).performClick();
        assertEquals(Arrays.asList(2), ViewHolder.getCheckedPosition());
        checkBox(2).performClick();
        assertTrue(ViewHolder.getCheckedPosition().isEmpty());
    }
}
