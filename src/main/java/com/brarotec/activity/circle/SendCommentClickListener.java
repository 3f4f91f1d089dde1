/*
 * Handles the comment send button. For non-empty input it refreshes the per-comment height
 * estimate, clears the input box and tells the comment adapter to redraw.
 */
package com.brarotec.activity.circle;

import android.text.Editable;
import android.view.View;
import android.widget.Toast;

class SendCommentClickListener implements View.OnClickListener {
    final CircleVideoDetailActivity activity;

    SendCommentClickListener(CircleVideoDetailActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        String editString = activity.contentEdit.getText().toString();
        // Empty input does nothing at all.
        if (editString.length() > 0) {
            // Average height per comment, which the scroll listeners reuse; 0 while there are no
            // comments.
            activity.commentItemHeight = activity.comments.isEmpty() ? 0 : activity.commentList.getHeight() / activity.comments.size();

            Editable editable = activity.contentEdit.getText();

            activity.contentEdit.setText("");
            // The adapter is notified after the box is cleared, so the list is redrawn from the
            // activity's comments.
            activity.commentAdapter.notifyDataSetChanged();
            Toast.makeText(activity.context, "" + activity.scrollView.getMeasuredHeight(), Toast.LENGTH_SHORT).show();
        }
    }


}
