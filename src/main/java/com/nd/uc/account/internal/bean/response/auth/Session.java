/*
 * Holds a session id and key parsed from a JSON response and exposes them through the ISession
 * interface. It has no setters, so the values come only from JSON binding; when the object is
 * written, null fields are left out.
 */
package com.nd.uc.account.internal.bean.response.auth;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.uc.account.bean.ISession;
import com.nd.uc.account.internal.util.JsonUtil;

import java.io.IOException;

/**
 * 申请的的session对象
 */
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Session implements ISession {

    @JsonProperty("session_id")
    private String sessionId;
    @JsonProperty("session_key")
    private String sessionKey;

    @Override
    @JsonIgnore
    public String getSessionId() {
        return sessionId;
    }

    @Override
    @JsonIgnore
    public String getSessionKey() {
        return sessionKey;
    }

    /**
     * Returns the JSON form, or Object's default text after printing the stack trace if writing
     * throws IOException.
     */
    @Override
    public String toString() {
        try {
            return JsonUtil.obj2json(this);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return super.toString();
    }
}
