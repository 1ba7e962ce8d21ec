/*
 * Pairs a numeric user_id with a name; the implicit no-argument constructor and field binding let
 * Jackson fill both without calling the setters.
 */
package com.nd.sdp.userinfoview.sdk.internal.dao.entity.anonymousName;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserIdNameEntity {
    @JsonProperty("user_id")
    private long user_id;

    @JsonProperty("name")
    private String name;

    public long getUser_id() {
        return user_id;
    }

    /**
     * The setters are package-private, so code outside this package can only read these values.
     */
    void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    public String getName() {
        return name;
    }

    void setName(String name) {
        this.name = name;
    }
}
