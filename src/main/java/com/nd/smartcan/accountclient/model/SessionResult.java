package com.nd.smartcan.accountclient.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 申请会话的结果
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SessionResult {

    @JsonProperty("session_id")
    private String mSessionId;

    @JsonProperty("session_key")
    private String mSessionKey;

    /** 会话状态是否正常（非正常时需要图形验证码） */
    @JsonProperty("normal")
    private boolean mNormal = true;

    /** 会话已操作次数 */
    @JsonProperty("op_count")
    private int mOpCount;

    public SessionResult() {
    }

    public SessionResult(String sessionId, String sessionKey) {
        mSessionId = sessionId;
        mSessionKey = sessionKey;
    }

    @JsonIgnore
    public String getSessionId() {
        return mSessionId;
    }

    @JsonIgnore
    public String getSessionKey() {
        return mSessionKey;
    }

    @JsonIgnore
    public boolean isNormal() {
        return mNormal;
    }

    @JsonIgnore
    public int getOpCount() {
        return mOpCount;
    }
}
