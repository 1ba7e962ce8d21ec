/*
 * Defines int type constants 0 to 3 for the resource page top-bar menu items.
 */
package com.nd.hy.android.course.model;

public class ResTopMenuUtil {
    /* 顶部栏菜单各项的类型 */
    public static final int TYPE_RES_NOTE = 0;
    public static final int TYPE_RES_QA = 1;
    public static final int TYPE_RES_FEEDBACK = 2;
    public static final int TYPE_RES_SHARE = 3;

}
