/*
 * Adapts an X5 SslErrorHandler to ISslErrorHandler. Proceed and cancel forward to it; if it was
 * constructed with null, both calls do nothing instead of throwing.
 */
package com.nd.smartcan.webview.x5;

import com.nd.smartcan.webview.outerInterface.ISslErrorHandler;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;

/**
 * 
 * SslErrorHandler在X5内核下的对应接口实现
 *
 */
public class X5SslErrorHandler implements ISslErrorHandler{
	
	SslErrorHandler sslErrorHandler;

	public X5SslErrorHandler(SslErrorHandler sslErrorHandler) {
		this.sslErrorHandler = sslErrorHandler;
	}

	@Override
	public void proceed() {
		if (sslErrorHandler != null){
			sslErrorHandler.proceed();
		}
	}

	@Override
	public void cancel() {
		if (sslErrorHandler!=null) {
			sslErrorHandler.cancel();
		}
	}
}
