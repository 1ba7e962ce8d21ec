/*
 * Holds product-wide settings as public static mutable fields that other code reads and assigns
 * directly.
 */
package com.nd.sdp.android.module.mutual.util;

/**
 * 用于保存产品设置内容
 */

public class ProductSetting {
    public static boolean searchEnable = true; //是否开启全文检索，默认开启
    /**
     * Left uninitialized, so it starts false.
     */
    public static boolean searchStaticEnable; //是否开启智能搜索, 默认不开启智能
    // 静态搜索的离线包
    public static String searchAppOfflinePackage = "";
    // 静态搜索的i18n离线包
    public static String searchAppOfflineI18nPackage = "";

}
