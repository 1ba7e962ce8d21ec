/*
 * Result of a user access check: whether access is allowed, an error message, how many seconds the
 * result may be cached, and a local network-error flag. The JSON names on the first three fields
 * map the response body. UserLimitExpireCacheBean uses expireSeconds to set its absolute expiry.
 */
package com.nd.edu.router.sdk.module;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * <p>Title: UserLimitResultVo</p>
 * <p>Description: 用户限制返回结果VO</p>
 */

public class UserLimitResultVo implements Serializable {
    // 是否允许访问
    @JsonProperty("is_allow")
    private boolean isAllow;


    // 错误消息
    @JsonProperty("error_msg")
    private String errorMsg;

    // 过期时间
    @JsonProperty("expire_seconds")
    private long expireSeconds;

    /**
     * 是否网络访问出错
     */
    private boolean isNetworkError;

    public String getErrorMsg() {
        return errorMsg;
    }

    /**
     * With the no-argument constructor every field keeps its default: access is not allowed, there
     * is no error message, expireSeconds is 0, and there is no network error.
     */
    public UserLimitResultVo() {
    }

    /**
     * Sets only the allow flag, so expireSeconds stays 0 and a cache entry built from this object
     * is never returned.
     */
    public UserLimitResultVo(boolean isAllow) {
        this.isAllow = isAllow;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public boolean isAllow() {
        return isAllow;
    }

    public void setAllow(boolean allow) {
        isAllow = allow;
    }

    public long getExpireSeconds() {
        // In seconds, not milliseconds; UserLimitExpireCacheBean multiplies it by 1000.
        return expireSeconds;
    }

    public void setExpireSeconds(long expireSeconds) {
        this.expireSeconds = expireSeconds;
    }

    /**
     * Has no JSON name annotation like the other fields, and none of the code here sets it except
     * through setNetworkError.
     */
    public boolean isNetworkError() {
        return isNetworkError;
    }

    public void setNetworkError(boolean networkError) {
        isNetworkError = networkError;
    }
}
