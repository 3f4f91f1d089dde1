/*
 * Handles a tap in the selection dialog opened by VideoPlayerActivity. viewId is the text view the
 * dialog was opened for, and it decides whether the tapped index is read from the category list or
 * the label list. The chosen item is stored in the activity's field, and its name is shown in the
 * matching text view, which validateInputs later checks.
 */
package com.brarotec.activity.camera;

import android.view.View;
import android.widget.AdapterView;

import com.brarotec.R;
import com.brarotec.framework.log.L;
import com.brarotec.widgets.ListDialog;

class VideoPlayerItemClickListener implements ListDialog.ListDialogBuilder.ItemClickListener {
    final VideoPlayerActivity activity;
    final int viewId;

    VideoPlayerItemClickListener(VideoPlayerActivity activity, int vid) {
        this.activity = activity;
        this.viewId = vid;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int index, long l) {
        L.e("onItemClick", "position--->" + index + "vid--->" + viewId);
        if (viewId == R.id.video_player_class_tv) {
            activity.mCategoryInfo = activity.categories.get(index);
            L.e("mCategoryInfo", "mCategoryInfo----->" + activity.mCategoryInfo.toString());
            activity.classTextView.setText(activity.mCategoryInfo.getName());
        }
        if (viewId == R.id.video_player_label_tv) {
            activity.mLabelInfo = activity.labels.get(index);
            L.e("mlabelInfo", "mlabelInfo---->" + activity.mLabelInfo.toString());
            activity.labelTextView.setText(activity.mLabelInfo.getName());
        }
    }
}
