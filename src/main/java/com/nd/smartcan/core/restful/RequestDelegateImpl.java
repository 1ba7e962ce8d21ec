/*
 * Adapts a ClientResource to the request-delegate interface used by the security and
 * error-handling code. The URL is passed through an optional process-wide encoder and written back
 * into the resource's network request, so later sends use the encoded form. Header writes are
 * split into cookie handling and plain headers, and Authorization can be suppressed. Host and path
 * are derived from the stored URL.
 */
package com.nd.smartcan.core.restful;

import android.text.TextUtils;

import com.nd.smartcan.coreimp.restful.IRequestDelegateImpl;

import java.net.URI;
import java.util.List;

import org.apache.http.Header;

/**
 * RequesDelegate 实现类
 *
 */
public class RequestDelegateImpl extends AbsExtendedRequestDelegate {

	private static final String TAG = "RequestDelegateImpl";
	private String mUrl;
	private ClientResource mClientResource;
	private int mMethod;
	private boolean cleanAuth = false;

	/**
	 * Static, so one encoder serves every instance. While it is null, URLs are used unchanged.
	 */
	private static IRequestDelegateImpl sRequestDelegateImpl;

	public static void setRequestDelegateImpl(IRequestDelegateImpl requestDelegateImpl){
		sRequestDelegateImpl = requestDelegateImpl;
	}

	/**
	 *
	 * @param clientResource 请求对象
	 * @param method 请求类型
	 * @param isCleanAuth 是否需要清理Auth Head信息
	 */
	public RequestDelegateImpl(ClientResource clientResource,int method, boolean isCleanAuth) {
		this.mClientResource = clientResource;
		mMethod = method;
		cleanAuth = isCleanAuth;
		// With a null resource the URL stays null, and getHeaders and getOptionsByKey return null.
		if(clientResource != null){
			setUrlAndEncode(clientResource.getURI());
		}
	}

	public RequestDelegateImpl(ClientResource clientResource,int method) {
		this(clientResource,method,false);
	}

	/**
	 * 设置资源URL并编码
	 * @param url 要设置的URL
	 */
	@Override
	public void setUrlAndEncode(String url) {
		mUrl = httpUrlEncode(url);
		// Keeps the resource's network request in step with mUrl, which getHost and getURI read.
		mClientResource.getmNetworkRequest().resetUrl(mUrl);
	}

	/**
	 * 取得资源URL
	 *
	 * @return 本次请求的URL
	 */
	@Override
	public String getUrl() {
		return mUrl;
	}

	/**
	 * 对URL进行编码
	 * @param url 要编码的URL
	 * @return 编码后的URL
	 */
	protected static String httpUrlEncode(String url) {
		if(sRequestDelegateImpl == null){
			return url;
		}
		try {
			return sRequestDelegateImpl.httpUrlEncode(url);
		} catch (Exception e) {
			LogHandler.e(TAG, "RequestDelegateImpl Exception " + e.getMessage());
		}
		return url;
	}

	/**
	 * 返回此次操作使用的HTTP请求方式
	 *
	 * @return 此次操作使用的HTTP请求方式
	 */
	@Override
	final public int getMethod() {
		return mMethod;
	}

	/**
	 * 向HTTP请求头部添加KeyValue数据对<br/>
	 * 常用方法：<br/>
	 * 1：setCookie以Cookie为KeyName时，KeyValue会解析后并组装放入Cookie头部<br/>
	 * 2：setCookie当KeyName为非Cookie时，将直接添加在头部 <br/>
	 *
	 * @param key   HTTP头部键值
	 * @param value HTTP头部值
	 */
	@Override
	final public void setRequestHead(String key, String value) {
		// The cookie is split at the first '=': "a=b=c" sets name "a" with value "b=c". A string
		// with no '=' becomes the name with a null value.
		if (key.compareToIgnoreCase("Cookie") == 0) {
			int pos = value.indexOf('=');
			if (pos == -1) {
				mClientResource.setCookie(value, null);
			} else {
				mClientResource.setCookie(value.substring(0, pos), value.substring(pos + 1));
			}
		} else {
			// When the instance was built with isCleanAuth true, Authorization headers are
			// silently dropped. Other headers are still added.
			if (cleanAuth && "Authorization".equalsIgnoreCase(key)) {
				return;
			} else {
				mClientResource.addHeader(key, value);
			}
		}
	}

	/**
	 * 取得host信息
	 *
	 * @return Url的Host
	 */
	@Override
	final public String getHost() {
		return getHost(mUrl);
	}

	protected static String getHost(String url) {
		try {
			URI requestUri = URI.create(url);
			return requestUri.getAuthority();
		} catch (Exception e) {
			LogHandler.w(TAG, "String getHost() Exception " + e.getMessage());
		}

		return "";
	}

	/**
	 * 取得URL的URI
	 *
	 * @return Url中的URI
	 */
	@Override
	final public String getURI() {
		return getURI(mUrl);
	}

	protected static String getURI(String url) {
		String host = getHost(url);
		if (!TextUtils.isEmpty(host)) {
			int iPos = url.indexOf(host);
			if (iPos >= 0) {
				return url.substring(iPos + host.length());
			}
		}
		return "";
	}

	@Override
	public List<Header> getHeaders(){
		if (null != mClientResource){
			return mClientResource.getHeader();
		}
		return null;
	}

	@Override
	public Object getOptionsByKey(String key){
		if (null != mClientResource){
			return mClientResource.getOptionsByKey(key);
		}
		return null;
	}

}
