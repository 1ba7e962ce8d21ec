/*
 * Implements the page result with Jackson field names "count" and "items". Internally it stores
 * items as a list of the concrete Impl type, while the interface methods accept and return the
 * interface type. getItems hands out a new list on each call. setItems converts every incoming
 * element through ModuleHelper, so the stored list is never the caller's own list object. Equality
 * and hashing use both fields.
 */
package com.nd.sdp.android.safetycompliance.sdk.mystudy.module;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class IPageResultUserStudyUnitWithPageUrlVoImpl
        implements IPageResultUserStudyUnitWithPageUrlVo, Serializable {

    /**
     * 总数.
     */

    @JsonProperty("count")
    private Integer count;

    /**
     * 学习条目的分页查询结果集合.
     */

    @JsonProperty("items")
    private List<IUserStudyUnitWithPageUrlVoImpl> items;

    /**
     * Gets count.
     *
     * @return the count
     */
    @Override
    public Integer getCount() {
        return count;
    }

    /**
     * Sets count.
     *
     * @param count the count
     */
    @Override
    public void setCount(Integer count) {
        this.count = count;
    }

    /**
     * Gets items.
     *
     * @return the items
     */
    @Override
    public List<IUserStudyUnitWithPageUrlVo> getItems() {
        // A null list stays null instead of becoming empty, so callers must check for null.
        if (items == null) {
            return null;
        }
        // The copy widens the list to the interface type. Adding to or removing from the returned
        // list does not change this object, but the element objects themselves are shared.
        List<IUserStudyUnitWithPageUrlVo> rs = new ArrayList<>();
        rs.addAll(items);
        return rs;
    }

    /**
     * Sets items.
     *
     * @param items the items
     */
    @Override
    public void setItems(List<IUserStudyUnitWithPageUrlVo> items) {
        if (items == null) {
            this.items = null;
            return;
        }
        // Each element goes through ModuleHelper's conversion to the Impl type before it is
        // stored. A null argument clears the field instead.
        this.items = new ArrayList<>();
        for (IUserStudyUnitWithPageUrlVo vo : items) {
            this.items.add(ModuleHelper.iUserStudyUnitWithPageUrlVoToIUserStudyUnitWithPageUrlVoImpl(vo));
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        IPageResultUserStudyUnitWithPageUrlVoImpl that = (IPageResultUserStudyUnitWithPageUrlVoImpl) o;
        // Comparing the item lists depends on the element class's own equals.
        return Objects.equals(count, that.count) && Objects.equals(items, that.items);
    }

    @Override
    public int hashCode() {
        return Objects.hash(count, items);
    }

    @Override
    public String toString() {
        return "IPageResultUserStudyUnitWithPageUrlVoImpl{" +
                "count=" + count +
                ", items=" + items +
                '}';
    }
}
