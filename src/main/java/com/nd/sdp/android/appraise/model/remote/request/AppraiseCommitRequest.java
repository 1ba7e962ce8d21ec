/*
 * Body of an appraisal to be submitted, mapped field by field to snake_case JSON keys: the
 * appraised object, its business context, the user and role, counters, flags and a free-form data
 * list.
 */
package com.nd.sdp.android.appraise.model.remote.request;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

/**
 *  待提交的评价Model
 */
@SuppressWarnings("PMD")
@JsonIgnoreProperties(ignoreUnknown = true)
public class AppraiseCommitRequest implements Serializable {

    private static final long serialVersionUID = 451545L;

    @JsonProperty("id")
    public String id;

    @JsonProperty("object_id")
    public String objectId;

    @JsonProperty("object_name")
    public String objectName;

    @JsonProperty("biz_code")
    public String bizCode;

    @JsonProperty("biz_id")
    public String bizId;

    @JsonProperty("biz_container")
    public String bizContainer;

    @JsonProperty("biz_template_id")
    public String bizTemplateId;

    @JsonProperty("biz_field1")
    public String bizField1;

    @JsonProperty("biz_field2")
    public String bizField2;

    @JsonProperty("user_id")
    public String userId;

    @JsonProperty("user_name")
    public String userName;

    @JsonProperty("role")
    public String role;

    @JsonProperty("status")
    public int status;

    /**
     * The field name and the JSON key are spelled differently; the annotation decides which key is
     * read and written.
     */
    @JsonProperty("priase_times")
    public int praiseTimes;

    @JsonProperty("comment_times")
    public int commentTimes;

    @JsonProperty("anonymous")
    public int anonymous;

    /**
     * Kept as a string, so Jackson passes through whatever text the caller stores, with no date
     * parsing or formatting.
     */
    @JsonProperty("create_time")
    public String createTime;

    /**
     * Typed as List<Object>, so Jackson writes each element by its runtime type and elements of
     * mixed classes are allowed.
     */
    @JsonProperty("data")
    public List<Object> appraiseData;

    /**
     * Like status and anonymous, a plain int; no range is enforced here.
     */
    @JsonProperty("has_picture")
    public int hasPicture;
}
