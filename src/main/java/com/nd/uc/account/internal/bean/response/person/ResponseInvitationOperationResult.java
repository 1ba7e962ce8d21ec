/*
 * Carries the outcome of an invitation operation read from JSON: status, timing, user, org and
 * contact fields, each exposed by a plain getter. Unknown keys are skipped, and only the annotated
 * fields are bound because getter and setter detection is off.
 */
package com.nd.uc.account.internal.bean.response.person;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResponseInvitationOperationResult {
    /**
     * A primitive int, so a missing "opt_status" reads as 0 and cannot be told apart from a status
     * of 0.
     */
    @JsonProperty("opt_status")
    private int optStatus;

    @JsonProperty("country_code")
    private String countryCode;

    /**
     * The time values stay as the raw JSON strings with no parsing, so their format is whatever
     * the response sent.
     */
    @JsonProperty("update_time")
    private String updateTime;

    @JsonProperty("create_time")
    private String createTime;

    /**
     * Both ids are primitive longs and read 0 when their keys are absent.
     */
    @JsonProperty("user_id")
    private long userId;

    @JsonProperty("org_id")
    private long orgId;

    @JsonProperty("opt_time")
    private String optTime;

    @JsonProperty("mobile")
    private String mobile;

    /**
     * The record id is kept as a String, unlike the numeric user and org ids.
     */
    @JsonProperty("id")
    private String id;

    @JsonProperty("org_name")
    private String orgName;

    @JsonProperty("region")
    private String region;

    public int getOptStatus() {
        return optStatus;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public long getUserId() {
        return userId;
    }

    public long getOrgId() {
        return orgId;
    }

    public String getOptTime() {
        return optTime;
    }

    public String getMobile() {
        return mobile;
    }

    public String getId() {
        return id;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getRegion() {
        return region;
    }
}
