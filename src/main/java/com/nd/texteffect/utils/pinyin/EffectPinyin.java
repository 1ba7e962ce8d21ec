package com.nd.texteffect.utils.pinyin;

import com.github.stuxuhai.jpinyin.ChineseHelper;
import com.github.stuxuhai.jpinyin.PinyinFormat;
import com.github.stuxuhai.jpinyin.PinyinHelper;

/**
 * 拼音特效用的单字拼音（带声调）
 */
public final class EffectPinyin {

    private EffectPinyin() {
    }

    public static boolean isChinese(char c) {
        return ChineseHelper.isChinese(c);
    }

    /**
     * 单个字符的拼音：汉字为分隔符加拼音（取第一个读音），其它字符原样返回
     *
     * @param separator       汉字前的分隔符，为null时不加
     * @param upperFirstLetter 拼音首字母是否大写（句首）
     */
    public static String toPinyin(char c, String separator, boolean upperFirstLetter) {
        if (!isChinese(c)) {
            return String.valueOf(c);
        }
        String[] pinyins;
        try {
            pinyins = PinyinHelper.convertToPinyinArray(c, PinyinFormat.WITH_TONE_MARK);
        } catch (Exception e) {
            pinyins = null;
        }
        if (pinyins == null || pinyins.length == 0 || pinyins[0] == null || pinyins[0].isEmpty()) {
            return String.valueOf(c);
        }
        String pinyin = pinyins[0];
        if (upperFirstLetter) {
            pinyin = pinyin.substring(0, 1).toUpperCase() + pinyin.substring(1);
        }
        return separator == null ? pinyin : separator + pinyin;
    }
}
