package com.nd.hy.ele.android.search.module;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.ele.android.search.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 全局资源分组 (a search tab): its group code, shown text, unit types and result count; "all" is every group
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Resource4GlobalGroupVo implements Serializable {

    @JsonProperty("group_name")
    private String groupName;

    @JsonProperty("text")
    private String text;

    @JsonProperty("unit_type")
    private ArrayList<String> unitType;

    @JsonProperty("resource_count")
    private Integer resourceCount;

    public Resource4GlobalGroupVo() {
    }

    public Resource4GlobalGroupVo(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public ArrayList<String> getUnitType() {
        return unitType;
    }

    public void setUnitType(ArrayList<String> unitType) {
        this.unitType = unitType;
    }

    public Integer getResourceCount() {
        return resourceCount;
    }

    public void setResourceCount(Integer resourceCount) {
        this.resourceCount = resourceCount;
    }

    /**
     * The tab's name (the tab bars show toString): the group's text; the "all" group the app puts first has none
     */
    @Override
    public String toString() {
        return text == null && "all".equals(groupName)
                ? AppContextUtil.getContext().getString(R.string.ele_mysearch_unit_type_all) : String.valueOf(text);
    }
}
