/*
 * Holds one page of a list response, made of a "total" count and an "items" array. Jackson builds
 * each array element as a CollectionEntityBean.
 */
package com.nd.android.im.filecollection.sdk.imcommon.basicService.http.bean;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CollectionEntityListBean implements Serializable {
    @JsonProperty(value = "total")
    protected int mTotal = 0;
    /**
     * contentAs tells Jackson which concrete class to build for each element. The field starts as
     * an empty list, so a response without "items" leaves an empty list, but setItems can still
     * put null here.
     */
    @JsonProperty(value = "items")
    @JsonDeserialize(contentAs = CollectionEntityBean.class)
    protected List<CollectionEntityBean> items = new ArrayList<>();

    @JsonIgnore
    public int getTotal() {
        return mTotal;
    }

    @JsonIgnore
    public void setTotal(int mTotal) {
        this.mTotal = mTotal;
    }

    @JsonIgnore
    public List<CollectionEntityBean> getItems() {
        return items;
    }

    @JsonIgnore
    public void setItems(List<CollectionEntityBean> items) {
        this.items = items;
    }

}
