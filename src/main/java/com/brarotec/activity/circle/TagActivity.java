/*
 * Shows the circle category list. requestData sends the category request with TagDataCallback, and
 * onDataReceived swaps the parsed categories into the same list the adapter was built on. Item
 * taps go to TagItemClickListener.
 */
package com.brarotec.activity.circle;

import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.brarotec.R;
import com.brarotec.api.RequestFactory;
import com.brarotec.bean.CircleCategory;
import com.brarotec.bean.parse.CircleCategoryResponse;
import com.brarotec.framework.http.Request;
import com.brarotec.framework.http.RequestManager;
import com.brarotec.utils.JsonParser;

import java.util.ArrayList;
import java.util.List;

public class TagActivity extends BaseCircleActivity {
    /**
     * This list is handed to TagAdapter, so changes here appear once notifyDataSetChanged is
     * called.
     */
    List<CircleCategory> categories = new ArrayList<CircleCategory>();

    private BaseAdapter adapter;

    @Override
    protected void requestData() {
        Request request = RequestFactory.getCircleCategory();
        RequestManager.getInstance(this).sendRequest(request, new TagDataCallback(this)
                );
    }

    @Override
    protected void onDataReceived(String response) {
        CircleCategoryResponse parseBean = JsonParser.getParseBean(response, CircleCategoryResponse.class);
        // A null parse result, or a reply without success, leaves the current categories
        // unchanged.
        if (null != parseBean && parseBean.isSuccess()) {
            categories.clear();
            categories.addAll(parseBean.getCircleCategoryList());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected int getCircleLayoutId() {
        return R.layout.activity_tag_layout;
    }
    private ListView listView;

    @Override
    protected void onCircleViewCreated(View view) {
        listView = (ListView) findViewById(R.id.listview);

        // The adapter is created on the categories list itself, not on a copy of it.
        adapter = new TagAdapter(this, getActivityContext(), categories, R.layout.item_layout_category);
        listView.setAdapter(adapter);

    }

    @Override
    protected void initCircleData() {
        setEditorVisibility(View.INVISIBLE);
        setTitleText("标签类");
    }

    @Override
    protected void bindListeners() {
        // Relies on listView having been assigned in onCircleViewCreated.
        listView.setOnItemClickListener(new TagItemClickListener(this));
    }

}
