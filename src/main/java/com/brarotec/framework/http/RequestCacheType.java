package com.brarotec.framework.http;

/**
 * 获取数据策略
 */
public class RequestCacheType {

	/**
	 * 直接从网络获取,不保存缓存
	 */
	public final static int DIRECT_REQUEST = 0x01; 

	/**
	 * 如果缓存失效,则从网络获取,并保存
	 * 如果缓存存在,则先从缓存中获取,并且继续网络获取覆盖之前缓存数据和缓存时间
	 **/
	public final static int READ_CACH_REQUEST = 0x02;

	/**
	 * 如果缓存存在,则从缓存中拿
	 * 如果缓存不存在,则从网络获取
	 */
	public final static int READ_CACH_NO_REQUEST = 0x03;

}
