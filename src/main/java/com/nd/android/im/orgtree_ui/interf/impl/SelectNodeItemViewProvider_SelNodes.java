/*
 * Gives the layout ids for node-selection rows, with separate layouts for rows in the tree and
 * rows in the search results.
 */
package com.nd.android.im.orgtree_ui.interf.impl;

import com.nd.android.im.orgtree_ui.R;
import com.nd.android.im.orgtree_ui.interf.ISelectNodeItemViewProvider;

public class SelectNodeItemViewProvider_SelNodes implements ISelectNodeItemViewProvider {
    @Override
    public int getNodeTreeItemViewLayoutId() {
        return R.layout.im_orgtree_sel_nodes_tree_item;
    }

    @Override
    public int getSearchNodeItemViewLayoutId() {
        return R.layout.im_orgtree_sel_nodes_search_item;
    }
}
