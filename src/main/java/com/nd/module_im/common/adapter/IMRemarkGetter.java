/*
 * Supplies remark names to the friend SDK by passing each uid to the shared RemarkHelper instance.
 */
package com.nd.module_im.common.adapter;

import com.nd.im.friend.sdk.friend.IRemarkGetter;
import com.nd.module_im.common.helper.RemarkHelper;

/**
 * Chat域备注名获取器
 */

public class IMRemarkGetter implements IRemarkGetter {
    @Override
    public String getRemarkString(String uid) {
        return RemarkHelper.getInstance().getRemark(uid);
    }
}
