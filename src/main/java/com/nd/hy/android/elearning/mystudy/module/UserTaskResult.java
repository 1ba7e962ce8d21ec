/*
 * DBFlow model, stored through UserTaskResult_Adapter, that holds a task count and a list of
 * UserTaskVo items. Jackson fills these from the JSON keys "total" and "items". The items list is
 * saved as one converted string column, and userId is the key that identifies the stored row.
 */
package com.nd.hy.android.elearning.mystudy.module;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.List;

public class UserTaskResult extends BaseModel {
    @JsonProperty("total")
    private Integer total;
    private String userId;
    @JsonProperty("items")
    private List<UserTaskVo> items;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public void setTotal(Integer total) {
         this.total = total;
     }

    public void setItems(List<UserTaskVo> items) {
         this.items = items;
     }

    public Integer getTotal() {
        return total;
    }

    public List<UserTaskVo> getItems() {
        return items;
    }
}
