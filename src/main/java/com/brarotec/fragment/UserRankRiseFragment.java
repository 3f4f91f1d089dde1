/*
 * Shows the rising-users ranking as a list inside a LoginRequiredFragment. onCreateView builds the
 * adapter over rankList, sends one request, then attaches the click listener. The request callback
 * passes the response body to parseRankData. On success, that method clears rankList, gives each
 * user a rank icon by position, appends the users and notifies the adapter. The click listener
 * also reads rankList, by row position.
 */
package com.brarotec.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.brarotec.R;
import com.brarotec.api.RequestFactory;
import com.brarotec.bean.UserHotBean;
import com.brarotec.bean.parse.UserFastResponse;
import com.brarotec.framework.http.Request;
import com.brarotec.framework.http.RequestManager;
import com.brarotec.utils.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户榜单  fragment
 */
public class UserRankRiseFragment extends LoginRequiredFragment {

    private ListView listView;

    private BaseAdapter rankAdapter;

    /**
     * The initial list is replaced in initAdapter. After that it is only cleared and appended, so
     * the adapter and the click listener read the same instance.
     */
    List<UserHotBean> rankList = new ArrayList<>();


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflated against the container without attaching to it; the fragment framework adds the
        // returned view itself.
        View rootView = inflater.inflate(R.layout.fragment_rank_layout, container, false);

        listView = (ListView) rootView.findViewById(R.id.listview);
        // initAdapter must run before requestRankData, because parseRankData calls
        // notifyDataSetChanged on rankAdapter.
        initAdapter();

        requestRankData();

        setItemClickListener();

        return rootView;
    }


    /**
     * 设置item点击事件
     *
     */
    private void setItemClickListener() {
        listView.setOnItemClickListener(new UserRankRiseItemClickListener(this));
    }

    /**
     * 获取榜单 数据
     */
    private void requestRankData() {


        Request requset = RequestFactory.getUserRankRise();

        RequestManager.getInstance(getActivity()).sendRequest(requset, new UserRankRiseRequestCallback(this));
    }

    /**
     * 解析榜单数据数据
     */
    void parseRankData(String json) {
        // Nothing changes unless parsing returns a bean and it reports success, so a failed reply
        // keeps the current rows.
        UserFastResponse bean = JsonParser.getParseBean(json, UserFastResponse.class);

        if (bean != null && bean.isSuccess()) {
            // Clearing first makes each successful reply replace the list instead of extending it.
            rankList.clear();
            showRankList(bean.getUserRankRise());
        }
    }

    /**
     * 设置列表数据
     *
     */
    private void showRankList(List<UserHotBean> list) {
        // Icons are assigned by index before the users are added. The first ten users get icons 01
        // to 10, and every later user gets -1.
        for (int i = 0; i < list.size(); i++) {
            setRankIcon(i, list.get(i));
        }

        rankList.addAll(list);
        rankAdapter.notifyDataSetChanged();
    }

    /**
     * 设置排列图标
     *
     */
    private void setRankIcon(int i, UserHotBean bean) {
        // The index is zero-based while the icons are numbered from 1. For example, index 0
        // becomes rank 1 and icon_ranking_01, while index 10 becomes rank 11, falls to the default
        // and gets -1, which hides the icon.
        int rank = i + 1;

        switch (rank) {
            case 1:
                bean.setRankDrawId(R.mipmap.icon_ranking_01);
                break;
            case 2:
                bean.setRankDrawId(R.mipmap.icon_ranking_02);
                break;
            case 3:
                bean.setRankDrawId(R.mipmap.icon_ranking_03);
                break;
            case 4:
                bean.setRankDrawId(R.mipmap.icon_ranking_04);
                break;
            case 5:
                bean.setRankDrawId(R.mipmap.icon_ranking_05);
                break;
            case 6:
                bean.setRankDrawId(R.mipmap.icon_ranking_06);
                break;
            case 7:
                bean.setRankDrawId(R.mipmap.icon_ranking_07);
                break;
            case 8:
                bean.setRankDrawId(R.mipmap.icon_ranking_08);
                break;
            case 9:
                bean.setRankDrawId(R.mipmap.icon_ranking_09);
                break;
            case 10:
                bean.setRankDrawId(R.mipmap.icon_ranking_10);
                break;
            default:
                bean.setRankDrawId(-1);
                break;
        }
    }

    /*
    初始化榜单列表
    */
    private void initAdapter() {
        // The adapter is built on this new list, so any list assigned to rankList later would not
        // reach the adapter.
        rankList = new ArrayList<>();

        rankAdapter = new UserRankRiseAdapter(this, getActivity(), rankList, R.layout.item_rank_layout);
        listView.setAdapter(rankAdapter);
    }
}
