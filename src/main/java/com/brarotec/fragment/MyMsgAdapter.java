/*
 * Binds each message row to the sender's nickname followed by " :" and the content. It wires the
 * row's msg_btn to open SendMsgActivity for that message's sender.
 */
package com.brarotec.fragment;

import android.content.Context;

import com.brarotec.R;
import com.brarotec.adapter.CheckableListAdapter;
import com.brarotec.bean.MyMsgListModel;
import com.brarotec.utils.ViewHolder;

import java.util.List;

class MyMsgAdapter extends CheckableListAdapter<MyMsgListModel> {

    final MyMessageFragment fragment;

    MyMsgAdapter(MyMessageFragment fragment, Context context, List<MyMsgListModel> msgList, int
            layoutId) {
        super(context, msgList, layoutId);
        this.fragment = fragment;
    }

    @Override
    public void convert(ViewHolder vh, MyMsgListModel bean) {
        vh.setText(R.id.msg_name, bean.getNickname() + " :");
        vh.setText(R.id.msg_content, bean.getContent());
        // The listener captures this row's bean, so a reused row view is rebound to the message it
        // now shows.
        vh.setViewOnClick(new SendMsgClickListener(this, bean), R.id.msg_btn);
    }
}
