/*
 * Opens a detail screen when a banner slide is tapped, choosing the target from the tapped
 * banner's type in the fragment's bannerData.
 */
package com.brarotec.fragment;

import android.content.Intent;

import com.brarotec.activity.circle.CircleDetailActivity;
import com.brarotec.activity.circle.PostDetailActivity;
import com.brarotec.bean.CircleBannerBean;
import com.brarotec.widgets.banner.Banner;

class BannerClickListener implements Banner.OnBannerClickListener {
    final MinCircleFragment fragment;

    BannerClickListener(MinCircleFragment minCircleFragment) {
        fragment = minCircleFragment;
    }

    @Override
    public void onBannerClick(int position) {
        // position indexes bannerData directly, so the banner must show slides in the same order
        // as that list, which CircleHomeCallBack refills.
        CircleBannerBean bean = fragment.bannerData.get(position);
        // Type 1 opens a circle by circleId and type 2 opens a post by postId; any other type does
        // nothing.
        switch (bean.getType()) {
            case 1:
                Intent intent = new Intent(fragment.getActivity(), CircleDetailActivity.class);
                intent.putExtra("circleId", bean.getCircleId());
                fragment.startActivity(intent);
                break;

            case 2:
                Intent postIntent = new Intent(fragment.getActivity(), PostDetailActivity.class);
                postIntent.putExtra("postId", bean.getPostId());
                fragment.startActivity(postIntent);
                break;
        }

    }
}
