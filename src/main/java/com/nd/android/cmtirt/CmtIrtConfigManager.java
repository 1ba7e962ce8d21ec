/*
 * Process-wide singleton holding the host's configuration, answering uid and service URL queries
 * with fallbacks when none is set. Setting a configuration also publishes the URL as the global
 * request argument CmtIrtUrl.
 */
package com.nd.android.cmtirt;

import android.text.TextUtils;

import com.nd.smartcan.core.restful.ClientResource;

/**
 * 评论组件SDK 配置项管理类
 */
public enum CmtIrtConfigManager implements ICmtIrtConfigInterface {
	INSTANCE;

	private ICmtIrtConfigInterface mConfigInterface;
	
	public void setCmtIrtConfig(ICmtIrtConfigInterface configInterface) {
		mConfigInterface = configInterface;
		// The URL is bound once, at set time, so later changes to the interface's URL are not seen
		// by this binding.
		ClientResource.bindGlobalArgument("CmtIrtUrl", getCmtIrtUrl());
	}
	
	@Override
	public long getCurrentUid() {
		if (mConfigInterface== null) {
			return 0;
		}
		return mConfigInterface.getCurrentUid();
	}

	@Override
	public String getCmtIrtUrl() {
		if (mConfigInterface != null && !TextUtils.isEmpty(mConfigInterface.getCmtIrtUrl())) {
			String url = mConfigInterface.getCmtIrtUrl();
			if (!url.endsWith("/")) {
				url = url + "/";
			}
			return url;
		} else {
			return "http://interaction.web.sdp.example/v0.1/";
		}
	}
	
}
