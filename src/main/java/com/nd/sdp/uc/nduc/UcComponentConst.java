package com.nd.sdp.uc.nduc;

public final class UcComponentConst {
    /*
     * UC登录状态
     */
    public static final String EVENT_UC_LOGIN_SUCCESS = "uc_on_login_success";
    public static final String EVENT_UC_LOGOUT = "uc_on_logout";

    /**
     * NdUcDataProvider returns this value for its component id key, and it is also the host of the
     * URI_UC_COMPONENT family below.
     */
    public static final String KEY_COMPONENT_ID = "com.nd.sdp.component.nduccomponent";
    public static final String NAME_DATAPROVIDER = "com.nd.sdp.uc";
    /**
     * Derived by concatenation: "com.nd.sdp.uc" + ".baseUrl" gives "com.nd.sdp.uc.baseUrl", so
     * renaming NAME_DATAPROVIDER also renames this key.
     */
    public static final String NAME_DATAPROVIDER_BASE_URL = NAME_DATAPROVIDER + ".baseUrl";
    public static final String PROPERTY_ORG = "org";
    public static final String PROPERTY_TAKE_OVER_LOGIN_URL = "take_over_login_url_android";
    public static final String PROPERTY_OPEN_GUIDE_LOGIN = "open_guide_login";
    public static final String PROPERTY_LOGIN_URI = "login_uri";
    public static final String PROPERTY_EMAIL_SUFFIX_LIST = "email_suffix_list";
    public static final String PROPERTY_EMAIL_HOST_LIST = "email_host_list";
    public static final String EVENT_UC_START_GUIDE_LOGIN_PAGE = "uc_start_guide_login_page";
    public static final String EVENT_UC_CANCEL_LOGIN="uc_cancel_login";

    public static final String EVENT_UC_START_PAGE_LOGIN = "uc_start_page_login";
    public static final String KEY_TAG = "tag";
    public static final String EVENT = "event";
    public static final String KEY_RESULT = "result";

    /**
     * Values for the start-page-login type: 0 selects the default behaviour and 1 selects the
     * automatic one.
     */
    public static final int TYPE_UC_START_PAGE_LOGIN_DEFAULT = 0;
    public static final int TYPE_UC_START_PAGE_LOGIN_AUTO = 1;
    public static final String PROPERTY_SHOW_USER_AGREEMENT = "show_user_agreement";
    /**
     * 登录页展示用户协议和隐私政策
     */
    public static final String PROPERTY_SHOW_USER_LOGIN_AGREEMENT = "show_modifiable_user_login_agreement";

    /**
     * token登录完成事件
     */
    public static final String EVENT_UC_TOKEN_LOGIN_RESULT = "uc_token_login_result";

    /**
     * 第三方登录调用初始化完成事件
     */
    public static final String EVENT_THIRD_LOGIN_INIT = "event_third_login_init";

    /**
     * 当前业务的用户类型：机构用户
     */
    public static int UC_MAF_AUTHENTICATION_TYPE_ORG = 0;
    /**
     * 当前业务的用户类型：个人用户
     */
    public static int UC_MAF_AUTHENTICATION_TYPE_PERSON = 1;

    public static final String SDP_USER_ID = "SDP-USER-ID";

    /**
     * Package-private, unlike the other constants, so it is visible only inside
     * com.nd.sdp.uc.nduc.
     */
    static final String WAF_GUEST_ACCESS_DENIED = "WAF/GUEST_ACCESS_DENIED";
    /**
     * Holds the same string as PARAM_GUEST_LOGIN_FORCE, so the two are interchangeable when read
     * from the same map or bundle.
     */
    public static final String KEY_GUEST_LOGIN_FORCE = "guest_login_force";

    /**
     * 发送token成功，通知uc 转成三方应用的token
     */
    public static final String EVENT_EXCHANGE_THIRDPARTY_TOKEN_DONE = "exchange_thirdparty_token_done";

    /**
     * 强制用户登录成功时的 返回数据
     */
    public static final String PARAM_GUEST_LOGIN_FORCE = "guest_login_force";

    public static final String OPEN_GUEST_MODE = "open_guest_mode";

    /**
     * 设置当前用户 结果
     */
    public static final String EVENT_UC_SET_CURRENT_USER_RESULT = "uc_set_current_user_result";


    /**
     * The event name is paired with the two keys below, which carry the operation name and its
     * parameters. EVENT_ANALYZE_UC_UC_LOGOUT is one such operation name.
     */
    public static final String EVENT_ANALYZE_APPFACTORY_DATA_ANALYTICS_EVENT = "appfactory_data_analytics_event";
    public static final String EVENT_ANALYZE_OPERATE_NAME = "operate_name";
    public static final String EVENT_ANALYZE_OPERATE_PARAM = "operate_param";
    public static final String EVENT_ANALYZE_UC_UC_LOGOUT = "uc_logout";
    public static final String IS_USE_DATA_ANALYTICS = "is_use_data_analytics";

    /**
     * These are plain string literals for comparisons. STR_TRUE is the text form, not a boolean.
     */
    public static final String STR_SUCCESS = "success";
    public static final String STR_TRUE = "true";

    /**
     * This is the host of URI_LOGIN_UC_COMPONENT, which differs from the KEY_COMPONENT_ID host
     * used by the other URIs.
     */
    public static final String KEY_UC_COMPONENT_ID = "com.nd.sdp.uc_component";
    public static final String FILTER_DATAPROVIDER = "com.nd.sdp.uc.user";
    public static final String NAME_DATAPROVIDER_USER_FILTER = "com.nd.sdp.uc.filterParams";
    /**
     * The property name and the data provider key share the string "open_user_filter".
     */
    public static final String PROPERTY_OPEN_USER_FILTER = "open_user_filter";
    public static final String KEY_DATAPROVIDER_USER_FILTER = "open_user_filter";

    public static final String PARAM_TYPE = "type";
    public static final String PARAM_CLEAR_TASK = "clear_task";
    /**
     * 接口参数 标签名称
     */
    public static final String NODE_ITEMS = "node_items";
    public static final String NODE_ID = "node_id";
    public static final String CS_FILE_INSTANCE = "CSFileInstance";

    public static final String PROPERTY_ORG_NODE_ID = "org_node_id";

    /**
     * Each URI after URI_LOGIN_UC_COMPONENT is written out in full rather than built from this
     * prefix. Changing the host means editing every literal.
     */
    public static final String URI_UC_COMPONENT = "cmp://com.nd.sdp.component.nduccomponent/";
    public static final String URI_LOGIN_UC_COMPONENT = "cmp://com.nd.sdp.uc_component/login";
    public static final String URI_LOGIN = "cmp://com.nd.sdp.component.nduccomponent/login";
    public static final String URI_SETTING = "cmp://com.nd.sdp.component.nduccomponent/setting";
    public static final String URI_LOGOUT = "cmp://com.nd.sdp.component.nduccomponent/logout";
    public static final String URI_THIRD_LOGIN_SUCCESS = "cmp://com.nd.sdp.component.nduccomponent/third_login_success";
    public static final String URI_ACCOUNT_SECURITY = "cmp://com.nd.sdp.component.nduccomponent/account_security";
    public static final String URI_BIND_MOBILE = "cmp://com.nd.sdp.component.nduccomponent/bind_mobile";
    public static final String URI_MODIFY_PD = "cmp://com.nd.sdp.component.nduccomponent/modify_password";
    public static final String URI_UPDATE_MOBILE = "cmp://com.nd.sdp.component.nduccomponent/update_mobile";
    public static final String URI_PARENT_MANAGER = "cmp://com.nd.sdp.component.nduccomponent/parent_manager";
    public static final String URI_BIND_ACCOUNT = "cmp://com.nd.sdp.component.nduccomponent/bind_account";
    public static final String URI_CHANGE_PASSWORD = "cmp://com.nd.sdp.component.nduccomponent/change_password";
    public static final String URI_WEB_LOGIN = "cmp://com.nd.sdp.component.nduccomponent/web_login";

    /**
     * The key under which one of the two scene codes below (0 or 1) is passed.
     */
    public static final String UC_LOGIN_SCENE = "uc_login_scene";
    /**
     * 自有登录方式
     */
    public static final int UC_LOGIN_SCENE_ORG = 0;
    /**
     * 融合登录方式
     */
    public static final int UC_LOGIN_SCENE_PERSON = 1;

    /**
     * The private constructor, together with the final class, blocks instantiation.
     */
    private UcComponentConst() {
    }
}
