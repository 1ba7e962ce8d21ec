/*
 * Holds one channel record that Jackson binds from snake_case JSON properties, and decides whether
 * that channel appears on mobile. Only id and title have accessors. The other fields are filled by
 * field binding, and showChannel reads mobileEnabled and status.
 */
package com.nd.sdp.android.module.mutual.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class ChannelVo implements Serializable {
    @JsonProperty("id")
    private String id;
    @JsonProperty("status")
    private Integer status;
    @JsonProperty("title")
    private String title;
    @JsonProperty("source_type")
    private Integer sourceType;
    @JsonProperty("context_id")
    private String contextId;
    @JsonProperty("resource_config")
    private Integer resourceConfig;
    @JsonProperty("visible_config")
    private Integer visibleConfig;
    @JsonProperty("role_config")
    private Integer roleConfig;
    @JsonProperty("sort_number")
    private Integer sortNumber;
    @JsonProperty("web_enabled")
    private Boolean webEnabled;
    @JsonProperty("web_url")
    private String webUrl;
    /**
     * Unlike the boxed flags around it, this is a primitive, so a response without mobile_enabled
     * leaves it false and the channel hidden.
     */
    @JsonProperty("mobile_enabled")
    private boolean mobileEnabled;
    @JsonProperty("mobile_url")
    private String mobileUrl;
    @JsonProperty("create_time")
    private String createTime;
    @JsonProperty("update_time")
    private String updateTime;
    @JsonProperty("create_user")
    private Integer createUser;
    @JsonProperty("update_user")
    private Integer updateUser;
    @JsonProperty("project_id")
    private Integer projectId;
    @JsonProperty("affiliated_org_node")
    private Integer affiliatedOrgNode;
    @JsonProperty("is_need_login")
    private Boolean isNeedLogin;

    @JsonProperty("is_visible")
    private Boolean isVisible;

    @JsonProperty("url_redirect_mode")
    private Integer urlRedirectMode;

    /**
     * A channel is shown only when it is mobile-enabled and its status is exactly 1; for example,
     * status 1 with mobileEnabled true shows it, while status 0 or a null status hides it.
     */
    public boolean showChannel() {
        // The null test must come first because comparing the Integer to the int literal unboxes
        // it, which would throw NullPointerException when status is absent.
        return mobileEnabled && status != null && status == 1;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
