package com.nd.smartcan.appfactory.delegate;

/**
 * 提供应用签名证书的公钥，用于校验安装包是否被篡改
 */
public interface IAppCertificate {

    /**
     * @return 公钥模数的十六进制字符串
     */
    String getPublicKey();
}
