/*
 * Holds one group of selectable icons in an image-based appraisal, read from JSON by Jackson,
 * which skips any keys the class does not declare.
 */
package com.nd.sdp.android.appraise.model.dto.icon;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

/**
 * 选图片评价Group对象
 */
@SuppressWarnings("PMD")
@JsonIgnoreProperties(ignoreUnknown = true)
public class IconAppraiseGroup implements Serializable {

    private static final long serialVersionUID = 1234525457812L;

    @JsonProperty("id")
    public String groupId;

    /**
     * Kept as the raw integer from the is_selected key; no allowed values are checked here.
     */
    @JsonProperty("is_selected")
    public int isSelected;

    @JsonProperty("icons")
    public List<IconAppraiseIconModel> iconList;

}
