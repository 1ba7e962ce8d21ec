package com.nd.smartcan.webview.outerInterface;

import android.net.http.SslCertificate;

/**
 * 与内核无关的SSL证书错误信息
 */
public interface ISslError {

    /**
     * @return 出错的证书
     */
    SslCertificate getCertificate();

    /**
     * 添加一个错误码
     * @param error 错误码
     * @return 是否添加成功
     */
    boolean addError(int error);

    /**
     * @param error 错误码
     * @return 是否包含该错误
     */
    boolean hasError(int error);

    /**
     * @return 最主要的错误码
     */
    int getPrimaryError();
}
