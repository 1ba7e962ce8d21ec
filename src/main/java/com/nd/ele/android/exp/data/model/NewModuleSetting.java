package com.nd.ele.android.exp.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;

/**
 * 模块开关（如分享）：类型及状态，status 为 1 时开启
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class NewModuleSetting implements Serializable {

    @JsonProperty("type")
    private int type;

    @JsonProperty("status")
    private int status;

    public int getType() {
        return type;
    }

    public int getStatus() {
        return status;
    }

    public boolean isStatusOpen() {
        return status == 1;
    }
}
