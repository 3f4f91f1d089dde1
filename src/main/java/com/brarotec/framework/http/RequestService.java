/*
 * Sends a Request through one shared AsyncHttpClient. The URL is mapped with
 * NetConfiguration.toServerUrl, and reqType chooses GET or POST, with or without params. Results
 * and errors are reported through the given response handler.
 */
package com.brarotec.framework.http;

import com.brarotec.framework.log.L;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

/**
 * 
 * 网络请求
 * 
 */
public class RequestService {

	private static final String TAG = "WebService";

	private static AsyncHttpClient mAsyncHttpClient;

	private static final int TIMEOUT = 15 * 1000;

	private static final String CONTENTTYPE = "application/x-www-form-urlencoded; charset=UTF-8";

	/**
	 * Builds the shared client lazily, once, with a form-encoded Content-Type header and a
	 * 15-second timeout. The method is synchronized so concurrent first calls do not create two
	 * clients.
	 */
	public synchronized static AsyncHttpClient getInstence() {
		if (mAsyncHttpClient == null) {
			mAsyncHttpClient = new AsyncHttpClient();
			mAsyncHttpClient.addHeader("Content-Type", CONTENTTYPE);
			mAsyncHttpClient.setTimeout(TIMEOUT);
		}
		return mAsyncHttpClient;
	}

	public static void request(Request request,AsyncHttpResponseHandler responseHandler) {
		try {
			AsyncHttpClient asyncHttpClient = getInstence();

			if (asyncHttpClient == null) {
				responseHandler.onFailure(1, null, "c/k错误,或者为 空".getBytes(),
						new Throwable("c/k错误"));
			} else {
				L.e("request url", "request URL --->" + request.url);
				if (request.params != null)
					L.e("request url",
							"request URL --->" + request.params.toString());

				String url = NetConfiguration.toServerUrl(request.url);
				// A reqType other than GET or POST sends nothing and calls no handler method.
				if (request.reqType == Request.REQ_METHOD_GET) {
					if (request.params == null)
						asyncHttpClient.get(url,
								responseHandler);
					else
						asyncHttpClient.get(url,
								request.params, responseHandler);
				} else if (request.reqType == Request.REQ_METHOD_POST) {
					if (request.params == null)
						asyncHttpClient.post(url,
								responseHandler);
					else
						asyncHttpClient.post(url,
								request.params, responseHandler);
				}
			}
		} catch (Exception e) {
			// Any exception while building or sending the call becomes onFailure with status 1 and
			// a fixed message, so callers still get a failure callback.
			responseHandler.onFailure(1, null, "c/k错误,或者为 空".getBytes(),
					new Throwable("c/k错误"));
		}
	}
}
