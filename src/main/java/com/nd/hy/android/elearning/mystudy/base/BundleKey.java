/*
 * Holds the string keys under which the study module passes values in bundles and page-URI
 * parameters; the private constructor keeps it a holder of constants only.
 */
package com.nd.hy.android.elearning.mystudy.base;

public class BundleKey {
    private BundleKey() {
    }

    /**
     * Keys are case-sensitive and must match exactly between writer and reader; CONTEXT_ID and
     * isStudyPlan use a different case style from the snake_case keys here.
     */
    public static final String STUDY_TYPE = "study_type";
    public static final String USER_ID = "user_id";
    public static final String UNIT_ID = "unit_id";
    public static final String IS_SHOW_TILTE = "is_show_title";
    public static final String IS_SHOW_SEARCH_BTN = "is_show_search_btn";
    public static final String IS_SHOW_BACK_BTN = "is_show_back_btn";
    public static final String IS_SHOW_HEAD = "is_show_head";
    public static final String IS_NEW_UI = "is_new_ui";
    /***课程类型**/
    public static final String MODULE_SETTING = "module_setting";
    /***搜索类型**/
    public static final String SEARCH_TYPE = "search_type";
    /***搜索名称**/
    public static final String SEARCH_NAME = "search_name";
    /**
     * Read by getFragment in EleMyStudyComponent, which treats only the exact value "true" as set.
     */
    public static final String IS_FROM_MUTUAL = "is_from_mutual";
    /***学习状态**/
    public static final String STATUS = "status";
    /***我的报名学习状态**/
    public static final String ACTIVE_STATUS = "active_status";
    /***我的报名学习状态**/
    public static final String ENROLL_STATUS = "enroll_status";
    /***携带当前的位置**/
    public static final String CURRENT_POSITION = "current_position";
    /***路由上下文ID**/
    public static final String CONTEXT_ID = "CONTEXT_ID";
    /**我的报名页面头部初始标题，来自于外部输入**/
    public static final String MY_ENROLL_ACT_HEADER_TITLE_FROM_EXTERNAL = "my_enroll_act_header_title_from_external";

    /**评论列表：频道信息**/
    public static final String CHANNEL_INFO = "channel_info";

    /**是否为学习计划**/
    public static final String KEY_IS_STUDY_PLAN = "isStudyPlan";
}
