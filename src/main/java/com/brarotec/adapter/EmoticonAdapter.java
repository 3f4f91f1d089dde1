/*
 * Adapter for one grid page of emoticons that also serves as the grid's click listener. The grid
 * has one cell per name plus a final delete cell. getView and onItemClick both use position <
 * names.size() to tell them apart, so the cell drawn as delete is the one that triggers
 * deleteEmoticon.
 */
package com.brarotec.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.io.IOException;
import java.util.List;

/**
 * 一页表情: 显示 assets/emoticons 下的表情, 末尾一格为删除键
 */
public class EmoticonAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {

    public interface OnEmoticonClickListener {
        void insertEmoticon(String name);

        void deleteEmoticon();
    }

    private Context context;
    private List<String> names;
    private OnEmoticonClickListener listener;

    public EmoticonAdapter(Context context, List<String> names, OnEmoticonClickListener listener) {
        this.context = context;
        this.names = names;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // One extra cell for delete: 20 names give 21 cells, with delete at position 20, and an
        // empty list still gives the single delete cell.
        return names.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // The delete cell has no name, so it yields null.
        return position < names.size() ? names.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is cast straight to ImageView, which holds because this adapter only
        // ever creates ImageViews.
        ImageView imageView = convertView == null ? new ImageView(context) : (ImageView) convertView;
        if (position < names.size()) {
            try {
                imageView.setImageBitmap(BitmapFactory.decodeStream(
                        context.getAssets().open("emoticons/" + names.get(position))));
            } catch (IOException e) {
                // A missing asset clears the cell, so a reused cell does not keep the previous
                // emoticon's image.
                imageView.setImageBitmap(null);
            }
        } else {
            imageView.setImageResource(android.R.drawable.ic_input_delete);
        }
        return imageView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position < names.size()) {
            listener.insertEmoticon(names.get(position));
        } else {
            listener.deleteEmoticon();
        }
    }
}
