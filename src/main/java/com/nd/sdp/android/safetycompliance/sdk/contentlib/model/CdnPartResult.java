/*
 * Jackson-bound result listing changed CDN files with the timestamp returned alongside them; there
 * are no setters, so only deserialization fills both fields.
 */
package com.nd.sdp.android.safetycompliance.sdk.contentlib.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * Cdn 文件列表
 *
 */

public class CdnPartResult {

    @JsonProperty("files")
    private List<String> files;
    @JsonProperty("timestamp")
    private String timestamp;

    /**
     * 更新文件 列表
     * @return
     */
    public List<String> getFiles() {
        return files;
    }

    /**
     * 时间戳；每一个列表文件都会返回
     * @return
     */
    public String getTimestamp() {
        return timestamp;
    }
}
