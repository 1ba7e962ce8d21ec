/*
 * Wraps a server response whose "items" array Jackson turns into ConvFile objects, ignoring other
 * keys.
 */
package com.nd.module_im.chatfilelist.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.util.List;

/**
 * 会话文件列表
 *
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ConvFiles {

    /**
     * If the response has no items key, the list stays null, so getConvFiles callers must handle
     * null.
     */
    @JsonProperty("items")
    @JsonDeserialize(contentAs = ConvFile.class)
    private List<ConvFile> mConvFiles;

    /**
     * 获取会话文件列表
     * @return 会话文件列表
     */
    public List<ConvFile> getConvFiles() {
        return mConvFiles;
    }
}
