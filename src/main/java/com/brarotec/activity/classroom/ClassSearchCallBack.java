/*
 * Handles the response to the first-page course search on the search screen. onStart shows the
 * activity's loading dialog, and onFinish dismisses it and stops the list's load-more indicator,
 * so the two bracket each request. A non-empty success body replaces the activity's course list,
 * resets the page counter and posts message 0 to the activity's handler to redraw the list. A
 * failure or a no-network status shows a toast instead.
 */
package com.brarotec.activity.classroom;

import com.brarotec.bean.parse.HotClassParse;
import com.brarotec.framework.http.RequestCallBackBase;
import com.brarotec.framework.log.L;
import com.brarotec.framework.widgets.ToastUtils;
import com.brarotec.utils.JsonParser;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class ClassSearchCallBack extends RequestCallBackBase {
    final ClassSearchActivity activity;

    ClassSearchCallBack(ClassSearchActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.loadingDialog.show();
    }

    @Override
    public void onSuccess(int statusCode, Header headers[], byte responseBody[]) {
        if (responseBody != null && responseBody.length > 0) {
            String body = new String(responseBody);
            try {
                // Parsing into a JSONObject first means a malformed body throws JSONException
                // here, and the old list is left untouched.
                JSONObject json = new JSONObject(body);
                L.s((new StringBuilder("updatPassword---")).append(json).toString());
                HotClassParse hotClassParse = JsonParser.getParseBean(body, HotClassParse.class);
                // Clear then addAll, so a new search replaces the previous results rather than
                // appending to them.
                activity.courseList.clear();
                activity.courseList.addAll(hotClassParse.getCourseList());
                // The list now holds page 1, so load-more goes on with page 2.
                activity.currentPage = 2;
                // An empty result still replaces the old rows, leaving the list blank, and a toast
                // is shown on top.
                if (hotClassParse.getCourseList().size() == 0)
                    ToastUtils.toastShow("\u6682\u65E0\u76F8\u5173\u8BFE\u7A0B!");
                activity.handler.sendEmptyMessage(0);
                activity.hidenNoNetView();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(int statusCode, Header headers[], byte responseBody[], Throwable error) {
        ToastUtils.toastShow("\u52A0\u8F7D\u5931\u8D25!");
    }

    @Override
    public void onRequestNetStatus(int netStatus) {
        super.onRequestNetStatus(netStatus);
        // A status of 0 brings up the activity's no-network view; a later successful response
        // hides it again through hidenNoNetView.
        if (netStatus == 0) {
            ToastUtils.toastShow("\u65E0\u7F51\u7EDC\u8FDE\u63A5\u8BF7\u68C0\u67E5\u7F51\u7EDC");
            activity.showNoNetView();
        }
    }

    @Override
    public void onFinish() {
        activity.loadingDialog.dismiss();
        activity.listView.stopLoadMore();
    }
}
