/*
 * Node of a catalog tree. Each catalog holds a list of child catalogs and a list of its own
 * resources, along with a level, an index and an expand flag for display.
 */
package com.nd.hy.android.lesson.core.model;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.io.Serializable;
import java.util.List;

/**
 * Task目录
 */
public class PlatformCatalog implements Serializable {
    private String mCatalogId;
    private String mTitle;
    private int mIndex;
    private int mLevel;
    /**
     * Both lists stay null until their setters run, so code that walks the tree must check for
     * null before iterating.
     */
    private List<PlatformCatalog> mChildren;
    private List<PlatformResource> mResources;
    /**
     * Starts true, so a new node counts as expanded until setExpand(false) is called.
     */
    private boolean mExpand = true;
    @JsonIgnore
    private ExtendData mExtData = new ExtendData();

    public String getCatalogId() {
        return mCatalogId;
    }

    public void setCatalogId(String mCatalogId) {
        this.mCatalogId = mCatalogId;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    public List<PlatformCatalog> getChildren() {
        return mChildren;
    }

    public void setChildren(List<PlatformCatalog> mChildren) {
        this.mChildren = mChildren;
    }

    public List<PlatformResource> getResources() {
        return mResources;
    }

    public void setResources(List<PlatformResource> mResources) {
        this.mResources = mResources;
    }

    public ExtendData getExtData() {
        return mExtData;
    }

    public int getLevel() {
        return mLevel;
    }

    public int getIndex() {
        return mIndex;
    }

    public void setIndex(int mIndex) {
        this.mIndex = mIndex;
    }

    public void setLevel(int mLevel) {
        this.mLevel = mLevel;
    }

    public boolean isExpand() {
        return mExpand;
    }

    public void setExpand(boolean mExpand) {
        this.mExpand = mExpand;
    }
}
