/*
 * Drives the category request for CourseCategoryFragment. It shows the loading dialog in onStart
 * and dismisses it in onFinish. On success it replaces categories with the parsed list, notifies
 * through the handler, and hides the host's no-network view. Network status 0 shows a toast and
 * the no-network view, and a failure shows a load-failed toast.
 */
package com.brarotec.fragment;

import com.brarotec.activity.classroom.ClassroomActivity;
import com.brarotec.bean.parse.CourseCategoryParse;
import com.brarotec.framework.http.RequestCallBackBase;
import com.brarotec.framework.log.L;
import com.brarotec.framework.widgets.ToastUtils;
import com.brarotec.utils.JsonParser;

import org.apache.http.Header;

class CourseCategoryRequestCallback extends RequestCallBackBase {
    final CourseCategoryFragment fragment;

    CourseCategoryRequestCallback(CourseCategoryFragment courseCategoryFragment) {
        super();
        fragment = courseCategoryFragment;
    }

    @Override
    public void onStart() {
        fragment.loadingDialog.show();
    }

    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        // A null or empty body leaves the categories and the no-network view as they are.
        if (responseBody != null && responseBody.length > 0) {
            String responseText = new String(responseBody);
            // Logs the raw reply text through L.s.
            L.s("result-333--" + responseText);
            CourseCategoryParse parseResult = JsonParser.getParseBean(
                    responseText, CourseCategoryParse.class);
            // A body that does not parse leaves the categories as they are.
            if (parseResult == null) {
                return;
            }
            // The list is cleared and refilled in place, because the adapter holds this same list
            // object.
            fragment.categories.clear();
            fragment.categories.addAll(parseResult.getCateList());
            L.s("mGridViewList---" + fragment.categories.size());
            // The adapter is notified through CourseCategoryHandler rather than directly.
            fragment.handler.sendEmptyMessage(0);
            // 隐藏无网络页面
            ClassroomActivity _activity = (ClassroomActivity) fragment
                    .getActivity();
            // The host must be ClassroomActivity. Its no-network view is hidden once a response is
            // handled; a fragment that was left has no activity.
            if (_activity != null) {
                _activity.hidenNoNetView();
            }

        }
    }

    public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
            Throwable e) {
        ToastUtils.toastShow("加载失败！");
    }

    @Override
    public void onRequestNetStatus(int status) {
        super.onRequestNetStatus(status);
        // Status 0 also shows the host's no-network view, whose retry reruns setupAdapter.
        if (status == 0) {
            ToastUtils.toastShow("无网络连接请检查网络");
            // 显示无网络页面
            ClassroomActivity _activity = (ClassroomActivity) fragment.getActivity();
            _activity.showNoNetView();
        }
    }

    @Override
    public void onFinish() {
        fragment.loadingDialog.dismiss();
    }
}
