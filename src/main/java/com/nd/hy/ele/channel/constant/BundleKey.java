/*
 * Gathers the string keys under which channel screens store and read values such as channel,
 * plate, library, tag and unit ids, titles, UI type, and result code and message. A value is found
 * only when writer and reader use the same string, and some constants share one string:
 * KEY_CHANNEL_ID_NEW is defined as KEY_CHANNEL_ID, so both name "channel_id", and
 * KEY_CHANNEL_TITLE and KEY_TITLE both hold "title".
 */
package com.nd.hy.ele.channel.constant;

public class BundleKey {

    public final static String KEY_CHANNEL_ID               = "channel_id";
    //channel ID
    public final static String KEY_CHANNEL_ID_NEW           = KEY_CHANNEL_ID;
    public final static String KEY_PLATE_ID                 = "channel_plate_id";
    public final static String KEY_LIBRARY_ID               = "library_id";
    public final static String KEY_SINGLE_CHANNEL           = "key_channel_show";
    //公共的资源key
    public final static String KEY_CHANNEL_KEY_ID           = "key_channel_key_id";
    /**
     * Holds the same text as KEY_TITLE, so a value put under either constant is read back under
     * the other; changing only one of the two strings would break that match.
     */
    public final static String KEY_CHANNEL_TITLE            = "title";
    //跳转到频道详情获取channel数据
    public final static String KEY_CHANNEL_ITEMVO           = "key_channel_itemvo";
    // 跳转到频道的查看更多
    public final static String KEY_CHANNEL_ISHOMEPAGE       = "key_channel_ishomepage";
    // 频道的焦点图
    public final static String KEY_CHANNEL_APP_DATA         = "key_channel_app_data";
    // 频道的ICON
    public final static String KEY_CHANNEL_APP_IOCN_DATA    = "key_channel_app_iocn_data";
    public final static String PAGE_UI_TYPE               = "ui_type";

    public final static String SHOW_BACK_BTN                = "show_back_btn";
    public final static String KEY_CHANNEL_APP_IOCN_DATA_DIS = "key_channel_app_iocn_data_dis";
    // 频道的ICON
    public final static String KEY_CHANNEL_APP_IOCN_DATA_SHOWPAGE = "key_channel_app_iocn_data_showPage";
    public final static String KEY_TOOLBAR                  = "toolbar";
    //主页面CHANNEL 是否有回退按钮
    public final static String KEY_CHANNEL_BACK             = "key_is_show_back";
    public static final String KEY_TAG_ID                   = "tag_id";
    public static final String KEY_ROLE_TAG                 = "role_tag";
    public static final String KEY_TAGVO_TAG                = "key_tagvo_tag";
    public static final String KEY_TAGTYPE                  = "key_tagType";
    /**
     * Unlike most keys here this one is camelCase, and a lookup matches only the exact,
     * case-sensitive string.
     */
    public static final String KEY_RESOURCEMODE             = "resourceMode";
    public static final String KEY_SORT_STATUS              = "key_sort_status";
    public static final String KEY_UNIT_ID                  = "unit_id";
    public static final String KEY_COMMON_DATA              = "key_common_data";
    public static final String KEY_ARTICE_ITEM              = "key_artice_item";
    public static final String KEY_ARTICE_USERID              = "key_artice_userid";
    public final static String KEY_RESULT_VALUE = "result_value";
    public static final String KEY_SINGLE_PAGE                  = "single_page";
    public static final String KEY_CHANNEL_CONFIG              = "key_channel_config";
    public final static String KEY_CODE                 = "code";
    public final static String KEY_MSG                 = "msg";
    public final static String KEY_TITLE                 = "title";
}
