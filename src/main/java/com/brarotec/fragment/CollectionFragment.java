/*
 * Shows the signed-in user's collected posts in a pull-to-refresh list, five per page.
 * onCreateView builds the list, attaches CollectionAdapter over postList, sets the listeners and
 * sends the first request. requestPosts sends the current page with PostsRequestCallback.
 * handleResult merges a page into postList, records hasNext and refreshes the adapter through
 * CollectionHandler.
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
import com.brarotec.api.ResultCodes;
import com.brarotec.bean.CollectionOfPostsModel;
import com.brarotec.bean.parse.CollectionOfPostsParse;
import com.brarotec.bean.parse.UserInfoParse;
import com.brarotec.framework.http.Request;
import com.brarotec.framework.http.RequestManager;
import com.brarotec.utils.JsonParser;
import com.brarotec.widgets.PullListView.XListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class CollectionFragment extends Fragment {

    View rootView;
    XListView listView;
    BaseAdapter adapter;
    /**
     * An instance field, so each new fragment starts from 1.
     */
    int pageIndex = 1;
    /**
     * Taken from the last accepted page's pageInfo and false until a page arrives.
     */
    boolean hasNext = false;
    List<CollectionOfPostsModel> postList = new ArrayList<>();
    CollectionOfPostsModel currentPost;
    /**
     * CollectionAdapter uses this to parse each post's createTime before CommentUtils formats it.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:m:s");
    /**
     * A no-argument Handler binds to the looper of the thread that builds the fragment, so
     * notifyDataSetChanged runs there, not on the thread that called handleResult.
     */
    private Handler handler = new CollectionHandler(this);


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated with no parent, so the container's layout params are not applied to the root.
        rootView = inflater.inflate(R.layout.fragment_postscollection, null);

        // Order matters: initAdapter needs listView from initView, and initListener may send the
        // first request, whose reply needs the adapter.
        initView();
        initAdapter();
        initListener();


        return rootView;
    }

    private void initView() {
        listView = (XListView) rootView.findViewById(R.id.listview_Postscollection);
        listView.setup();

    }

    private void initAdapter() {

        adapter = new CollectionAdapter(this, getActivity(), postList, R.layout
                .item_postscollection_listview);
        listView.setAdapter(adapter);
    }

    private void initListener() {

        listView.setOnItemClickListener(new CollectionItemClickListener(this));
        listView.setXListViewListener(new PostListRefreshListener(this));

        // If the view is built again after pageIndex has moved past 1, no request is sent here.
        if (pageIndex == 1) {
            requestPosts();
        }
    }

    final void requestPosts() {
        // Asks for 5 posts from page pageIndex.
        Request request = RequestFactory.getMyCollectionOfPost(UserInfoParse.getUserInfo().getId
                (), 5, pageIndex);
        RequestManager.getInstance(getActivity()).sendRequest(request, new PostsRequestCallback
                (this));
    }

    final void handleResult(String result) {
        CollectionOfPostsParse parseBean = JsonParser.getParseBean(result,
                CollectionOfPostsParse.class);
        if (parseBean != null) {
            // Only CODE_1000 with success set is accepted. Any other reply leaves postList,
            // hasNext and the list's load-more state unchanged.
            if (parseBean.getCode().equals(ResultCodes.CODE_1000) && parseBean.isSuccess()) {
                // Page 1 replaces the list, so a refresh drops older pages. Later pages append;
                // for example, page 2 adds posts 6 to 10.
                if (pageIndex == 1) {
                    postList.clear();
                }
                postList.addAll(parseBean.getCollectOfPost());
                hasNext = parseBean.getPageInfo().isHasNext();
                listView.stopLoadMore();
                handler.sendEmptyMessage(0);
            }
        }
    }


}
