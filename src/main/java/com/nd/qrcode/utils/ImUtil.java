/*
 * Returns the logged-in account's uid as text, or an empty string when there is no current user or
 * the account lookup throws; each failure is logged under "ImUtil".
 */
package com.nd.qrcode.utils;

import android.util.Log;

import com.nd.smartcan.accountclient.CurrentUser;
import com.nd.smartcan.accountclient.UCManager;

public final class ImUtil {
	private static final String LOG_TAG = "ImUtil";
	private ImUtil() {
	}
	
	public static String getCurrentUidStr() {
		try {
			final CurrentUser us = getCurrentUser();
			if (us != null && us.getUser() != null) {
				return String.valueOf(us.getUser().getUid());
			}
		} catch (Exception e) {
			Log.e(LOG_TAG, e.toString());
		}
		return "";
	}
	
	private static final CurrentUser getCurrentUser() {
		try {
			return UCManager.getInstance().getCurrentUser();
		} catch (Exception e) {
		    Log.e(LOG_TAG, "getCurrentUser Exception", e);
			return null;
		}
	}
}
