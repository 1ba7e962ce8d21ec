package com.nd.sdp.android.spell.checker.filter;

import android.text.TextUtils;

/**
 * Numbers ("12", "3.5", "1,000") are never spelling errors.
 */
public class DigitChecker {
    public static boolean isDigit(String word) {
        if (TextUtils.isEmpty(word)) {
            return false;
        }
        boolean hasDigit = false;
        for (int i = 0; i < word.length(); i++) {
            char c = word.charAt(i);
            if (Character.isDigit(c)) {
                hasDigit = true;
            } else if (c != '.' && c != ',' && c != '-' && c != '+') {
                return false;
            }
        }
        return hasDigit;
    }
}
