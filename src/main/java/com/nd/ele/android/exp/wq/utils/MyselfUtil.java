/*
 * Tells whether a user id belongs to the signed-in user, treating a null or empty id as that user.
 */
package com.nd.ele.android.exp.wq.utils;

import android.text.TextUtils;

import com.nd.sdp.android.uc.client.util.UCManagerUtil;

/**
 * 是否我自己
 */
public class MyselfUtil {
    public static boolean isMe(String id) {
        return TextUtils.isEmpty(id) || id.equals(UCManagerUtil.getUserId());
    }
}
