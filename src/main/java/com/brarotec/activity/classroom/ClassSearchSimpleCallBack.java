package com.brarotec.activity.classroom;

import com.brarotec.framework.http.RequestCallBackBase;

import org.apache.http.Header;

/**
 * Search callback that passes the whole response body to the activity. Failures are ignored here,
 * with no toast.
 */
class ClassSearchSimpleCallBack extends RequestCallBackBase {
    final ClassSearchActivity activity;

    ClassSearchSimpleCallBack(ClassSearchActivity classsearchactivity) {
        super();
        activity = classsearchactivity;
    }

    @Override
    public void onSuccess(int i, Header aheader[], byte abyte0[]) {
        activity.handleResponse(new String(abyte0));
    }

    @Override
    public void onFailure(int i, Header aheader[], byte abyte0[], Throwable throwable) {
    }
}
