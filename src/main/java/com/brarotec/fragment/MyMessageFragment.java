/*
 * Shows the signed-in user's messages in a pull-to-refresh list, ten per page. onCreateView finds
 * the list, attaches MyMsgAdapter over msgList, sets MyMessageRefreshListener and requests page 1.
 * MyMsgCallBack passes each reply to handleResult. handleResult merges the page into msgList and
 * posts to MyMessageHandler, which refreshes the adapter.
 */
package com.brarotec.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.brarotec.R;
import com.brarotec.api.RequestFactory;
import com.brarotec.bean.MyMsgListModel;
import com.brarotec.bean.parse.MyMsgListParse;
import com.brarotec.bean.parse.UserInfoParse;
import com.brarotec.framework.http.Request;
import com.brarotec.framework.http.RequestManager;
import com.brarotec.utils.JsonParser;
import com.brarotec.widgets.BorderScrollView;
import com.brarotec.widgets.PullListView.XListView;

import java.util.ArrayList;
import java.util.List;

public class MyMessageFragment extends Fragment {
    View rootView;

    XListView listView;
    /**
     * Load-more raises it and refresh sets it back to 1.
     */
    int pageIndex = 1;
    /**
     * MyMessageRefreshListener reads this to decide whether load-more fetches another page or
     * turns pulling off.
     */
    boolean hasNext = false;
    List<MyMsgListModel> msgList = new ArrayList<MyMsgListModel>();
    MyMsgListModel currentMsg;

    BaseAdapter adapter;
    /**
     * Bound to the looper of the thread that builds the fragment, so adapter refreshes run there.
     */
    private Handler handler = new MyMessageHandler(this);
    private BorderScrollView scrollView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragemnt_mine, null);


        // Order matters: the adapter needs listView, and the first request's reply needs the
        // adapter.
        initView();
        initAdapter();
        initListener();

        return rootView;
    }

    private void initView() {
        listView = (XListView) rootView.findViewById(R.id.mine_list);
        listView.setup();
    }

    private void initListener() {
        listView.setXListViewListener(new MyMessageRefreshListener(this));
        // 加载数据
        if (pageIndex == 1) {
            requestMessages();
        }
    }

    private void initAdapter() {
        adapter = new MyMsgAdapter(this, getActivity(), msgList, R.layout.item_mymsglist);
        listView.setAdapter(adapter);
    }

    final void requestMessages() {
        // pageIndex is read when the request is built, so callers set it before calling this.
        Request request = RequestFactory.findMyMsg(UserInfoParse.getUserInfo().getId(), 10, pageIndex);
        RequestManager.getInstance(getActivity()).sendRequest(request, new MyMsgCallBack(this));
    }

    final void handleResult(String result) {
        MyMsgListParse parseBean = JsonParser.getParseBean(result,
                MyMsgListParse.class);
        // No result code is checked here; any reply that parses is accepted.
        if (parseBean != null) {
            // Page 1 replaces msgList and later pages append; for example, page 3 adds messages 21
            // to 30.
            if (pageIndex == 1) {
                msgList.clear();
            }
            msgList.addAll(parseBean.getMyMsgList());
            hasNext = parseBean.getPageInfo().isHasNext();
            listView.stopLoadMore();
            handler.sendEmptyMessage(0);
        }
    }
}
