package com.nd.hy.e.train.certification.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * One module switch of a train (ModuleSettings.MODULE_SETTING_TYPE_*): its type and whether it is open.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ModuleSettingItem implements Serializable {

    @JsonProperty("type")
    private String type;
    /**
     * 1 means open; any other value, or a missing key, reads as closed.
     */
    @JsonProperty("status")
    private int status;

    public String getType() {
        return type;
    }

    public boolean isStatusOpen() {
        return status == 1;
    }
}
