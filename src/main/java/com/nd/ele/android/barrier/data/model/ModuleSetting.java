package com.nd.ele.android.barrier.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * One module switch of a level's result page (for example share): its type and whether it is open.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ModuleSetting {

    @JsonProperty("type")
    private int type;
    /**
     * 1 means open; any other value, or a missing key, reads as closed.
     */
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
