/*
 * Plain holder for one request: a method code (GET or POST constant), the URL and optional
 * parameters.
 */
package com.brarotec.framework.http;

import com.loopj.android.http.RequestParams;

/**
 * 请求实体
 */
public class Request  {

	public static final int REQ_METHOD_GET = 1;
	public static final int REQ_METHOD_POST = 2;

	public int reqType;
	public String url;
	public RequestParams params;

}
