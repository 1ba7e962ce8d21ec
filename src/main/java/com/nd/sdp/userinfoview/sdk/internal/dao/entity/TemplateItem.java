/*
 * Pairs an item id with its nested filter object, read from the id and filter JSON keys through
 * the annotated fields only, with unknown keys skipped.
 */
package com.nd.sdp.userinfoview.sdk.internal.dao.entity;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class TemplateItem {

    @JsonProperty("id")
    private String mId;

    /**
     * Null when the filter key is absent; a present object is bound with TemplateFilter's own
     * field mapping.
     */
    @JsonProperty("filter")
    private TemplateFilter mTemplateFilter;

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        this.mId = id;
    }

    public TemplateFilter getTemplateFilter() {
        return mTemplateFilter;
    }

    public void setTemplateFilter(TemplateFilter templateFilter) {
        this.mTemplateFilter = templateFilter;
    }
}
