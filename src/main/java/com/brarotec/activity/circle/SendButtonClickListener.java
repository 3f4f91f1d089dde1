package com.brarotec.activity.circle;

import android.view.View;

/**
 * Forwards the send button tap to activity.sendMessage once the user is logged in.
 */
class SendButtonClickListener implements View.OnClickListener {
    final CirlcleSendMsgActivity activity;

    SendButtonClickListener(CirlcleSendMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.verifLogin()) {
            activity.sendMessage();
        }
    }
}
