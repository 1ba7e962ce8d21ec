package com.nd.ele.android.exp.core.ai.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class AIButtonItem {
    public static final String TYPE_CLICK_EVENT = "event://";

    @JsonProperty("text")
    public String text;
    @JsonProperty("onclick")
    public String cmpLink;
    @JsonProperty("style")
    public int style;
}
