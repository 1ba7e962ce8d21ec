/*
 * Collects shared string and int values for the channel module: mode and code names, UI type
 * names, source and redirect type numbers, configuration and event names, URIs and a filter
 * template. Several fields are static but not final, so any code can reassign them and every later
 * reader sees the new value.
 */
package com.nd.hy.ele.channel.constant;

public class Constant {

    public static final String ADSORB = "adsorb";
    /**
     * Equals "_" followed by ADSORB, just as SCROLL_TOP_SUFFIX equals "_" followed by SCROLL_TOP
     * and CHANNEL_REFRESH equals "channel" followed by REFRESH_SUFFIX.
     */
    public static final String ADSORB_SUFFIX = "_adsorb";

    public static final String REFRESH_SUFFIX = "_refresh";
    public static final String SCROLL_TOP_SUFFIX = "_scroll_top";

    public static final String NOT_ADSORB = "not_adsorb";

    //频道的code
    public final static String CODE_SUCCESS = "success";
    //刷新频道的Code
    public final static String CHANNEL_REFRESH = "channel_refresh";
    // 回到顶部
    public final static String SCROLL_TOP = "scroll_top";
    public final static String CODE_MISS_PARAM = "miss_param";
    //频道的类型
    public static String VIEW_SHOW_TYPE_EMBED = "embed";

    public static String VIEW_SHOW_TYPE_REUSE = "reuse";
    public static final String UI_TYPE_XSTUDY = "xstudy";
    public static final String UI_TYPE_DEFAULT = "default";
    public final static String CENTER  = "center";

    // 区分新的分紧 20 区分旧的模式
    public static int TYPE_NEW_SEPARATION = 20;

    public static String ITEMS = "items";

    public static String ITEMS_PATH = "items_path";
    /**
     * Format template with two positional arguments: String.format(GET_ARTICE_FILER, "c1", "u1")
     * gives "categories eq c1 and creator_id eq u1"; the arguments go in as given, with no
     * quoting.
     */
    public static String GET_ARTICE_FILER = "categories eq %1$s and creator_id eq %2$s";

    //1：优阅平台  2: 第三方
    public static int SOURCE_TYPE_ELE = 1;
    public static int SOURCE_TYPE_THIRD_PARTY = 2;

    //1: 内部跳转 2: 外部跳转
    public static int REDIRECT_MODE_INNER = 1;
    public static int REDIRECT_MODE_NEW = 2;

    public static String ELEARNING_LIBRARY = "elearning_library";

    public static String CHANNEL = "auxo_channel_api";

    public static String MORE_MOBILE_URL = "cmp://com.nd.social.appbox/appboxList";

    public static String CHANNEL_OPEN_CDN = "enable_static";

    public static String DYNAMIC_GET_SECTION = "use_new_section";

    public static String CMP_COMMUNITY_MAIN_BASE = "cmp://com.nd.sdp.component.ele-create-community/communityMain";

    public static final String EVENT_CARD_CLICK = "Vtevent_click";

    public static String DEFAULT_LAN = "zh-CN";

    public static String STATIC_LANGUAGE = "static_language";

    public static final String EL_CHANNEL_CHANNEL_ID = "EL_CHANNEL_CHANNEL_ID";
    public static final String EL_CHANNEL_EXTPARAM = "EL_CHANNEL_EXTPARAM";
    public static final String EL_CHANNEL_PLATE_ID = "EL_CHANNEL_PLATE_ID";

    public static String TIME_GAP= "timeGap";
    public static String TIME_GAP_UTIL= "timeGapUnit";
}
