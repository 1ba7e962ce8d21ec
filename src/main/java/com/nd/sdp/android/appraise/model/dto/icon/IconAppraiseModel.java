/*
 * Top-level image-based appraisal: an id plus its icon groups, so the JSON nests appraisal, then
 * groups, then icons, then each icon's cs_info.
 */
package com.nd.sdp.android.appraise.model.dto.icon;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

/**
 * 选图片评价对象
 */
@SuppressWarnings("PMD")
@JsonIgnoreProperties(ignoreUnknown = true)
public class IconAppraiseModel implements Serializable {

    private static final long serialVersionUID = 1234525457812L;

    /**
     * Read from the plain id key, so the field name and JSON key differ.
     */
    @JsonProperty("id")
    public String appraiseId;

    // 评价图片组
    @JsonProperty("groups")
    public List<IconAppraiseGroup> iconAppraiseGroupList;

}
