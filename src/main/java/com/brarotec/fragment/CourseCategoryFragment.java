/*
 * Shows a grid of course categories fetched in a single request with fixed arguments. initViews
 * registers a retry callback on the host ClassroomActivity and creates the loading dialog.
 * setupAdapter sends the request and attaches the adapter and click listeners.
 * CourseCategoryRequestCallback replaces categories and posts to CourseCategoryHandler, which
 * refreshes the adapter. A tap opens CoursecategoryActivity for the chosen category.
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
import com.brarotec.activity.classroom.ClassroomActivity;
import com.brarotec.api.RequestFactory;
import com.brarotec.bean.CoursecategoryMode;
import com.brarotec.framework.http.Request;
import com.brarotec.framework.http.RequestManager;
import com.brarotec.widgets.GridViewWithHeaderAndFooter;
import com.brarotec.widgets.LoadingDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CourseCategoryFragment extends Fragment {

    View rootView;
    /**
     * The grid's adapter reads categories directly, so the callback only has to change that list
     * and notify.
     */
    GridViewWithHeaderAndFooter gridView;
    private List<Map<String, Object>> mapList;
    BaseAdapter adapter;
    List<CoursecategoryMode> categories = new ArrayList<>();
    CoursecategoryMode selectedCategory;
    LoadingDialog loadingDialog;
    Handler handler = new CourseCategoryHandler(this);

    public CourseCategoryFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_coursecategory, null);
        // initViews must run first, because the request sent by setupAdapter shows loadingDialog
        // in onStart.
        initViews();
        setupAdapter();
        return rootView;
    }

    private void initViews() {
        gridView = (GridViewWithHeaderAndFooter) rootView
                .findViewById(R.id.coursecategory_gridview);
        // The cast requires the host to be ClassroomActivity. Its no-network retry button runs
        // CourseCategoryRetryCallback, which calls setupAdapter again.
        ClassroomActivity _activity = (ClassroomActivity) getActivity();
        _activity.setNoNetCallbackListener(new CourseCategoryRetryCallback(this));
        loadingDialog = LoadingDialog.create(getActivity());
        loadingDialog.setMessage("加载中");
    }

    final void setupAdapter() {
        // Each call sends a new request and builds a new adapter over the same categories list.
        // This is how the retry path reloads.
        requestCategories();
        adapter = new CourseCategoryAdapter(this, getActivity(), categories,
                R.layout.item_coursecategorygridview);
        gridView.setOnItemClickListener(new CourseCategoryNoopClickListener(this));
        gridView.setAdapter(adapter);
        // setOnItemClickListener keeps only the last listener set, so
        // CourseCategoryItemClickListener is the one that handles taps.
        gridView.setOnItemClickListener(new CourseCategoryItemClickListener(this));
    }

    private void requestCategories() {
        // Always asks with 1 and 9. There is no paging, and each reply replaces the whole list.
        Request request = RequestFactory.getCourseCategoryList(1, 9);
        RequestManager.getInstance(getActivity()).sendRequest(request,
                new CourseCategoryRequestCallback(this));
    }

}
