/*
 * Reads user data from the account client: a display name with fallbacks, a user looked up by id,
 * and the current user's id as a string.
 */
package com.nd.hy.android.content.lib.player.util;

import android.text.TextUtils;

import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.accountclient.core.User;
import com.nd.smartcan.frame.exception.DaoException;

public class UCManagerUtil {

    public static String getNickName(User user) {
        if (user == null) {
            return "";
        }

        String nickName = user.getNickName();

        // 昵称为空时取组织扩展信息中的真实姓名
        if (TextUtils.isEmpty(nickName) && null != user.getOrgExInfo()) {
            nickName = (String) user.getOrgExInfo().get("real_name");
        }

        // When both the nickname and real_name are empty, the numeric uid is shown instead; for
        // example, 10001 becomes "10001".
        return TextUtils.isEmpty(nickName) ? String.valueOf(user.getUid()) : nickName;
    }

    public static User getUserById(String userId) {
        User user = null;
        try {
            // A DaoException yields null. A non-numeric id makes Long.valueOf throw
            // NumberFormatException, which this method does not catch and which reaches the
            // caller.
            user = UCManager.getInstance().getUserById(Long.valueOf(userId), null);
            return user;
        } catch (DaoException e) {
            e.printStackTrace();
        }
        return user;
    }

    /**
     * 当前用户的 uid; 未登录时返回 ""
     */
    public static String getUserId() {
        try {
            // Any exception along this chain of calls, including a missing current user, is caught
            // and turned into the empty string.
            return String.valueOf(UCManager.getInstance().getCurrentUser().getUser().getUid());
        } catch (Exception e) {
            return "";
        }
    }
}
