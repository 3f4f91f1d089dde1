/*
 * Holds the item list for a Banner and leaves image loading and title binding to subclasses; a
 * null list counts as empty.
 */
package com.brarotec.widgets.banner;

import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

/**
 * Banner 的数据适配器。列表按引用保存, 调用方改动列表后调用 Banner.notifyDataChanged()。
 */
public abstract class BannerAdapter<T> {

    private List<T> dataList;

    public BannerAdapter(List<T> dataList) {
        this.dataList = dataList;
    }

    int getCount() {
        return dataList == null ? 0 : dataList.size();
    }

    T getItem(int position) {
        // Throws for a position outside the list.
        return dataList.get(position);
    }

    public abstract void loadImage(ImageView imageView, T item);

    protected abstract void bindTitle(TextView titleView, T item);
}
