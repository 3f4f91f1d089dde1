/*
 * Validates and returns the self-introduction typed in IntroduceActivity: blank text only shows a
 * toast, otherwise the trimmed text goes back to the caller as a result and the screen closes.
 */
package com.brarotec.activity.my;

import android.content.Intent;
import android.view.View;

import com.brarotec.framework.widgets.ToastUtils;

class IntroduceSaveClickListener implements View.OnClickListener {
    final IntroduceActivity introduceActivity;

    IntroduceSaveClickListener(IntroduceActivity introduceActivity) {
        this.introduceActivity = introduceActivity;
    }

    @Override
    public void onClick(View v) {
        // Trimming first means text made only of spaces counts as empty and keeps the screen open.
        if (introduceActivity.contentEdit.getText().toString().trim().equals("")) {
            ToastUtils.toastShow("还没介绍自己哦!");
        } else {
            Intent intent = new Intent();
            intent.putExtra("introduce", introduceActivity.contentEdit.getText().toString().trim());
            // Result code 9 pairs with introduceRequestCode in MypersonalinformationActivity,
            // whose onActivityResult matches the request code and reads the introduce extra.
            introduceActivity.setResult(9, intent);
            introduceActivity.finish();
        }
    }
}
