package com.brarotec.activity.circle;

import android.view.View;

/**
 * Forwards the send button tap to activity.sendMessage.
 */
class SendButtonClickListener implements View.OnClickListener {
    final CirlcleSendMsgActivity activity;

    SendButtonClickListener(CirlcleSendMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.sendMessage();
    }
}
