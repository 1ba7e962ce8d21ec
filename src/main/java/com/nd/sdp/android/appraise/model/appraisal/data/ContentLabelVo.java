/*
 * One label-kind appraisal content item read from JSON. It carries the business mode, the content
 * id, a label id and a nested list of `Label` entries that each hold a name and an id. Unknown
 * keys are ignored at both levels.
 */
package com.nd.sdp.android.appraise.model.appraisal.data;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ContentLabelVo implements Serializable{

    /**
     * biz_mode_id : bs7_2ad161
     * content_id : test
     * biz_mode_kind : 003
     * id : 2b51708c-524f-4846-a5f5-157c5c35e24c
     * labels : [{"name":"name","id":"id"}]
     * label_id : aa%aaa
     */

    @JsonProperty("biz_mode_id")
    public String bizModeId;
    @JsonProperty("content_id")
    public String contentId;
    /**
     * Kept as an int, so the leading zeros of "003" are not kept.
     */
    @JsonProperty("biz_mode_kind")
    public int bizModeKind;
    @JsonProperty("id")
    public String id;
    @JsonProperty("label_id")
    public String labelId;
    /**
     * Null when the JSON has no `labels` key; the getter returns this same reference.
     */
    @JsonProperty("labels")
    public List<Label> labels;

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

    public List<Label> getLabels() {
        return labels;
    }

    public String getLabelId() {
        return labelId;
    }

    /**
     * This nested `Label` reads only `name` and `id`. It is separate from the `dto` `Label`, which
     * maps `name` to `title` and adds on-screen selection flags.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Label implements Serializable{
        /**
         * name : name
         * id : id
         */

        @JsonProperty("name")
        public String name;
        @JsonProperty("id")
        public String id;

        public String getName() {
            return name;
        }

        public String getId() {
            return id;
        }
    }
}
