package com.nd.module_im.im.util;

import android.content.res.Resources;

import com.nd.sdp.android.common.res.FontPref;

/**
 * 字号等级的显示名称（缩放聊天字号时提示）
 */
public final class Font2StringUtil {
    private Font2StringUtil() {
    }

    /**
     * 字号等级（0~4）对应的名称，如“标准”“大”
     */
    public static String fontToString(Resources res, int level) {
        String[] names = FontPref.getStyleNameArray(res);
        if (names == null || names.length == 0) {
            return String.valueOf(level);
        }
        if (level < 0) {
            level = 0;
        }
        if (level >= names.length) {
            level = names.length - 1;
        }
        return names[level];
    }
}
