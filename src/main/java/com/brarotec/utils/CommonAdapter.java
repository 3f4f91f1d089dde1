/*
 * Gives CheckableListAdapter a raw-List constructor with items typed as Object, so subclasses
 * implement convert against plain Object rows.
 */
package com.brarotec.utils;

import android.content.Context;

import com.brarotec.adapter.CheckableListAdapter;

import java.util.List;

/**
 * 不带泛型的通用适配器, convert 收到的条目为 Object
 */
public abstract class CommonAdapter extends CheckableListAdapter<Object> {

    public CommonAdapter(Context context, List datas, int layoutId) {
        super(context, datas, layoutId);
    }
}
