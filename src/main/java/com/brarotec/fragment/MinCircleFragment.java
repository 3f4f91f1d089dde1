/*
 * Builds the circle home screen: a header holding the banner, a search entry, a post grid and the
 * user's own circles, above a pull-to-refresh list of recommended circles. Each widget's adapter
 * wraps one of four lists owned here. loadCircleHome sends a single request with a
 * CircleHomeCallBack, and refreshAdapters notifies all four views together. Joining a recommended
 * circle goes through sendCircleRequest, whose JoinCircleCallBack reports back to onFollowResult
 * with the row position. Banner auto-play follows the fragment's hidden state.
 */
package com.brarotec.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ListView;

import com.brarotec.R;
import com.brarotec.api.RequestFactory;
import com.brarotec.bean.CircleBannerBean;
import com.brarotec.bean.CircleItemListBean;
import com.brarotec.bean.PostCoverBean;
import com.brarotec.bean.UserInfo;
import com.brarotec.bean.parse.BaseResponse;
import com.brarotec.bean.parse.UserInfoParse;
import com.brarotec.framework.BaseActivity;
import com.brarotec.framework.http.Request;
import com.brarotec.framework.http.RequestManager;
import com.brarotec.framework.widgets.ToastUtils;
import com.brarotec.utils.JsonParser;
import com.brarotec.widgets.LoadingDialog;
import com.brarotec.widgets.PullListView.XListView;
import com.brarotec.widgets.banner.Banner;

import java.util.ArrayList;
import java.util.List;

/**
 * 小圈子首页: 轮播图、帖子、我的圈子和推荐圈子, 推荐圈子可直接加入
 */
public class MinCircleFragment extends Fragment implements XListView.XListViewListener {

    private Banner banner;
    private BaseAdapter postAdapter;
    private BaseAdapter myCircleAdapter;
    private BaseAdapter recommendAdapter;

    XListView recommendListView;
    /**
     * Two separate dialogs, so one can be dismissed here without affecting the other.
     */
    LoadingDialog refreshDialog;
    LoadingDialog loadingDialog;
    boolean firstLoad = true;

    /**
     * These lists are handed to the adapters and the banner when the views are created, so they
     * must be changed in place, then followed by refreshAdapters; reassigning one would leave its
     * view on the old list.
     */
    List<CircleBannerBean> bannerData = new ArrayList<>();
    List<PostCoverBean> noteData = new ArrayList<>();
    List<CircleItemListBean> myCircleData = new ArrayList<>();
    List<CircleItemListBean> recommendData = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_min_circle, container, false);
        View headView = inflater.inflate(R.layout.fragment_min_circle_header, null);
        recommendListView = (XListView) v.findViewById(R.id.recommend_listview);
        // The header goes in before setAdapter, which older Android versions require. It also
        // takes list position 0, so click positions in recommendListView are one higher than
        // recommendData indexes.
        recommendListView.addHeaderView(headView);
        // Load-more is off and onLoadMore does nothing, so a pull only repeats the whole home
        // request.
        recommendListView.setPullLoadEnable(false);
        recommendListView.setXListViewListener(this);

        refreshDialog = new LoadingDialog(getActivity());
        loadingDialog = new LoadingDialog(getActivity());

        banner = (Banner) headView.findViewById(R.id.banner);
        banner.setBannerAdapter(new CircleBannerAdapter(this, bannerData));
        banner.setOnItemClickListener(new BannerClickListener(this));

        headView.findViewById(R.id.search_circle).setOnClickListener(new SearchClickListener(this));

        GridView postGrid = (GridView) headView.findViewById(R.id.post_gridview);
        postAdapter = new PostCoverAdapter(this, getActivity(), noteData, R.layout.item_min_circle_post);
        postGrid.setAdapter(postAdapter);
        postGrid.setOnItemClickListener(new PostItemClickListener(this));

        ListView myCircleList = (ListView) headView.findViewById(R.id.my_circle_listview);
        myCircleAdapter = new CircleMiniAdapter(this, getActivity(), myCircleData, R.layout.item_mincircle_listview);
        myCircleList.setAdapter(myCircleAdapter);
        myCircleList.setOnItemClickListener(new CircleItemClickListener(this));

        recommendAdapter = new CircleJoinAdapter(this, getActivity(), recommendData, R.layout.item_mincircle_listview);
        recommendListView.setAdapter(recommendAdapter);
        recommendListView.setOnItemClickListener(new CircleListItemClickListener(this));

        loadCircleHome();
        return v;
    }

    private void loadCircleHome() {
        UserInfo user = UserInfoParse.getUserInfo();
        // Anonymous users send an empty id; a logged-in user's numeric id becomes a string, e.g.
        // 42 becomes "42".
        Request request = RequestFactory.getCircleHome(user != null ? "" + user.getId() : "");
        RequestManager.getInstance(getActivity()).sendRequest(request, new CircleHomeCallBack(this));
    }

    /**
     * Notifies all four views at once, so one call redraws the whole screen after any of the lists
     * changes.
     */
    void refreshAdapters() {
        banner.notifyDataChanged();
        postAdapter.notifyDataSetChanged();
        myCircleAdapter.notifyDataSetChanged();
        recommendAdapter.notifyDataSetChanged();
    }

    /**
     * 加入圈子, position 为该圈子在 recommendData 中的位置
     */
    void sendCircleRequest(int circleId, int position) {
        // On a failed login check the loading dialog is dismissed and no request is sent.
        if (!((BaseActivity) getActivity()).verifLogin()) {
            loadingDialog.dismiss();
            return;
        }
        // position travels with the callback so the reply can mark the same recommendData row.
        Request request = RequestFactory.joinCircle(circleId, UserInfoParse.getUserInfo().getId());
        RequestManager.getInstance(getActivity()).sendRequest(request, new JoinCircleCallBack(this, position));
    }

    /**
     * position is the recommendData index given to sendCircleRequest. On success that item gets
     * setNormal(false) and the list is redrawn. A null or unsuccessful response shows a toast and
     * changes nothing.
     */
    void onFollowResult(String json, int position) {
        BaseResponse response = JsonParser.getParseBean(json, BaseResponse.class);
        if (response != null && response.isSuccess()) {
            recommendData.get(position).setNormal(false);
            recommendAdapter.notifyDataSetChanged();
        } else {
            ToastUtils.toastShow("加入失败");
        }
    }

    @Override
    public void onRefresh() {
        loadCircleHome();
    }

    @Override
    public void onLoadMore() {
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // onHiddenChanged fires when the fragment is shown or hidden, not on pause or resume, so
        // auto-play follows tab switches.
        if (hidden)
            banner.stopAutoPlay();
        else
            banner.startAutoPlay();
    }
}
