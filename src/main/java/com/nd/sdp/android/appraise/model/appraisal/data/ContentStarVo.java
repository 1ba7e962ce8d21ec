/*
 * One star-kind appraisal content item read from JSON. The rating is held in `val` next to the
 * business mode and content ids.
 */
package com.nd.sdp.android.appraise.model.appraisal.data;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ContentStarVo implements Serializable {
    /**
     * biz_mode_id : bs7_2ad161
     * content_id : test
     * val : 3.5
     * biz_mode_kind : 001
     * id : af99eaab-6c6c-4b62-a444-1a65a4fe49ad
     */

    @JsonProperty("biz_mode_id")
    public String bizModeId;
    @JsonProperty("content_id")
    public String contentId;
    /**
     * A float, so half steps such as 3.5 survive; no range is enforced here.
     */
    @JsonProperty("val")
    public float val;
    /**
     * An int, so "001" is held as 1.
     */
    @JsonProperty("biz_mode_kind")
    public int bizModeKind;
    @JsonProperty("id")
    public String id;

    public float getVal() {
        return val;
    }

    public String getBizModeId() {
        return bizModeId;
    }

    public String getContentId() {
        return contentId;
    }

    public int getBizModeKind() {
        return bizModeKind;
    }

    public String getId() {
        return id;
    }

}
