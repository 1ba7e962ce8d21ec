/*
 * String constants for the smart-link code: platform names, a handle type, the page names routed
 * by SmartLinkComponent's page methods, an availability state for flow-control replies, and event
 * names matched by receiveEvent.
 */
package com.nd.sdp.android.ele.smartlink;

public class SmartLinkConstant {

    public static final String PLATFORM_APP = "app";
    public static final String PLATFORM_H5 = "h5";
    public static final String PLATFORM_WEB = "web";

    public static final String HANDLE_TYPE_PAGE = "go_page";

    /**
     * 测试页
     */
    public static final String PAGE_TEST = "test";
    /**
     * 打开smartlink的页面
     */
    public static final String OPEN_SMARTLINK = "opensmartlink";
    /**
     * 限流响应状态——可用
     */
    public static final String RESULT_STATE_AVAILABLE = "available";
    /**
     * 事件——注册限流（smartlink限流）
     */
    public static final String EVENT_REGISTER_FLOW_CONTROL = "registerFlowControl";
    /**
     * 事件——生成smartlink
     */
    public static final String EVENT_GENERATE_LINK = "generateLink";
}
