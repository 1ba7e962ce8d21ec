/*
 * Defines only public static final String constants: a component URL, page names, argument keys,
 * event names and two login-state event names. The class has no methods or state. The values
 * follow no single style: some equal their own field name, some are lower-case and two carry a
 * dotted prefix. Each value must therefore be copied exactly, not rebuilt from the field name.
 */
package com.nd.hy.android.e.train.certification.library.common;

public class CmpConstants {
    public static final String IS_EXIST = "IS_EXIST";//评论框数据通信 ---- 评论是否存在
    public static final String URL_TRAIN_CERTIFICATION = "com.nd.elearning.train";//外部组件模块url
    public static final String PAGE_TRAIN_CERTIFICATION = "trainlist";//我的考证/c培训列表
    public static final String PAGE_TRAIN_INFO = "etraincert"; //我的考证/c培训内部页面
    /**
     * The value "trainId" is the same parameter name that the comment on
     * EVENT_REQUEST_NEW_BAR_CLASS says to pass with appendParam.
     */
    public static final String TRAIN_ID = "trainId";
    public static final String TRAIN_TITLE = "trainTitle";
    public static final String CLASS_NAME = "CLASS_NAME";
    public static final String PAGE_DEBUG = "debug";

    public static final String EVENT_REQUEST_NEW_CTF_CLASS = "EVENT_REQUEST_NEW_CTF_CLASS";

    public static final String EVENT_QUERY_DOES_CTF_EXIST = "EVENT_QUERY_DOES_CTF_EXIST";

    public static final String EVENT_SWITCH_TAB_TO_CATALOG = "EVENT_SWITCH_TAB_TO_CATALOG";
    public static final String EVENT_SWITCH_TAB_TO_CTF = "EVENT_SWITCH_TAB_TO_CTF";

    /**
     * OBJECT_ID uses snake case and TAB_TITLE uses camel case, so the key is the value itself, not
     * anything derived from the field name.
     */
    public static final String OBJECT_ID = "object_id";
    public static final String TAB_TITLE = "tabTitle";

    public static final String BEFORE_ACTION_EVENT = "before_action_event";

    /**
     * Unlike most values here, these two put a dotted prefix before the field name, so the value
     * is not the bare field name.
     */
    public static final String EVENT_USE_COIN_CERTIFICATE_SUCCESS="ele.coin.certificate.EVENT_USE_COIN_CERTIFICATE_SUCCESS";
    public static final String EVENT_USE_COIN_CERTIFICATE_ERROR="ele.coin.certificate.EVENT_USE_COIN_CERTIFICATE_ERROR";
    public static final String ELENROLL_SHOW_BUY_BTN="ELENROLL_SHOW_BUY_BTN";
    public static final String ELENROLL_STATE_CHANGE="ELENROLL_STATE_CHANGE";
    public static final String ELENROLL_IS_SHOW_PAY_INFO="ELENROLL_IS_SHOW_PAY_INFO";
    /**
     * This is a separate constant from ELENROLL_IS_SHOW_PAY_INFO, and its value differs only by
     * the leading "KEY_", so the two must not be swapped.
     */
    public static final String KEY_ELENROLL_IS_SHOW_PAY_INFO="KEY_ELENROLL_IS_SHOW_PAY_INFO";
    /**************************************** ele bar module **************************************/
    /**
     * ele bar module 请求新的课程兑换数据跳转链接 所请求的课程id通过appendParam("trainId",)
     */
    public static final String EVENT_REQUEST_NEW_BAR_CLASS="ele_bar_request_class";

    /**
     * 用户登录成功
     */
    public static final String UC_ON_LOGIN_SUCCESS = "uc_on_login_success";

    /**
     * 用户登出
     */
    public static final String UC_ON_LOGOUT = "uc_on_logout";
}
