/*
 * Provides a singleton with two helpers. isEmoji checks a string against a fixed set of
 * single-code-point strings, built once from Unicode ranges. translate turns a member count into
 * display text. Some ranges overlap, and the set keeps one copy of each code point.
 */
package com.torsavio.chatroom.impl.im.utils;

import android.content.Context;

import com.torsavio.chatroom.R;

import java.math.BigDecimal;
import java.util.HashSet;
import java.util.Set;

public enum SmartLiveChatUtils {

    INSTANCE;

    private static Set<String> mFilterSet = new HashSet<String>();


    /**
     * Matches only a whole string made of exactly one listed code point, so any extra text around
     * it returns false.
     */
    public boolean isEmoji(String s) {
        return mFilterSet.contains(s);
    }


    static {
        mFilterSet = new HashSet<String>();
        addUnicodeRangeToSet(mFilterSet, 0x1f601, 0x1f64f); // emojis
        addUnicodeRangeToSet(mFilterSet, 0x2702, 0x27B0);  // dingbats
        addUnicodeRangeToSet(mFilterSet, 0x1f680, 0x1f6C0); // transport and map
        addUnicodeRangeToSet(mFilterSet, 0x24C2, 0x24FF);  // enclosed characters
        addUnicodeRangeToSet(mFilterSet, 0x1F100, 0x1F251);  // enclosed characters
        addUnicodeRangeToSet(mFilterSet, 0x1f600, 0x1f636); // emoticons
        addUnicodeRangeToSet(mFilterSet, 0x1f681, 0x1f6c5); // additional transport and map symbols
        addUnicodeRangeToSet(mFilterSet, 0x1f30d, 0x1f567); // other additional symbols
    }

    /**
     * A null set or a reversed range adds nothing.
     */
    private static void addUnicodeRangeToSet(Set<String> set, int startInclusive, int endInclusive) {
        if (set == null) {
            return;
        }
        if (startInclusive > endInclusive) {
            return;
        }
        int lower = startInclusive;
        int upper = endInclusive;
        for (int i = lower; i <= upper; i++) {
            // The code-point constructor turns code points above U+FFFF into two-char
            // surrogate-pair strings.
            mFilterSet.add(new String(new int[]{i}, 0, 1));
        }
    }


    /**
     * <p>格式化人数</p>
     * <pre/>
     * <p>人数小于1万时只显示具体数字;</p>
     * <p>否则以万为单位显示, 保留1位小数;</p>
     */
    public String translate(Context context, long memberAmount) {
        /*小于一万直接显示个数*/
        if (memberAmount < 10000) {
            return String.valueOf(memberAmount);
        } else {
            // Example: 12345 leaves 345 over, so delta is 0.1; 12345/1000 is integer 12, so 1.2 +
            // 0.1 rounds to 1.3, while 12000 gives exactly 1.2.
            double delta = 1.0 * (memberAmount % 1000 == 0 ? 0 : 0.1);
            double multiplier = (memberAmount / 1000 * 1.0 / 10) + delta;
            BigDecimal bigDecimal = new BigDecimal(multiplier);
            bigDecimal = bigDecimal.setScale(1, BigDecimal.ROUND_HALF_DOWN);
            double memberCount = bigDecimal.doubleValue();
            // Double concatenation keeps a decimal, so 10000 shows as "1.0" before the unit
            // string.
            return memberCount + context.getResources().getString(R.string.smart_chat_room_menber_unit);
        }
    }
}
