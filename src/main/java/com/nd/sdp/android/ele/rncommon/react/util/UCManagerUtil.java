/*
 * Counts any non-null current user from UCManager as logged in.
 */
package com.nd.sdp.android.ele.rncommon.react.util;

import com.nd.smartcan.accountclient.UCManager;

public class UCManagerUtil {

    public static boolean isUserLogin() {
        return UCManager.getInstance().getCurrentUser() != null;
    }
}
