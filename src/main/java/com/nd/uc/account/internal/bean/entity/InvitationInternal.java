/*
 * Carries one organisation invitation as read from JSON and exposes it through the Invitation
 * interface. Jackson writes the annotated fields directly because getter and setter detection is
 * off, and nothing in the class changes them afterwards, so each instance is read-only once
 * parsed.
 */
package com.nd.uc.account.internal.bean.entity;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.uc.account.bean.Invitation;

/**
 * Unknown keys in the payload are skipped rather than rejected, so extra server fields do not
 * break parsing.
 */
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class InvitationInternal implements Invitation {
    @JsonProperty("op_time")
    private String opTime;             //操作时间

    @JsonProperty("content")
    private String content;            //邀请内容

    @JsonProperty("id")
    private String id;                 //ID

    @JsonProperty("org_id")
    private long orgId;                //组织ID

    @JsonProperty("title")
    private String title;              //邀请标题

    @JsonProperty("user_id")
    private String userId;             //被邀请用户ID

    /**
     * A missing opt_status or show_org_name key leaves the int at 0, so 0 cannot be told apart
     * from an absent value.
     */
    @JsonProperty("opt_status")
    private int optStatus;             //邀请状态

    @JsonProperty("org_name")
    private String orgName;            //组织名称

    @JsonProperty("show_org_name")
    private int showOrgName;           //是否显示组织名称

    /**
     * Both timestamps are kept as strings, with no conversion to a numeric time.
     */
    @JsonProperty("update_time")
    private String updateTime;

    @JsonProperty("create_time")
    private String createTime;

    /**
     * 邀请处理状态
     */
    @Override
    public int getOptStatus() {
        return optStatus;
    }

    /**
     * Not part of the Invitation interface, so callers need the concrete type to read these
     * timestamps.
     */
    public String getUpdateTime() {
        return updateTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    /**
     * 组织ID
     */
    @Override
    public long getOrgId() {
        return orgId;
    }

    /**
     * 邀请颁发时间
     */
    @Override
    public String getOpTime() {
        return opTime;
    }

    /**
     * 记录ID
     */
    @Override
    public String getId() {
        return id;
    }

    /**
     * 是否展示组织名称
     */
    @Override
    public int getShowOrgName() {
        return showOrgName;
    }

    /**
     * 组织名
     */
    @Override
    public String getOrgName() {
        return orgName;
    }

    /**
     * 邀请标题
     */
    @Override
    public String getTitle() {
        return title;
    }

    /**
     * 内容
     */
    @Override
    public String getContent() {
        return content;
    }

    /**
     * 用户ID
     */
    @Override
    public String getUserId() {
        return userId;
    }

}
