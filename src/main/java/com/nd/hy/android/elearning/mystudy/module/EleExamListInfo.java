package com.nd.hy.android.elearning.mystudy.module;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class EleExamListInfo extends BaseModel implements Serializable {

    @JsonProperty("count")
    private Integer count;

    @JsonProperty("items")
    private List<EleExamListItem> items;

    @JsonProperty("user_id")
    private String userId;

    @JsonProperty("status")
    private int status;

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public List<EleExamListItem> getItems() {
        return items;
    }

    public void setItems(List<EleExamListItem> items) {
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
