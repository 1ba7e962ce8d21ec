/*
 * Holds the session returned by a security check: an id, a key and the is_normal flag. Jackson
 * maps the three fields by their annotations, and the public constructor builds the same state
 * directly. The SESSION_TYPE constants are shared codes and are not stored in the object.
 */
package com.nd.uc.authentication.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 安全验证的Session
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class UcSession {
    /**
     * 注册安全验证SessionType
     */
    public static final int SESSION_TYPE_REGISTER = 0;
    /**
     * 登录安全验证SessionType
     */
    public static final int SESSION_TYPE_LOGIN = 1;
    /**
     * 重置密码安全验证SessionType
     */
    public static final int SESSION_TYPE_RESET_PASSWORD = 2;

    /**
     * 短信登录安全验证SessionType
     */
    public static final int SESSION_TYPE_LOGIN_SMS = 11;
    /**
     * 手机号重置密码安全验证SessionType
     */
    public static final int SESSION_TYPE_RESET_PASSWORD_MOBILE = 12;
    /**
     * 更新手机号安全验证SessionType
     */
    public static final int SESSION_TYPE_UPDATE_MOBILE = 13;

    @JsonProperty("session_id")
    private String sessionId;

    @JsonProperty("session_key")
    private String sessionKey;

    /**
     * A primitive, so it is always written even under NON_NULL, and a missing key leaves it false.
     */
    @JsonProperty("is_normal")
    private boolean isNormal;

    public UcSession() {
    }

    /**
     * No field is checked; nulls are stored as given.
     */
    public UcSession(String sessionId, String sessionKey, boolean isNormal) {
        this.sessionId = sessionId;
        this.sessionKey = sessionKey;
        this.isNormal = isNormal;
    }

    /**
     * 获取SessionId
     * @return
     *      SessionId
     */
    @JsonIgnore
    public String getSessionId() {
        return sessionId;
    }

    /**
     * 获取SessionKey
     * @return
     *      SessionKey
     */
    @JsonIgnore
    public String getSessionKey() {
        return sessionKey;
    }

    /**
     * 获取SessionType是否是normal
     * @return
     *      normal值
     */
    @JsonIgnore
    public boolean isNormal() {
        return isNormal;
    }
}
