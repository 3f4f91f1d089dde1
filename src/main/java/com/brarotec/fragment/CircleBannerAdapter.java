/*
 * Supplies the banner widget with images for CircleBannerBean items, loading each cover URL
 * through Glide with the fragment's activity as context.
 */
package com.brarotec.fragment;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.brarotec.R;
import com.brarotec.bean.CircleBannerBean;
import com.brarotec.widgets.banner.BannerAdapter;

import java.util.List;

class CircleBannerAdapter extends BannerAdapter<CircleBannerBean> {

    final MinCircleFragment fragment;

    CircleBannerAdapter(MinCircleFragment fragment, List dataList) {
        super(dataList);
        this.fragment = fragment;
    }

    @Override
    public void loadImage(ImageView view, CircleBannerBean item) {
        // Glide shows icon_stub while loading and icon_error if the load fails, and
        // DiskCacheStrategy.ALL keeps both source and resized images on disk.
        Glide.with(fragment.getActivity()).load(item.getCoverUrl()).error(R.mipmap.icon_error).
                placeholder(R.mipmap.icon_stub).diskCacheStrategy(DiskCacheStrategy.ALL).into(view);
    }

    /**
     * Left empty, so banners show no title text.
     */
    @Override
    protected void bindTitle(TextView view, CircleBannerBean item) {
    }
}
