/*
 * Roll-call request body with seven string fields, each mapped to its own snake_case JSON key;
 * callers fill it through the setters before it is serialized, and unknown keys are ignored on
 * parsing.
 */
package com.nd.sdp.live.core.play.dao.request;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * <p>Title:LiveRollCallRequest.java</p>
 * <p>Description:点到请求</p>
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class LiveRollCallRequest implements Serializable {
    @JsonProperty("sign_id")
    private String sign_id;
    @JsonProperty("user_id")
    private String user_id;
    @JsonProperty("user_code")
    private String user_code;
    @JsonProperty("user_name")
    private String user_name;
    /**
     * sign_status is a free string that this class never checks, so whatever the caller sets is
     * sent unchanged.
     */
    @JsonProperty("sign_status")
    private String sign_status;
    @JsonProperty("real_name")
    private String real_name;
    /**
     * Preset to "android", so the platform is sent even if setPlat is never called; the other six
     * fields stay null until they are set.
     */
    @JsonProperty("plat")
    private String plat = "android";

    /**
     * No accessor trims or validates its value, so empty strings and nulls pass through to the
     * JSON exactly as given.
     */
    public String getSign_id() {
        return sign_id;
    }

    public void setSign_id(String sign_id) {
        this.sign_id = sign_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getSign_status() {
        return sign_status;
    }

    public void setSign_status(String sign_status) {
        this.sign_status = sign_status;
    }

    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public String getPlat() {
        return plat;
    }

    public void setPlat(String plat) {
        this.plat = plat;
    }

    public String getUser_code() {
        return user_code;
    }

    public void setUser_code(String user_code) {
        this.user_code = user_code;
    }
}
