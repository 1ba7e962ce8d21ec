/*
 * Adds token-based authorization to a download: the shared flow in CommonDownloader calls this
 * buildUrlParam override with the TokenInfo it resolved, and the override appends token, policy
 * and expireAt as URL parameters.
 */
package com.nd.android.im.filecollection.sdk.transferer.download.common;

import android.text.TextUtils;

import com.nd.android.sdp.dm.options.DownloadOptionsBuilder;
import com.nd.smartcan.content.base.authorize.TokenInfo;

/**
 * Description : 基于token的下载器
 */

public class CSTokenDownloader extends CommonDownloader<TokenInfo> {
    @Override
    protected void buildUrlParam(DownloadOptionsBuilder builder,
                                CommonDownloadable<TokenInfo> downloadable, TokenInfo authInfo) {
        if(builder == null){
            throw new IllegalArgumentException("builder null");
        }
        // Only the token is checked; policy and expireAt are added as they are.
        if(authInfo == null || TextUtils.isEmpty(authInfo.token)){
            throw new IllegalArgumentException("token info null or field empty");
        }
        builder.urlParam("token",authInfo.token).urlParam("policy",authInfo.policy)
                .urlParam("expireAt",authInfo.expireAt);
    }
}
