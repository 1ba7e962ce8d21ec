/*
 * Builds a user's display name by falling back in turn: first the nickname, then a real-name entry
 * from the org extra info, then the numeric uid, so a non-null user always gets some text.
 */
package com.torsavio.chatroom.core.im.usercache;

import android.text.TextUtils;

import com.nd.smartcan.accountclient.core.User;
import com.nd.smartcan.core.restful.ClientResourceUtils;

import java.util.Map;

public class LiveUserDisplayNameImpl implements ILiveContactDisplayName<User> {
	@Override
	public CharSequence getDisplayName(User user) {
		if (user == null) {
			return null;
		}
		return getUserDisplayName(user);
	}

	private String getUserDisplayName(User user) {
		if (user == null) {
			return null;
		}
		String displayName = user.getNickName();
		if (TextUtils.isEmpty(displayName)) {
			Map<String, Object> exMap = user.getOrgExInfo();
			// Chinese locales use the "real_name" entry; all others use "real_name_full".
			if (ClientResourceUtils.getAppMafAcceptLanguage().startsWith("zh")) {
				if (exMap != null && exMap.containsKey("real_name")) {
					displayName = String.valueOf(exMap.get("real_name"));
				}
			} else {
				if (exMap != null && exMap.containsKey("real_name_full")) {
					displayName = String.valueOf(exMap.get("real_name_full"));
				}
			}
			if (TextUtils.isEmpty(displayName)) {
				displayName = String.valueOf(user.getUid());
			}
		}
		return displayName;
	}
}
