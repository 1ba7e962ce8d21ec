/*
 * Builds the row view for an org-tree list entry in selection mode. A node entry inflates the
 * selectable node layout and wraps it in TreeItemView_SelNode, a user entry inflates the
 * selectable user layout and wraps it in TreeItemView_SelUser, and any other type yields null.
 */
package com.nd.android.im.orgtree_ui.interf.impl;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.android.im.orgtree_ui.R;
import com.nd.android.im.orgtree_ui.interf.IOrgTreeAdpterItemProvider;
import com.nd.android.im.orgtree_ui.tree.NodeType;
import com.nd.android.im.orgtree_ui.view.TreeItemView;
import com.nd.android.im.orgtree_ui.view.impl.TreeItemView_SelNode;
import com.nd.android.im.orgtree_ui.view.impl.TreeItemView_SelUser;

public class OrgTreeAdpterItemProvider_SelUsers implements IOrgTreeAdpterItemProvider {
    @Override
    public TreeItemView getItemView(NodeType nodeType, ViewGroup parent) {
        switch (nodeType) {
            case node:
                return getNodeItemView(parent);

            case user:
                return getUserItemView(parent);
        }

        return null;
    }

    /**
     * Public, so it can be called directly to get a node row without going through getItemView.
     */
    public TreeItemView getNodeItemView(ViewGroup parent) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // Inflated against the parent for its layout params but not attached, since attachToRoot
        // is false.
        final View view = layoutInflater.inflate(R.layout.im_orgtree_item_sel_tree_node, parent, false);

        return new TreeItemView_SelNode(view);
    }

    public TreeItemView getUserItemView(ViewGroup parent) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        final View view = layoutInflater.inflate(R.layout.im_orgtree_item_sel_tree_user, parent, false);

        return new TreeItemView_SelUser(view);
    }
}
