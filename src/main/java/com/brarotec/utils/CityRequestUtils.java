/*
 * Loads regional city data for a given parent value with RequestFactory.findRegional and sends it
 * through RequestManager. The loading dialog is shown in onStart and dismissed in onFinish. A
 * non-empty response body is parsed into CityParse and passed to the callback. The method returns
 * right away, so the result arrives only through the callback.
 */
package com.brarotec.utils;

import android.content.Context;

import com.brarotec.api.RequestFactory;
import com.brarotec.bean.parse.CityParse;
import com.brarotec.framework.http.Request;
import com.brarotec.framework.http.RequestCallBackBase;
import com.brarotec.framework.http.RequestManager;
import com.brarotec.framework.log.L;
import com.brarotec.framework.widgets.ToastUtils;
import com.brarotec.widgets.LoadingDialog;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class CityRequestUtils {

    public interface CityDataCallback {
        public void callBack(CityParse parseBean);
    }

    /**
     * 请求城市数据，结果通过callback返回
     *
     * @return 始终为null
     */
    public static CityParse getNetCityDatas(Context context, String fahter, final LoadingDialog loadingDialog, final CityDataCallback callback) {
        Request req = RequestFactory.findRegional(fahter);
        RequestManager.getInstance(context).sendRequest(req, new RequestCallBackBase() {

            @Override
            public void onStart() {
                loadingDialog.show();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] jsonBytes) {
                // A null or empty body never calls the callback.
                if (jsonBytes != null && jsonBytes.length > 0) {
                    String json = new String(jsonBytes);
                    try {
                        // This parse is only for logging; if it fails, the stack trace is printed
                        // and the callback still gets the JsonParser result.
                        JSONObject jsonObject = new JSONObject(json);
                        L.s("result--city-" + jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    callback.callBack(JsonParser.getParseBean(json, CityParse.class));
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] jsonBytes, Throwable throwable) {
            }

            @Override
            public void onRequestNetStatus(int netStatus) {
                super.onRequestNetStatus(netStatus);
                // 0: 无网络
                if (netStatus == 0)
                    ToastUtils.toastShow("无网络连接请检查网络");
            }

            @Override
            public void onFinish() {
                loadingDialog.dismiss();
            }
        });
        // Returns before the response arrives.
        return null;
    }
}
