/*
 * A node of a flattened catalog tree shown as a list. Each item carries a type, a payload, a
 * title, a depth, and first-child and last-child flags. While collapsed, an item can hold the
 * children taken out of the visible list. Items start expanded unless built with the two-argument
 * constructor.
 */
package com.nd.hy.android.platform.course.core.views.common;

import android.util.Log;

import java.util.List;

public class CatalogListItem<T> {
    ItemType     mItemType;
    T            mData;
    String       mTitle;
    /**
     * Expanded by default, and the two-argument constructor overrides it.
     */
    boolean      mExpanded = true;
    /**
     * Holds children taken out while collapsed. It stays null until set, and its raw type accepts
     * items with any payload type.
     */
    List<CatalogListItem> mCollapsedChildren;

    boolean mFirstChild;//是否是第一个孩子
    boolean mLastChild; //是否是最后一个孩子

    /**
     * Depth in the tree, 0 unless given by the four-argument constructor or setLevel.
     */
    int mLevel; //节点深度

    /**
     * Logs the title and type name on every construction, so itemType must be non-null or name()
     * throws NullPointerException.
     */
    public CatalogListItem(ItemType itemType, T data, String title, int level) {
        mItemType = itemType;
        mData = data;
        mTitle = title;
        mLevel = level;
        Log.d("CatalogListItem", title + " - " + itemType.name());
    }

    /**
     * Leaves data and title null and level 0. It does not log.
     */
    public CatalogListItem(ItemType itemType, boolean expanded) {
        mItemType = itemType;
        mExpanded = expanded;
    }

    public ItemType getItemType() {
        return mItemType;
    }

    public T getData() {
        return mData;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setCollapsedChildren(List<CatalogListItem> collapsedChildren) {
        this.mCollapsedChildren = collapsedChildren;
    }

    public List<CatalogListItem> getCollapsedChildren() {
        return mCollapsedChildren;
    }

    public void setExpanded(boolean expanded) {
        this.mExpanded = expanded;
    }

    public boolean isExpanded() {
        return mExpanded ;
    }

    public boolean isFirstChild() {
        return mFirstChild;
    }

    public void setFirstChild(boolean firstChild) {
        mFirstChild = firstChild;
    }

    public boolean isLastChild() {
        return mLastChild;
    }

    public void setLastChild(boolean lastChild) {
        mLastChild = lastChild;
    }

    public void setLevel(int level) {
        mLevel = level;
    }

    public int getLevel() {
        return mLevel;
    }
}
