/*
 * Collects event-name strings shared across the module; nothing here sends or receives them, so
 * senders and listeners must use the same constant.
 */
package com.nd.sdp.android.module.mutual.base;

public class Events {

    /**
     * Keeping this equal to BundleKey.SWAP_TAB_FRAGMENT lets code using either name refer to the
     * same event.
     */
    public static final String SWAP_TAB_FRAGMENT = "swapTabFragment";

    /**
     * 初始化行业教育自定义组件
     */
    public static final String AFTER_INDUSTRYEDUAPP_INIT = "afterIndustryEduAppInit";

    /**** event *******/
    /**
     * 跳转首页tab页面
     **/
    public static final String EVENT_EL_MUTUAL_SWITCH_TAB = "EL_MUTUAL_SWITCH_TAB";

    /**
     * 加载中台外链事件
     */
    public static final String CHANNEL_LOAD = "ele_mf_channel_load";
    /**
     * 通过自定义菜单跳转跨模块
     */
    public static final String REQUEST_CHANNEL_TYPE = "mfRequestChannelType";

    /**
     * 当用户登录成功时
     */
    public static final String USER_LOGIN_SUCCESS = "mfAucUserLoginSuccess";

    /** 在我的学习登录成功回调后需要发送此事件*/
    public static final String STUDY_TAB_RELOAD = "ele_mf_study_tab_reload";
    /**
     * 用户切换了角色
     */
    public static final String USER_CHANGE_ROLE = "ele_mf_user_change_role";

    /** 切换APPkey之后需要发送此事件*/
    public static final String APP_KEY_CHANGE = "ele_mf_app_key_change";

    /** 关闭我的兴趣 */
    public static final String CLOSE_MY_INTEREST_FRAGMENT = "ele_mf_close_my_interest_fragment";

    /** 频道页面-迷你版的加载 */
    public static final String CHANNEL_MINI_LOAD = "ele_mf_channel_mini_load";

    /** 页面加载完成 */
    public static final String CHANNEL_LOAD_SUCCESS = "ele_mf_channel_load_success";
}
