/*
 * Shows the user's collected materials in a pull-to-refresh list. onCreateView wires the adapter
 * to the favorites list and sends the first request. MaterialCollectionRequestCallback passes the
 * body to handleResult and stops the refresh indicator. A successful response replaces the list
 * contents in place, so the adapter keeps reading the same list object.
 */
package com.brarotec.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.brarotec.R;
import com.brarotec.api.RequestFactory;
import com.brarotec.bean.parse.FavoritesListParse;
import com.brarotec.bean.parse.UserInfoParse;
import com.brarotec.framework.http.Request;
import com.brarotec.framework.http.RequestManager;
import com.brarotec.utils.JsonParser;
import com.brarotec.widgets.PullListView.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 资料收藏: 一次取回全部, 下拉刷新, 无加载更多
 */
public class MaterialCollectionFragment extends Fragment implements XListView.XListViewListener {

    XListView listView;
    private BaseAdapter adapter;
    /**
     * Shared with the adapter; it is only cleared and refilled, never reassigned.
     */
    private List<FavoritesListParse.Favorite> favorites = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_material_collection, null);
        listView = (XListView) rootView.findViewById(R.id.listview_materialcollection);
        // The whole collection comes in one response, so load-more stays off and onLoadMore does
        // nothing.
        listView.setPullLoadEnable(false);
        listView.setXListViewListener(this);
        adapter = new MaterialCollectionAdapter(this, getActivity(), favorites, R.layout.item_material_collection);
        listView.setAdapter(adapter);
        requestFavorites();
        return rootView;
    }

    private void requestFavorites() {
        // Precondition: a user must be cached, because its token is read without a null check.
        Request request = RequestFactory.getFavoritesList(UserInfoParse.getUserInfo().getToken());
        RequestManager.getInstance(getActivity()).sendRequest(request, new MaterialCollectionRequestCallback(this));
    }

    void handleResult(String json) {
        FavoritesListParse parse = JsonParser.getParseBean(json, FavoritesListParse.class);
        // A null parse or an unsuccessful response leaves the shown list untouched.
        if (parse != null && parse.isSuccess()) {
            favorites.clear();
            favorites.addAll(parse.getList());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRefresh() {
        requestFavorites();
    }

    @Override
    public void onLoadMore() {
    }
}
