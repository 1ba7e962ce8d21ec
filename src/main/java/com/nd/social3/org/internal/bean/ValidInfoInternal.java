/*
 * Deprecated Jackson-mapped record holding an app id, an instance id and a user id, exposed
 * through the ValidInfo interface. Fields bind directly by JSON name because getter and setter
 * detection is off, and unknown properties are ignored. toString renders the record as JSON and
 * falls back to Object.toString on IOException.
 */
package com.nd.social3.org.internal.bean;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.social3.org.ValidInfo;
import com.nd.social3.org.internal.utils.Util;

import java.io.IOException;

@Deprecated
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class ValidInfoInternal implements ValidInfo {

    @JsonProperty("app_id")
    private String mAppId;

    @JsonProperty("inst_id")
    private long mInstId;

    @JsonProperty("user_id")
    private long mUserId;

    /**
     * Jackson uses this empty constructor before injecting fields. Numeric fields missing from the
     * JSON stay 0.
     */
    public ValidInfoInternal() {
    }

    public ValidInfoInternal(String appId, long instId, long userId) {
        mAppId = appId;
        mInstId = instId;
        mUserId = userId;
    }

    @Override
    public String getAppId() {
        return mAppId;
    }

    @Override
    public long getInstId() {
        return mInstId;
    }

    @Override
    public long getUserId() {
        return mUserId;
    }

    @Override
    public String toString() {
        try {
            return Util.obj2json(this);
        } catch (IOException e) {
            e.printStackTrace();
            return super.toString();
        }
    }
}
