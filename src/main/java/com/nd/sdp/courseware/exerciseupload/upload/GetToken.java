/*
 * Adapts ICSConfig to the token interface by passing each token request to the config unchanged.
 */
package com.nd.sdp.courseware.exerciseupload.upload;

import com.nd.sdp.courseware.exerciseupload.inf.ICSConfig;
import com.nd.smartcan.content.base.authorize.IGetToken;
import com.nd.smartcan.content.base.authorize.TokenInfo;

public class GetToken implements IGetToken {
    private ICSConfig mUploadConfig;

    public GetToken(ICSConfig uploadConfig) {
        mUploadConfig = uploadConfig;
    }

    @Override
    public TokenInfo getToken(TokenType tokenType, String serviceName, String scope, String tag) throws Exception {
        // With no config the result is null. Unchecked exceptions thrown by the config reach the
        // caller.
        return mUploadConfig != null ? mUploadConfig.getToken(tokenType, serviceName, scope, tag) : null;
    }
}
