package com.nd.hy.android.elearning.mystudy.module;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;
import java.util.List;

/**
 * 我的报名分页结果，按用户缓存（userId、status 不来自接口，由 store 写入）
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PagerResultRegistrations extends BaseModel implements Serializable {

    @JsonProperty("count")
    private int totalCount;

    @JsonProperty("items")
    private List<Registration> items;

    private String userId;

    private int status;

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public List<Registration> getItems() {
        return items;
    }

    public void setItems(List<Registration> items) {
        this.items = items;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
