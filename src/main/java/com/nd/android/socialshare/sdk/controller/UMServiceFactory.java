/*
 * Creates a UMSocialService for a key, reusing the SocializeEntity already registered under that
 * key and request type when one exists.
 */
package com.nd.android.socialshare.sdk.controller;

import com.nd.android.socialshare.sdk.bean.RequestType;
import com.nd.android.socialshare.sdk.bean.SocializeEntity;
import com.nd.android.socialshare.sdk.controller.impl.SocialService;

public abstract class UMServiceFactory {
	private static UMSocialService getUMSocialService(String key,
			RequestType type) {
		RequestType requestType = type;
		// A null type falls back to SOCIAL, which the one-argument public overload always relies
		// on.
		if (type == null) {
			requestType = RequestType.SOCIAL;
		}
		String descriptor = key + requestType.toString();
		SocialService service = null;
		// Each call returns a new SocialService and only the wrapped entity is shared; this method
		// reads the map but never adds to it.
		if (SocialService.sSocializeEntityMap.containsKey(descriptor)) {
			service = new SocialService(
					(SocialService.sSocializeEntityMap.get(descriptor)));
		} else {
			service = new SocialService(new SocializeEntity(key, requestType));
		}
		return service;
	}

	public static UMSocialService getUMSocialService(String key) {
		return getUMSocialService(key, null);
	}

}
