/*
 * Adapts the platform SslError to the project's AbsSslErrorExt type by forwarding certificate,
 * error-set and URL queries to the wrapped object. getErrorString builds its text by passing the
 * primary error, certificate and URL, each read through this class's own getters, to
 * WebViewUtil.spliceSslErrorMessage.
 */
package com.nd.smartcan.webview.global.defaultImp;

import android.net.http.SslCertificate;
import android.net.http.SslError;

import com.nd.smartcan.webview.WebViewUtil;
import com.nd.smartcan.webview.outerInterface.AbsSslErrorExt;

public class DefSslError extends AbsSslErrorExt {

    private SslError sslError;

    public DefSslError(SslError sslError) {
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
        return WebViewUtil.spliceSslErrorMessage(getPrimaryError(), getCertificate(), getSslErrorUrl());
    }
}
