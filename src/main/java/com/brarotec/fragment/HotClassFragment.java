/*
 * Shows the hot classes as a pull-to-refresh list that is filled page by page. onCreateView
 * inflates the layout, sets up the list view and the adapter, then registers the pull listener and
 * sends the first request while pageNum is 1. The response callback hands the JSON to
 * parseCourseList. That method replaces the rows on page 1 or appends them on later pages, records
 * hasNext, and posts an empty message to handler.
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
import com.brarotec.bean.CourseListModel;
import com.brarotec.bean.UserInfo;
import com.brarotec.bean.parse.HotClassParse;
import com.brarotec.bean.parse.UserInfoParse;
import com.brarotec.framework.http.Request;
import com.brarotec.framework.http.RequestManager;
import com.brarotec.framework.log.L;
import com.brarotec.utils.JsonParser;
import com.brarotec.widgets.PullListView.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 热搜班级 fragment
 */
public class HotClassFragment extends Fragment {

    View rootView;

    /**
     * Passed to the adapter in initAdapter. In this class it is only ever cleared or appended and
     * never reassigned.
     */
    List<CourseListModel> courseList = new ArrayList<>();

    XListView courseListView;

    BaseAdapter courseAdapter;

    CourseListModel selectedCourse;

    /**
     * pageNum starts at 1. On page 1, setupListeners sends the first request and parseCourseList
     * clears the old rows. hasNext stays false until a parsed response reports another page.
     */
    int pageNum = 1;
    boolean hasNext = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the layout params of the layout's root element are not
        // resolved against the container.
        rootView = inflater.inflate(R.layout.fragment_hotclass, null);

        // The order matters: initAdapter and setupListeners both use courseListView, which
        // initListView assigns first.
        initListView();
        initAdapter();
        setupListeners();

        return rootView;
    }

    private void setupListeners() {
        courseListView.setXListViewListener(new PullRefreshListener(this));

        if (pageNum == 1) {
            requestPage();
        }
    }

    private void initListView() {
        courseListView = (XListView) rootView.findViewById(R.id.fragment_classroom_listview);
        courseListView.setup();
    }

    private void initAdapter() {
        courseAdapter = new CourseAdapter(this, getActivity(), courseList, R.layout.item_classroom_gridview);
        courseListView.setAdapter(courseAdapter);

        courseListView.setOnItemClickListener(new CourseItemClickListener(HotClassFragment.this));
    }

    /**
     * Builds the hot-course request from pageNum and the fixed value 5. The reply goes to a
     * CourseListCallback that is given this fragment.
     */
    final void requestPage() {
        L.s("mPageNum---" + pageNum);

        //请求 热搜班级的数据  需要分页
        Request request = RequestFactory.getCourseHot(pageNum, 5);
        RequestManager.getInstance(getActivity()).sendRequest(request, new CourseListCallback(this));
    }

    /**
     * If parsing returns null, nothing changes, including the load-more footer, so the current
     * rows stay as they are.
     */
    final void parseCourseList(String json) {
        HotClassParse parse = JsonParser.getParseBean(json, HotClassParse.class);

        if (parse != null) {
            // Page 1 is a fresh load, so the old rows are dropped before adding. Later pages
            // append instead; for example, the rows from page 2 follow those from page 1.
            if (pageNum == 1) {
                courseList.clear();
            }

            courseList.addAll(parse.getCourseList());

            hasNext = parse.getPageInfo().isHasNext();

            courseListView.stopLoadMore();
            // The adapter refresh goes through the handler, by sending message 0.
            handler.sendEmptyMessage(0);
        }
    }

    /**
     * Although it is declared below its use, the field initializer runs when the fragment is
     * constructed, before onCreateView, so parseCourseList finds it set.
     */
    private Handler handler = new AdapterRefreshHandler(this);

    /**
     * Returns the stored user's token, or the string "1" when UserInfoParse returns no user.
     */
    final String getUserToken() {
        UserInfo user = UserInfoParse.getUserInfo();

        return user != null ? user.getToken() : "1";
    }

}
