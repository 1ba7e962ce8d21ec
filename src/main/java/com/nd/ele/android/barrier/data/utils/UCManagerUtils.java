/*
 * Returns the user id from UCManagerUtil as a long, or 0 when its text cannot be parsed as a
 * number.
 */
package com.nd.ele.android.barrier.data.utils;

import com.nd.sdp.android.uc.client.util.UCManagerUtil;

public class UCManagerUtils {

    public static long getUserId() {
        long userId = 0;
        try {
            userId = Long.parseLong(UCManagerUtil.getUserId());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return userId;
    }
}
