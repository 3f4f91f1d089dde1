/*
 * Base fragment whose checkLogin returns true when a user record is cached. Otherwise it shows a
 * confirmation dialog asking the user to log in and returns false, so callers must stop on false.
 */
package com.brarotec.fragment;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.brarotec.bean.parse.UserInfoParse;
import com.brarotec.widgets.ConfirmDialog;

/**
 * 需要登录的 fragment 基类, 未登录时弹出登录提示框
 */
public abstract class LoginRequiredFragment extends Fragment {

    boolean checkLogin(Activity activity) {
        if (UserInfoParse.getUserInfo() != null) {
            return true;
        }
        ConfirmDialog dialog = new ConfirmDialog(activity);
        dialog.setTitle("您还未登录！请登录！");
        dialog.setListener(new ExitDialogListener(this, dialog));
        dialog.show();
        return false;
    }
}
