/*
 * Grid adapter for interest labels. A cell's selected look is set once, when the cell is inflated.
 * Every bind then sets the label's name and loads its image through Glide into a custom target.
 */
package com.brarotec.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarotec.R;
import com.brarotec.bean.InterestlableInfo;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import java.util.List;

/**
 * 兴趣标签网格. 新建的格子默认选中: 图片 tag 为 0 (选中), 选中背景与文字颜色;
 * 之后的切换由 InterestActivity 在点击时改 tag
 */
public class InterestLabelAdapter extends BaseAdapter {

    private Context context;
    private List<InterestlableInfo> labels;

    public InterestLabelAdapter(Context context, List<InterestlableInfo> labels) {
        this.context = context;
        this.labels = labels;
    }

    @Override
    public int getCount() {
        return labels.size();
    }

    @Override
    public InterestlableInfo getItem(int position) {
        return labels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Selection state is set only on inflation, so a reused cell keeps whatever tag,
        // background and text color it last had.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.interest_label_adapter, parent, false);
            ImageView imageView = (ImageView) convertView.findViewById(R.id.interest_item_img);
            imageView.setTag(0);
            imageView.setBackgroundResource(R.mipmap.interest_checked);
            ((TextView) convertView.findViewById(R.id.interest_item_text))
                    .setTextColor(context.getResources().getColor(R.color.interest_text_checked_text_color));
        }
        // The name is set on every call because a reused cell may now show a different position.
        InterestlableInfo label = labels.get(position);
        ((TextView) convertView.findViewById(R.id.interest_item_text)).setText(label.getName());
        // Looked up outside the inflate block because a reused convertView skips that block.
        final ImageView imageView = (ImageView) convertView.findViewById(R.id.interest_item_img);
        // 图片 tag 留作选中标记, 所以不用 Glide 的 ImageView 目标 (它占用 tag)
        Glide.with(context).load(label.getImgpath()).into(new SimpleTarget<GlideDrawable>() {
            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                // Only the image drawable is replaced. The background set at inflation stays, so
                // the selection look and the picture stay separate.
                imageView.setImageDrawable(resource);
            }
        });
        return convertView;
    }
}
