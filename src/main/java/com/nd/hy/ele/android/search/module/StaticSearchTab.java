package com.nd.hy.ele.android.search.module;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * 静态搜索标签页: its group, title and result count
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class StaticSearchTab implements Serializable {

    @JsonProperty("group_code")
    private String groupCode;

    @JsonProperty("group_type_title")
    private String groupTypeTitle;

    @JsonProperty("count")
    private int count;

    public String getGroupCode() {
        return groupCode;
    }

    public void setGroupCode(String groupCode) {
        this.groupCode = groupCode;
    }

    public String getGroupTypeTitle() {
        return groupTypeTitle;
    }

    public void setGroupTypeTitle(String groupTypeTitle) {
        this.groupTypeTitle = groupTypeTitle;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
