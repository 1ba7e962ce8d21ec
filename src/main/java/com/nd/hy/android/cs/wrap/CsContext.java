/*
 * Holds the session and destination folder from which upload tasks are built; the UUID parsed from
 * the session is cached but transient, so it is parsed again after deserialization.
 */
package com.nd.hy.android.cs.wrap;

import java.io.Serializable;
import java.util.UUID;

public class CsContext implements Serializable {

    private static final long serialVersionUID = 1L;

    private String mPath;
    private String mSession;

    transient private UUID mUUID;

    public CsContext(String behaviorId, String desFolderPath) {
        mSession = behaviorId;
        mPath = desFolderPath;
    }

    public UUID getUUID() {
        if (mUUID == null) {
            // UUID.fromString throws IllegalArgumentException when the session is not in UUID
            // form.
            mUUID = UUID.fromString(mSession);
        }
        return mUUID;
    }

    public String getSession() {
        return mSession;
    }

    public void setSession(String session) {
        this.mSession = session;
    }

    public String getPath() {
        return mPath;
    }

    public void setPath(String path) {
        this.mPath = path;
    }
}
