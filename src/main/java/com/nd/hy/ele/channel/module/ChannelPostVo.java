/*
 * Carries the parameters of a paged content-library query: library id, content types, free flag,
 * time status, group names, page number and size, app type, sort type and a catalog of id groups.
 * Jackson maps the annotated fields to snake_case JSON names, and the IContentLibRequest getters
 * hand out the same values, with the catalog given as a JSON string.
 */
package com.nd.hy.ele.channel.module;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.hy.ele.channel.util.JacksonUtil;
import com.nd.sdp.android.safetycompliance.sdk.contentlib.imodel.IContentLibRequest;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ChannelPostVo implements Serializable, IContentLibRequest {

    private String libraryId;

    @JsonProperty("content_types")
    private List<String> contentTypes;

    @JsonProperty("is_free")
    private Boolean free;

    @JsonProperty("time_status")
    private Integer timeStatus;

    @JsonProperty("group_names")
    private List<String> groupNames;

    @JsonProperty("page_no")
    private int pageNo;

    @JsonProperty("page_size")
    private int pageSize;

    @JsonProperty("query_extra")
    private QueryExtra queryExtra;

    @JsonProperty("sort_type")
    private int sortType;

    @JsonProperty("catalog")
    private Catalog catalog;

    @Override
    public String toString() {
        // Joins catalog ids, free, sortType and timeStatus with no separators; for ids a and b,
        // free true, sortType 2 and timeStatus null, the result is "abtrue2null". Library id,
        // paging, content types, group names and query extra are left out, so requests that differ
        // only in those give the same text.
        String result = "";
        if(catalog != null) {
            result += catalog.toString();
        }
        if(free !=  null) {
            result += free;
        }
        result += sortType;
        result += timeStatus;
        return result;
    }

    public void setLibraryId(String libraryId) {
        this.libraryId = libraryId;
    }

    @Override
    public String getLibraryId() {
        return libraryId;
    }

    @Override
    public List<String> getContentTypes() {
        return contentTypes;
    }

    public void setContentTypes(List<String> contentTypes) {
        this.contentTypes = contentTypes;
    }

    @Override
    public Boolean getFree() {
        return free;
    }

    public void setFree(Boolean free) {
        this.free = free;
    }

    @Override
    public Integer getTimeStatus() {
        return timeStatus;
    }

    public void setTimeStatus(Integer timeStatus) {
        this.timeStatus = timeStatus;
    }

    public List<String> getGroupNames() {
        return groupNames;
    }

    public void setGroupNames(List<String> groupNames) {
        this.groupNames = groupNames;
    }

    @Override
    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    @Override
    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public QueryExtra getQueryExtra() {
        return queryExtra;
    }

    public void setQueryExtra(QueryExtra queryExtra) {
        this.queryExtra = queryExtra;
    }

    public int getSortTypeValue() {
        return sortType;
    }

    @Override
    public Integer getSortType() {
        // Boxes the int field, so unlike getTimeStatus this never returns null.
        return this.sortType;
    }

    @Override
    public String getCatalogString() {
        // Stays null unless the catalog has at least one item; a serialization error is printed
        // and also leaves null.
        String jsonCatalog = null;
        if (catalog != null && catalog.getItems() != null && catalog.getItems().size() > 0) {
            try {
                jsonCatalog = JacksonUtil.obj2json(catalog);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return jsonCatalog;
    }

    @Override
    public Map<String, String> getExtraMap() {
        // Always null: no extra parameters are supplied.
        return null;
    }

    @Override
    public boolean isPagingReturn() {
        // Always true for this request.
        return true;
    }


    public void setSortType(int sortType) {
        this.sortType = sortType;
    }

    public Catalog getCatalog() {
        return catalog;
    }

    public void setCatalog(Catalog catalog) {
        this.catalog = catalog;
    }

    /**
     * 资源过滤参数容器
     */
    public static class QueryExtra implements Serializable{

        @JsonProperty("app_type")
        private String app_type;

        public String getApp_type() {
            return app_type;
        }

        public void setApp_type(String app_type) {
            this.app_type = app_type;
        }

    }

    public static class Catalog implements Serializable{

        @JsonProperty("items")
        private List<CItems> items;

        public List<CItems> getItems() {
            return items;
        }

        public void setItems(List<CItems> items) {
            this.items = items;
        }

        public List<String> getAllIds() {
            // Flattens the ids of every item, in order, into a new list that is empty when there
            // are no items; each item needs a non-null ids list, since addAll of null throws
            // NullPointerException.
            List<String> allIds = new ArrayList<>();
            if (items != null && items.size() > 0) {
                for (CItems item : items) {
                    allIds.addAll(item.getIds());
                }
            }
            return allIds;
        }

        @Override
        public String toString() {
            // Concatenates each item's text with no separator, so items with ids [a] and [b] and a
            // single item with ids [ab] both give "ab".
            String result = "";
            if (items != null && items.size() > 0) {
                for (CItems item : items) {
                    result += item.toString();
                }
            }
            return result;
        }
    }

    public static class CItems implements Serializable{

        @JsonProperty("ids")
        private List<String> ids;

        public List<String> getIds() {
            return ids;
        }

        public void setIds(List<String> ids) {
            this.ids = ids;
        }

        @Override
        public String toString() {
            // Returns the ids joined with no separator, or an empty string when ids is null or
            // empty.
            String result = "";
            if (ids != null && ids.size() > 0) {
                for (String id : ids) {
                    result += id;
                }
            }
            return result;
        }
    }

}
