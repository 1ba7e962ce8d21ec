/*
 * Non-leaf node for a RootNode in the multi-select tree. It implements IRoot so that a path and an
 * id path are stored in the wrapped RootNode, with id, name and path read back from it.
 * refreshList recomputes the node state instead of fetching anything.
 */
package com.nd.sdp.nduc.selector.binding.sel.mul;

import com.nd.sdp.nduc.selector.R;
import com.nd.sdp.nduc.selector.bean.RootNode;
import com.nd.sdp.nduc.selector.binding.interfaces.IRoot;

/**
 * RootNode对应的节点多选树节点对象
 */

public class RootItemTreeNodeSelMulNode extends ItemTreeNodeSelMulNode<RootNode> implements IRoot {

    @Override
    public long getId() {
        return mData.getId();
    }

    @Override
    public String getName() {
        return mData.getName();
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.nduc_root_item_tree_node_sel_mul_node;
    }

    @Override
    public String getPath() {
        return mData.getPath();
    }

    @Override
    public void setPath(String path) {
        mData.setPath(path);
    }

    @Override
    public void setIdPath(String idPath) {
        mData.setIdPath(idPath);
    }

    @Override
    public void refreshList() {
        // Refreshing here means recomputing the node state only.
        refreshNodeState();
    }
}
