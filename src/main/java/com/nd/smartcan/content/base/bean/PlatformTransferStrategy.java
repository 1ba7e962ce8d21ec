/*
 * Jackson-mapped holder for the download and upload transfer strategies that turns each one into a
 * speed limit, with a fallback value when a side is absent.
 */
package com.nd.smartcan.content.base.bean;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class PlatformTransferStrategy {
    @JsonProperty("download")
    private TransferStrategy download;
    @JsonProperty("upload")
    private TransferStrategy upload;

    /**
     * A missing download strategy gives -1, while a missing upload strategy gives
     * Integer.MAX_VALUE.
     */
    public int getMaxDownloadSpeed() {
        return download != null ? download.getSpeed() : -1;
    }

    public int getMaxUploadSpeed() {
        return upload != null ? upload.getSpeed() : Integer.MAX_VALUE;
    }
}
