/*
 * RecyclerView adapter for one column of ConditionTreeNode texts, marking a row selected when the
 * shared NodeWrapper reports its node checked. Row clicks are forwarded to an
 * OnTreeItemClickListener together with the RecyclerView captured in onCreateViewHolder, and then
 * the whole list rebinds. After each setNodeWrapper call, the first checked row that binds fires a
 * single init click, so the owner can open that node's children without it counting as a user
 * choice.
 */
package com.nd.sdp.android.ele.common.ui.filter.view.treefilter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.text.TextUtilsCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.sdp.android.common.ui.sortfilter.R;
import com.nd.sdp.android.ele.common.ui.filter.data.ConditionTreeNode;
import com.nd.sdp.android.ele.common.ui.filter.data.NodeWrapper;

import java.util.List;

public class TreeFilterAdapter extends RecyclerView.Adapter<TreeFilterAdapter.TreeFilterHolder> {
    private List<ConditionTreeNode> mData;
    private Context context;
    /**
     * When true, checked rows get color7 and unchecked rows color10; when false every row uses
     * color7.
     */
    private boolean changeItemBg;
    private OnTreeItemClickListener itemClickListener;
    private NodeWrapper nodeWrapper;
    /**
     * Armed by setNodeWrapper and cleared by the first checked row to bind; if no row is checked
     * it stays armed until one is.
     */
    private boolean isInit;
    /**
     * The RecyclerView this adapter fills; TreeListView compares it with its own lists to tell
     * which column was clicked.
     */
    private View parent;

    public TreeFilterAdapter(Context context) {
        this.context = context;
    }

    @Override
    public TreeFilterHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.ele_sort_filter_cmp_tree_list_item, null);
        this.parent = parent;
        return new TreeFilterHolder(view);
    }

    @Override
    public void onBindViewHolder(TreeFilterHolder holder, int position) {
        final ConditionTreeNode node = getDataItem(position);
        // Only out-of-range positions give null; they render as a blank row with its divider
        // hidden.
        if (node == null) {
            holder.tvContent.setText("");
            holder.tvContent.setBackgroundColor(context.getResources().getColor(R.color.color7));
            holder.line.setVisibility(View.GONE);
            return;
        }

        // nodeWrapper must already be set before a real node binds, because it is used here
        // without a null check.
        boolean isChecked = nodeWrapper.isNodeChecked(node);
        if (changeItemBg) {
            // 根据当前节点是否为选中来设置背景色
            holder.tvContent.setBackgroundColor(context.getResources().getColor(isChecked ? R.color.color7 : R.color.color10));
        } else {
            holder.tvContent.setBackgroundColor(context.getResources().getColor(R.color.color7));
        }
        // Passing true marks this as the init click, which TreeListView uses to update its columns
        // without reporting a result.
        if (isInit && isChecked && itemClickListener != null) {
            itemClickListener.onItemClick(this.parent, node, position, true);
            isInit = false;
        }

        holder.line.setVisibility(View.VISIBLE);
        holder.tvContent.setText(node.getText());
        holder.tvContent.setSelected(isChecked);
        holder.tvContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // position is the bind-time index; the full rebind after each click keeps it
                    // current.
                    itemClickListener.onItemClick(TreeFilterAdapter.this.parent, node, position, false);
                }
                // Rebinding every row refreshes selection and backgrounds after the listener has
                // acted on the click.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData != null ? mData.size() : 0;
    }

    private ConditionTreeNode getDataItem(int position) {
        // Guards against stale or negative positions so the list is never indexed out of range.
        if (getItemCount() > position && position >= 0) {
            return mData.get(position);
        }
        return null;
    }

    public void setData(List<ConditionTreeNode> data) {
        mData = data;
        notifyDataSetChanged();
    }

    public void setItemClickListener(OnTreeItemClickListener clickListener) {
        this.itemClickListener = clickListener;
    }

    public void setChangeItemBg(boolean changeItemBg) {
        this.changeItemBg = changeItemBg;
    }

    public void setNodeWrapper(NodeWrapper nodeWrapper) {
        // Reassigning the same wrapper is skipped, but isInit is re-armed and the list rebinds
        // either way.
        if (this.nodeWrapper != nodeWrapper) {
            this.nodeWrapper = nodeWrapper;
        }
        isInit = true;
        notifyDataSetChanged();
    }

    class TreeFilterHolder extends RecyclerView.ViewHolder {
        public TextView tvContent;
        public View line;

        public TreeFilterHolder(View itemView) {
            super(itemView);
            tvContent = (TextView) itemView.findViewById(R.id.tv_tree_item_content);
            line = itemView.findViewById(R.id.v_tree_item_line);
            // Text aligns right under RTL locales and left otherwise, based on the configuration
            // locale.
            int directionality = TextUtilsCompat.getLayoutDirectionFromLocale(context.getResources().getConfiguration().locale);
            boolean isRtlLocale = (directionality == ViewCompat.LAYOUT_DIRECTION_RTL);
            if (isRtlLocale) {
                tvContent.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            } else {
                tvContent.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            }
        }
    }
}
