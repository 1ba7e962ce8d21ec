/*
 * Classifies numeric tab indices; isLazyTab is true for any index outside 0, 1, 2, 3, 4, 5 and 8,
 * for example 6, 7 or -1.
 */
package com.nd.hy.android.lesson.core.utils;

public class BizTabUtil {

    public static boolean isIntro(int tabIndex) {
        return tabIndex == 0;
    }

    public static boolean isScreening(int tabIndex) {
        return 1 == tabIndex;
    }

    public static boolean isChapter(int tabIndex) {
        return 2 == tabIndex;
    }

    public static boolean isKnoeldge(int tabIndex) {
        return 3 == tabIndex;
    }

    public static boolean isExam(int tabIndex) {
        return 5 == tabIndex;
    }


    /**
     * A new fixed tab index needs its check added here, or it will count as lazy.
     */
    public static boolean isLazyTab(int tabIndex) {
        return !isIntro(tabIndex)
                && !isChapter(tabIndex)
                && !isKnoeldge(tabIndex)
                && !isExam(tabIndex)
                && !isCertificate(tabIndex)
                && !isNote(tabIndex) && !isScreening(tabIndex);
    }

    public static boolean isCertificate(int tabIndex) {
        return 8 == tabIndex;

    }

    /**
     * Private, so the index 4 check is reachable only through isLazyTab.
     */
    private static boolean isNote(int tabIndex) {
        return 4 == tabIndex;
    }

}
