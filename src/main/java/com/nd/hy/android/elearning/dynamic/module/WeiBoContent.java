/*
 * Holds one microblog-style feed entry read from JSON. Jackson maps snake_case keys such as
 * created_at and retweet_num onto camelCase fields through @JsonProperty, and the rest of the
 * class is plain getters and setters. It is Serializable so that whole instances can be written
 * with Java serialization. Through IContent it also carries the dynamic-type string.
 */
package com.nd.hy.android.elearning.dynamic.module;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.hy.ele.stickly.recyclerview.loader.ChannelPageData;

import java.io.Serializable;

public class WeiBoContent extends IContent implements ChannelPageData, Serializable {

    /**
     * 微吧的创建时间
     */
    private String time;

    public int getPublishType() {
        return publishType;
    }

    public void setPublishType(int publishType) {
        this.publishType = publishType;
    }

    /**
     * The annotation sits on the field, while the public accessors above share the name
     * publishType, so Jackson ties both to the key publish_type.
     */
    @JsonProperty("publish_type")
    private int publishType;


    @JsonProperty("flag")
    private int flag;

    // 社区的id(avatarId)
    @JsonProperty("org_id")
    private String orgId;

    @JsonProperty("city")
    private String city;

    @JsonProperty("truncated")
    private boolean truncated;

    @JsonProperty("display_name")
    private String displayName;

    /**
     * Kept as the raw string from the JSON; no splitting or parsing happens here.
     */
    @JsonProperty("forbid_uids")
    private String forbidUids;

    /**
     * 创建时间
     */
    @JsonProperty("created_at")
    private Long createdAt;

    /**
     * Primitive counters like this one read 0 when the key is absent from the JSON.
     */
    @JsonProperty("glance_num")
    private int glanceNum;

    @JsonProperty("category")
    private String category;

    @JsonProperty("mid")
    private int mid;

    @JsonProperty("vote_id")
    private String voteId;

    @JsonProperty("source")
    private String source;

    /**
     * 微吧的正文
     */
    @JsonProperty("content")
    private String content;

    /**
     * 类型
     * 当 type = 1表示微吧(不与微博相关)
     * 当 type = 2表示微吧(与微博相关转发的内容)
     * 当 type = 3表示微吧冻结
     */
    @JsonProperty("status")
    private int status;

    @JsonProperty("root_status")
    private int rootStatus;

    /**
     * Defaults to false when the JSON has no old_data key.
     */
    @JsonProperty("old_data")
    private boolean oldData;

    @JsonProperty("addition")
    private String addition;

    /**
     * 微吧的意见Id
     */
    @JsonProperty("id")
    private String id;

    /**
     * 私有
     */
    @JsonProperty("scope_type")
    private String scopeType;

    /**
     * 微吧所关联的附件的id
     */
    @JsonProperty("attach_id")
    private String attachId;

    @JsonProperty("retweet_num")
    private int retweetNum;

    @JsonProperty("article")
    private String article;


    /**
     * Held as a long, so a numeric uid up to 64 bits fits without overflow.
     */
    @JsonProperty("uid")
    private long uid;

    public boolean isOldData() {
        return oldData;
    }

    public void setOldData(boolean oldData) {
        this.oldData = oldData;
    }

    public int getRetweetNum() {
        return retweetNum;
    }

    public void setRetweetNum(int retweetNum) {
        this.retweetNum = retweetNum;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getScopeType() {
        return scopeType;
    }

    public void setScopeType(String scopeType) {
        this.scopeType = scopeType;
    }

    public String getAddition() {
        return addition;
    }

    public void setAddition(String addition) {
        this.addition = addition;
    }

    public String getAttachId() {
        return attachId;
    }

    public void setAttachId(String attachId) {
        this.attachId = attachId;
    }

    public boolean isTruncated() {
        return truncated;
    }

    public void setTruncated(boolean truncated) {
        this.truncated = truncated;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public int getGlanceNum() {
        return glanceNum;
    }

    public void setGlanceNum(int glanceNum) {
        this.glanceNum = glanceNum;
    }

    public String getArticle() {
        return article;
    }

    public void setArticle(String article) {
        this.article = article;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    /**
     * status is a primitive int, so an entry whose JSON lacks status reads as 0, which none of the
     * documented values use.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * A fixed id stops Java serialization from deriving a new one when members change. Previously
     * written instances stay readable as long as the field layout remains compatible.
     */
    private static final long serialVersionUID = 1204313190191040818L;

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getForbidUids() {
        return forbidUids;
    }

    public void setForbidUids(String forbidUids) {
        this.forbidUids = forbidUids;
    }

    /**
     * Boxed Long: returns null when created_at is missing or null in the JSON, unlike the int
     * fields, which fall back to 0.
     */
    public Long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Long createdAt) {
        this.createdAt = createdAt;
    }

    public int getMid() {
        return mid;
    }

    public void setMid(int mid) {
        this.mid = mid;
    }

    public String getVoteId() {
        return voteId;
    }

    public void setVoteId(String voteId) {
        this.voteId = voteId;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getRootStatus() {
        return rootStatus;
    }

    public void setRootStatus(int rootStatus) {
        this.rootStatus = rootStatus;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
