/*
 * Immutable result pair telling the web layer whether a request is intercepted and which stream
 * replaces the response body.
 */
package com.nd.smartcan.appfactory.script.webkit;

import com.nd.smartcan.webview.outerInterface.IHttpRequestInterceptionBean;

import java.io.InputStream;

public final class HttpRequestInterceptBeanImp implements IHttpRequestInterceptionBean {
	// 是否要拦截
	private boolean isIntercept = false;
	// 拦截后的内容流，并不一定是下载的文件。
	private InputStream inputStream = null;

	/**
	 * The stream is kept as given; it may be null.
	 */
	public HttpRequestInterceptBeanImp(boolean isIntercept, InputStream inputStream) {
		this.isIntercept = isIntercept;
		this.inputStream = inputStream;
	}

	@Override
	public boolean isInterception() {
		return isIntercept;
	}

	@Override
	public InputStream getInterceptionInputStream() {
		return inputStream;
	}
}
