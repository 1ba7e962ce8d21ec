/*
 * Reads the signed-in user's id from the account manager, returning 0 when there is no current
 * user, so 0 means no user.
 */
package com.nd.edu.router.sdk.utils;

import com.nd.uc.account.NdUc;
import com.nd.uc.account.interfaces.ICurrentUser;

/**
 * 获取当前用户信息
 */

public class UCManagerUtil {

    /**
     * 获取当前用户id
     *
     * @return long  用户ID
     */

    public static long getCurrentUserId() {
        ICurrentUser currentUser = NdUc.getIAuthenticationManager().getCurrentUser();
        if (currentUser == null) {
            return 0;
        }
        return currentUser.getCurrentUserId();
    }
}
