package com.brarotec.activity.circle;

import android.content.Intent;
import android.view.View;

class ImageClickListener implements View.OnClickListener {

    final ImagePagerAdapter pagerAdapter;
    final int position;

    ImageClickListener(ImagePagerAdapter pagerAdapter, int position){
        this.pagerAdapter = pagerAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Opens the viewer with the full url list and the tapped index. ViewPagerActivity reads the
        // index under the key currentPositon.
        Intent intent = new Intent(pagerAdapter.activity, ViewPagerActivity.class);
        intent.putStringArrayListExtra("imageUrls", pagerAdapter.activity.imageUrls);
        intent.putExtra("currentPositon", position);
        pagerAdapter.activity.startActivity(intent);
    }
}
