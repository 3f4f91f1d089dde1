/*
 * Retry action for the MyCollectionActivity no-network view. It calls
 * VideoCollectionFragment.setupAdapter, which rebuilds the adapter over a new empty row list.
 */
package com.brarotec.fragment;

import com.brarotec.framework.BaseActivity;

class NoNetRetryCallback implements BaseActivity.ClickCallback {

    final VideoCollectionFragment fragment;

    NoNetRetryCallback(VideoCollectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick() {
        fragment.setupAdapter();
    }

}
