/*
 * Jackson-backed page of global search results holding only the list read from the JSON key items;
 * equality, hash and text form all derive from that list.
 */
package com.nd.sdp.android.safetycompliance.sdk.search;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

final class IPagerResultResource4GlobalVoImpl implements IPagerResultResource4GlobalVo, Serializable {

    /**
     * Element type is the interface, which Jackson resolves to IResource4GlobalVoImpl through that
     * interface's annotation.
     */
    @JsonProperty("items")
    private List<IResource4GlobalVo> items;

    /**
     * @return 全局检索响应体
     */
    @Override
    public List<IResource4GlobalVo> getItems() {
        return items;
    }

    /**
     * @param items 全局检索响应体
     */
    @Override
    public void setItems(List<IResource4GlobalVo> items) {
        this.items = items;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        IPagerResultResource4GlobalVoImpl that = (IPagerResultResource4GlobalVoImpl) o;
        // Two pages are equal when both lists are null or hold equal items in the same order.
        return Objects.equals(items, that.items);
    }

    @Override
    public int hashCode() {
        return Objects.hash(items);
    }

    @Override
    public String toString() {
        return "IPagerResultResource4GlobalVoImpl{" + "items=" + items + '}';
    }

}
