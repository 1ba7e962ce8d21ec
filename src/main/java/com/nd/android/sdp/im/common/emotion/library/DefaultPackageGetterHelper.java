package com.nd.android.sdp.im.common.emotion.library;

/**
 * 持有 {@link IDefaultPackageGetter}（由表情商城等提供），没有时为 null
 */
public final class DefaultPackageGetterHelper {

    private static IDefaultPackageGetter sGetter;

    private DefaultPackageGetterHelper() {
    }

    public static IDefaultPackageGetter getGetter() {
        return sGetter;
    }

    public static void setGetter(IDefaultPackageGetter getter) {
        sGetter = getter;
    }
}
