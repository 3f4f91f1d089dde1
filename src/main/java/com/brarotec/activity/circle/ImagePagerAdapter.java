/*
 * Pages through the post image urls held by PostDetailActivity, building a fresh ImageView for
 * each page, loading it with Glide and attaching an ImageClickListener that carries the page
 * index. getCount reads imageUrls.size() on each call, so the pager must be told through
 * notifyDataSetChanged when that list changes.
 */
package com.brarotec.activity.circle;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.Glide;
import com.brarotec.R;

class ImagePagerAdapter extends PagerAdapter {

    final PostDetailActivity activity;

    ImagePagerAdapter(PostDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.imageUrls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // Each page's key object is the ImageView itself, which is why instantiateItem returns the
        // view and destroyItem can cast it back for removal.
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(activity.getActivityContext());
        // Loading failures and in-progress loads show bundled icons, and the image is cropped to
        // fill the view.
        Glide.with(activity)
                .load(activity.imageUrls.get(position))
                .error(R.mipmap.icon_error)
                .placeholder(R.mipmap.icon_stub)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop()
                .into(imageView);
        container.addView(imageView);
        imageView.setOnClickListener(new ImageClickListener(this, position));
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
