/*
 * Seat-in request whose setters normalize their input: the password is kept only as an MD5 digest,
 * and a null invite code becomes an empty string.
 */
package com.nd.sdp.live.core.play.dao.request;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.torsavio.smartbaseutils.utils.coder.MD5;

import java.io.Serializable;

/**
 * <p>入座请求参数，密码以MD5形式提交
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class LiveSeatInRequest implements Serializable {

    @JsonProperty("plat")
    private String plat;

    @JsonProperty("password")
    private String password = "";

    @JsonProperty("invite_code")
    private String invite_code;

    public String getPlat() {
        return plat;
    }

    public void setPlat(String plat) {
        this.plat = plat;
    }

    public String getPassword() {
        return password;
    }

    /**
     * Empty or null input stores ""; any other value has its default-charset bytes hashed. A value
     * that is already hashed is therefore hashed again, and getPassword returns the digest, never
     * the plain text.
     */
    public void setPassword(String value) {
        if (TextUtils.isEmpty(value)){
            this.password = "";
        } else {
            this.password = MD5.getMD5Str32(value.getBytes());
        }
    }

    public String getInvite_code() {
        return invite_code;
    }

    public void setInvite_code(String value) {
        this.invite_code = value == null ? "" : value;
    }
}
