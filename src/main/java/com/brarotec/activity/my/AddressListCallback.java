/*
 * HTTP callback for loading the address list. The reply is parsed into DeliveryAddressListParse,
 * and on CODE_1000 with success it replaces the activity's addresses and posts handler message 0
 * to redraw, while other outcomes only show a toast.
 */
package com.brarotec.activity.my;

import com.brarotec.api.ResultCodes;
import com.brarotec.bean.parse.DeliveryAddressListParse;
import com.brarotec.framework.http.RequestCallBackBase;
import com.brarotec.framework.widgets.ToastUtils;
import com.brarotec.utils.JsonParser;

import org.apache.http.Header;

class AddressListCallback extends RequestCallBackBase{

    private final MyaddressActivity activity;

    AddressListCallback(MyaddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.loadingDialog.show();
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        if (!responseBody.equals("")) {
            String response = new String(responseBody);
            DeliveryAddressListParse deliveryAddressListParse = JsonParser.getParseBean(response, DeliveryAddressListParse.class);
            // Checks run in order: CODE_1000 with success first, then CODE_1022 with success false
            // for an expired-login toast. Any other mix, such as CODE_1022 with success true,
            // falls to the unknown-error toast.
            if (deliveryAddressListParse.getCode().equals(ResultCodes.CODE_1000) && deliveryAddressListParse.isSuccess()) {
                // Clearing before addAll makes a reload replace the rows instead of appending a
                // second copy.
                activity.addresses.clear();
                activity.addresses.addAll(deliveryAddressListParse.getList());
                activity.handler.sendEmptyMessage(0);
            } else if (deliveryAddressListParse.getCode().equals(ResultCodes.CODE_1022) && !deliveryAddressListParse.isSuccess()) {
                ToastUtils.toastShow("您的身份验证已过期请重新登录");
            } else {
                ToastUtils.toastShow("未知错误");
            }
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        ToastUtils.toastShow("");
    }

    @Override
    public void onFinish() {
        activity.loadingDialog.dismiss();

    }
}
