/*
 * Returns the friend service base URL, asking the config service on each call and caching any
 * non-empty answer.
 */
package com.nd.im.friend.sdk.baseSupplier;

import android.text.TextUtils;

import com.nd.sdp.android.proxylayer.configProxy.ConfigProxy;

public final class EnvironmentConfig {
	private static final String PROPERTY_FRIEND_URL = "FRIEND_URL";

    private static String FRIEND_URL = "https://social.example/v0.1";

	public static String getFriendUrl() {
		String url = ConfigProxy.getService("com.nd.sdp.friend", PROPERTY_FRIEND_URL, null);
		// A null or empty answer keeps the last cached URL.
		if (!TextUtils.isEmpty(url)) {
			FRIEND_URL = url;
		}
		return FRIEND_URL;
	}
}
