/*
 * Maps a community's JSON description, including identity, owning organisation, counts, audit
 * state and join settings, onto private fields through Jackson property names. The class declares
 * no accessors or methods, so bound values are reachable only through the fields themselves.
 */
package com.nd.sdp.android.module.mutual.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class CommunityInfo {
    @JsonProperty("community_id")
    private String communityId;
    @JsonProperty("name")
    private String name;
    /**
     * Numbers and flags here are boxed, so any value missing from the JSON stays null rather than
     * becoming zero or false.
     */
    @JsonProperty("online_status")
    private Integer onlineStatus;
    @JsonProperty("type")
    private Integer type;
    @JsonProperty("tenant_id")
    private String tenantId;
    @JsonProperty("org_type")
    private String orgType;
    @JsonProperty("org_id")
    private Integer orgId;
    @JsonProperty("org_code")
    private String orgCode;
    @JsonProperty("classification_id")
    private String classificationId;
    @JsonProperty("owner_id")
    private Integer ownerId;
    @JsonProperty("description")
    private String description;
    @JsonProperty("location")
    private String location;
    @JsonProperty("cover_id")
    private String coverId;
    @JsonProperty("member_count")
    private Integer memberCount;
    @JsonProperty("resource_count")
    private Integer resourceCount;
    @JsonProperty("micro_blog_count")
    private Integer microBlogCount;
    @JsonProperty("create_time")
    private String createTime;
    @JsonProperty("audit_status")
    private Integer auditStatus;
    @JsonProperty("searchable")
    private Boolean searchable;
    @JsonProperty("allow_join")
    private Boolean allowJoin;
    @JsonProperty("create_user_id")
    private Integer createUserId;
}
