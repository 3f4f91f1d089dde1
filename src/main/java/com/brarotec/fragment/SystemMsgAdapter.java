/*
 * Binds system message rows to the nickname followed by " :" and the message content. No click
 * handling is set on these rows.
 */
package com.brarotec.fragment;

import android.content.Context;

import com.brarotec.R;
import com.brarotec.adapter.CheckableListAdapter;
import com.brarotec.bean.MySystemMsgListModel;
import com.brarotec.utils.ViewHolder;

import java.util.List;

class SystemMsgAdapter extends CheckableListAdapter<MySystemMsgListModel> {
    final SystemMsgFragment fragment;

    SystemMsgAdapter(SystemMsgFragment systemMsgFragment, Context context, List<MySystemMsgListModel> msgList, int layoutId) {
        super(context, msgList, layoutId);
        fragment = systemMsgFragment;
    }

    /**
     * Uses the same msg_name and msg_content ids as MyMsgAdapter but attaches no button listener.
     */
    @Override
    public void convert(ViewHolder vh, MySystemMsgListModel
            mySystemMsgListModel) {
        vh.setText(R.id.msg_name, mySystemMsgListModel.getNickname() + " :");
        vh.setText(R.id.msg_content, mySystemMsgListModel.getContent());
    }

}
