/*
 * One guiding label of a text appraisal, an id and a display name, read from each entry of the
 * parent model's guiding_labels array.
 */
package com.nd.sdp.android.appraise.model.dto.tele_text;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * 文字评价标签Model
 */
@SuppressWarnings("PMD")
@JsonIgnoreProperties(ignoreUnknown = true)
public class TeleTextAppraiseGuidingModel implements Serializable {

    private static final long serialVersionUID = 1234523157812L;

    //文字评价引导语uuid
    @JsonProperty("id")
    public String uuId;

    @JsonProperty("name")
    public String name;
}
