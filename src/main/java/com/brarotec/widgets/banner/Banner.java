/*
 * Shows a ViewPager of images with a bottom strip laid over it that holds a title and one
 * indicator dot per item. The inner ImagePagerAdapter takes its count and items from the
 * BannerAdapter passed to setBannerAdapter, and notifyDataChanged rebuilds the pages and dots
 * after that list changes. Selecting a page updates the title and dots. From attach to detach, a
 * self-reposting runnable advances the page every PLAY_INTERVAL milliseconds.
 */
package com.brarotec.widgets.banner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarotec.R;

/**
 * 轮播图: ViewPager 显示图片, 底部显示标题和指示圆点; 显示在窗口上时自动轮播。
 */
public class Banner extends FrameLayout {

    private static final long PLAY_INTERVAL = 3000;

    private final ViewPager viewPager;
    private final TextView titleView;
    private final LinearLayout indicatorLayout;
    private final ImagePagerAdapter pagerAdapter = new ImagePagerAdapter();

    private BannerAdapter adapter;
    private OnBannerClickListener onBannerClickListener;

    /**
     * Reposts itself at the end of each run, so it keeps running until removeCallbacks; with zero
     * or one page it only reposts.
     */
    private final Runnable playRunnable = new Runnable() {
        @Override
        public void run() {
            int count = pagerAdapter.getCount();
            if (count > 1) {
                // Wraps to the first page: with 3 pages, item 2 moves to 0.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % count, true);
            }
            postDelayed(this, PLAY_INTERVAL);
        }
    };

    public interface OnBannerClickListener {
        void onBannerClick(int position);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateBottom(position);
            }
        });
        // Added before the bottom strip, so the strip draws over the pager.
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        LinearLayout bottom = new LinearLayout(context);
        bottom.setGravity(Gravity.CENTER_VERTICAL);
        int padding = (int) (6 * getResources().getDisplayMetrics().density);
        bottom.setPadding(padding, padding, padding, padding);
        titleView = new TextView(context);
        titleView.setSingleLine(true);
        // Zero width with weight 1 gives the title all the width the dots leave over.
        bottom.addView(titleView, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        indicatorLayout = new LinearLayout(context);
        bottom.addView(indicatorLayout);
        addView(bottom, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public void setBannerAdapter(BannerAdapter adapter) {
        this.adapter = adapter;
        notifyDataChanged();
    }

    /**
     * 适配器的列表内容改变后调用
     */
    public void notifyDataChanged() {
        // getItemPosition returns POSITION_NONE, so every existing page is destroyed and rebuilt.
        pagerAdapter.notifyDataSetChanged();
        indicatorLayout.removeAllViews();
        int count = pagerAdapter.getCount();
        for (int i = 0; i < count; i++) {
            ImageView dot = new ImageView(getContext());
            dot.setPadding(4, 0, 4, 0);
            indicatorLayout.addView(dot);
        }
        // Skipped when there are no items or no adapter, because updateBottom would then ask for
        // an item that does not exist.
        if (count > 0) {
            // Clamps a current item that is past the new end: item 5 with 3 items shows position
            // 2.
            updateBottom(Math.min(viewPager.getCurrentItem(), count - 1));
        }
    }

    public void setOnItemClickListener(OnBannerClickListener listener) {
        this.onBannerClickListener = listener;
    }

    public void startAutoPlay() {
        // Removing first keeps repeated calls from queuing a second runnable.
        removeCallbacks(playRunnable);
        postDelayed(playRunnable, PLAY_INTERVAL);
    }

    public void stopAutoPlay() {
        removeCallbacks(playRunnable);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAutoPlay();
        super.onDetachedFromWindow();
    }

    @SuppressWarnings("unchecked")
    private void updateBottom(int position) {
        // Needs a set adapter and a position inside its list.
        adapter.bindTitle(titleView, adapter.getItem(position));
        // Only the dot at the shown position gets circle_point.
        for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
            ((ImageView) indicatorLayout.getChildAt(i)).setImageResource(
                    i == position ? R.drawable.circle_point : R.drawable.circle_point_en);
        }
    }

    private class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return adapter == null ? 0 : adapter.getCount();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @SuppressWarnings("unchecked")
        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onBannerClickListener != null) {
                        // Reports the position this page was built for; pages are rebuilt on each
                        // data change, so it stays in step with the list.
                        onBannerClickListener.onBannerClick(position);
                    }
                }
            });
            // The image view is in the container before loadImage runs on it.
            container.addView(imageView);
            adapter.loadImage(imageView, adapter.getItem(position));
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // Makes the ViewPager drop all its pages on notifyDataSetChanged instead of reusing
            // them.
            return POSITION_NONE;
        }
    }
}
