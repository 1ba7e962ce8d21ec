package com.nd.hy.android.lesson.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.hy.android.lesson.data.serializable.OfflineCourseScreenItem;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.List;

/**
 * 线下课场次列表: the rooms (sessions) of an offline course and their total, stored per user.
 */
public class OfflineCourseScreens extends BaseModel {
    @JsonProperty("id")
    private String offlineCourseId;
    @JsonProperty("user_id")
    private String userId;
    @JsonProperty("total")
    private int total;
    @JsonProperty("items")
    private List<OfflineCourseScreenItem> items;

    public String getOfflineCourseId() {
        return offlineCourseId;
    }

    public void setOfflineCourseId(String offlineCourseId) {
        this.offlineCourseId = offlineCourseId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<OfflineCourseScreenItem> getItems() {
        return items;
    }

    public void setItems(List<OfflineCourseScreenItem> items) {
        this.items = items;
    }
}
