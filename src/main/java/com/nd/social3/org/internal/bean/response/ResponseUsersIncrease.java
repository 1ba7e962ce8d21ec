/*
 * Jackson binding target that reads user rows straight into the database bean type and keeps the
 * "key" string sent alongside them.
 */
package com.nd.social3.org.internal.bean.response;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.nd.social3.org.internal.data.DbBeanUserInfo;

import java.util.List;

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResponseUsersIncrease {

    /**
     * contentAs fixes the element type, so each JSON item is bound directly into a DbBeanUserInfo
     * ready for storage.
     */
    @JsonProperty("items")
    @JsonDeserialize(contentAs=DbBeanUserInfo.class )
    private List<DbBeanUserInfo> mDbBeanUserInfos;

    /**
     * Plain string from the response; this class only exposes it through getKey and does not
     * interpret it.
     */
    @JsonProperty("key")
    private String mKey;

    public List<DbBeanUserInfo> getDbBeanUserInfos() {
        return mDbBeanUserInfos;
    }

    public String getKey() {
        return mKey;
    }
}
