/*
 * Checks password-like strings: one test for any whitespace, and one for a mix of at least three
 * character classes.
 */
package com.nd.uc.account.internal.util;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Description：
 * <p>正则表达式</p>
 */

public class RegexUtil {

    /**
     * 判断包不包含空格：/s+
     */
    public static boolean containSpace(String pwd) {
        Pattern p = Pattern.compile("\\s+");
        // pwd must not be null; Pattern.matcher throws NullPointerException on null.
        Matcher m = p.matcher(pwd);
        return m.find();
    }

    /**
     * 是否包含三种以上的字符：大小写 数字 特殊字符 （任意三种）
     */
    public static boolean containThreeChatType(String phoneNumber) {
        // The lookaheads reject strings built only from two or fewer of these classes: uppercase,
        // lowercase, digits, and printable ASCII symbols including space. The final class rejects
        // any other character. For example, "Abc123" passes and "abc123" fails.
        String regex = "^(?![a-zA-Z]+$)(?![A-Z0-9]+$)(?![A-Z\\x20-\\x2F\\x3A-\\x40\\x5B-\\x60\\x7B-\\x7E]+$)(?![a-z0-9]+$)(?![a-z\\x20-\\x2F\\x3A-\\x40\\x5B-\\x60\\x7B-\\x7E]+$)(?![0-9\\x20-\\x2F\\x3A-\\x40\\x5B-\\x60\\x7B-\\x7E]+$)[a-zA-Z0-9\\x20-\\x2F\\x3A-\\x40\\x5B-\\x60\\x7B-\\x7E]{1,}$";
        return isMatch(regex, phoneNumber);
    }

    private static boolean isMatch(String regex, CharSequence input) {
        if (!TextUtils.isEmpty(input)) {
            return Pattern.matches(regex, input);
        } else {
            return false;
        }
    }
}
