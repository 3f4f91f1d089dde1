/*
 * Handles a pick in the sex selection dialog by updating the shown text and sending the matching
 * profile update.
 */
package com.brarotec.activity.my;

import android.content.DialogInterface;

class SexChoiceClickListener implements DialogInterface.OnClickListener {
    final MypersonalinformationActivity activity;
    SexChoiceClickListener(MypersonalinformationActivity activity){
        this.activity=activity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is the index of the tapped dialog item. 0 shows 男 and sends field 4 with "1", 1
        // shows 女 and sends field 4 with "2", and any other index changes nothing.
        switch (which) {
            case 0:
                activity.sexText.setText("男");
                activity.sendProfileUpdate(4, "1");
                break;
            case 1:
                activity.sexText.setText("女");
                activity.sendProfileUpdate(4, "2");
                break;
            default:
                break;
        }
    }
}
