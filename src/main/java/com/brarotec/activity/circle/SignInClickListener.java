/*
 * Click handler for the circle detail screen that holds the activity and routes each tap into its
 * login check and then its sign-in request.
 */
package com.brarotec.activity.circle;

import android.view.View;

class SignInClickListener implements View.OnClickListener{
    final CircleDetailActivity activity;

    SignInClickListener(CircleDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Does nothing unless verifLogin() returns true.
        if (activity.verifLogin()) {
            activity.requestSignIn();
        }
    }
}
