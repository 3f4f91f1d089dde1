/*
 * Click action for a video row's delete icon: it builds a new ConfirmDialog, stores it in the
 * activity's releaseDialog and shows it with a listener holding this row's model and the clicked
 * position.
 */
package com.brarotec.activity.my;

import android.view.View;

import com.brarotec.bean.VideoOfMeModel;
import com.brarotec.utils.ViewHolder;
import com.brarotec.widgets.ConfirmDialog;

class VideoDeleteClick implements ViewHolder.ViewClick {
    final VideoReleaseAdapter adapter;
    final VideoOfMeModel model;

    VideoDeleteClick(VideoReleaseAdapter adapter, VideoOfMeModel model) {
        this.adapter = adapter;
        this.model = model;
    }

    @Override
    public void onClick(View v, int position) {
        {
            // Storing the dialog on the activity lets other code dismiss this same instance later.
            adapter.activity.releaseDialog = new ConfirmDialog(adapter.activity);
            adapter.activity.releaseDialog.setTitle("");
            adapter.activity.releaseDialog.setListener(new VideoDeleteConfirmListener(this, position));
            adapter.activity.releaseDialog.show();
        }
    }
}
