/*
 * Adapts an X5 SslError to AbsSslErrorExt by forwarding each query to the wrapped error, which
 * must be non-null.
 */
package com.nd.smartcan.webview.x5;

import android.net.http.SslCertificate;

import com.nd.smartcan.webview.WebViewUtil;
import com.nd.smartcan.webview.outerInterface.AbsSslErrorExt;
import com.tencent.smtt.export.external.interfaces.SslError;

/**
 * 
 * SslError在X5内核下的接口实现
 *
 */
public class X5SslError extends AbsSslErrorExt {

	private SslError sslError;

	public X5SslError(SslError sslError){
		this.sslError = sslError;
	}

	@Override
	public SslCertificate getCertificate() {
		return sslError.getCertificate();
	}

	@Override
	public boolean addError(int error) {
		return sslError.addError(error);
	}

	@Override
	public boolean hasError(int error) {
		return sslError.hasError(error);
	}

	@Override
	public int getPrimaryError() {
		return sslError.getPrimaryError();
	}

	@Override
	public String getSslErrorUrl() {
		return sslError.getUrl();
	}

	@Override
	public String getErrorString() {
		// Builds the message through WebViewUtil.spliceSslErrorMessage from the primary error
		// code, certificate and URL, each read through this class's own getters.
		return WebViewUtil.spliceSslErrorMessage(getPrimaryError(),getCertificate(),getSslErrorUrl());
	}
}
