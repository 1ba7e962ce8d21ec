/*
 * Holds only public string constants that act as shared names for keys, values and events; there
 * is no state or behaviour, so everything depends on the exact text. Several constants share a
 * value, so code matching on the string cannot tell them apart.
 */
package com.nd.sdp.android.module.mutual.base;

public class BundleKey {

	//对外暴露
	public static final String CHANNEL_ROLE = "channelRole";
	
	/**
	 * Same text as Events.SWAP_TAB_FRAGMENT, so either constant matches the other.
	 */
	public static final String SWAP_TAB_FRAGMENT = "swapTabFragment";
	/**
	 * Same value as KEY_TYPE further down.
	 */
	public static final String TYPE = "type";
	public static final String MUTUAL_LOCATION = "mutualLocation";
	public static final String SERVICE_CONFIG_KEY = "elearning2";
	public static final String SERVICE_CONFIG_KEY_HOST_GATEWAY  = "gateway";
	public static final String SERVICE_CONFIG_KEY_HOST_NET  = "net";
	public static final String EVENT_REFRESH_HOME = "event_fresh_home";
	public static final String TAB = "tab";
	public static final String COMMUNITY_KEY = "community";
	public static final String COURSE_CONFIG_KEY = "business_course";
	/**
	 * The value "host" recurs in ERECOMMEND_GATEWAY_CONFIG_KEY_HOST,
	 * RECOMMEND_COURSE_CONFIG_KEY_HOST and ETAG_CONFIG_KEY_HOST; editing one constant changes only
	 * that constant, not the others.
	 */
	public static final String COURSE_CONFIG_KEY_HOST = "host";
	/**
	 * These four strings are the same literals that Config.ChannelConfig compares against, but
	 * that method uses its own literals, so changing a value here does not change what it matches.
	 */
	public static final String CHANNEL_MYSTUDY2 = "mystudy2";
	public static final String CHANNEL_FORCESSTUDY2 = "forcestudy2";
	public static final String CHANNEL_MYSTUDY = "mystudy";
	public static final String CHANNEL_FORCESSTUDY = "forcestudy";
	
	public static final String KEY_X_STUDY_LEFT_TOP_BUTTON_STYLE_RES_IMAGE = "ele_left_top_btn_icon";//左上角按钮资源图标
	public static final String KEY_X_STUDY_LEFT_TOP_BUTTON_STYLE = "ele_left_top_btn_style";//左上角按钮样式
	/**
	 * One of three candidate values, with the two below, for the style named by
	 * KEY_X_STUDY_LEFT_TOP_BUTTON_STYLE.
	 */
	public static final String X_STUDY_LEFT_TOP_BUTTON_STYLE_USER_ICON = "user_img";//显示用户头像
	public static final String X_STUDY_LEFT_TOP_BUTTON_STYLE_DEFAULT = "default";//默认样式
	public static final String X_STUDY_LEFT_TOP_BUTTON_STYLE_RES_IMAGE = "icon_img";//显示资源文件图标
	
	public static final String X_STUDY_LEFT_TOP_BUTTON_CLICK_EVENT = "elearn_mutual_component_leftTopClickEvent";//左上角按钮点击事件

	public static final String IDENTIFIER_RES = "string";

	public static final String ERECOMMEND_GATEWAY_CONFIG_KEY = "erecommend_gateway";
	public static final String ERECOMMEND_GATEWAY_CONFIG_KEY_HOST = "host";
	
	public static final String RECOMMEND_COURSE_CONFIG_KEY = "erec_course";
	public static final String RECOMMEND_COURSE_CONFIG_KEY_HOST = "host";
	public static final String KEY_ELE_LOGIN_CMP = "ele_login_cmp";

	public static final String ELEARNING_CENTER_MOB_MAIN_TAB_CONFIG = "elearning_center_mob_main_tab_config";
	public static final String ELEARNING_CENTER_MOB_MAIN_TAB_CONFIG_GUEST = "elearning_center_mob_main_tab_config_guest";
	// 内置组件id
	public static final String COMPONENT_ID = "com.nd.hy.elearning";
	public static final String ELE_TAB_GROUP_NAME = "ele_tab_group";
	public static final String ELE_TAB = "ele_tab";
	public static final String ELE_TAB_CMP = "cmpname";
	public static final String ELE_TAB_INDEX = "showindex";
	public static final String KEY_ISSHOWBACK = "is_show_back";

	public static final String ELE_PRODUCT_ENUM = "ele_product_enum";
	public static final String ELE_TAB_GROUP_KEY = "ele_tab_enum";
	/**
	 * Equals COMMUNITY_KEY, and COMMUNITY_HOST equals SERVICE_CONFIG_KEY_HOST_GATEWAY.
	 */
	public static final String COMMUNITY_TYPE = "community";
	public static final String COMMUNITY_HOST = "gateway";
	public static final String ETAG_CONFIG_KEY = "e_rn_tag";
	public static final String ETAG_CONFIG_KEY_HOST = "host";

	public static final String MUTUAL_PARAMETER_MYTOKEN = "mytoken";
	public static final String MUTUAL_PARAMETER_MYMACKEY = "myMacKey";
	public static final String MUTUAL_PARAMETER_URI = "mutual_parameter_uri";
	public static final String MUTUAL_PARAMETER_LOAD_URL = "load_url";
	/**
	 * Literal text in ${name} form, not a real token or key; this class only holds the pattern.
	 */
	public static final String MUTUAL_PARAMETER_TOKEN_VALUE = "${token}";
	public static final String MUTUAL_PARAMETER_MACKEY_VALUE = "${mac_key}";
	public static final String MUTUAL_PARAMETER_TITLE = "title";
	public static final String KEY_TAB_TITLE_RES_NAME = "apx_show_title";

	public static final String KEY_TYPE = "type";
	public static final String KEY_MESSAGE = "message";
	public static final String KEY_INDEX = "index";

}
