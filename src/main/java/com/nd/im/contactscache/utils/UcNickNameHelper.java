/*
 * Resolves a display name for a user id through the organization user lookup and falls back step
 * by step: nickname, then the real name or its pinyin form depending on the app language, then the
 * org user code, and finally the raw uid. Callers get the uid itself whenever no usable name is
 * found.
 */
package com.nd.im.contactscache.utils;

import android.text.TextUtils;

import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.restful.ClientResourceUtils;
import com.nd.uc.account.NdUc;
import com.nd.uc.account.bean.User;

import nd.sdp.android.im.core.utils.StringUtils;

public class UcNickNameHelper {

    private static String getLang() {
        return ClientResourceUtils.getAppMafAcceptLanguage();
    }

    public static String getUcNickName(String uid) {
        User user;
        String nickName = null;
        try {
            // Any failure from here on, including the null-user case thrown below, is caught and
            // logged, so a lookup error still ends with uid being returned.
            user = NdUc.getIOrgManager().getUserInfoDegrade(StringUtils.getLong(uid), null);
            if (user == null) {
                throw new Exception("user is null " + uid);
            }

            nickName = user.getNickName();
            if (TextUtils.isEmpty(nickName)) {
                // A language tag such as "zh-CN" picks the real name, and any other tag picks the
                // pinyin form.
                if (getLang().startsWith("zh")) {
                    nickName = user.getRealName();
                } else {
                    nickName = user.getRealNamePinyin();
                }

                if (TextUtils.isEmpty(nickName)) {
                    // The org user code is a plain Object, so its toString form becomes the name
                    // when both earlier choices are empty.
                    Object tempCode = user.getOrgUserCode();
                    if (tempCode != null) {
                        nickName = tempCode.toString();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e("contactCache", "user is empty " + e.getMessage());
        }

        if (!TextUtils.isEmpty(nickName)) {
            return nickName;
        }

        return uid;
    }
}
