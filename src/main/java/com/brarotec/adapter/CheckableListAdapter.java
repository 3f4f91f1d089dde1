/*
 * Generic base adapter. getView gets a ViewHolder for the one fixed layout, lets the subclass fill
 * it through convert, and then applies the select-all flag. The data list is held as given and
 * indexed by position.
 */
package com.brarotec.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.brarotec.utils.ViewHolder;

import java.util.List;

/**
 * 通用列表适配器, 每行由 ViewHolder 按 layoutId 生成, 子类在 convert 中填充
 */
public abstract class CheckableListAdapter<T> extends BaseAdapter {

    private Context mContext;
    private List<T> mDatas;
    private int mLayoutId;
    private boolean isMultiple;

    /**
     * datas is a raw List, so the element type T is not checked here. A list of another type fails
     * only where the result of getItem is used as T.
     */
    public CheckableListAdapter(Context context, List datas, int layoutId) {
        this.mContext = context;
        this.mDatas = datas;
        this.mLayoutId = layoutId;
    }

    /**
     * 全选: 为 true 时每行的复选框都勾上
     */
    public void setMultiple(boolean isMultiple) {
        this.isMultiple = isMultiple;
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.getViewHolder(mContext, convertView, parent, mLayoutId, position);
        convert(holder, getItem(position));
        // This runs after convert, so it overrides whatever check state convert set. When the flag
        // is false this step is skipped entirely, and checkedall is never called with false.
        if (isMultiple) {
            holder.checkedall(true);
        }
        return holder.getConvertView();
    }

    public abstract void convert(ViewHolder holder, T item);
}
