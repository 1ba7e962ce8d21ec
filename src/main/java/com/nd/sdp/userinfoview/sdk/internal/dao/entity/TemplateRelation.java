/*
 * Groups template items under one component key. A TemplateList holds a list of these, and each
 * one holds TemplateItem objects, so the JSON nests list, then relation, then item, then filter.
 */
package com.nd.sdp.userinfoview.sdk.internal.dao.entity;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class TemplateRelation {

    @JsonProperty("component_key")
    private String mComponentKey;

    /**
     * The key is items here too, but inside a relation it holds TemplateItem objects rather than
     * relations.
     */
    @JsonProperty("items")
    private List<TemplateItem> mTemplateItems;

    public String getComponentKey() {
        return mComponentKey;
    }

    public void setComponentKey(String componentKey) {
        this.mComponentKey = componentKey;
    }

    public List<TemplateItem> getTemplateItems() {
        return mTemplateItems;
    }

    public void setTemplateItems(List<TemplateItem> templateItems) {
        this.mTemplateItems = templateItems;
    }
}
