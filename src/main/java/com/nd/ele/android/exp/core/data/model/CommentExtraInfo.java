/*
 * Turns a comment's extra JSON into an object that exposes one value, the time-limit duration. The
 * static create method is the entry point, and the mapper fills the duration field by its JSON
 * key.
 */
package com.nd.ele.android.exp.core.data.model;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.ele.android.exp.data.util.ObjectMapperWrapperUtils;

/**
 * 融合评论通用实体
 */
public class CommentExtraInfo {

    public CommentExtraInfo() {

    }

    /**
     * 创建评论实例
     *
     * @param json json
     * @return 评论实例
     */
    public static CommentExtraInfo create(String json) {
        // TextUtils.isEmpty is true for both null and "", so either input returns null without a
        // parse attempt.
        if (TextUtils.isEmpty(json)) {
            return null;
        }

        return ObjectMapperWrapperUtils.readValue(json, CommentExtraInfo.class);
    }

    /**
     * 限时时长
     */
    @JsonProperty("duration")
    private long duration;

    public long getDuration() {
        return duration;
    }
}
