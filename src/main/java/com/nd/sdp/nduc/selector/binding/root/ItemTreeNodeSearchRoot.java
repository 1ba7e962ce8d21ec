/*
 * A hidden root for search results that has no layout, name or id of its own (0, null and 0). It
 * stores an id path through setIdPath and does not supply a children observable of its own.
 */
package com.nd.sdp.nduc.selector.binding.root;

import com.nd.sdp.nduc.selector.binding.ItemTree;
import com.nd.sdp.nduc.selector.binding.ItemTreeNode;

import java.util.List;

import rx.Observable;

/**
 * Item: 搜索类型的根，所有一级节点以及其子孙节点均为搜索得来的结果
 */
public class ItemTreeNodeSearchRoot extends ItemTreeNode {
    private String mIdPath;

    public ItemTreeNodeSearchRoot() {

    }

    @Override
    public int getItemLayoutId() {
        return 0;
    }

    @Override
    public String getName() {
        return null;
    }

    @Override
    public long getId() {
        return 0;
    }

    /**
     * 设置路径
     */
    public void setIdPath(String path) {
        mIdPath = path;
    }

    @Override
    protected Observable<List<ItemTree>> getChildrenObservable() {
        // Returns null rather than an Observable, so a caller of getChildrenObservable on this
        // root receives no stream.
        return null;
    }
}
