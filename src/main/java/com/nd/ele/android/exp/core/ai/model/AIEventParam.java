/*
 * Jackson-mapped payload for AI events. It carries the question position, whether the question is
 * objective, and a notice that the silence handler fills in before posting a hint.
 */
package com.nd.ele.android.exp.core.ai.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class AIEventParam {
    @JsonProperty("notice")
    public String notice;
    @JsonProperty("position")
    public int position;
    @JsonProperty("is_objective")
    public boolean isObjective;
}
