package com.nd.hy.android.lesson.core.ai;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * AI按钮
 */
public class AIButtonItem {

    /**
     * 点击跳转类型
     */
    public static final String TYPE_CLICK_EVENT = "event://";

    /**
     * 按钮文字
     */
    @JsonProperty(value = "text")
    public String text;
    /**
     * 按钮样式
     */
    @JsonProperty(value = "style")
    public int style;
    /**
     * 跳转配置，以event://开头表示AI引擎触发事件
     */
    @JsonProperty(value = "onclick")
    public String onclick;
}
