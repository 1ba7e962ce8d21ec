/*
 * Jackson-mapped holder for session JSON with "session", "expire_at" and "path". expire_at is
 * epoch milliseconds compared with System.currentTimeMillis; if it is missing it stays 0, so the
 * session counts as expired.
 */
package com.nd.social3.cshelper.internal;

import com.fasterxml.jackson.annotation.JsonProperty;

public class SessionInfo {
    @JsonProperty("session")
    public String mSession;

    @JsonProperty("expire_at")
    public long mExpireAt;

    @JsonProperty("path")
    public String mPath;

    public String getSession() {
        return mSession;
    }

    public void setSession(String session) {
        mSession = session;
    }

    public long getExpireAt() {
        return mExpireAt;
    }

    public void setExpireAt(long expireAt) {
        mExpireAt = expireAt;
    }

    public String getPath() {
        return mPath;
    }

    public void setPath(String path) {
        mPath = path;
    }
}
