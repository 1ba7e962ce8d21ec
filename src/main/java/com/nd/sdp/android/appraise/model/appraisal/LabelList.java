/*
 * Wraps the list of LabelVo read from the JSON key "lables", spelled exactly as here. The list is
 * null when that key is absent.
 */
package com.nd.sdp.android.appraise.model.appraisal;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class LabelList implements Serializable{

    @JsonProperty("lables")
    private List<LabelVo> lables;

    public List<LabelVo> getLables() {
        return lables;
    }

    public void setLables(List<LabelVo> lables) {
        this.lables = lables;
    }
}
