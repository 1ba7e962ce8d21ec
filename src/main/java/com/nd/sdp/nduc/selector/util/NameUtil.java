/*
 * Picks a user's display text, preferring nickname, then real name, then the numeric uid.
 */
package com.nd.sdp.nduc.selector.util;

import android.text.TextUtils;

import com.nd.uc.account.bean.User;

public final class NameUtil {

    /**
     * 获取显示名称，可能是昵称、真实姓名或UID
     *
     * @param user 用户对象
     * @return 显示名称
     */
    public static String getDisplayName(User user) {
        if (user == null) {
            return "";
        }
        if (!TextUtils.isEmpty(user.getNickName())) {
            return user.getNickName();
        } else if (!TextUtils.isEmpty(user.getRealName())) {
            return user.getRealName();
        } else {
            // Reached when both names are null or empty, so a display string is always produced.
            return String.valueOf(user.getUid());
        }
    }
}
