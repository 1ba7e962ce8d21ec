package com.nd.smartcan.commons.util.code;

import com.github.stuxuhai.jpinyin.PinyinFormat;
import com.github.stuxuhai.jpinyin.PinyinHelper;

/**
 * 汉字转拼音, 非汉字原样保留
 */
public final class HanziToPinyin {

    private static final HanziToPinyin sInstance = new HanziToPinyin();

    private HanziToPinyin() {
    }

    public static HanziToPinyin getInstance() {
        return sInstance;
    }

    /**
     * 不带声调、不分隔的小写拼音, 如 "北京" -> "beijing"; 转换失败返回原文
     */
    public String getPinYin(String text) {
        if (text == null) {
            return "";
        }
        try {
            return PinyinHelper.convertToPinyinString(text, "", PinyinFormat.WITHOUT_TONE);
        } catch (Exception e) {
            return text;
        }
    }

    /**
     * 每个字拼音的首字母, 如 "北京" -> "bj"; 转换失败返回原文
     */
    public String getPinYinFirstChar(String text) {
        if (text == null) {
            return "";
        }
        try {
            return PinyinHelper.getShortPinyin(text);
        } catch (Exception e) {
            return text;
        }
    }
}
