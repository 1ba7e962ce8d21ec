/*
 * Gathers a login reply: full and read-only URLs for the anchor, watch, guest and replay roles,
 * query and heart URLs, a token, and nested banner, org config, catalog and product data. Fields
 * are public and Jackson binds them by their @JsonProperty keys, skipping unknown keys. Every
 * string field and config also have a getter and setter, while banner, catalog and product have
 * none and are read straight from the fields. getServiceTime derives a server time from the nested
 * config.
 */
package com.nd.sdp.live.core.mmyzone.dao.resp;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.live.core.config.dao.resp.LiveCategoryRspEntity;
import com.nd.sdp.live.core.config.dao.resp.OrgConfigResp;
import com.nd.sdp.live.core.list.bean.BannerEntityList;
import com.nd.sdp.live.core.list.bean.Product;
import com.nd.sdp.live.host.core.alarm.dao.MarsNetEntity;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class LoginResp extends MarsNetEntity {
    @JsonProperty("anchor_url")
    public String anchor_url;
    @JsonProperty("watch_url")
    public String watch_url;
    @JsonProperty("guest_url")
    public String guest_url;
    @JsonProperty("replay_url")
    public String replay_url;
    @JsonProperty("query_url")
    public String query_url;
    /**
     * Each role URL has a matching _readonly_url field under its own key; the two are separate
     * values and nothing here derives one from the other.
     */
    @JsonProperty("anchor_readonly_url")
    public String anchor_readonly_url;
    @JsonProperty("watch_readonly_url")
    public String watch_readonly_url;
    @JsonProperty("guest_readonly_url")
    public String guest_readonly_url;
    @JsonProperty("replay_readonly_url")
    public String replay_readonly_url;
    @JsonProperty("token")
    public String token;
    @JsonProperty("heart_url")
    public String heart_url;
    /**
     * banner, catalog and product have no accessors, so callers must read these public fields
     * directly; a missing key leaves them null.
     */
    @JsonProperty("banner")
    public BannerEntityList banner;
    /**
     * Read by getServiceTime; null when the reply has no config key.
     */
    @JsonProperty("config")
    public OrgConfigResp config;
    @JsonProperty("catalog")
    public LiveCategoryRspEntity catalog;
    @JsonProperty("product")
    public List<Product> product;

    public String getReplay_url() {
        return replay_url;
    }

    public void setReplay_url(String replay_url) {
        this.replay_url = replay_url;
    }

    public String getQuery_url() {
        return query_url;
    }

    public void setQuery_url(String query_url) {
        this.query_url = query_url;
    }

    public String getWatch_readonly_url() {
        return watch_readonly_url;
    }

    public void setWatch_readonly_url(String watch_readonly_url) {
        this.watch_readonly_url = watch_readonly_url;
    }

    public String getHeart_url() {
        return heart_url;
    }

    public void setHeart_url(String heart_url) {
        this.heart_url = heart_url;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getAnchor_url() {
        return anchor_url;
    }

    public void setAnchor_url(String anchor_url) {
        this.anchor_url = anchor_url;
    }

    public String getAnchor_readonly_url() {
        return anchor_readonly_url;
    }

    public void setAnchor_readonly_url(String anchor_readonly_url) {
        this.anchor_readonly_url = anchor_readonly_url;
    }

    public String getWatch_url() {
        return watch_url;
    }

    public void setWatch_url(String watch_url) {
        this.watch_url = watch_url;
    }

    public String getGuest_url() {
        return guest_url;
    }

    public void setGuest_url(String guest_url) {
        this.guest_url = guest_url;
    }

    public String getReplay_readonly_url() {
        return replay_readonly_url;
    }

    public void setReplay_readonly_url(String replay_readonly_url) {
        this.replay_readonly_url = replay_readonly_url;
    }

    public String getGuest_readonly_url() {
        return guest_readonly_url;
    }

    public void setGuest_readonly_url(String guest_readonly_url) {
        this.guest_readonly_url = guest_readonly_url;
    }

    public OrgConfigResp getConfig() {
        return config;
    }

    public void setConfig(OrgConfigResp config) {
        this.config = config;
    }

    /**
     * Returns the server time held in the nested config, or 0 when config is null, so a 0 result
     * cannot tell "no config" apart from a server time of 0.
     */
    public long getServiceTime() {
        if (config != null) {
            return  config.getServer_time();
        }
        return 0;
    }
}
