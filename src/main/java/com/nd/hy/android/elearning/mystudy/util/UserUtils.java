/*
 * Builds a display name for the given account user, trying its nickname, then the "real_name"
 * entry of its org info, then its uid. Returns "" if no user is currently signed in.
 */
package com.nd.hy.android.elearning.mystudy.util;

import android.text.TextUtils;

import com.nd.smartcan.accountclient.core.User;

public class UserUtils {
    public static String getNickName(User item) {
        String nickName = "";
        if (UCManagerUtil.isUserLogin()) {
            nickName = item.getNickName();
            if (TextUtils.isEmpty(nickName) && item.getOrgExInfo() != null) {
                nickName = (String) item.getOrgExInfo().get("real_name");
            }
            if (TextUtils.isEmpty(nickName)) {
                nickName = String.valueOf(item.getUid());
            }
        }
        return nickName;
    }

}
