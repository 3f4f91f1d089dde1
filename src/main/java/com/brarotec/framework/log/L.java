/*
 * Logging facade whose methods all have empty bodies, so every call, such as the URL logging in
 * RequestService, produces no output.
 */
package com.brarotec.framework.log;

/**
 * 日志工具，当前不输出任何日志
 */
public class L {
	/**
	 * Neither field is read anywhere.
	 */
	private static final String LOG_TITLE = "::::";
	public static final boolean LOG_WE = false;

	public static void i(String tag, String msg) {
	}

	public static void e(String tag, String msg) {
	}

	public static void d(String tag, String msg) {
	}

	public static void v(String tag, String msg) {
	}

	public static void w(String tag, String msg) {
	}

	public static void s(String msg) {
	}
}
