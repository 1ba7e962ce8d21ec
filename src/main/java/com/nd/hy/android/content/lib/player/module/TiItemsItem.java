package com.nd.hy.android.content.lib.player.module;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * 资源的一个存储项(TI): 格式与存储地址
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TiItemsItem implements Serializable {

    @JsonProperty("ti_format")
    private String tiFormat;

    @JsonProperty("ti_storage")
    private String tiStorage;

    public String getTiFormat() {
        return tiFormat;
    }

    public String getTiStorage() {
        return tiStorage;
    }
}
