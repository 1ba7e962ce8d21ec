/*
 * Holds a user-to-account relation read from JSON. user_id and account_id are bound straight to
 * the fields, because getter and setter detection is turned off. The deprecated AccountUser
 * members return fixed values, except getAuthId, which returns the account id.
 */
package com.nd.social3.org.internal.bean;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.social3.org.AccountUser;
import com.nd.social3.org.internal.utils.Util;

import java.io.IOException;
import java.util.Date;

/**
 * AccountUser的默认实现
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class AccountRelationInternal implements AccountUser {
    @JsonProperty("user_id")
    private long mUid;

    @JsonProperty("account_id")
    private long mAccountId;



    @Deprecated
    @Override
    public Date getCreateTime() {
        return null;
    }

    @Deprecated
    @Override
    public Date getUpdateTime() {
        return null;
    }

    @Deprecated
    @Override
    public boolean isActivated() {
        return false;
    }

    @Deprecated
    @Override
    public boolean isDeleted() {
        return false;
    }

    @Deprecated
    @Override
    public long getAuthId() {
        return mAccountId;
    }

    @Override
    public long getUid() {
        return mUid;
    }

    @Override
    public long getAccountId() {
        return mAccountId;
    }

    @Override
    public String toString() {
        // Serializes the annotated fields to JSON through Util.obj2json. If that throws
        // IOException, the stack trace is printed and Object's default string is returned.
        try {
            return Util.obj2json(this);
        } catch (IOException e) {
            e.printStackTrace();
            return super.toString();
        }
    }
}
