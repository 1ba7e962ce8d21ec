package com.nd.android.pagesdk.bean;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.List;

/**
 * Description: 广告位（ads/{name} 接口）。本地缓存按 uid、name、locale 以及 scope 查找；
 * 广告项另存在 page_ad_item 表，以 adSimple_id 关联
 */
@DatabaseTable(tableName = "page_ad_simple")
public class AdSimple extends PageBaseType {

    private static final long serialVersionUID = 1L;

    /**
     * 本地主键
     */
    @JsonIgnore
    @DatabaseField(generatedId = true)
    private long id;

    /**
     * 缓存所属用户
     */
    @JsonIgnore
    @DatabaseField(columnName = "uid")
    private long uid;

    /**
     * 广告位名称
     */
    @JsonProperty("name")
    @DatabaseField(columnName = "name")
    private String name;

    /**
     * 语言
     */
    @JsonIgnore
    @DatabaseField(columnName = "locale")
    private String locale;

    @JsonProperty("scope_type")
    @DatabaseField(columnName = "scope_type")
    private String scopeType;

    @JsonProperty("scope_id")
    @DatabaseField(columnName = "scope_id")
    private String scopeId;

    /**
     * 用户是否关闭了该广告位
     */
    @JsonIgnore
    @DatabaseField(columnName = "closed")
    private boolean closed;

    /**
     * 广告项
     */
    @JsonProperty("items")
    private List<AdItem> items;

    @JsonIgnore
    public long getId() {
        return id;
    }

    @JsonIgnore
    public void setId(long id) {
        this.id = id;
    }

    @JsonIgnore
    public long getUid() {
        return uid;
    }

    @JsonIgnore
    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @JsonIgnore
    public String getLocale() {
        return locale;
    }

    @JsonIgnore
    public void setLocale(String locale) {
        this.locale = locale;
    }

    public String getScopeType() {
        return scopeType;
    }

    public void setScopeType(String scopeType) {
        this.scopeType = scopeType;
    }

    public String getScopeId() {
        return scopeId;
    }

    public void setScopeId(String scopeId) {
        this.scopeId = scopeId;
    }

    @JsonIgnore
    public boolean isClosed() {
        return closed;
    }

    @JsonIgnore
    public void setClosed(boolean closed) {
        this.closed = closed;
    }

    public List<AdItem> getItems() {
        return items;
    }

    public void setItems(List<AdItem> items) {
        this.items = items;
    }
}
