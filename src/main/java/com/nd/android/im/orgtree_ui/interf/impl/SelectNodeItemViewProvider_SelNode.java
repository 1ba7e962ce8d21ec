/*
 * Gives the layout ids for node-selection rows; the tree row and the search row both return the
 * same layout, so both lists render entries alike.
 */
package com.nd.android.im.orgtree_ui.interf.impl;

import com.nd.android.im.orgtree_ui.R;
import com.nd.android.im.orgtree_ui.interf.ISelectNodeItemViewProvider;

public class SelectNodeItemViewProvider_SelNode implements ISelectNodeItemViewProvider {
    @Override
    public int getNodeTreeItemViewLayoutId() {
        return R.layout.im_orgtree_sel_node_tree_item;
    }

    @Override
    public int getSearchNodeItemViewLayoutId() {
        return R.layout.im_orgtree_sel_node_tree_item;
    }
}
