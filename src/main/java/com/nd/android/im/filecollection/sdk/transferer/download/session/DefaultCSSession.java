/*
 * Holds session data read from JSON: Jackson maps the keys path, role, session and expire_at onto
 * the private fields and ignores any other keys, and the getters return the stored values
 * unchanged.
 */
package com.nd.android.im.filecollection.sdk.transferer.download.session;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DefaultCSSession implements ICSSession {
    @JsonProperty("path")
    private String mPath;
    @JsonProperty("role")
    private String mRole;
    @JsonProperty("session")
    private String mSession;
    /**
     * Mapped from the JSON key expire_at; a missing key leaves it 0.
     */
    @JsonProperty("expire_at")
    private long mExpires;

    /**
     * Jackson uses this no-argument constructor to create the object before filling the annotated
     * fields.
     */
    public DefaultCSSession(){

    }

    public DefaultCSSession(String pPath,String pRole, String pSession, long pExpires){
        mPath = pPath;
        mRole = pRole;
        mSession = pSession;
        mExpires = pExpires;
    }

    @Override
    public String getPath() {
        return mPath;
    }

    @Override
    public String getRole() {
        return mRole;
    }

    @Override
    public String getSession() {
        return mSession;
    }


    @Override
    public long getExpires() {
        return mExpires;
    }
}
