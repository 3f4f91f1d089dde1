/*
 * Callback contract for a request. Subclasses must handle success and failure. The start,
 * progress, cache-loaded, network-status and finish hooks do nothing by default.
 */
package com.brarotec.framework.http;

import org.apache.http.Header;

/**
 * 请求回调
 */
public abstract class RequestCallBackBase {

	public void onStart() {
	}

	public void onProgress(long current, long count) {
	}

	public void onCacheLoaded(int netType, byte[] result) {
	}

	public void onRequestNetStatus(int netStatus) {
	}

	public abstract void onSuccess(int statusCode, Header[] headers,
			byte[] responseBody);

	public abstract void onFailure(int statusCode, Header[] headers,
			byte[] responseBody, Throwable error);

	public void onFinish() {

	}

}
