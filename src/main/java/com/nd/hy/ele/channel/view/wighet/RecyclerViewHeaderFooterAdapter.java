package com.nd.hy.ele.channel.view.wighet;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.hy.ele.baserecylerview.NewRecyclerViewHeaderFooterAdapter;

/**
 * 频道列表的头部/尾部适配器：头部 view、中间代理的条目、尾部 view 依次排列
 */
public class RecyclerViewHeaderFooterAdapter extends NewRecyclerViewHeaderFooterAdapter {

    public RecyclerViewHeaderFooterAdapter(RecyclerView.LayoutManager layoutManager,
                                           IRecyclerViewIntermediary intermediary) {
        super(layoutManager, intermediary);
    }

    /**
     * 去掉全部尾部 view（换一个加载更多尾部之前）
     */
    public void removeAllFooter() {
        if (!mFooters.isEmpty()) {
            int start = mHeaders.size() + getIntermediaryItemCount();
            int count = mFooters.size();
            mFooters.clear();
            notifyItemRangeRemoved(start, count);
        }
    }

    /**
     * 提供头部与尾部之间的条目
     */
    public interface IRecyclerViewIntermediary<VH extends RecyclerView.ViewHolder, D>
            extends NewRecyclerViewHeaderFooterAdapter.IRecyclerViewIntermediary<VH, D> {
    }
}
