/*
 * String constants for the page module: a version path segment and the names of the own-page and
 * other-page modules.
 */
package com.nd.android.pagesdk;

/**
 * Description: Header 常量
 */
public final class PageConst {

    public static final String VERSION="v0.1/";

    // 我的页面模块名
    public static final String MY_PAGE = "mypage";

    // 他人页面类目
    public static final String OTHER_PAGE = "otherpage";

    private PageConst() {

    }
}
