package com.nd.hy.ele.channel.module;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

/**
 * 应用盒子的一个分类及其应用
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Category implements Serializable {

    @JsonProperty("category_name")
    private String categoryName;

    @JsonProperty("items")
    private List<Item> items;

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public List<Item> getItems() {
        return items;
    }

    public void setItems(List<Item> items) {
        this.items = items;
    }

    /**
     * 一个应用：名称、图标、打开地址；“更多”入口（isMore）由界面加上，带本地图标和整盒数据
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Item implements Serializable {

        @JsonProperty("name")
        private String name;

        @JsonProperty("icon")
        private String icon;

        @JsonProperty("icon_url")
        private String iconUrl;

        @JsonProperty("address")
        private String address;

        @JsonIgnore
        private boolean more;

        @JsonIgnore
        private int srcMorePicture;

        @JsonIgnore
        private AppBoxData appBoxDataTemp;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public boolean isMore() {
            return more;
        }

        public void setMore(boolean more) {
            this.more = more;
        }

        public int getSrcMorePicture() {
            return srcMorePicture;
        }

        public void setSrcMorePicture(int srcMorePicture) {
            this.srcMorePicture = srcMorePicture;
        }

        public AppBoxData getAppBoxDataTemp() {
            return appBoxDataTemp;
        }

        public void setAppBoxDataTemp(AppBoxData appBoxDataTemp) {
            this.appBoxDataTemp = appBoxDataTemp;
        }
    }
}
