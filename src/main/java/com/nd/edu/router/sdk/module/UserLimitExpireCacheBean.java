/*
 * Stored cache entry that pairs a user-limit result with an absolute expiry time in epoch
 * milliseconds. UserLimitExpireCache reads and writes it and compares the time against the current
 * clock.
 */
package com.nd.edu.router.sdk.module;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * <p>Title: UserLimitExpireCacheBean </p>
 */

public class UserLimitExpireCacheBean implements Serializable {
    // 用户限制缓存超时时间
    @JsonProperty("expire_time")
    private long expireTime;

    @JsonProperty("user_limit")
    private UserLimitResultVo userLimitResultVo;

    /**
     * Leaves expireTime at 0, which UserLimitExpireCache.getValue treats as never valid.
     */
    public UserLimitExpireCacheBean() {
    }

    public UserLimitExpireCacheBean(UserLimitResultVo userLimitResultVo){
        this.userLimitResultVo = userLimitResultVo;
        // Converts relative seconds to an absolute time: 300 s gives now + 300000 ms. With 0 s the
        // entry expires at once, because getValue needs a time strictly after now.
        // userLimitResultVo must not be null.
        this.expireTime = System.currentTimeMillis()+userLimitResultVo.getExpireSeconds()*1000;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public UserLimitResultVo getUserLimitResultVo() {
        return userLimitResultVo;
    }

    public void setUserLimitResultVo(UserLimitResultVo userLimitResultVo) {
        this.userLimitResultVo = userLimitResultVo;
    }
}
