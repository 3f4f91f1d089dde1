/*
 * Builds the addPointOfSharePost request for a login id and sends it through RequestManager, using
 * the application context and a NoOpRequestCallBack.
 */
package com.brarotec.api;

import com.brarotec.framework.application.AppApplication;
import com.brarotec.framework.http.Request;
import com.brarotec.framework.http.RequestManager;

public class AddPointRequestSender {

    public static void sendAddPointOfSharePost(int loginId) {
        Request request = RequestFactory.addPointOfSharePost(loginId);
        RequestManager.getInstance(AppApplication.sContext).sendRequest(request, new NoOpRequestCallBack());
    }
}
