/*
 * Jackson-mapped display settings for one section. They cover the layout and show type, title
 * visibility, grid size, banner width, filter, sort, tag and catalog switches, and the order type,
 * plus nested paging and mobile layout settings. Most boolean switches have both an isX and a getX
 * accessor that read the same field. The title flag has two setters that write the same field, so
 * either spelling updates one value.
 */
package com.nd.hy.ele.channel.module;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class Display implements Serializable {
    /*此处使用jackson解析
     */
    @JsonProperty("display_type")
    private long displayType;
    /**
     * display_type and show_type are both longs, and absent keys leave them 0.
     */
    @JsonProperty("show_type")
    private long showType;
    @JsonProperty("is_title_show")
    private boolean isTitleShow;
    @JsonProperty("mobile_show")
    private boolean mobileShow;
    //显示分页
    @JsonProperty("show_page")
    private showPage showPage;
    // 手机版分页配置
    private Mobile mobile;
    @JsonProperty("title")
    private String title;
    /**
     * banner_width arrives as a string, not a number, so any numeric use must parse it.
     */
    @JsonProperty("banner_width")
    private String bannerWidth;
    /**
     * Grid size for the default layout. The Mobile class has its own row_num and column_num for
     * the mobile layout.
     */
    @JsonProperty("row_num")
    private long rowNum;
    @JsonProperty("column_num")
    private long columnNum;
    /**
     * filter_type and the is_*_enabled flags keep their snake_case names in the Java fields and in
     * the accessor names, such as isIs_filter_enabled.
     */
    @JsonProperty("filter_type")
    private int filter_type;
    @JsonProperty("is_filter_enabled")
    private boolean is_filter_enabled;
    @JsonProperty("is_sort_enabled")
    private boolean is_sort_enabled;
    @JsonProperty("is_show_price_filter")
    private boolean is_show_price_filter;
    @JsonProperty("is_tag_show")
    private boolean is_tag_show;
    /**
     * tag_show_type and catalog_show_type only choose a style, while is_tag_show and
     * is_catalog_show decide whether the element appears.
     */
    @JsonProperty("tag_show_type")
    private int tag_show_type;
    @JsonProperty("is_catalog_show")
    private boolean is_catalog_show;
    @JsonProperty("catalog_show_type")
    private int catalog_show_type;

    /**
     * Returns the same field as getIs_filter_enabled. The paired isIs_ and getIs_ methods below
     * all mirror each other.
     */
    public boolean isIs_filter_enabled() {
        return is_filter_enabled;
    }

    public boolean isIs_sort_enabled() {
        return is_sort_enabled;
    }

    public boolean isIs_show_price_filter() {
        return is_show_price_filter;
    }

    public boolean isIs_tag_show() {
        return is_tag_show;
    }

    public boolean isIs_catalog_show() {
        return is_catalog_show;
    }

    public int getTag_show_type() {
        return tag_show_type;
    }

    public void setTag_show_type(int tag_show_type) {
        this.tag_show_type = tag_show_type;
    }

    public int getCatalog_show_type() {
        return catalog_show_type;
    }

    public void setCatalog_show_type(int catalog_show_type) {
        this.catalog_show_type = catalog_show_type;
    }

    /**
     * setTitleShow here and setIsTitleShow further down both write isTitleShow.
     */
    public boolean isTitleShow() {
        return isTitleShow;
    }

    public void setTitleShow(boolean titleShow) {
        isTitleShow = titleShow;
    }

    public boolean isMobileShow() {
        return mobileShow;
    }

    /**
     * Declared among the methods but mapped like the other fields. It is an int here, while
     * Setting.Data stores order_type as a long.
     */
    @JsonProperty("order_type")
    private int orderType;

    public boolean getIs_filter_enabled() {
        return is_filter_enabled;
    }

    public void setIs_filter_enabled(boolean is_filter_enabled) {
        this.is_filter_enabled = is_filter_enabled;
    }

    public int getFilter_type() {
        return filter_type;
    }

    public void setFilter_type(int filter_type) {
        this.filter_type = filter_type;
    }

    public boolean getIs_sort_enabled() {
        return is_sort_enabled;
    }

    public void setIs_sort_enabled(boolean is_sort_enabled) {
        this.is_sort_enabled = is_sort_enabled;
    }

    public boolean getIs_show_price_filter() {
        return is_show_price_filter;
    }

    public void setIs_show_price_filter(boolean is_show_price_filter) {
        this.is_show_price_filter = is_show_price_filter;
    }

    public boolean getIs_tag_show() {
        return is_tag_show;
    }

    public void setIs_tag_show(boolean is_tag_show) {
        this.is_tag_show = is_tag_show;
    }

    public boolean getIs_catalog_show() {
        return is_catalog_show;
    }

    public void setIs_catalog_show(boolean is_catalog_show) {
        this.is_catalog_show = is_catalog_show;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public boolean getMobileShow() {
        return mobileShow;
    }

    public void setMobileShow(boolean mobileShow) {
        this.mobileShow = mobileShow;
    }

    /**
     * Null when the JSON has no show_page object.
     */
    public showPage getShowPage() {
        return showPage;
    }

    public void setShowPage(Display.showPage showPage) {
        this.showPage = showPage;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDisplayType(long displayType) {
        this.displayType = displayType;
    }

    /**
     * Defaults to 0 when display_type is missing.
     */
    public long getDisplayType() {
        return displayType;
    }

    public void setShowType(long showType) {
        this.showType = showType;
    }

    public long getShowType() {
        return showType;
    }

    public void setIsTitleShow(boolean isTitleShow) {
        this.isTitleShow = isTitleShow;
    }

    public boolean getIsTitleShow() {
        return isTitleShow;
    }

    public void setRowNum(long rowNum) {
        this.rowNum = rowNum;
    }

    public long getRowNum() {
        return rowNum;
    }

    public void setColumnNum(long columnNum) {
        this.columnNum = columnNum;
    }

    public long getColumnNum() {
        return columnNum;
    }

    public void setBannerWidth(String bannerWidth) {
        this.bannerWidth = bannerWidth;
    }

    public String getBannerWidth() {
        return bannerWidth;
    }

    /**
     * The mobile field has no annotation, so Jackson binds it under the JSON name mobile through
     * this setter and getMobile. It stays null if that key is absent.
     */
    public void setMobile(Mobile mobile) {
        this.mobile = mobile;
    }

    public Mobile getMobile() {
        return mobile;
    }

    /**
     * Paging settings from show_page. Page size and total are longs that default to 0 when
     * missing, so a consumer dividing by page_size must handle 0.
     */
    public static class showPage implements Serializable {
        public long getPageSize() {
            return pageSize;
        }

        public void setPageSize(long pageSize) {
            this.pageSize = pageSize;
        }

        public long getPageTotal() {
            return pageTotal;
        }

        public void setPageTotal(long pageTotal) {
            this.pageTotal = pageTotal;
        }

        @JsonProperty("page_size")
        private long pageSize;
        @JsonProperty("page_total")
        private long pageTotal;

    }

    /**
     * Layout settings for mobile. They repeat display_type, row_num and column_num from the outer
     * object and add display_num.
     */
    public static class Mobile implements Serializable {

        @JsonProperty("display_type")
        private long displayType;
        @JsonProperty("display_num")
        private long displayNum;
        @JsonProperty("row_num")
        private long rowNum;
        @JsonProperty("column_num")
        private long columnNum;


        public void setDisplayType(long displayType) {
            this.displayType = displayType;
        }

        public long getDisplayType() {
            return displayType;
        }

        public void setDisplayNum(long displayNum) {
            this.displayNum = displayNum;
        }

        public long getDisplayNum() {
            return displayNum;
        }

        public void setRowNum(long rowNum) {
            this.rowNum = rowNum;
        }

        public long getRowNum() {
            return rowNum;
        }

        public void setColumnNum(long columnNum) {
            this.columnNum = columnNum;
        }

        public long getColumnNum() {
            return columnNum;
        }

    }

}
