/*
 * Shows the signed-in user's system messages in a pull-to-refresh list, ten per page. onCreateView
 * finds the list, attaches SystemMsgAdapter over msgList, sets SystemMsgRefreshListener and
 * requests page 1. SystemMsgCallBack passes each reply to handleResult. handleResult merges the
 * page into msgList and posts to SystemMsgHandler, which refreshes the adapter.
 */
package com.brarotec.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.brarotec.R;
import com.brarotec.api.RequestFactory;
import com.brarotec.bean.MySystemMsgListModel;
import com.brarotec.bean.parse.MySystemMsgListParse;
import com.brarotec.bean.parse.UserInfoParse;
import com.brarotec.framework.http.Request;
import com.brarotec.framework.http.RequestManager;
import com.brarotec.utils.JsonParser;
import com.brarotec.widgets.PullListView.XListView;

import java.util.ArrayList;
import java.util.List;

public class SystemMsgFragment extends Fragment {
    View rootView;

    XListView listView;
    /**
     * Bound to the looper of the thread that builds the fragment, so adapter refreshes run there.
     */
    private Handler handler = new SystemMsgHandler(this);
    /**
     * Load-more raises it and refresh resets it to 1.
     */
    int pageIndex = 1;
    /**
     * SystemMsgRefreshListener reads this to decide whether load-more fetches another page or
     * turns pulling off.
     */
    boolean hasNext = false;
    List<MySystemMsgListModel> msgList = new ArrayList<MySystemMsgListModel>();
    MySystemMsgListModel currentMsg;
    BaseAdapter adapter;


    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable
    Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_mynotice, null);

        // Order matters: the adapter needs listView, and the first request's reply needs the
        // adapter.
        initView();
        initAdapter();
        initListener();
        return rootView;
    }

    private void initView() {
        listView = (XListView) rootView.findViewById(R.id.notice_list);
        listView.setup();
    }

    private void initListener() {
        listView.setXListViewListener(new SystemMsgRefreshListener(this));
        // 加载数据
        if (pageIndex == 1) {
            requestMessages();
        }
    }

    private void initAdapter() {
        adapter = new SystemMsgAdapter(this, getActivity(), msgList, R.layout.item_sysytemmsglist);
        listView.setAdapter(adapter);
    }

    final void requestMessages() {
        // pageIndex is read when the request is built, so callers set it before calling this.
        Request request = RequestFactory.getSystemMsg(UserInfoParse.getUserInfo().getId(), 10, pageIndex);
        RequestManager.getInstance(getActivity()).sendRequest(request, new SystemMsgCallBack(this));
    }

    final void handleResult(String result) {
        MySystemMsgListParse parseBean = JsonParser.getParseBean(result,
                MySystemMsgListParse.class);
        // No result code is checked here; any reply that parses is accepted.
        if (parseBean != null) {
            // Page 1 replaces msgList and later pages append; for example, page 2 adds messages 11
            // to 20.
            if (pageIndex == 1) {
                msgList.clear();
            }
            msgList.addAll(parseBean.getMySystemMsgList());
            hasNext = parseBean.getPageInfo().isHasNext();
            listView.stopLoadMore();
            handler.sendEmptyMessage(0);
        }
    }
}
