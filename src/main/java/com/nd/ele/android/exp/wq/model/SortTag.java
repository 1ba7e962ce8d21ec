/*
 * Pairs a display name with a SortParam so that one sort option carries both its label and the
 * parameter it applies. Both values can be replaced later through the setters.
 */
package com.nd.ele.android.exp.wq.model;

import com.nd.ele.android.exp.data.model.wq.SortParam;

public class SortTag {

    private String tagName;
    private SortParam sortParam;

    public SortTag(String tagName, SortParam sortParam) {
        this.tagName = tagName;
        this.sortParam = sortParam;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public SortParam getSortParam() {
        return sortParam;
    }

    public void setSortParam(SortParam sortParam) {
        this.sortParam = sortParam;
    }
}
