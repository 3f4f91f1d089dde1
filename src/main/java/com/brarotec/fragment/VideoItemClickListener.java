/*
 * Resolves a tap in a two-column video row. It picks the row's first or second video by the tapped
 * view's id and opens it with showDetail. Taps on any other id are ignored, and a null second
 * video is ignored by showDetail.
 */
package com.brarotec.fragment;

import android.view.View;

import com.brarotec.R;
import com.brarotec.utils.ViewHolder;

class VideoItemClickListener implements ViewHolder.ViewClick {

    final VideoCollectionAdapter adapter;

    VideoItemClickListener(VideoCollectionAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v, int position) {
        switch (v.getId()) {
        case R.id.item:
            adapter.fragment.showDetail(adapter.fragment.rows.get(position).first);
            break;
        case R.id.item2:
            adapter.fragment.showDetail(adapter.fragment.rows.get(position).second);
            break;
        }
    }

}
