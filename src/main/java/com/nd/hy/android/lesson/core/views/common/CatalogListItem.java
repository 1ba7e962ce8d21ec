/*
 * Holds one entry of a catalog list: its ItemType, a data payload and a title, plus display state
 * for expansion, hidden children and whether it is the first or last child among its siblings.
 */
package com.nd.hy.android.lesson.core.views.common;

import android.util.Log;

import java.util.List;

public class CatalogListItem<T> {
    ItemType mItemType;
    T mData;
    String mTitle;
    List<CatalogListItem> mCollapsedChildren;
    /**
     * Items start expanded; mCollapsedChildren stays null until setCollapsedChildren stores the
     * given list by reference.
     */
    boolean mExpanded = true;

    boolean mFirstChild;
    boolean mLastChild;

    public CatalogListItem(ItemType itemType, T data, String title) {
        mItemType = itemType;
        mData = data;
        mTitle = title;
        // Calling name() makes a null itemType throw NullPointerException here, so every item must
        // be given a type.
        Log.d("CatalogListItem", title + " - " + itemType.name());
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

    public void setCollapsedChildren(List<CatalogListItem> chapters) {
        mCollapsedChildren = chapters;

    }

    public List<CatalogListItem> getCollapsedChildren() {
        return mCollapsedChildren;
    }

    public void setExpanded(boolean isExpanded) {
        mExpanded = isExpanded;
    }

    public boolean isExpanded() {
        return mExpanded;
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
}
