/*
 * Static password checks built on one ASCII classifier: charType sorts each character into digit,
 * upper case, lower case, other printable or out of range. The three public tests read those
 * classes: isRepeat looks for three-in-a-row runs, isSuccessive for a password made wholly of one
 * repeated block, and containCharTypes counts distinct classes. The checks share no state and can
 * be called in any order.
 */
package com.nd.uc.account.internal.helper;

import android.text.TextUtils;

/**
 * 校验用户密码合法性
 */
public class PasswordRules {

    /**
     * Private so the class is used only through its static methods.
     */
    private PasswordRules() {
    }

    /**
     * 检查密码是否包含3个连续相同、连续递增或连续递减的字符（特殊字符会中断计数）
     *
     * @param password 待检测密码
     * @return true 包含；false 未包含
     */
    public static boolean isRepeat(String password) {
        boolean result = false;

        int len = password.length();
        if (len >= 3) {
            // Each counter is the length of the run ending at index i, starting at 1 since one
            // character is a run of one.
            int sameCount = 1;
            int ascCount = 1;
            int descCount = 1;
            for (int i = 0; i < len - 1; i++) {
                char currChar = password.charAt(i);
                char nextChar = password.charAt(i + 1);

                int currCharType = charType(currChar);
                int nextCharType = charType(nextChar);
                // Class 4 and 5 characters never join a run: any pair touching one resets all
                // counters, so 'a!a!a' and 'ab-c' do not match.
                if (currCharType >= 4 || nextCharType >= 4) {
                    sameCount = 1;
                    ascCount = 1;
                    descCount = 1;
                    continue;
                }

                if (currChar == nextChar) {
                    sameCount++;
                    ascCount = 1;
                    descCount = 1;
                    if (sameCount == 3) {
                        result = true;
                        break;
                    }
                } else {
                    sameCount = 1;
                    // Only digit with digit, or letters of the same case, can step up or down, so
                    // '89A' resets at the 9-to-A pair.
                    if (currCharType != nextCharType) {
                        sameCount = 1;
                        ascCount = 1;
                        descCount = 1;
                        continue;
                    }

                    // Trace for 'xabc': x to a is not ±1, a to b makes ascCount 2, b to c makes it
                    // 3 and returns true; 'cba' drives descCount the same way.
                    int detla = nextChar - currChar;
                    if (detla == 1) {
                        ascCount++;
                        descCount = 1;
                        if (ascCount == 3) {
                            result = true;
                            break;
                        }
                    } else if (detla == -1) {
                        descCount++;
                        ascCount = 1;
                        if (descCount == 3) {
                            result = true;
                            break;
                        }
                    } else {
                        ascCount = 1;
                        descCount = 1;
                    }
                }
            }
        }

        return result;
    }

    /**
     * 检查密码字符是否为连续重复相同的字符串。如：ABCABC或ABCABCABC
     *
     * @param password 待检测密码
     * @return true 是；false 否。密码长度小于6时返回false
     */
    public static boolean isSuccessive(String password) {
        boolean result = false;

        int len = password.length();
        if (len >= 6) {
            // Only block sizes from 3 up to half the length that divide the length are tried, so
            // 'ABCABC' matches at step 3 while 'ABABAB' returns false because its halves 'ABA' and
            // 'BAB' differ.
            int maxStep = len >> 1;
            for (int step = 3; step <= maxStep; step++) {
                if (len % step == 0) {
                    // Assumes a match until a later block differs from the first; a match ends the
                    // search, otherwise the next step is tried.
                    result = true;
                    int times = len / step;
                    String repeatStr = password.substring(0, step);
                    for (int i = 0; i < times - 1; i++) {
                        String subStr = password.substring((i + 1) * step, (i + 2) * step);
                        if (!TextUtils.equals(repeatStr, subStr)) {
                            result = false;
                            break;
                        }
                    }

                    if (result) {
                        break;
                    }
                }
            }
        }

        return result;
    }


    /**
     * 检查密码是否包含至少count种类型字符
     * @param password 密码字符串
     * @param count 字符类型个数
     * @return 是否包含至少count种类型字符；含非法字符时返回false
     */
    public static boolean containCharTypes(String password, int count) {
        if (TextUtils.isEmpty(password)) {
            return false;
        }

        boolean digit = false;
        boolean upperCase = false;
        boolean lowerCase = false;
        boolean specialWord = false;
        int num = 0;
        int len = password.length();
        for (int i = 0; i < len; i++) {
            char ch = password.charAt(i);
            int type = charType(ch);
            // A character outside printable ASCII, including space, rejects the whole password
            // even if enough classes were already seen.
            if (type == 5) {
                return false;
            }

            // Each flag lets a class add to num once, so num ends between 0 and 4; 'aB3' gives 3.
            if (!digit && type == 1) {
                num++;
                digit = true;
            } else if (!upperCase && type == 2) {
                num++;
                upperCase = true;
            } else if (!lowerCase && type == 3) {
                num++;
                lowerCase = true;
            } else if (!specialWord && type == 4) {
                num++;
                specialWord = true;
            }
        }

        return num >= count;
    }

    /**
     * ASCII编码范围检查
     *
     * @param ch 字符值
     * @return 字符类型（1：数字；2：大写字符；3：小写字符；4：特殊字符；5：非法字符）
     */
    private static int charType(char ch) {
        // Codes 33 to 126 are printable ASCII without space; anything else, including non-ASCII
        // letters, is class 5.
        if (ch < 33 || ch > 126) {
            return 5;
        }

        if (ch >= '0' && ch <= '9') {
            return 1;
        } else if (ch >= 'A' && ch <= 'Z') {
            return 2;
        } else if (ch >= 'a' && ch <= 'z') {
            return 3;
        } else {
            return 4;
        }
    }
}
