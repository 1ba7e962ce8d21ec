/*
 * A label row that joins the JSON name and id with local on-screen flags.
 */
package com.nd.sdp.android.appraise.model.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Label {
    @JsonProperty("name")
    public String title;

    public String id;

    /**
     * All flags start false and are not mapped to any JSON name.
     */
    public boolean isChoose = false;


    public boolean canDelete = false;
    //是否添加标签按钮
    public boolean isAddLabel = false;
}
