package com.nd.hy.android.enroll.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * 用户的报名记录: 报名ID、学习单元、用户、状态及报名表
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserEnroll implements Serializable {

    @JsonProperty("id")
    private String id;

    @JsonProperty("unit_id")
    private String unit_id;

    @JsonProperty("user_id")
    private long userId;

    @JsonProperty("status")
    private int status;

    @JsonProperty("user_enroll_form")
    private UserEnrollForm userEnrollForm;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUnit_id() {
        return unit_id;
    }

    public void setUnit_id(String unit_id) {
        this.unit_id = unit_id;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public UserEnrollForm getUserEnrollForm() {
        return userEnrollForm;
    }

    public void setUserEnrollForm(UserEnrollForm userEnrollForm) {
        this.userEnrollForm = userEnrollForm;
    }
}
