/*
 * Lazily builds one shared IApiRepositoryImpl and returns it to every caller.
 */
package com.nd.sdp.android.safetycompliance.sdk.http;

/**
 * Description: Http请求辅助类
 *
 */
public final class HttpHelper {

	static volatile IApiRepository sApiRepository = null;
	
	/**
	 * 功能描述: 返回IApiRepository实现类
	 *
	 * @return 返回IApiRepository实现类
	 *
	 */
	public static IApiRepository getIApiRepository() {
		// The volatile field makes the locked second check see another thread's write, so only one
		// instance is built.
		if (sApiRepository == null) {
			synchronized (HttpHelper.class) {
				if (sApiRepository == null) {
					sApiRepository = new IApiRepositoryImpl();
				}
			}
		}
		return sApiRepository;
	}
	
}
