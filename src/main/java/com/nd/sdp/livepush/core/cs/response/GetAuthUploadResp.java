package com.nd.sdp.livepush.core.cs.response;

import android.text.TextUtils;
import android.util.Log;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.livepush.core.base.dao.MarsNetEntity;
import com.nd.smartcan.content.base.authorize.TokenInfo;

import java.io.Serializable;

/**
 * Unknown JSON keys are skipped, so extra fields from the server do not make parsing fail.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GetAuthUploadResp extends MarsNetEntity implements Serializable {


    /**
     * 错误信息
     */
    @JsonProperty("error_info")
    private String error_info;

    /**
     * 当前时间
     */
    @JsonProperty("date_time")
    private String date_time;

    /**
     * token
     */
    @JsonProperty("token")
    private String token;


    /**
     * 签名
     */
    @JsonProperty("policy")
    private String policy;

    /**
     * 过期时间
     */
    @JsonProperty("expire_at")
    private String expire_at;


    @JsonProperty("path")
    private String path;


    /**
     * Copies the five credential fields into a new TokenInfo on every call; path is not carried
     * over, and null fields stay null.
     */
    public TokenInfo getTokenInfo() {
        TokenInfo info = new TokenInfo();
        info.errorInfo = this.error_info;
        info.dateTime = this.date_time;
        info.token = this.token;
        info.policy = this.policy;
        info.expireAt = this.expire_at;
        return info;
    }


    public String getError_info() {
        return error_info;
    }

    public void setError_info(String error_info) {
        this.error_info = error_info;
    }

    public String getDate_time() {
        return date_time;
    }

    public void setDate_time(String date_time) {
        this.date_time = date_time;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getPolicy() {
        return policy;
    }

    public void setPolicy(String policy) {
        this.policy = policy;
    }

    public String getExpire_at() {
        return expire_at;
    }

    public void setExpire_at(String expire_at) {
        this.expire_at = expire_at;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /**
     * 取得path中的服务名
     */
    @JsonIgnore
    public String returnServiceName() {

        // Null or empty path gives "" rather than null, so callers can use the result without a
        // null check.
        if (TextUtils.isEmpty(path)) {
            Log.v(this.getClass().getName(), "path is null");
            return "";
        }

        // A leading slash leaves an empty first element. For example "/svc/a/b" becomes ["",
        // "svc", "a", "b"] and "svc" is returned.
        String[] as = path.split("/");

        // Without a leading slash the second segment is taken, so "svc/a" returns "a". A path with
        // no slash returns whole. "/" splits to an empty array and returns "/" itself.
        if (as.length > 1) {
            return as[1];

        } else {
            return path;
        }
    }
}
