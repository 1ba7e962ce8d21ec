/*
 * Leaf item for a RootNode in the multi-select tree. It implements IRoot so that a path and an id
 * path can be written back into the wrapped RootNode. Id, name and path are read straight from the
 * RootNode, and refreshList only recomputes this item's node state.
 */
package com.nd.sdp.nduc.selector.binding.sel.mul;

import com.nd.sdp.nduc.selector.R;
import com.nd.sdp.nduc.selector.bean.RootNode;
import com.nd.sdp.nduc.selector.binding.interfaces.IRoot;

/**
 * RootNode对应的叶子多选树节点对象
 */

public class RootItemTreeNodeSelMulLeaf extends ItemTreeNodeSelMulLeaf<RootNode> implements IRoot {
    @Override
    public long getId() {
        return mData.getId();
    }

    @Override
    public String getName() {
        return mData.getName();
    }

    @Override
    public String getPath() {
        return mData.getPath();
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.nduc_root_item_tree_node_sel_mul_leaf;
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
        // Delegates to refreshNodeState rather than reloading any data.
        refreshNodeState();
    }
}
