/*
 * Request body for editing a broadcast's details, serialized by Jackson under the snake_case keys
 * named in each JsonProperty. Every field is a plain getter and setter pair with two exceptions.
 * The password is stored only as an MD5 digest, and banner_local_path stays on the client.
 */
package com.nd.sdp.livepush.core.liveinfo.dao.req;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.torsavio.smartbaseutils.utils.coder.MD5;
import com.nd.sdp.livepush.core.base.dao.MarsNetEntity;

public class EditBroadcastInfoReq extends MarsNetEntity {
    @JsonProperty("name")
    private String  name;
    @JsonProperty("catalog_id")
    private long    catalog_id;
    @JsonProperty("presenter")
    private String  presenter;
    @JsonProperty("login_type")
    private long    login_type;
    @JsonProperty("summary")
    private String  summary;
    @JsonProperty("banner_id")
    private String  banner_id;
    /**
     * Until setPassword is called, the password is sent as the unhashed empty string. After any
     * call it holds a digest, even for null or empty input.
     */
    @JsonProperty("password")
    private String  password    = "";
    @JsonProperty("if_guest")
    private long    if_guest;
    @JsonProperty("if_video")
    private long    if_video;
    /**
     * This field is excluded from JSON, so the local banner path is never sent; only banner_id
     * reaches the server.
     */
    @JsonIgnore
    private String  banner_local_path;

    public String getPassword() {
        return password;
    }

    /**
     * Null or empty input becomes the empty string before hashing, so clearing the password still
     * stores a digest rather than null. The bytes use the platform default charset, and
     * getPassword later returns the digest, not the plain text.
     */
    public void setPassword(String v) {
        if (TextUtils.isEmpty(v))
            v = "";
        password = MD5.getMD5Str32(v.getBytes());
    }

    public long getLogin_type() {
        return login_type;
    }

    public void setLogin_type(long login_type) {
        this.login_type = login_type;
    }

    public String getName() {
        return name;
    }

    public long getCatalog_id() {
        return catalog_id;
    }

    public String getPresenter() {
        return presenter;
    }

    public String getSummary() {
        return summary;
    }

    public String getBanner_id() {
        return banner_id;
    }

    public long getIf_guest() {
        return if_guest;
    }

    public long getIf_video() {
        return if_video;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCatalog_id(long catalog_id) {
        this.catalog_id = catalog_id;
    }

    public void setPresenter(String presenter) {
        this.presenter = presenter;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setBanner_id(String banner_id) {
        this.banner_id = banner_id;
    }

    public void setIf_guest(long if_guest) {
        this.if_guest = if_guest;
    }

    public void setIf_video(long if_video) {
        this.if_video = if_video;
    }

    public void setBanner_local_path(String banner_local_path) {
        this.banner_local_path = banner_local_path;
    }

    public String getBanner_local_path() {
        return banner_local_path;
    }
}
