/*
 * Wraps the items array of the skin configuration response for Jackson and ignores other keys.
 */
package com.nd.android.sdp.im_plugin.chat_activity_skin.a;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SkinItemList {

    /**
     * contentAs makes each element a SkinItem2.
     */
    @JsonProperty("items")
    @JsonDeserialize(contentAs = SkinItem2.class)
    public List<SkinItem2> items;

    @Override
    public boolean equals(Object o) {
        if(this == o) return true;
        if(o == null || getClass() != o.getClass()) return false;

        SkinItemList that = (SkinItemList) o;

        // Compares element by element, in order, using SkinItem2.equals; a null list equals only
        // another null list.
        return items != null ? items.equals(that.items) : that.items == null;
    }

    @Override
    public int hashCode() {
        return items != null ? items.hashCode() : 0;
    }
}
