/*
 * Adapts the async HTTP library's response handler to a RequestCallBackBase. Each lifecycle event
 * is passed straight through. On success the body is also written to the byte cache under the
 * request's key, unless the cache type is DIRECT_REQUEST. RequestManager builds one of these for
 * each network call, with the cache type and time it resolved.
 */
package com.brarotec.framework.http;

import com.brarotec.framework.cache.ByteCacheHandler;
import com.brarotec.framework.log.L;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

/**
 * 请求结果回调
 */
public class AsyncHttpResponse extends AsyncHttpResponseHandler {

	private static final String TAG = "AsyncHttpResponse";
	private RequestCallBackBase requestCallBackBase;

	private int cacheType;
	private long cacheTime;

	private  Request request;

	public AsyncHttpResponse(Request request, RequestCallBackBase requestCallBackBase,
			int cacheType, long cacheTime) {
		super();
		this.request = request;
		this.requestCallBackBase = requestCallBackBase;
		this.cacheType = cacheType;
		this.cacheTime = cacheTime;
	}

	@Override
	public void onStart() {
		requestCallBackBase.onStart();
	}
	
	@Override
	public void onProgress(int bytesWritten, int totalSize) {
		requestCallBackBase.onProgress(bytesWritten, totalSize);
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers,
			byte[] responseBody) {
		requestCallBackBase.onSuccess(statusCode, headers, responseBody);
		// The caller gets the response before the cache write. The key comes from
		// RequestManager.getRequestKey, so it matches the key the cache reads use.
		if (cacheType != RequestCacheType.DIRECT_REQUEST) {
			L.e(TAG, "save cache----->");
			ByteCacheHandler cacheHandler = new ByteCacheHandler();
			cacheHandler.writeCache(RequestManager.getRequestKey(request),
					responseBody, cacheTime);
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
			Throwable error) {
		requestCallBackBase.onFailure(statusCode, headers, responseBody, error);
	}

	@Override
	public void onFinish() {
		requestCallBackBase.onFinish();
	}
}
