/*
 * Download variant that authorizes each request with a token: it adds the token, policy and
 * expireAt of a TokenInfo as URL parameters.
 */
package com.nd.sdp.im.editwidget.fileTokenTransmit.download.common;

import android.text.TextUtils;

import com.nd.android.sdp.dm.options.DownloadOptionsBuilder;
import com.nd.smartcan.content.base.authorize.TokenInfo;

public class CSTokenDownloader extends CommonDownloader<TokenInfo> {
	@Override
	protected void buildUrlParam(DownloadOptionsBuilder builder, TokenInfo info) {
		if(builder == null) {
			throw new IllegalArgumentException("builder null");
		}
		
		// Only the token is checked; policy and expireAt are passed on as they are.
		if(info == null || TextUtils.isEmpty(info.token)) {
			throw new IllegalArgumentException("token info null or field empty");
		}
		
		builder.urlParam("token", info.token)
				.urlParam("policy", info.policy)
				.urlParam("expireAt", info.expireAt);
	}
	
}
