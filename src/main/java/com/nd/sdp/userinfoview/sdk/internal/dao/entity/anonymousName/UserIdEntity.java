/*
 * Carries a single numeric user_id and is bound by Jackson through the annotated field.
 */
package com.nd.sdp.userinfoview.sdk.internal.dao.entity.anonymousName;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserIdEntity {
    @JsonProperty("user_id")
    private long user_id;

    /**
     * The no-argument constructor lets Jackson create the object before it fills user_id from
     * JSON.
     */
    public UserIdEntity() {
    }

    public UserIdEntity(long user_id) {
        this.user_id = user_id;
    }

    public long getUser_id() {
        return user_id;
    }

    /**
     * Package-private, so code outside this package sets the id only through the constructor.
     */
    void setUser_id(long user_id) {
        this.user_id = user_id;
    }
}
