/*
 * Maps an integer tab type to a tab kind by exact value: 0, 1, 3 and 5 each match one check, and
 * any other value matches none.
 */
package com.nd.hy.android.platform.course.core.utils;

public class BizTabUtil {
    public static boolean isIntro(int tabType) {
        return tabType == 0;
    }

    public static boolean isChapter(int tabType) {
        return 1 == tabType;
    }

    public static boolean isNote(int tabType) {
        return 3 == tabType;
    }

    public static boolean isCertificate(int tabType) {
        return 5 == tabType;
    }
}
