/*
 * Reads both the integer "count" and the "items" array of UserInternal from a reply, each into its
 * own annotated field, skipping unknown keys.
 */
package com.nd.uc.account.internal.bean.response.org;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.uc.account.internal.bean.entity.UserInternal;

import java.util.List;

/**
 * @brief rest返回：带总数的用户列表
 */
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResponseUserListWithCount extends BaseListResponse<UserInternal> {

    @JsonProperty("count")
    private int mCount;
    @JsonProperty("items")
    private List<UserInternal> mItems;

    /**
     * Taken from the reply rather than the list size, so the two can differ; 0 if "count" is
     * absent.
     */
    public int getCount() {
        return mCount;
    }

    @Override
    public List<UserInternal> getItems() {
        return mItems;
    }
}
