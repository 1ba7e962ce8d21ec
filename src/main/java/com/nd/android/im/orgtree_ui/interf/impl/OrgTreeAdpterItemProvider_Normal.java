/*
 * Builds the row view for an org-tree list entry from its node type. A node entry inflates the
 * tree-node layout and wraps it in TreeItemView_Node, and a user entry inflates the tree-user
 * layout and wraps it in TreeItemView_User.
 */
package com.nd.android.im.orgtree_ui.interf.impl;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.android.im.orgtree_ui.R;
import com.nd.android.im.orgtree_ui.interf.IOrgTreeAdpterItemProvider;
import com.nd.android.im.orgtree_ui.tree.NodeType;
import com.nd.android.im.orgtree_ui.view.TreeItemView;
import com.nd.android.im.orgtree_ui.view.impl.TreeItemView_Node;
import com.nd.android.im.orgtree_ui.view.impl.TreeItemView_User;

public class OrgTreeAdpterItemProvider_Normal implements IOrgTreeAdpterItemProvider {
    @Override
    public TreeItemView getItemView(NodeType nodeType, ViewGroup parent) {
        switch (nodeType) {
            case node:
                return getNodeItemView(parent);

            case user:
                return getUserItemView(parent);
        }

        // Any NodeType other than node or user falls through to here, so the caller gets null and
        // nothing is inflated.
        return null;
    }

    private TreeItemView getNodeItemView(ViewGroup parent) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // Passing false keeps the parent's layout params for the new view without adding it to the
        // parent, leaving attachment to the caller.
        final View view = layoutInflater.inflate(R.layout.im_orgtree_item_tree_node, parent, false);

        return new TreeItemView_Node(view);
    }

    private TreeItemView getUserItemView(ViewGroup parent) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        final View view = layoutInflater.inflate(R.layout.im_orgtree_item_tree_user, parent, false);

        return new TreeItemView_User(view);
    }
}
