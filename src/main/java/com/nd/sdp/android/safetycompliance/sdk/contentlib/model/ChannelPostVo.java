/*
 * Request body for a channel content query, mapped by Jackson to snake_case names, that also
 * serves as an IContentLibRequest. Filters come from settable fields, while library id, extra map
 * and catalog string return null and paging is fixed at page 0 with ten items. A nested catalog
 * holds groups of ids, and toString flattens catalog, free flag, sort type and time status into
 * one string.
 */
package com.nd.sdp.android.safetycompliance.sdk.contentlib.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.android.safetycompliance.sdk.contentlib.imodel.IContentLibRequest;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ChannelPostVo implements IContentLibRequest,Serializable {

    @JsonProperty("content_types")
    private List<String> contentTypes;
    @JsonProperty("is_free")
    private Boolean free;
    @JsonProperty("time_status")
    private Integer timeStatus;

    @JsonProperty("query_extra")
    private QueryExtra queryExtra;
    /**
     * Primitive int, so sort type defaults to 0, and getSortType autoboxes it and never returns
     * null.
     */
    @JsonProperty("sort_type")
    private int sortType;
    @JsonProperty("catalog")
    private Catalog catalog;

    /**
     * Concatenates catalog ids, then free, sortType and timeStatus with no separators; for ids
     * [a,b],[c], free true, sortType 1 and a null timeStatus the result is abctrue1null. A null
     * catalog or free is skipped, but a null timeStatus appends the text null.
     */
    @Override
    public String toString() {
        String result = "";
        if(catalog!=null) {
            result += catalog.toString();
        }
        if(free!=null){
            result+=free;
        }
        result+=sortType;
        result+=timeStatus;
        return result;
    }

    public List<String> getContentTypes() {
        return contentTypes;
    }

    public void setContentTypes(List<String> contentTypes) {
        this.contentTypes = contentTypes;
    }

    public Boolean getFree() {
        return free;
    }

    public void setFree(Boolean free) {
        this.free = free;
    }

    public Integer getTimeStatus() {
        return timeStatus;
    }

    public void setTimeStatus(Integer timeStatus) {
        this.timeStatus = timeStatus;
    }

    public QueryExtra getQueryExtra() {
        return queryExtra;
    }

    public void setQueryExtra(QueryExtra queryExtra) {
        this.queryExtra = queryExtra;
    }

    public Integer getSortType() {
        return sortType;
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

    public static class Catalog  implements Serializable {

        @JsonProperty("items")
        private List<CItems> items;

        public List<CItems> getItems() {
            return items;
        }

        public void setItems(List<CItems> items) {
            this.items = items;
        }

        @Override
        public String toString() {
            String  result="";
            if(items!=null&&items.size()>0 ){
                for(CItems tempItems:items){
                    result+=tempItems.toString();
                }
            }
            return result;
        }

        /**
         * Flattens every group's ids into one new list in group order, keeping duplicates; an
         * empty or null items list gives an empty list.
         */
        public List<String> getAllIds(){
            List<String> allIds=   new ArrayList<>();
            if(items!=null&&items.size()>0 ){
                for(CItems tempItems:items){
                   allIds.addAll(tempItems.getIds());
                }
            }
            return  allIds;
        }
    }

    public static class CItems  implements Serializable {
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
            String  result="";
            if(ids!=null&&ids.size()>0 ){
                for(String tempStr:ids){
                    result+=tempStr;
                }
            }

            return result;
        }
    }

    /**
     * Carries the app_type query parameter under query_extra; the getter and setter keep the
     * snake_case name.
     */
    public static class QueryExtra   implements Serializable{
        @JsonProperty("app_type")
        private String app_type;

        public String getApp_type() {
            return app_type;
        }

        public void setApp_type(String app_type) {
            this.app_type = app_type;
        }
    }

    /**
     * Library id, extra map and catalog string all return null for this request type.
     */
    @Override
    public String getLibraryId() {
        return null;
    }

    @Override
    public Map<String, String> getExtraMap() {
        return null;
    }

    // 暂时不实现
    @Override
    public String getCatalogString() {
        return null;
    }

    /**
     * Paging is fixed: results are always paged, at page 0 with 10 items per page.
     */
    @Override
    public boolean isPagingReturn() {
        return true;
    }

    @Override
    public int getPageNo() {
        return 0;
    }

    @Override
    public int getPageSize() {
        return 10;
    }
}
