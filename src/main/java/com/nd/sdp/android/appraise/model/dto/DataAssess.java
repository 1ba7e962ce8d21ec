/*
 * Display settings in which only the value 1 turns label display on.
 */
package com.nd.sdp.android.appraise.model.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DataAssess implements Serializable {
    @JsonProperty("id")
    public String id;

    @JsonProperty("is_display_label")
    public int isDisplayLabel;

    /**
     * `isDisplayLabel()` compares against this constant, so 0, 2 or a missing key all mean hidden.
     */
    private final int DISPLAY = 1;

    public boolean isDisplayLabel(){
        return isDisplayLabel == DISPLAY;
    }
}
