/*
 * Supplies upload settings and tokens: service name, scope, tag, session and destination path.
 * CSSession and GetToken in the upload package delegate to it.
 */
package com.nd.sdp.courseware.exerciseupload.inf;

import com.nd.smartcan.content.base.authorize.IGetToken;
import com.nd.smartcan.content.base.authorize.TokenInfo;

public interface ICSConfig {

    String getServiceName();

    int getScope();

    @Deprecated
    String getSession();

    String getTag();

    /**
     * 获得token
     */
    TokenInfo getToken(IGetToken.TokenType tokenType, String serviceName, String scope, String tag);

    /**
     * 上传文件路径， 内部文件夹目录
     *
     * @return path
     */
    String getRemoteDstPath();
}
