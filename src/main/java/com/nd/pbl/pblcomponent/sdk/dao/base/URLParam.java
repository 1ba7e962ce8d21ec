/*
 * Supplies the values that fill URL placeholders: a new map on each call that binds the
 * placeholder names below to PblEnv hosts, a fixed org name and the current user id. It also reads
 * the account state in guarded calls that turn lookup failures into defaults.
 */
package com.nd.pbl.pblcomponent.sdk.dao.base;

import com.nd.smartcan.accountclient.CurrentUser;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.accountclient.core.User;

import java.util.HashMap;
import java.util.Map;

/**
 * url 参数工具类
 */
public final class URLParam {

	private URLParam() {
	}

	public static final String USER_ID = "_userId";
	public static final String SERVICE_URL = "_url";
	public static final String GUARD_SERVICE_URL = "_guardUrl";
	public static final String LEVEL_SERVICE_URL = "_cultureUrl";
	public static final String ORG_NAME = "_orgName";
	public static final String PERSONAL_SERVICE_URL = "_personalUrl";

	/**
	 * 获取全局参数
	 */
	public static Map<String, Object> getGlobalParam() {
		// A new map each time, so callers may add their own keys without affecting other requests.
		Map<String, Object> params = new HashMap<String, Object>();
		params.put(SERVICE_URL, PblEnv.getInstance().getUserHost());
		params.put(GUARD_SERVICE_URL, PblEnv.getInstance().getGuardHost());
		params.put(LEVEL_SERVICE_URL, PblEnv.getInstance().getLevelHost());
		params.put(PERSONAL_SERVICE_URL, PblEnv.getInstance().getPersonalHost());
		params.put(ORG_NAME, "0");
		params.put(USER_ID, getUserId());
		return params;
	}

	/**
	 * 获取当前用户 id，取不到时为 0
	 */
	public static long getUserId() {
		long userId = 0;
		// Any runtime failure while reading the account is treated as logged out, giving 0 just
		// like a missing user.
		try {
			CurrentUser currentUser = UCManager.getInstance().getCurrentUser();
			if (currentUser != null) {
				User user = currentUser.getUser();
				if (user != null) {
					userId = user.getUid();
				}
			}
		} catch (RuntimeException uie) {
			// 获取失败时按未登录处理
		}
		return userId;
	}

	/**
	 * 检查是否游客登录
	 */
	public static boolean isGuest() {
		try {
			return UCManager.getInstance().isGuest();
		} catch (RuntimeException uie) {
			// 获取失败时视为非游客
			return false;
		}
	}

}
