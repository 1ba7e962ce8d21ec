/*
 * Label settings: single or multi choice, whether custom labels are allowed, and the preset
 * labels. Those presets are read as `dto.Label`, whose `name` fills `title`.
 */
package com.nd.sdp.android.appraise.model.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

/**
 * <p>标签</p>
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class WordAppraiseModel implements Serializable {
    /**
     * A fixed serial id for Java serialization.
     */
    private static final long serialVersionUID = 1234523157812L;

    @JsonProperty("id")
    public String appraiseId;

    /**
     * The style is kept as a raw int with no meaning enforced here.
     */
    @JsonProperty("style")
    public int style;

    /**
     * <li>标签方式</li>
     * <li>1：单选</li>
     * <li>2：多选</li>
     */
    @JsonProperty("is_multi")
    public int isMulti;

    /**是否允许点评人自定义标签  */
    @JsonProperty("is_diy")
    public int isDiy;

    /**预置的标签列表  */
    @JsonProperty("labels")
    public List<Label> labels;
}
