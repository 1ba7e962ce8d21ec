/*
 * Gathers the string keys and small integer codes that the component's classes share: property
 * names, event names, cache and storage names, analytics ids, and a few sets of codes. Because
 * they are declared in an interface, every field is implicitly public, static and final, so each
 * one is a compile-time constant. In the code shown, PblEnv2 looks up its service configuration
 * under COMPONENT_NAME. LifeImEventInfo.parseFromEvent reads the IM event payload from the
 * EXTRA_IM_EVENT_INFO entry and falls back to EXTRA_IM_EVENT_INFO_IM.
 */
package com.nd.pbl.pblcomponent.base;

public interface LifeConstant {
    /**
     * PblEnv2.init passes this value to getServiceBean, so it must match the name under which the
     * component's properties are configured. KEY_EVENT_LOGIN, KEY_EVENT_LOGOUT and
     * CARD_HEAD_CACHE_KEY repeat it as a literal prefix rather than building on this field, so
     * renaming it does not update them.
     */
    public String COMPONENT_NAME = "com.nd.pbl.pblcomponent";

    public String CURRENT_LANGUAGE_ADD = "language_add";
    public String CURRENT_LANGUAGE_TYPE = "language_type";
    public String CURRENT_LANGUAGE_CODE = "language_code";
    public String CALLBACK_LANGUAGE_CODE = "callback_language_code";

    /**
     * Each _V2 key is its first-version value with _v2 appended, for example pbl_me_head becoming
     * pbl_me_head_v2. The pairs are separate literals, so changing one leaves the other untouched.
     */
    public String PBL_ME_HEAD = "pbl_me_head";
    public String PBL_ME_FUNC = "pbl_me_function";
    public String PBL_ME_HEAD_CREDENTIALS = "pbl_me_head_credentials";
    public String PBL_ME_HEAD_PARAMS = "pbl_me_head_params";
    public String PBL_ME_HEAD_V2 = "pbl_me_head_v2";
    public String PBL_ME_FUNC_V2 = "pbl_me_function_v2";
    public String PBL_ME_HEAD_CREDENTIALS_V2 = "pbl_me_head_credentials_v2";
    public String PBL_ME_HEAD_PARAMS_V2 = "pbl_me_head_params_v2";

    public String PBL_ME_SEND_FLOWER = "pbl_me_head_send_flower";
    public String PBL_ME_SEND_FLOWER_V2 = "pbl_me_head_send_flower_v2";

    public String KEY_EVENT_LOGIN = "com.nd.pbl.pblcomponent.EVENT_LOGIN";
    public String KEY_EVENT_LOGOUT = "com.nd.pbl.pblcomponent.EVENT_LOGOUT";
    public String KEY_REWARD_INFO = "KEY_REWARD_INFO";
    public String EVENT_REWARD_NEXT = "reward_event_next";
    public String EVENT_SHOW_REWARD_PAGE = "receive_event_show_reward_page";
    public String EVENT_SHOW_TASK_PAGE = "receive_event_show_task_page";
    public String EVENT_SHOW_OTHER_PAGE = "receive_event_show_other_page";
    public String EVENT_SHOW_SENDFLOWER_PAGE = "receive_event_show_sendflowercenter_page";
    public String PROPERTY_SHOW_SUSPEND_SIGN = "show_suspend_sign";
    public String PROPERTY_CREDENTIALS_NAME = "credentials_name";
    public String PROPERTY_CREDENTIALS_ICON = "credentials_icon";
    public String PROPERTY_ME_ZONE = "me_zone";
    public String PROPERTY_ME_FUNCTION = "me_function";
    public String PROPERTY_ME_MASCOT = "me_mascot";
    public String PROPERTY_ME_HEAD = "me_head";

    public String CARD_HEAD_CACHE_KEY = "com.nd.pbl.pblcomponent.HEAD_CACHE_KEY";

    public String PROPERTY_ME_HEAD_SECOND = "me_head_second";
    public String PROPERTY_ME_HEAD_SECOND_PAGE = "me_head_second_page";
    public String PROPERTY_ME_HEAD_LEVEL = "me_head_level";
    public String PROPERTY_ME_HEAD_EXP = "me_head_exp";
    public String PROPERTY_ME_HEAD_MEDAL = "me_head_medal";
    public String PROPERTY_ME_HEAD_TITLE = "me_head_title";
    public String PROPERTY_ME_HEAD_CREDENTIALS = "me_head_credentials";
    public String PROPERTY_ME_HEAD_SEND_FLOWER = "me_head_send_flower";
    public String PROPERTY_ME_HEAD_VIP = "me_head_vip";
    //添加用户信息接口中的数据过期的key值
    public String PROPERTY_DATA_EXPIRE = "data_expire";

    public String PROPERTY_SIGN_SIGN_TYPE = "sign_type";
    public String PROPERTY_SIGN_AUTO_SIGN = "auto_sign";
    public String PROPERTY_USE_SIGN2 = "use_sign2";
    public String PROPERTY_USE_TASK2 = "use_task2";

    public String PROPERTY_ORG_NAME = "org_name";
    public String PROPERTY_REPORT_UPLOAD_AVATAR_TASK = "report_upload_avatar_task";

    public String PROPERTY_SETTING_CARD_MSG_LOGOUT = "card_msg_logout";

    /**
     * This is the literal word undefined, a non-empty string, so a check for null or an empty
     * string does not treat it as absent.
     */
    public String DEFAULT_ORG_NAME = "undefined";

    public String EVEN_PBLCOMPONENT_ME_FRAGMENT_ON_LOAD_DATA = "event_pblcomponent_me_fragment_on_load_data";

    public String PROPERTY_OTHER_HOME_ADD_FRIENDS = "add_friends";
    public String PROPERTY_OTHER_HOME_SEND_MSG = "send_msg";
    public String PROPERTY_OTHER_HOME_SHOW_CRUSH = "show_crush";
    public String PROPERTY_OTHER_HOME_SHOW_RELATIONSHIP = "show_relationship";
    public String PROPERTY_OTHER_HOME_SHOW_QRCODE = "show_qrcode";
    public String PROPERTY_OTHER_HOME_FRIEND_MASSAGE_GREENHAND_GUIDANCE = "friend_message_greenhand_guidance";
    public String PROPERTY_SHOW_NICKNAME = "show_nickname";
    public String PROPERTY_SHOW_REWARD_IN_DLG = "show_reward_in_dlg";

    public String DEFLAULT_SETTING_FUNC_ICON_RES = "starapp_life_general_button_settings";
    public String DEFLAULT_SETTING_FUNC_URL = "cmp://com.nd.social.appsetting/appsetting";

    /**
     * Button style codes are the strings 1 to 4, not ints, so they have to be compared with
     * equals.
     */
    public String OTHER_HOME_BUTTON_STYLE_NOMAL_BLUE = "1";
    public String OTHER_HOME_BUTTON_STYLE_WHITE = "2";
    public String OTHER_HOME_BUTTON_STYLE_DISABLE_GRAY = "3";
    public String OTHER_HOME_BUTTON_STYLE_DISABLE_DARK_GRAY = "4";

    public String OTHER_HOME_PARAM_EXTENSION = "extension";
    public String OTHER_HOME_PARAM_INCLUSIVE = "inclusive";
    public String OTHER_HOME_PARAM_BOTTOM_EXTEND = "bottom_extend";
    public String EXTRA_USER_ID = "uid";
    public String EVENT_PBLCOMPONENT_GET_SIGN_VIEW = "event_pblcomponent_get_sign_view";

    /**
     * The result event name is the request event name with _result appended.
     */
    public String EVENT_PBLCOMPONENT_GET_USER_DATA = "event_pblcomponent_get_user_data";
    public String EVENT_PBLCOMPONENT_GET_USER_DATA_RESULT = "event_pblcomponent_get_user_data_result";

    public String NICKNAME_STORAGE_FILE_NAME = "pbl_nickname_storage_file";

    public String EVENT_PBLCOMPONENT_LEVELUP = "event_pblcomponent_levelup";

    public String LEVEL_PROVIDER_CACHE_NAME = "level_info_provider_cache_sp";

    public String EVENT_PBLCOMPONENT_MASCOT_STORE_KEY = "event_pblcomponent_mascot_store_key";

    public String EVENT_PBLCOMPONENT_MASCOT_STORE_NAME = "event_pblcomponent_mascot_store_name";

    public String EVENT_COMPONENT_ON_REFRESH_BADGE = "component_on_refresh_badge";

    public String EVENT_PBLCOMPONENT_OTHERS_EXTEND_BTN_CLICK = "event_pblcomponent_otherpage_extend_item_click";

    /**
     * Each _REDIRECT value is the plain event name with the pbl: prefix added, so the plain and
     * prefixed strings never compare equal and act as two separate event names.
     */
    public String EVENT_PBLCOMPONENT_OTHERS_EXTEND_BTN_CLICK_REDIRECT = "pbl:event_pblcomponent_otherpage_extend_item_click";

    public String COMPONENT_ON_SEND_BADGE = "component_on_send_badge";

    public String EVENT_PBLCOMPONENT_OTHERS_REFRESH = "event_pblcomponent_otherpage_refresh";

    public String EVENT_PBLCOMPONENT_OTHERS_REFRESH_REDIRECT = "pbl:event_pblcomponent_otherpage_refresh";

    public String DATA_ANALYTICS_EVENT_CARD_ONCLICK_TOC = "toc_mobile_Mine_enterInfo";
    public String DATA_ANALYTICS_EVENT_ME_ONRESUME = "me_app001001";
    public String DATA_ANALYTICS_EVENT_ME_ONRESUME_TIME_PARAM_ = "using_time";
    public String DATA_ANALYTICS_EVENT_ME_ONREFRESH = "me_app001001001";
    public String DATA_ANALYTICS_EVENTT_ME_ONPAUSE = "me_app001002";
    public String DATA_ANALYTICS_EVENT_TASK_ONITEMCLICK = "me_app001001007001";

    public String EVENT_PBLCOMPONENT_REFRESH_FLOAT_VIEW = "event_pblcomponent_refresh_float_view";

    public String EVENT_PBLCOMPONENT_OTHERS_NAME_REFRESH = "event_pblcomponent_otherpage_name_refresh";

    /**
     * As with the user-data pair, each _RESULT name here is its request name with _result
     * appended.
     */
    public String EVENT_PBLCOMPONENT_GUARD_BOOST_LEVEL_RESULT = "event_pblcomponent_guard_boost_level_result";

    public String EVENT_PBLCOMPONENT_GUARD_LEVEL_RESULT = "event_pblcomponent_guard_level_result";

    public String EVENT_PBLCOMPONENT_GUARD_BOOST_LEVEL = "event_pblcomponent_guard_boost_level";

    public String EVENT_PBLCOMPONENT_GUARD_LEVEL = "event_pblcomponent_guard_level";


    public String SHARE_PERSONAL_NICKNAME = "personalNickname";
    public String SHARE_PERSONAL_LANGUAGE_CODE = "personalLanguageCode";
    public String SHARE_OTHERS_NICKNAME = "nickname";
    public String SHARE_OTHERS_LANGUAGE_CODE = "othersLanguageCode";

    /**
     * Name types are the consecutive ints 0 to 3. They share numeric values with the friend
     * operate and result codes below, so a stored int does not show which set it belongs to.
     */
    public int NAME_TYPE_OTHERNAME = 0;
    public int NAME_TYPE_FORMERNAME = 1;
    public int NAME_TYPE_NICKNAME = 2;
    public int NAME_TYPE_REALNAME = 3;

    /**
     * 其他人主页备注相关
     */
    public String REMARK_IS_DELETE_SHOW = "remark_is_delete_show";
    public String EDIT_REMARK_CONTENT = "edit_remark_content";
    public String EDIT_REMARK_TYPE = "edit_remark_type";
    public String FROM_SECONDARY_PAGE_TITLE = "from_secondary_page_title";

    /**
     * IM 通用好友请求事件参数定义
     */
    public String EVENT_IM_FRIEND_REQUEST = "im_event_operate_friend_request";
    /**
     * The response name is the request name with _result appended, and the redirect form adds the
     * pbl: prefix to that response name.
     */
    public String EVENT_IM_FRIEND_RESPONSE = "im_event_operate_friend_request_result";
    public String EVENT_IM_FRIEND_RESPONSE_REDIRECT = "pbl:im_event_operate_friend_request_result"; //第三方将结果回传
    /**
     * parseFromEvent uses the content entry only when extras is missing, blank, or the text null.
     */
    public String EXTRA_IM_EVENT_INFO_IM = "content";
    public String EXTRA_IM_EVENT_INFO = "extras";
    /**
     * The operate codes 0 to 2 and the result codes 0 to 1 overlap, so 0 means query in one set
     * and fail in the other, and 1 means add or success.
     */
    public int EVENT_IM_FRIEND_OPERATE_QUERY = 0;
    public int EVENT_IM_FRIEND_OPERATE_ADD = 1;
    public int EVENT_IM_FRIEND_OPERATE_DELETE = 2;
    public int EVENT_IM_FRIEND_RESULT_FAIL = 0;
    public int EVENT_IM_FRIEND_RESULT_SUCCESS = 1;
}
