/*
 * Body sent when praising an item; Jackson writes the private `kind` and `link_id` fields through
 * their annotations, since there are no getters.
 */
package com.nd.sdp.android.appraise.model.appraisal;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PraiseBody implements Serializable{
    /**
     * The `kind` value; `createAppraisal` uses 1, and 2 can be set only through the two-argument
     * constructor.
     */
    public static final int TYPE_APPRAISAL = 1;
    public static final int TYPE_COMMENT = 2;
    @JsonProperty("kind")
    private int kind;
    @JsonProperty("link_id")
    private String linkId;

    /**
     * No-argument constructor so Jackson can build an instance when reading JSON.
     */
    public PraiseBody() {
    }

    public static PraiseBody createAppraisal(String linkId){
        return new PraiseBody(TYPE_APPRAISAL,linkId);
    }

    public PraiseBody(int kind , String linkId) {
        this.kind = kind;
        this.linkId = linkId;
    }
}
