/*
 * Holds a list of ForbidSettingBean entries together with a version and expiry values, filled by
 * Jackson from the keys items, version, expire_at, client_expire_at and client_expire_at_l, and
 * can be Java-serialized. The Date fields go through the mapper's date handling, and the long
 * fields stay 0 when their keys are absent.
 */
package com.nd.android.censorsdk.bean;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * Deprecated
 */
@Deprecated
public class ForbidDetailBean implements Serializable {
    /**
     * Each of the setting classes keeps its own stream id, and this value must stay fixed for
     * stored instances to load.
     */
    private static final long serialVersionUID = 5607111813420981053L;
    @JsonProperty("items")
    private List<ForbidSettingBean> forbidSettingBeanList;
    @JsonProperty("version")
    private long version;
    @JsonProperty("expire_at")
    private Date expireAt;
    @JsonProperty("client_expire_at")
    private Date clientExpireAt;

    /**
     * Holds the client expiry as a long next to the Date form in clientExpireAt; nothing here
     * keeps the two in step, because each one is set on its own.
     */
    @JsonProperty("client_expire_at_l")
    private long clientExpireAtL;

    public List<ForbidSettingBean> getForbidSettingBeanList() {
        return forbidSettingBeanList;
    }

    public void setForbidSettingBeanList(List<ForbidSettingBean> forbidSettingBeanList) {
        this.forbidSettingBeanList = forbidSettingBeanList;
    }

    public Date getExpireAt() {
        return expireAt;
    }

    public void setExpireAt(Date expireAt) {
        this.expireAt = expireAt;
    }

    public Date getClientExpireAt() {
        return clientExpireAt;
    }

    public void setClientExpireAt(Date clientExpireAt) {
        this.clientExpireAt = clientExpireAt;
    }

    public long getVersion() {
        return version;
    }

    public void setVersion(long version) {
        this.version = version;
    }

    public long getClientExpireAtL() {
        return clientExpireAtL;
    }

    public void setClientExpireAtL(long clientExpireAtL) {
        this.clientExpireAtL = clientExpireAtL;
    }
}
