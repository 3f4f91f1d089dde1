/*
 * Launches the multiple-image selector for CreatePostActivity with the current selection
 * preselected, expecting the result back under IMAGE_PICK_REQUEST.
 */
package com.brarotec.activity.circle;

import android.content.Intent;
import android.view.View;

import com.zfdang.multiple_images_selector.ImagesSelectorActivity;

class PostImageSelectListener implements View.OnClickListener {
    final CreatePostActivity activity;

    PostImageSelectListener(CreatePostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, ImagesSelectorActivity.class);
        // Allows at most 5 images, sets a minimum image size of 100000 and offers the camera; the
        // keys are the selector library's own extra names.
        intent.putExtra("selector_max_image_number", 5);
        intent.putExtra("selector_min_image_size", 100000);
        intent.putExtra("selector_show_camera", true);
        intent.putStringArrayListExtra("selector_initial_selected_list", activity.selectedImages);
        activity.startActivityForResult(intent, CreatePostActivity.IMAGE_PICK_REQUEST);
    }
}
