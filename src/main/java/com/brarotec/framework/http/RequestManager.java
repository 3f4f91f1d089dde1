/*
 * Entry point for sending a Request under a cache policy. The sendRequest overloads fill in the
 * global cache type and time from NetConfiguration. sendRequestBase then reports the network type
 * and chooses between cached bytes and a network call. Network calls go to RequestService with an
 * AsyncHttpResponse that writes the cache on success. Cached bytes reach the caller through
 * onCacheLoaded, under keys from getRequestKey.
 */
package com.brarotec.framework.http;

import android.app.Activity;
import android.content.Context;

import com.brarotec.util.Md5Util;
import com.brarotec.framework.cache.ByteCacheHandler;

/**
 * 请求管理
 */
public class RequestManager {

	private static String TAG = "RequestManager";
	Context mContext;

	private static RequestManager mRequestManager;
	private long timeOut = NetConfiguration.NULL;// 超时时长

	/**
	 * Process-wide instance: only the context of the first call is kept, and later contexts are
	 * ignored.
	 */
	public static RequestManager getInstance(Context context) {
		if (mRequestManager == null) {
			mRequestManager = new RequestManager(context);
		}
		return mRequestManager;
	}

	private RequestManager(Context context) {
		// An Activity is swapped for its application context so the singleton does not hold the
		// Activity. A null context leaves mContext null.
		if (context instanceof Activity) {
			mContext = ((Activity) context).getApplicationContext();
		} else if (context != null) {
			mContext = context;
		}
	}

	public long getTimeOut() {
		return timeOut;
	}

	public void setTimeOut(long timeOut) {
		this.timeOut = timeOut;
	}

	public void sendRequest(Request request, RequestCallBackBase callBackBase) {
		sendRequest(request, callBackBase,
				NetConfiguration.getInstance().getGlobalCacheType());
	}

	/**
	 * 指定缓存策略，使用全局缓存时间
	 * 
	 */
	public void sendRequest(Request request, RequestCallBackBase callBackBase,
			int cacheType) {
		sendRequest(request, callBackBase, cacheType,
				NetConfiguration.getInstance().getGlobalCacheTime());
	}

	/**
	 * 指定缓存策略及缓存时间
	 * 
	 */
	public void sendRequest(Request request, RequestCallBackBase callBackBase,
			int cacheType, long cacheTime) {
		sendRequestBase(request, callBackBase, cacheType, cacheTime);
	}

	private void sendRequestBase(Request request,
			RequestCallBackBase callBackBase, int cacheType, long cacheTime) {

		// A request with no URL is dropped with no callback at all, not even onRequestNetStatus.
		if (request.url == null) {
			return;
		}
		callBackBase.onRequestNetStatus(NetWorkUtils
				.getNetworkType(mContext));
		// 无网络时只读取缓存
		if (!NetWorkUtils.isNetworkConnected(mContext)) {
			// Offline, DIRECT_REQUEST stops here with only the network-status callback. The other
			// types read the cache in the background. isUseCacheTime is true only when cacheTime
			// is above zero, so it is false under the global default of 0.
			if (cacheType != RequestCacheType.DIRECT_REQUEST) {
				asyncCacheControl(request, cacheTime > 0 ? true : false,
						callBackBase);
			}
		} else {
			if (cacheType == RequestCacheType.DIRECT_REQUEST) {
				RequestService.request(request, new AsyncHttpResponse(request,
						callBackBase, cacheType, cacheTime));
			} else if (cacheType == RequestCacheType.READ_CACH_NO_REQUEST) {
				// 有缓存时 cacheControl 已回调缓存数据
				byte[] rsp = cacheControl(request, cacheTime > 0 ? true : false,
						callBackBase);
				// On a cache hit, onCacheLoaded has already run on this thread and no network
				// request is made. Only a null read goes to the network.
				if (rsp == null) {
					RequestService.request(request, new AsyncHttpResponse(
							request, callBackBase, cacheType, cacheTime));
				}
			} else if (cacheType == RequestCacheType.READ_CACH_REQUEST) {
				// The cached copy is read in the background while the network call is sent. On
				// success, AsyncHttpResponse overwrites that cache entry.
				asyncCacheControl(request, cacheTime > 0 ? true : false,callBackBase);
				RequestService.request(request, new AsyncHttpResponse(request,
						callBackBase, cacheType, cacheTime));
			}
		}
	}

	/**
	 * 异步获取缓存数据
	 */
	private void asyncCacheControl(final Request request,
			boolean isUseCacheTime, final RequestCallBackBase requestCallBackBase) {
		ByteCacheHandler cacheHandler = new ByteCacheHandler();
		cacheHandler.readCacheInThreadToByte(getRequestKey(request),
				isUseCacheTime, new ByteCacheHandler.ByteCacheDataResult() {

					@Override
					public void result(byte[] result) {
						if (request != null) {
							requestCallBackBase.onCacheLoaded(
									NetWorkUtils.getNetworkType(mContext),
									result);
						}

					}
				});

	}
	/**
	 * 获取缓存数据
	 */
	private byte[] cacheControl(final Request request,
			boolean isUseCacheTime, final RequestCallBackBase requestCallBackBase) {
		ByteCacheHandler cacheHandler = new ByteCacheHandler();
		byte[] datas = cacheHandler.readCache(getRequestKey(request), isUseCacheTime);
		if(datas != null){
			requestCallBackBase.onCacheLoaded(
					NetWorkUtils.getNetworkType(mContext),datas);
		}
		
		return  datas;

	}
	/**
	 * 获取请求的唯一Key值
	 */
	public static String getRequestKey(Request request) {

		// The key is Md5Util.md5 of the URL, the params' toString when params exist, and reqType,
		// all concatenated. A different parameter set or method therefore gets its own cache
		// entry. A null URL gives a null key.
		if (request.url == null)
			return null;
		String key = null;
		String kjson = null;
		kjson += request.url;
		if (request.params != null) {
			kjson += request.params.toString();

		}
		kjson += request.reqType;
		if (kjson == null) {
			return null;
		} else {
			key = Md5Util.md5(kjson);
		}

		return key;
	}
}
