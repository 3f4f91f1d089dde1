package com.brarotec.activity.shop;

import android.app.Activity;
import android.view.View;

import com.brarotec.framework.widgets.MainTitleView;

/**
 * Title bar actions for the shop pages. The left button closes the page and the right button does
 * nothing.
 */
class ShopTitleListener implements MainTitleView.MainTitleBtnClickListener {

    private final Activity activity;

    ShopTitleListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftBtnClick(View view) {
        activity.finish();
    }

    @Override
    public void onRightBtnClick(View view) {

    }
}
