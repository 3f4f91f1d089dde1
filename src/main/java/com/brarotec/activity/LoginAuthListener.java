/*
 * Passes third-party authorization results from the UMeng social SDK to LoginActivity. On
 * completion it shows the loading dialog and requests a login with the platform's user id. Errors
 * close the dialog and are logged.
 */
package com.brarotec.activity;

import com.brarotec.framework.log.L;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

class LoginAuthListener implements UMAuthListener {
	final LoginActivity activity;

	LoginAuthListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
    public void onCancel(SHARE_MEDIA platform, int action) {
		// Only action 0 closes the dialog here. A cancel with any other action is just logged.
		if(action == 0) {
			activity.loadingDialog.dismiss();
		}
		L.e(LoginActivity.TAG, "" + action);
    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
		// 只记录返回的字段名，不记录授权令牌等内容
		L.e(LoginActivity.TAG, "" + data.keySet());
		activity.loadingDialog.show();
		
		// Sina returns the id under uid, while WeChat and QQ return it under openid. Any other
		// platform leaves the dialog showing and sends no request.
		if(platform == SHARE_MEDIA.SINA){
			activity.requestLogin(data.get("uid"), LoginActivity.TYPE_SINA);
		}else if (platform == SHARE_MEDIA.WEIXIN) {
			activity.requestLogin(data.get("openid"), LoginActivity.TYPE_WEIXIN);
		} else if (platform == SHARE_MEDIA.QQ) {
			activity.requestLogin(data.get("openid"), LoginActivity.TYPE_QQ);
		}
    }

    @Override
    public void onError(SHARE_MEDIA platform, int action, Throwable t) {
    	activity.loadingDialog.dismiss();
		L.e(LoginActivity.TAG, "" + t.toString());
    }
}
