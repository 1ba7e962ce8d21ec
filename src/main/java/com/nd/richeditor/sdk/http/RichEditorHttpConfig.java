/*
 * Enum singleton that finds the rich editor's server host in the app factory's service
 * configuration and caches it once it is found. It also keeps a process-wide WebP flag, which is
 * false by default.
 */
package com.nd.richeditor.sdk.http;

import android.text.TextUtils;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.Config.IConfigManager;

public enum RichEditorHttpConfig {
	INSTANCE;
	private static final String TAG = "RichEditorConfig";
	private String mBaseUrl;
	public final static String RICHEDITOR_ENVKEY = "server_host_uri";
	/**
	 * Static, so every caller in the process shares the same value.
	 */
	private static boolean sWebpEnable = false;

	public static boolean isWebpEnable() {
		return sWebpEnable;
	}

	public static synchronized void setWebpEnable(boolean sWebpEnable) {
		RichEditorHttpConfig.sWebpEnable = sWebpEnable;
	}

	/**
	 * Caches a host only when it is non-empty. While no config manager or service bean is
	 * available, or the property is empty, the method returns the current field (null at first)
	 * and tries the lookup again on the next call.
	 */
	public String getServerHost() {
		if (TextUtils.isEmpty(mBaseUrl)) {
			IConfigManager iConfigManager = AppFactory.instance()
					.getConfigManager();
			if (iConfigManager == null) {
				return mBaseUrl;
			} else {
				IConfigBean iConfigBean = iConfigManager
						.getServiceBean("com.nd.sdp.component.ui-richeditor");
				if (iConfigBean == null) {
					return mBaseUrl;
				} else {
					String strHost = iConfigBean.getProperty(RICHEDITOR_ENVKEY,
							"");
					if (!TextUtils.isEmpty(strHost)) {
						mBaseUrl = strHost;
					}
				}
			}
		}
		return mBaseUrl;
	}

}
