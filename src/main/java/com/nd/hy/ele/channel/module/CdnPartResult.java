/*
 * Holds a Jackson-read JSON result: the "timestamp" text and the "files" string list, each null
 * when absent.
 */
package com.nd.hy.ele.channel.module;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class CdnPartResult {

    @JsonProperty("timestamp")
    private String timestamp;

    @JsonProperty("files")
    private List<String> files;

    public List<String> getFiles() {
        return files;
    }

    public String getTimestamp() {
        return timestamp;
    }
}
