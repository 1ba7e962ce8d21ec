package com.nd.sdp.android.safetycompliance.sdk.contentlib.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

/**
 * 资源库的标签（树）：children 为下级标签；idKeuForMap、anotherNameTitle、anThirdNameTitle、all 由筛选界面填入
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TagVo implements Serializable {

    @JsonProperty("id")
    private String id;

    @JsonProperty("code")
    private String code;

    @JsonProperty("title")
    private String title;

    @JsonProperty("parent_id")
    private String parentId;

    @JsonProperty("filter_mode")
    private int filterMode;

    @JsonProperty("children")
    private List<TagVo> children;

    @JsonProperty("id_keu_for_map")
    private String idKeuForMap;

    @JsonProperty("another_name_title")
    private String anotherNameTitle;

    @JsonProperty("an_third_name_title")
    private String anThirdNameTitle;

    @JsonProperty("all")
    private boolean all;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public int getFilterMode() {
        return filterMode;
    }

    public void setFilterMode(int filterMode) {
        this.filterMode = filterMode;
    }

    public List<TagVo> getChildren() {
        return children;
    }

    public void setChildren(List<TagVo> children) {
        this.children = children;
    }

    public String getIdKeuForMap() {
        return idKeuForMap;
    }

    public void setIdKeuForMap(String idKeuForMap) {
        this.idKeuForMap = idKeuForMap;
    }

    public String getAnotherNameTitle() {
        return anotherNameTitle;
    }

    public void setAnotherNameTitle(String anotherNameTitle) {
        this.anotherNameTitle = anotherNameTitle;
    }

    public String getAnThirdNameTitle() {
        return anThirdNameTitle;
    }

    public void setAnThirdNameTitle(String anThirdNameTitle) {
        this.anThirdNameTitle = anThirdNameTitle;
    }

    public boolean isAll() {
        return all;
    }

    public void setAll(boolean all) {
        this.all = all;
    }
}
