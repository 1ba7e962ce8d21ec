/*
 * Base view holder for tree rows with item type T. Subclasses bind a ViewTreeNode and an expand
 * listener in setData, and may override onViewRecycled, which does nothing here.
 */
package com.nd.android.im.orgtree_ui.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.android.im.orgtree_ui.interf.IOrgTreeExpandListener;
import com.nd.android.im.orgtree_ui.tree.ViewTreeNode;

public abstract class TreeItemView<T> extends RecyclerView.ViewHolder {

    public TreeItemView(View view) {
        super(view);
    }

    /**
     * 设置展示的数据
     */
    public abstract void setData(ViewTreeNode<T> orgTreeNodeInfoViewTreeNode, IOrgTreeExpandListener iOrgTreeExpandListener);

    /**
     * view 回收时触发
     */
    public void onViewRecycled(){}
}
