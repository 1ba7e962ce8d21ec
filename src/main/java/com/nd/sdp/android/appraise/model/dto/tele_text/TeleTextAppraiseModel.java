/*
 * Setup for a text appraisal, read from JSON: its id, the guiding labels and guiding text, and
 * three integer switches for pictures, audio and labels.
 */
package com.nd.sdp.android.appraise.model.dto.tele_text;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

/**
 * 文字评价Model
 */
@SuppressWarnings("PMD")
@JsonIgnoreProperties(ignoreUnknown = true)
public class TeleTextAppraiseModel implements Serializable {

    /**
     * Changing this value makes instances serialized under the old value fail to deserialize.
     */
    private static final long serialVersionUID = 1234523157812L;

    //标签列表
    @JsonProperty("guiding_labels")
    public List<TeleTextAppraiseGuidingModel> teleTextAppraiseGuidingModelList;

    //文字评价id
    @JsonProperty("id")
    public String appraiseId;

    //是否是注解图片,0:否，1:是
    @JsonProperty("is_picture")
    public int isPicture;

    //评价无标签时，评语是否允许为空
    @JsonProperty("is_label")
    public int isLabel;

    //是否是音频,0:否，1:是
    @JsonProperty("is_audio")
    public int isAudio;

    //评语引导语
    @JsonProperty("guiding")
    public String guiding;
}
