package com.nd.android.im.orgtree_ui.interf;

import android.view.ViewGroup;

import com.nd.android.im.orgtree_ui.tree.NodeType;
import com.nd.android.im.orgtree_ui.view.TreeItemView;

/**
 * 组织树列表各类节点的条目视图
 */
public interface IOrgTreeAdpterItemProvider {

    TreeItemView getItemView(NodeType nodeType, ViewGroup parent);
}
