/*
 * Shows a fixed list of circle entries built in code, with the search bar made visible and the
 * title set. No request is made. Taps on the back button and on rows go to
 * RecommendCircleCloseListener and RecommendCircleItemClickListener.
 */
package com.brarotec.activity.circle;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.brarotec.R;
import com.brarotec.bean.MinCircleItemModel;
import com.brarotec.framework.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class RecommendCircleListActivity extends BaseActivity {
    private View searchView;

    private ListView listView;

    private BaseAdapter adapter;

    private List<MinCircleItemModel> circles;

    Context context;

    private TextView titleView;

    private ImageView backButton;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_list);
        // Kept for the adapter, which is built in initData.
        context = this;
        listView = (ListView) findViewById(R.id.listview);
        searchView = findViewById(R.id.seach_view);
        searchView.setVisibility(View.VISIBLE);
        titleView = (TextView) findViewById(R.id.title);
        titleView.setText("圈子列表");
        backButton = (ImageView) findViewById(R.id.back);
        initData();
        initListeners();
    }

    private void initListeners() {
        backButton.setOnClickListener(new RecommendCircleCloseListener(this));
        listView.setOnItemClickListener(new RecommendCircleItemClickListener(this));
    }


    private void initData() {
        MinCircleItemModel model = new MinCircleItemModel();
        model.setCircleTitle("如何成为一名谈话高手");
        circles = new ArrayList<MinCircleItemModel>();
        // The same model object is added six times. The list shows six identical rows, and a
        // change to one row's model shows in all six.
        circles.add(model);
        circles.add(model);
        circles.add(model);
        circles.add(model);
        circles.add(model);
        circles.add(model);
        adapter = new MinCircleAdapter(this, context, circles, R.layout.item_mincircle_listview);
        listView.setAdapter(adapter);
    }

}
