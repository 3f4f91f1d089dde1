/*
 * Adapter for list dialogs that shows the name of each CategoryAndLabelInfo item in the platform's
 * single-line list row.
 */
package com.brarotec.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.brarotec.bean.CategoryAndLabelInfo;
import com.brarotec.utils.ViewHolder;

import java.util.List;

/**
 * 列表对话框的条目, 每行显示条目的名称
 */
public class DialogItemAdapter<T extends CategoryAndLabelInfo> extends BaseAdapter {

    private Activity activity;
    private List<T> items;

    /**
     * The list is kept by reference, so later changes to it show once the adapter is notified.
     */
    public DialogItemAdapter(Activity activity, List<T> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // android.R.layout.simple_list_item_1 supplies a TextView with id android.R.id.text1,
        // which is why text1 is filled below. Every position uses this same row layout.
        ViewHolder holder = ViewHolder.getViewHolder(activity, convertView, parent,
                android.R.layout.simple_list_item_1, position);
        holder.setText(android.R.id.text1, items.get(position).getName());
        return holder.getConvertView();
    }
}
