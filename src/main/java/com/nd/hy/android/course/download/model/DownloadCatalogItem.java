/*
 * Holds one node of a download catalog tree. A node carries a typed payload, a title, a nesting
 * level, an index, a has-child flag, and the component details (provider name and parameter)
 * attached to it. Child nodes sit in collapsedChildren, and new nodes start expanded. The copy
 * constructor takes over every field, so a node can be re-wrapped under another payload type.
 * isResourceType tells resource nodes apart by comparing itemType with the index of
 * ItemType.RESOURCE.
 */
package com.nd.hy.android.course.download.model;

import com.nd.hy.android.course.download.common.ItemType;

import java.io.Serializable;
import java.util.List;

public class DownloadCatalogItem<T extends IDownloadItem> implements Serializable {

    int itemType;

    T data;

    String title;

    /**
     * Stays null until set, and the getter hands back this same list.
     */
    List<DownloadCatalogItem <?>> collapsedChildren;

    /**
     * New nodes are expanded unless setExpanded(false) is called.
     */
    boolean expanded = true;

    int level;

    /* 组件信息 */
    String providerName;
    Object providerParam;

    int index;
    boolean hasChild;

    public DownloadCatalogItem() {}

    // copy of another item
    public DownloadCatalogItem(DownloadCatalogItem <?> item) {
        this.itemType = item.getItemType();
        // The payload cast is unchecked, so a payload that does not match T fails only later,
        // where getData's result is used as T.
        this.data = (T) item.getData();
        this.title = item.getTitle();
        this.level = item.getLevel();
        // The list is shared by reference, so changes made to it through the copy also show in the
        // source node.
        this.collapsedChildren = item.getCollapsedChildren();
        this.index = item.getIndex();
        this.expanded = item.isExpanded();
        this.providerName = item.getProviderName();
        this.providerParam = item.getProviderParam();
        this.hasChild = item.isHasChild();
    }

    public void setHasChild(boolean hasChild) {
        this.hasChild = hasChild;
    }

    public boolean isHasChild() {
        return hasChild;
    }

    public void setProviderParam(Object providerParam) {
        this.providerParam = providerParam;
    }

    public Object getProviderParam() {
        return providerParam;
    }

    public void setProviderName(String providerName) {
        this.providerName = providerName;
    }

    public String getProviderName() {
        return providerName;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCollapsedChildren(List<DownloadCatalogItem <?>> collapsedChildren) {
        this.collapsedChildren = collapsedChildren;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getItemType() {
        return itemType;
    }

    public T getData() {
        return data;
    }

    public String getTitle() {
        return title;
    }

    public List<DownloadCatalogItem <?>> getCollapsedChildren() {
        return collapsedChildren;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public int getLevel() {
        return level;
    }

    public boolean isResourceType() {
        // A node built with the default constructor has itemType 0, so it counts as a resource
        // only if RESOURCE's index is 0.
        return itemType == ItemType.RESOURCE.getIndex();
    }
}
