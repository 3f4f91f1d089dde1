package com.brarotec.framework.http;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

/**
 * 网络相关配置
 */
public class NetConfiguration {
	public static final int NULL = 0;

	/**
	 * The server's address. The system property server.url (a run's or a
	 * test's setting) replaces it where requests are sent.
	 */
	public static final String SERVER = "http://203.0.113.10";

	/**
	 * The image host that uploaded pictures are served from. server.url
	 * replaces it as it replaces the server's address.
	 */
	public static final String IMAGE_HOST = "http://images.example";

	public static String toServerUrl(String url) {
		String server = System.getProperty("server.url");
		return server == null || url == null ? url : url.replace(SERVER, server).replace(IMAGE_HOST, server);
	}

	/**
	 * Not used for requests; RequestService uses its own 15-second timeout.
	 */
	private long mGlobalTimeOut = 30000;//超时

	/**
	 * With 0, callers pass isUseCacheTime false, because only cacheTime > 0 gives true.
	 */
	private long mGlobalCacheTime = 0;// 缓存时长
	/**
	 * With the default DIRECT_REQUEST, nothing is cached until this is changed.
	 */
	private int mGlobalCacheType = RequestCacheType.DIRECT_REQUEST;// 缓存策略

	private static Context sContext;
	private static NetConfiguration sNetConfiguration;

	public static NetConfiguration getInstance() {
		if (sNetConfiguration == null) {
			sNetConfiguration = new NetConfiguration();
		}
		return sNetConfiguration;
	}

	public void setContext(Context context) {
		// An Activity is swapped for its Application, so the static field never holds an Activity.
		if (context instanceof Activity) {
			sContext = ((Activity) context).getApplication();
		} else {
			sContext = context;
		}
	}

	public static Context getContext() {

		// Only logs; callers still get null if setContext was never called.
		if (sContext == null) {
			Log.d("ContextError",
					"ContextError : Context 为 null ,请调用 NetConfiguration 进行设置 ");
		}

		return sContext;
	}

	public long getGlobalTimeOut() {
		return mGlobalTimeOut;
	}

	public void setGlobalTimeOut(long globalTimeOut) {
		this.mGlobalTimeOut = globalTimeOut;
	}

	public long getGlobalCacheTime() {
		return mGlobalCacheTime;
	}

	public void setGlobalCacheTime(long globalCacheTime) {
		this.mGlobalCacheTime = globalCacheTime;
	}

	public int getGlobalCacheType() {
		return mGlobalCacheType;
	}

	public void setGlobalCacheType(int globalCacheType) {
		this.mGlobalCacheType = globalCacheType;
	}
}
