package com.nd.android.pagesdk.bean;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Description: 视图配置（views/filter 接口），addition 为业务自定义的 JSON 字符串
 */
public class ViewInfo extends PageBaseType {

    private static final long serialVersionUID = 1L;

    /**
     * 视图名称
     */
    @JsonProperty("name")
    private String mName;

    /**
     * 标题
     */
    @JsonProperty("title")
    private String mTitle;

    /**
     * 内容
     */
    @JsonProperty("content")
    private String mContent;

    /**
     * 扩展信息
     */
    @JsonProperty("addition")
    private String mAddition;

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public String getContent() {
        return mContent;
    }

    public void setContent(String content) {
        mContent = content;
    }

    public String getAddition() {
        return mAddition;
    }

    public void setAddition(String addition) {
        mAddition = addition;
    }
}
