/*
 * Root of the strategies JSON: it reads platform_transfer_strategy and passes both speed queries
 * to it, so the fallback rules there apply here as well.
 */
package com.nd.smartcan.content.base.bean;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class Strategies {
    @JsonProperty("platform_transfer_strategy")
    private PlatformTransferStrategy platformTransferStrategy;

    /**
     * There is no null check here, so the nested object must have been present in the parsed JSON.
     */
    public int getMaxDownloadSpeed() {
        return platformTransferStrategy.getMaxDownloadSpeed();
    }

    public int getMaxUploadSpeed() {
        return platformTransferStrategy.getMaxUploadSpeed();
    }
}
