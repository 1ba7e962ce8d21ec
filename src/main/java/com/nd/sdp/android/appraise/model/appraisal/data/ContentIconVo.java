/*
 * One icon-kind appraisal content item read from JSON. It links a business mode and a content id
 * to the chosen icon id, exposed through public fields and matching getters.
 */
package com.nd.sdp.android.appraise.model.appraisal.data;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ContentIconVo implements Serializable{

    /**
     * biz_mode_id : bs7_2ad161
     * content_id : test
     * biz_mode_kind : 002
     * id : 2653911c-c356-4ef3-b4c4-d5f988149f23
     * icon_id : aa%aaa
     */

    @JsonProperty("biz_mode_id")
    public String bizModeId;
    @JsonProperty("content_id")
    public String contentId;
    /**
     * Stored as an int, so the leading zeros in a kind such as "002" are not kept.
     */
    @JsonProperty("biz_mode_kind")
    public int bizModeKind;
    @JsonProperty("id")
    public String id;
    /**
     * The icon id is passed through as received; no lookup or check happens here.
     */
    @JsonProperty("icon_id")
    public String iconId;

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

    public String getIconId() {
        return iconId;
    }

}
