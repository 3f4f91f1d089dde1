/*
 * Callback for the home request, used by both the first load and pull-to-refresh: it parses the
 * body into the fragment, shows a toast on failure, and at the end dismisses the dialog and ends
 * the refresh animation.
 */
package com.brarotec.fragment;

import com.brarotec.framework.http.RequestCallBackBase;
import com.brarotec.framework.widgets.ToastUtils;

import org.apache.http.Header;

class SquareRequestCallback extends RequestCallBackBase {
		final SquareFragment fragment;
		SquareRequestCallback(SquareFragment fragment){
			this.fragment=fragment;
		}
	    @Override
	    public void onStart(){
	        super.onStart();
	        // the loading dialog is only shown for the very first request
	        if (fragment.firstLoad) {
	            fragment.firstLoad = false;
	            fragment.loadingDialog.show();
	        }
	    }

	    @Override
	    public void onSuccess (int statusCode, Header[] headers, byte[] responseBody){
	        fragment.parseFirstPage(new String(responseBody));
	    }

	    @Override
	    public void onFailure (int statusCode, Header[] headers, byte[] responseBody, Throwable error){
	        ToastUtils.toastShow("网络异常");
	    }

	    @Override
	    public void	onFinish(){
			super.onFinish();
	        // Dismissed on every finish, including later refreshes where the dialog was never
	        // shown.
	        fragment.loadingDialog.dismiss();
	        fragment.listView.stopRefresh();
	    }
};
