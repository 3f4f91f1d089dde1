/*
 * Lets a click reported through BaseActivity's ClickCallback rebuild the MoreVideoActivity grid by
 * calling setupGrid.
 */
package com.brarotec.activity;

import com.brarotec.framework.BaseActivity;

class MoreVideoClickCallback implements BaseActivity.ClickCallback {
    final MoreVideoActivity activity;

    MoreVideoClickCallback(MoreVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        this.activity.setupGrid();
    }
}
