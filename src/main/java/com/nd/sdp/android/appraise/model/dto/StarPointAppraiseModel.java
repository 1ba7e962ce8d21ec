/*
 * Star or point scoring settings with an id, a style, a scoring mode and a score range.
 */
package com.nd.sdp.android.appraise.model.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * <p>星、分</p>
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class StarPointAppraiseModel implements Serializable {
    private static final long serialVersionUID = 1234523157812L;

    @JsonProperty("id")
    public String appraiseId;

    @JsonProperty("style")
    public int style;

    /**
     * <li>分值设定</li>
     * <li>1：分值打分</li>
     * <li>2：星级打分</li>
     */
    @JsonProperty("scoring_style")
    public int scoringStyle;

    /**
     * Together with `scoreMax` this gives the score range as sent; nothing here checks that min ≤
     * max.
     */
    @JsonProperty("score_min")
    public int scoreMin;

    @JsonProperty("score_max")
    public int scoreMax;
}
