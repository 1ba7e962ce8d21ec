/*
 * Feeds the rows of a second-level filter page: one text row per child node, with a right arrow on
 * nodes that have children of their own. The last clicked node is drawn in the highlight colour. A
 * click on a node with children opens a deeper filter page whose title extends the current one
 * with ">" and the node text, and a click on a leaf broadcasts the selection for this button. A
 * null node list shows an empty list.
 */
package com.nd.sdp.android.ele.common.ui.filter.view.panel;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.sdp.android.common.ui.sortfilter.R;
import com.nd.sdp.android.ele.common.ui.filter.data.ConditionTreeNode;
import com.nd.sdp.android.ele.common.ui.filter.data.FilterUtil;

import java.util.List;

/**
 * 第二层及以下筛选列表的Adapter；
 * 点击的item显示为选中颜色
 */

public class SecondLevalAdapter extends RecyclerView.Adapter<SecondLevalAdapter.SecondViewHolder> {

    private List<ConditionTreeNode> mData;
    /**
     * The last clicked node; compared by reference to pick the highlight colour.
     */
    private ConditionTreeNode mCurItem;
    private int mBtnId;
    private String mTitle;

    public SecondLevalAdapter(int btnId, List<ConditionTreeNode> data, String title) {
        mBtnId = btnId;
        mTitle = title;
        mData = data;
    }

    @Override
    public SecondViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ele_sort_filter_cmp_pop_item, parent, false);
        return new SecondViewHolder(view);
    }

    private ConditionTreeNode getDataItem(int position) {
        ConditionTreeNode item = null;
        // Out-of-range positions give null instead of throwing.
        if (getItemCount() > position && position >= 0) {
            item = mData.get(position);
        }
        return item;
    }

    @Override
    public void onBindViewHolder(final SecondViewHolder holder, int position) {
        final ConditionTreeNode item = getDataItem(position);
        if (item == null) {
            // Holders are recycled, so a row without data has its text, arrow and click handler
            // cleared rather than keeping an earlier item's.
            holder.mTv.setText("");
            holder.mTv.setCompoundDrawables(null, null, null, null);
            holder.mTv.setOnClickListener(null);
            return;
        }

        // Only the last row shows the bottom divider.
        holder.mDividerBottom.setVisibility(position == getItemCount() - 1 ? View.VISIBLE : View.GONE);
        Drawable drawable = null;
        if (item.getChildCount() > 0) {
            drawable = holder.mTv.getResources().getDrawable(R.drawable.ele_sort_filter_cmp_arrow_right);
            // setCompoundDrawables draws with the bounds as set, so they are sized from the
            // drawable's intrinsic size before use.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        // Passing null when there are no children removes an arrow left over from a recycled row.
        holder.mTv.setCompoundDrawables(null, null, drawable, null);
        holder.mTv.setText(item.getText());
        holder.mTv.setTextColor(holder.mTv.getResources().getColor(mCurItem == item ? R.color.color3 : R.color.color1));
        holder.mTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCurItem = item;
                // All rows are rebound, so the previous highlight is cleared along with the new
                // one drawn.
                notifyDataSetChanged();
                if (item.getChildCount() > 0) {
                    // The new page's title is built as a path, e.g. title "Type" and item "Video"
                    // gives "Type>Video".
                    FilterUtil.openFilterPage(v.getContext(), mBtnId, item.getNodeId(), mTitle + ">" + item.getText());
                } else {
                    FilterUtil.sendBroadcastFromSecondPage(v.getContext(), mBtnId, item.getNodeId());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData != null ? mData.size() : 0;
    }

    class SecondViewHolder extends RecyclerView.ViewHolder {
        public TextView mTv;
        public View mDividerBottom;

        public SecondViewHolder(View itemView) {
            super(itemView);
            mTv = (TextView) itemView.findViewById(R.id.tv);
            mDividerBottom = itemView.findViewById(R.id.dividerBottom);
        }
    }

}
