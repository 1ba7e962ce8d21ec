/*
 * Converts a string to pinyin one character at a time through EffectPinyin.toPinyin. Each call
 * gets the separator for every character but the first, which gets null. It also gets a flag that
 * is true only for the first Chinese character and for any character right after a punctuation
 * mark in the pattern.
 */
package com.nd.texteffect.utils;

import android.text.TextUtils;

import com.nd.texteffect.utils.pinyin.EffectPinyin;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class EffectPinyinEngine {

    public static String toPinyin(String pStrSrc, String pSeparator) {

        // Null or empty input is returned unchanged.
        if (TextUtils.isEmpty(pStrSrc)) {
            return pStrSrc;
        }

        Pattern pattern = Pattern.compile("[!;,.?！……；。，、？]");
        // 是否已出现过中文,以及前一个字符是否为标点
        boolean prevHasChinese = false;
        boolean prevIsMark = false;
        StringBuffer sb = new StringBuffer();

        for (int i = 0; i < pStrSrc.length(); ++i) {
            String separator;
            if (i == 0) {
                separator = null;
            } else {
                separator = pSeparator;
            }
            char c = pStrSrc.charAt(i);
            // 仅第一个中文字符标记为true
            boolean firstChinese = false;
            if (!prevHasChinese) {
                firstChinese = EffectPinyin.isChinese(c);
                if (firstChinese) {
                    prevHasChinese = true;
                }
            }
            sb.append(EffectPinyin.toPinyin(c, separator, firstChinese || prevIsMark));

            Matcher m = pattern.matcher(String.valueOf(pStrSrc.charAt(i)));
            prevIsMark = m.find();
        }

        return sb.toString();
    }
}
