/*
 * String keys for Bundle extras and for partial-update payloads passed between download screens
 * and list items. The writer and the reader match on the exact string, so changing a value breaks
 * the pairing.
 */
package com.nd.hy.android.course.download.common;

/**
 * Bundle Key
 */
public class BundleKeys {


    /**
     * Keys for the catalog download configuration, policy and set info, all using the "catalog_"
     * prefix in their values.
     */
    public final static String ECD_DOWNLOAD_CONFIG = "catalog_download_config";

    public final static String ECD_DOWNLOAD_POLICY = "catalog_download_policy";

    public final static String ECD_DOWNLOAD_SET_INFO = "catalog_download_set_info";

    /**
     * Keys for the set and resource download screens. The resource policy value puts its words in
     * a different order from the constant name, so readers must use the constant rather than guess
     * the string.
     */
    public static final String ECD_DOWNLOAD_SET_CONFIG = "download_set_config";

    public static final String ECD_DOWNLOAD_RESOURCE_CONFIG = "download_resource_config";

    public static final String ECD_DOWNLOAD_RESOURCE_POLICY = "resource_download_policy";

    public static final String ECD_DOWNLOAD_RESOURCE_SET_TITLE = "download_resource_set_title";

    public static final String ECD_DOWNLOAD_RESOURCE_SET_TYPE = "download_resource_set_type";

    public static final String ECD_DOWNLOAD_RESOURCE_SET_ID = "download_resource_set_id";

    public static final String ECD_DOWNLOAD_SET_TAB_TYPE = "download_set_tab_type";

    /**
     * Extras for the V5 course subtitle and tag.
     */
    public static final String ECD_COURSE_V5_SUB_TITLE_KEY = "course_v5_sub_title";
    public static final String ECD_COURSE_V5_TAG_KEY = "course_v5_tag";

    /**
     * 更新章节Item标识
     */
    public final static String ITEM_CHECKED = "item_checked";

    /**
     * 更新章节Item状态
     */
    public final static String ITEM_SET_STATUS = "item_set_status";

    /**
     * 下载状态
     */
    public static final String DOWNLOAD_STATUS = "download_status";

    /**
     * 下载进度
     */
    public static final String DOWNLOAD_PROGRESS = "download_progress";

    /**
     * 下载资源状态
     */
    public static final String DOWNLOAD_RESOURCE_STATUS = "download_resource_status";

    /**
     * 下载资源初始状态
     */
    public static final String DOWNLOAD_RESOURCE_STATUS_START = "download_resource_status_start";

    /**
     * 资源下载速度
     */
    public final static String DOWNLOAD_RESOURCE_SPEED = "download_resource_speed";

    /**
     * 下载集状态
     */
    public final static String DOWNLOAD_SET_STATUS = "download_set_status";

    /**
     * 编辑模式
     */
    public final static String ITEM_EDIT_MODE = "item_edit_mode";

    /**
     * 展开状态
     */
    public final static String IS_EXPANDED = "is_expanded";
}
