package com.nd.android.cmtirt.bean.threads;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.cmtirt.bean.base.CmtIrtBaseType;

/**
 * 帖子内容模板
 */
public class CmtIrtContentTemplate extends CmtIrtBaseType {

    private static final long serialVersionUID = 2907417826330557419L;

    /**
     * 模板id
     */
    @JsonProperty("id")
    private String mId;

    /**
     * 模板标题
     */
    @JsonProperty("title")
    private String mTitle;

    /**
     * 模板内容
     */
    @JsonProperty("content")
    private String mContent;

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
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
}
