/*
 * A catalog node in a course's content tree. Each node has an id, a title, child catalogs,
 * resources, a level, an index and an expanded flag for display. It serves both as a root catalog
 * and as a download catalog item, and in both roles it is identified by its catalog id. Children
 * and resources stay null until set.
 */
package com.nd.hy.android.platform.course.core.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.nd.hy.android.course.download.model.ICatalogItem;
import com.nd.hy.android.platform.course.core.views.content.IRootCatalog;

import java.io.Serializable;
import java.util.List;

/**
 * 统一目录的POJO对象
 */
public class PlatformCatalog implements Serializable, IRootCatalog, ICatalogItem {

    private String mCatalogId;

    private String mTitle;

    /**
     * Nodes start collapsed.
     */
    private boolean mExpand = false;

    /**
     * Jackson skips this map, but it is still part of Java serialization. It has no setter, so
     * callers change the map returned by getExtData in place.
     */
    @JsonIgnore
    private ExtendData mExtData = new ExtendData();

    private List<PlatformCatalog> mChildren;

    private List<PlatformResource> mResources;

    /**
     * Level and index are not computed here; they hold whatever the caller sets.
     */
    private int mLevel;

    private int mIndex;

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

    @Override
    public String getRootCatalogId() {
        return mCatalogId;
    }

    @Override
    public String getItemId() {
        return mCatalogId;
    }
}
