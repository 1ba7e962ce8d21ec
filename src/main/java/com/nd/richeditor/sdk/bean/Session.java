/*
 * Plain holder for a session whose four public fields Jackson fills from the JSON keys session,
 * expire_at, path and role.
 */
package com.nd.richeditor.sdk.bean;

import com.fasterxml.jackson.annotation.JsonProperty;

public class Session {
    @JsonProperty("session")
    public String strSession;

    @JsonProperty("expire_at")
    public long expireAt;

    @JsonProperty("path")
    public String path;

    @JsonProperty("role")
    public String role;
}
