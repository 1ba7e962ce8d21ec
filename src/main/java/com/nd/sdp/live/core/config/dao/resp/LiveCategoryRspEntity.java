/*
 * Holds the category list response: Jackson fills count and items from JSON and skips unknown
 * keys. print writes each item's name to the verbose log under the class's simple name, and toJson
 * serializes the whole object back with Gson.
 */
package com.nd.sdp.live.core.config.dao.resp;

import android.util.Log;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.Gson;
import com.nd.sdp.live.core.config.entity.LiveCategoryEntity;

import java.io.Serializable;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class LiveCategoryRspEntity implements Serializable{
    @JsonProperty("count")
    private long count;
    @JsonProperty("items")
    private List<LiveCategoryEntity> items;
    

    public long getCount() {
        return count;
    }

    public void setCount(long count) {
        this.count = count;
    }

    public List<LiveCategoryEntity> getItems() {
        return items;
    }

    public void setItems(List<LiveCategoryEntity> items) {
        this.items = items;
    }
    
    public void print(){
        // A response without items leaves the list null, which makes print a no-op instead of
        // throwing.
        if (null == items){
            return;
        }
        
        for (LiveCategoryEntity item : items) {
            Log.v(getClass().getSimpleName() , "--->" + item.getName());
        }
    }

    public String toJson(){
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}
