/*
 * Request callback for that fragment's posts: a successful body is decoded to text and passed to
 * handleResult, a failure or a missing network shows a toast, and the end of any request stops
 * both list spinners.
 */
package com.brarotec.fragment;

import com.brarotec.activity.my.MyCollectionActivity;
import com.brarotec.framework.http.RequestCallBackBase;
import com.brarotec.framework.widgets.ToastUtils;

import org.apache.http.Header;

class PostsRequestCallback extends RequestCallBackBase {
		final CollectionFragment fragment;
		PostsRequestCallback(CollectionFragment fragment){
			this.fragment=fragment;
		}
	    @Override
	    public void onSuccess (int statusCode, Header[] headers, byte[] responseBody){
	        if (!responseBody.equals("")) {
	            // Decodes the body with the platform default charset.
	            String result = new String(responseBody);
	            fragment.handleResult(result);
	        }
	    }

	    @Override
	    public void onFailure (int statusCode, Header[] headers, byte[] responseBody, Throwable error){
	        ToastUtils.toastShow("加载失败!");
	    }
	    @Override
	    public void 	onRequestNetStatus(int netStatus){
	        super.onRequestNetStatus(netStatus);
	        // 0 means there is no network connection
	        if (netStatus == 0) {
	            ToastUtils.toastShow("无网络连接请检查网络");
	            ((MyCollectionActivity)fragment.getActivity()).showNoNetView();
	        }
	    }
	    @Override
	    public void 	onFinish(){
	        super.onFinish();
	        // Both indicators are stopped because the callback does not know whether a refresh or
	        // a load-more started the request.
	        fragment.listView.stopRefresh();
	        fragment.listView.stopLoadMore();
	    }

};
