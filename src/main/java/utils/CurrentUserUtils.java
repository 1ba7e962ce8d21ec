/*
 * Reads the current account's MAC key from UCManager and returns an empty string instead of null
 * when there is no user, token or key.
 */
package utils;

import com.nd.smartcan.accountclient.UCManager;

public class CurrentUserUtils {

	/**
	 * 获得 macKey
	 * @return macKey
	 */
	public static String getMacKey() {
		String macKey = null;
		if (UCManager.getInstance().getCurrentUser() != null && UCManager.getInstance().getCurrentUser().getMacToken() != null) {
			macKey = UCManager.getInstance().getCurrentUser().getMacToken().getMacKey();
		}

		return macKey == null ? "" : macKey;
	}
}
