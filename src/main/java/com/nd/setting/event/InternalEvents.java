/*
 * Holds two event-bus event names as fully qualified string constants: one for the version-check
 * result and one for page config finishing loading in the background.
 */
package com.nd.setting.event;

public class InternalEvents {

    /**
     * 自定义事件 检查版本结果
     */
    public static final String EVENT_BUS_ON_CHECK_NEW_VERSION_RESULT = "com.nd.setting.guide.InternalEvents" +
            ".EVENT_BUS_ON_CHECK_NEW_VERSION_RESULT";

    /**
     * 后台加载页面配置完成
     */
    public static final String EVENT_BUS_ON_PAGE_CONFIG_LOADED_IN_BACKGROUND = "com.nd.setting.guide.InternalEvents" +
            ".EVENT_BUS_ON_PAGE_CONFIG_LOADED_IN_BACKGROUND";

}
