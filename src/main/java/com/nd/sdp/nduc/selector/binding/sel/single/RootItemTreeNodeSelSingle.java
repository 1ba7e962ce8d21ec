/*
 * Root of the single-select tree, taking id and name from a RootNode. Its path setters and
 * refreshList do nothing, and its layout id is 0.
 */
package com.nd.sdp.nduc.selector.binding.sel.single;

import com.nd.sdp.nduc.selector.bean.RootNode;
import com.nd.sdp.nduc.selector.binding.ItemTreeNode;
import com.nd.sdp.nduc.selector.binding.interfaces.IRoot;

/**
 * 根节点
 */
public class RootItemTreeNodeSelSingle extends ItemTreeNode<RootNode> implements IRoot {
    @Override
    public long getId() {
        return mData.getId();
    }

    @Override
    public String getName() {
        return mData.getName();
    }

    /**
     * Left empty, so any path or id path assigned to the root is discarded.
     */
    @Override
    public void setIdPath(String idPath) {

    }

    @Override
    public void setPath(String path) {

    }

    @Override
    public void refreshList() {

    }

    @Override
    public int getItemLayoutId() {
        return 0;
    }
}
