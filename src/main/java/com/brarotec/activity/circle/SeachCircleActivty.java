/*
 * Searches circles by keyword and lists them in a pull-to-load XListView, with a join action per
 * row. On start, requestData loads page 1 with an empty keyword, and onDataReceived replaces the
 * list. search() asks for page 1 of the typed keyword. onCirclesLoaded clears the list on page 1,
 * appends any other page, and stores the next page in pageIndex. A successful join changes that
 * row's data and redraws the list. Static helpers forward to the private methods so other classes
 * in the package can call them.
 */
package com.brarotec.activity.circle;

import android.view.View;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;

import com.brarotec.R;
import com.brarotec.api.RequestFactory;
import com.brarotec.bean.CircleItemListBean;
import com.brarotec.bean.UserInfo;
import com.brarotec.bean.parse.BaseResponse;
import com.brarotec.bean.parse.LoadMoreResponse;
import com.brarotec.bean.parse.UserInfoParse;
import com.brarotec.framework.http.Request;
import com.brarotec.framework.http.RequestManager;
import com.brarotec.framework.widgets.ToastUtils;
import com.brarotec.utils.JsonParser;
import com.brarotec.widgets.LoadingDialog;
import com.brarotec.widgets.PullListView.XListView;

import java.util.ArrayList;
import java.util.List;

public class SeachCircleActivty extends BaseCircleActivity {

    EditText searchEdit;

    ImageView clearButton;

    XListView listView;

    private BaseAdapter adapter;

    LoadingDialog loadingDialog;


    List<CircleItemListBean> circles = new ArrayList<CircleItemListBean>();

    /**
     * Next page for load-more, kept one past the last page received.
     */
    int pageIndex = 2;

    /**
     * Starts false, so loading more stays off until a reply says there are further pages.
     */
    boolean hasNext = false;

    // static access to private members for the helper classes in this package
    static void requestJoin(SeachCircleActivty activity, int circleId, int index) {
        activity.joinCircle(circleId, index);
    }

    static void requestSearch(SeachCircleActivty activity, int pageIndex, String keyword) {
        activity.searchCircles(pageIndex, keyword);
    }

    static void deliverJoinResult(SeachCircleActivty activity, String response, int index) {
        activity.onJoinResult(response, index);
    }

    static void deliverSearchResult(SeachCircleActivty activity, String response, int pageIndex) {
        activity.onCirclesLoaded(response, pageIndex);
    }

    @Override
    protected int getCircleLayoutId() {
        return R.layout.activity_seach_layout;
    }

    @Override
    protected void onCircleViewCreated(View view) {
        searchEdit = (EditText) findViewById(R.id.classSearch);
        clearButton = (ImageView) findViewById(R.id.iv_delete_search);
        listView = (XListView) findViewById(R.id.listview);
        setTitleText("搜索");
        setEditorVisibility(View.INVISIBLE);
        listView.setPullRefreshEnable(false);
        listView.setXListViewListener(new SearchCircleLoadListener(this));
    }

    @Override
    protected void initCircleData() {
        loadingDialog = new LoadingDialog(getActivityContext());
        adapter = new SearchCircleAdapter(this, getActivityContext(), circles, R.layout.item_mincircle_listview);
        listView.setAdapter(adapter);
    }


    private void joinCircle(int circleId, final int index) {
        // The user id is read without a null check, so joining needs user info present. Searching
        // instead falls back to -1.
        Request request = RequestFactory.joinCircle(circleId, UserInfoParse.getUserInfo().getId());
        // The row index travels with the callback, so the reply can update that row.
        RequestManager.getInstance(this.getActivityContext()).sendRequest(request, new SearchCircleJoinCallback(this, index));
    }

    private void onJoinResult(String response, int index) {
        BaseResponse parseBean = JsonParser.getParseBean(response, BaseResponse.class);
        if (parseBean != null && parseBean.isSuccess()) {
            // Sets the row's normal flag to false and redraws. The index must still point at the
            // same circle when the reply arrives.
            circles.get(index).setNormal(false);
            adapter.notifyDataSetChanged();
        } else {
            ToastUtils.toastShow("加入失败");
        }
    }

    @Override
    protected void bindListeners() {
        searchEdit.setOnKeyListener(new SearchKeyListener(this));
        searchEdit.addTextChangedListener(new SearchTextWatcher(this));
        clearButton.setOnClickListener(new ClearSearchClickListener(this));
        listView.setOnItemClickListener(new SearchResultItemClickListener(this));
    }


    final void search() {
        // A new search always starts at page 1, which clears the old results when the reply
        // arrives.
        searchCircles(1, searchEdit.getText().toString());
    }


    private void searchCircles(int pageIndex, String keyword) {
        UserInfo userInfo = UserInfoParse.getUserInfo();
        // -1 is sent as the user id when no user info is present.
        Request request = RequestFactory.findMoreRecCircle(pageIndex, keyword, userInfo != null ? userInfo.getId() : -1);
        RequestManager.getInstance(this.getActivityContext()).sendRequest(request, new SearchCirclePageCallback(this, pageIndex));
    }


    private void loadCircles(int pageIndex, String keyword) {
        UserInfo userInfo = UserInfoParse.getUserInfo();
        Request request = RequestFactory.findMoreRecCircle(1, keyword, userInfo != null ? userInfo.getId() : -1);
        RequestManager.getInstance(this.getActivityContext()).sendRequest(request, new SearchCircleDataCallback(this));
    }


    private void onCirclesLoaded(String response, int pageIndex) {
        LoadMoreResponse parseBean = JsonParser.getParseBean(response, LoadMoreResponse.class);
        if (parseBean != null) {
            // Page 1 replaces the list. Any later page is appended after what is already shown.
            if (pageIndex == 1) {
                circles.clear();
            }

            hasNext = parseBean.getPageInfo().isHasNext();
            listView.setPullLoadEnable(hasNext);
            circles.addAll(parseBean.getCircleList());
            adapter.notifyDataSetChanged();
            // For example, after page 1 the next load asks for page 2, and after page 3 it asks
            // for page 4.
            this.pageIndex = pageIndex + 1;
        }
    }

    @Override
    protected void requestData() {
        // The first load uses an empty keyword.
        loadCircles(1, "");
    }

    @Override
    protected void onDataReceived(String response) {
        LoadMoreResponse parseBean = JsonParser.getParseBean(response, LoadMoreResponse.class);
        // A response that does not parse leaves the list as it is.
        if (parseBean == null) {
            return;
        }
        circles.clear();
        hasNext = parseBean.getPageInfo().isHasNext();
        listView.setPullLoadEnable(hasNext);
        circles.addAll(parseBean.getCircleList());
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Back on the screen, paging restarts: page 1 of the current keyword is reloaded, and the
        // next load-more asks for page 2.
        pageIndex = 2;
        loadCircles(1, searchEdit.getText().toString());
    }
}
