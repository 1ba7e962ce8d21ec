/*
 * Feeds a RecyclerView from the flat list of visible nodes that TreeNodeHelper exposes through
 * getViewTreeNodes, so each position, count and view type is read from that one list at call time.
 * The node type's integer value serves as the view type, and the provider turns it back into a
 * NodeType to build the matching TreeItemView. Binding hands each row its node plus the expand
 * listener, and recycling is forwarded to the holder.
 */
package com.nd.android.im.orgtree_ui.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.android.im.orgtree_ui.interf.IOrgTreeAdpterItemProvider;
import com.nd.android.im.orgtree_ui.interf.IOrgTreeExpandListener;
import com.nd.android.im.orgtree_ui.tree.NodeType;
import com.nd.android.im.orgtree_ui.tree.TreeNodeHelper;
import com.nd.android.im.orgtree_ui.view.TreeItemView;

public class OrgTreeAdapter extends RecyclerView.Adapter<TreeItemView> {

    private TreeNodeHelper mHelper;
    private IOrgTreeAdpterItemProvider mProvider;
    private IOrgTreeExpandListener mExpandListener; //点击事件接口

    public OrgTreeAdapter(TreeNodeHelper helper, IOrgTreeExpandListener listener, IOrgTreeAdpterItemProvider provider) {
        mHelper = helper;
        mExpandListener = listener;
        mProvider = provider;
    }

    @Override
    public int getItemViewType(int position) {
        // Rows of the same node type share one view type, so they can reuse each other's recycled
        // holders.
        return mHelper.getViewTreeNodes().get(position).getNodeType().getValue();
    }

    /**
     * 创建ViewHolder 不同类型创建不同的View用供绑定数据使用
     * @param parent
     * @param viewType
     * @return
     */
    @Override
    public TreeItemView onCreateViewHolder(ViewGroup parent, int viewType) {
        return mProvider.getItemView(NodeType.getType(viewType), parent);
    }

    /**
     * 绑定数据
     * @param holder
     * @param position
     */
    @Override
    public void onBindViewHolder(TreeItemView holder, int position) {
        holder.setData(mHelper.getViewTreeNodes().get(position), mExpandListener);
    }

    @Override
    public int getItemCount() {
        return mHelper.getViewTreeNodes().size();
    }

    @Override
    public void onViewRecycled(TreeItemView holder) {
        super.onViewRecycled(holder);
        holder.onViewRecycled();
    }
}
