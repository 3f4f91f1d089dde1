/*
 * Opens SendMsgActivity for one message row, passing the sender id from the bean captured when the
 * row was bound.
 */
package com.brarotec.fragment;

import android.content.Intent;
import android.view.View;

import com.brarotec.activity.my.SendMsgActivity;
import com.brarotec.bean.MyMsgListModel;
import com.brarotec.utils.ViewHolder;

class SendMsgClickListener implements ViewHolder.ViewClick {
    final MyMsgAdapter adapter;
    final MyMsgListModel model;

    SendMsgClickListener(MyMsgAdapter adapter, MyMsgListModel bean) {
        this.adapter = adapter;
        model = bean;
    }

    @Override
    public void onClick(View view, int position) {
        Intent intent = new Intent();
        // The extras are put before setClass; the order does not matter, since both only fill the
        // same intent.
        intent.putExtra("senderId", model.getSenderId());
        intent.setClass(adapter.fragment.getActivity(), SendMsgActivity.class);
        adapter.fragment.startActivity(intent);
    }
}
