/*
 * Performs the address screen's UI steps, keyed by message what. 0 rebinds the adapter after a
 * list load, 1 finishes a delete using arg1 as the row index, and 2 reports a set-default reply.
 * Cases 1 and 2 read result fields that the delete and default callbacks wrote before posting, and
 * other what values do nothing.
 */
package com.brarotec.activity.my;

import android.os.Handler;
import android.os.Message;

import com.brarotec.api.ResultCodes;
import com.brarotec.bean.parse.UserInfoParse;
import com.brarotec.framework.sharedPreferences.SharedPreferenceUtils;
import com.brarotec.framework.widgets.ToastUtils;

class AddressHandler extends Handler {

    private final MyaddressActivity activity;

    AddressHandler(MyaddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                // Setting the adapter again attaches it even if it was not attached yet, and
                // notifyDataSetChanged then redraws the rows from addresses.
                activity.addressList.setAdapter(activity.adapter);
                activity.adapter.notifyDataSetChanged();
                break;
            case 1:
                // Both the code and the flag must agree, so CODE_1000 with success false still
                // shows the failure toast.
                if (activity.deleteResultCode.equals(ResultCodes.CODE_1000)
                        && activity.deleteSuccess) {
                    ToastUtils.toastShow("删除成功！");
                    // Removes by index. arg1 must still match the row's place in the list, e.g. 2
                    // removes the third address, and an index no longer in range throws
                    // IndexOutOfBoundsException.
                    activity.addresses.remove(msg.arg1);
                    activity.addressList.setAdapter(activity.adapter);
                    activity.adapter.notifyDataSetChanged();
                } else {
                    ToastUtils.toastShow("删除失败!");
                }
                break;
            case 2:
                // defaultResultCode and defaultSuccess hold the code and success flag written by
                // AddressDefaultCallback.
                if (activity.defaultResultCode.equals(ResultCodes.CODE_1000)
                        && activity.defaultSuccess) {
                    ToastUtils.toastShow("设置默认成功！");
                    // Saves the id of the address at selectedPosition in "Address" preferences under
                    // the user's phone.
                    SharedPreferenceUtils.getInstance("Address")
                            .saveToShared(
                                    UserInfoParse.getUserInfo()
                                            .getPhone(),
                                    activity.addresses.get(activity.selectedPosition).getId());
                } else {
                    ToastUtils.toastShow("设置默认失败!");
                }
                break;
        }
    }
}
