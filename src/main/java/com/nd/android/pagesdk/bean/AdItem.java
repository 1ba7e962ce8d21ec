package com.nd.android.pagesdk.bean;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Description: 广告项，缓存在 page_ad_item 表，adSimple_id 指向所属广告位
 */
@DatabaseTable(tableName = "page_ad_item")
public class AdItem extends PageBaseType {

    private static final long serialVersionUID = 1L;

    @JsonIgnore
    @DatabaseField(generatedId = true)
    private long localId;

    /**
     * 所属广告位，列名 adSimple_id
     */
    @JsonIgnore
    @DatabaseField(foreign = true)
    private AdSimple adSimple;

    @JsonProperty("id")
    @DatabaseField
    private String id;

    /**
     * 标题
     */
    @JsonProperty("title")
    @DatabaseField
    private String title;

    /**
     * 图片 dentry id 或地址
     */
    @JsonProperty("image")
    @DatabaseField
    private String image;

    /**
     * 点击跳转地址
     */
    @JsonProperty("url")
    @DatabaseField
    private String url;

    /**
     * 排序
     */
    @JsonProperty("sort")
    @DatabaseField
    private int sort;

    @JsonIgnore
    public AdSimple getAdSimple() {
        return adSimple;
    }

    @JsonIgnore
    public void setAdSimple(AdSimple adSimple) {
        this.adSimple = adSimple;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }
}
