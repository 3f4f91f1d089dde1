/*
 * Reports connectivity as an int: 0 when no active network is connected, otherwise the
 * ConnectivityManager type plus one. For example, TYPE_MOBILE (0) gives 1 and TYPE_WIFI (1) gives
 * 2.
 */
package com.brarotec.framework.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态
 */
public class NetWorkUtils {

	/**
	 * 0 无网络, 否则为 ConnectivityManager 的网络类型加 1
	 */
	public static int getNetworkType(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		if (info == null || !info.isConnected()) {
			return 0;
		}
		return info.getType() + 1;
	}

	public static boolean isNetworkConnected(Context context) {
		return getNetworkType(context) != 0;
	}
}
