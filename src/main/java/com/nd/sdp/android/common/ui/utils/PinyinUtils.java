package com.nd.sdp.android.common.ui.utils;

import com.github.stuxuhai.jpinyin.PinyinFormat;
import com.github.stuxuhai.jpinyin.PinyinHelper;

/**
 * Pinyin of Chinese text for the index list (jpinyin): Chinese characters become their pinyin without tones,
 * other characters are kept as they are.
 */
public final class PinyinUtils {

    private PinyinUtils() {
    }

    /** "中国a1" gives "zhongguoa1"; null gives "". */
    public static String getPingYin(String text) {
        if (text == null || text.isEmpty()) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            String[] p = PinyinHelper.convertToPinyinArray(c, PinyinFormat.WITHOUT_TONE);
            if (p != null && p.length > 0) {
                sb.append(p[0]);
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
