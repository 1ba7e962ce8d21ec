package com.nd.hy.ele.stickly.recyclerview;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.hy.ele.baserecylerview.NewRecyclerViewHeaderFooterAdapter;

/**
 * 带粘性头部的头部/尾部适配器：条目的分组头由中间代理给出（getHeaderId 相同的相邻条目同一组），
 * StickyRecyclerHeadersDecoration 据此绘制分组头。头部与尾部 view 没有分组头（id 为 -1）。
 */
public class StickyRecyclerViewHeaderFooterAdapter extends NewRecyclerViewHeaderFooterAdapter {

    public static final long NO_HEADER_ID = -1;

    public StickyRecyclerViewHeaderFooterAdapter(RecyclerView.LayoutManager layoutManager,
                                                 IRecyclerViewIntermediary intermediary) {
        super(layoutManager, intermediary);
    }

    public void setIntermediary(IRecyclerViewIntermediary intermediary) {
        if (intermediary != null) {
            intermediary.beforeNotifyDataSetChanged();
        }
        super.setIntermediary(intermediary);
    }

    private IRecyclerViewIntermediary getStickyIntermediary() {
        NewRecyclerViewHeaderFooterAdapter.IRecyclerViewIntermediary intermediary = getIntermediary();
        return intermediary instanceof IRecyclerViewIntermediary ? (IRecyclerViewIntermediary) intermediary : null;
    }

    private boolean isItem(int position) {
        return position >= 0 && position < getItemCount() && !isHeader(position) && !isFooter(position);
    }

    /**
     * 适配器位置上条目的分组头 id；头部、尾部及越界位置为 -1（无分组头）
     */
    public long getHeaderId(int position) {
        IRecyclerViewIntermediary intermediary = getStickyIntermediary();
        if (intermediary == null || !isItem(position)) {
            return NO_HEADER_ID;
        }
        return intermediary.getHeaderId(position - getHeaderCount());
    }

    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent, long headerId) {
        IRecyclerViewIntermediary intermediary = getStickyIntermediary();
        return intermediary == null ? null : intermediary.onCreateHeaderViewHolder(parent, headerId);
    }

    @SuppressWarnings("unchecked")
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        IRecyclerViewIntermediary intermediary = getStickyIntermediary();
        if (intermediary != null && isItem(position)) {
            intermediary.onBindHeaderViewHolder(holder, position - getHeaderCount());
        }
    }

    public boolean isStickyEnable() {
        IRecyclerViewIntermediary intermediary = getStickyIntermediary();
        return intermediary != null && intermediary.isStickyEnable();
    }

    public int stickyMarginTop() {
        IRecyclerViewIntermediary intermediary = getStickyIntermediary();
        return intermediary == null ? 0 : intermediary.stickyMarginTop();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        IRecyclerViewIntermediary intermediary = getStickyIntermediary();
        if (intermediary != null && !(holder instanceof HeaderFooterViewHolder)) {
            intermediary.onViewRecycled(holder);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        IRecyclerViewIntermediary intermediary = getStickyIntermediary();
        if (intermediary instanceof IRecyclerViewIntermediaryEx && !(holder instanceof HeaderFooterViewHolder)) {
            ((IRecyclerViewIntermediaryEx) intermediary).onViewAttachedToWindow(holder);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        IRecyclerViewIntermediary intermediary = getStickyIntermediary();
        if (intermediary instanceof IRecyclerViewIntermediaryEx && !(holder instanceof HeaderFooterViewHolder)) {
            ((IRecyclerViewIntermediaryEx) intermediary).onViewDetachedFromWindow(holder);
        }
    }

    /**
     * 提供条目及其分组头
     */
    public interface IRecyclerViewIntermediary<VH extends RecyclerView.ViewHolder, D>
            extends NewRecyclerViewHeaderFooterAdapter.IRecyclerViewIntermediary<VH, D> {

        void onViewRecycled(VH holder);

        /**
         * 分组头是否吸顶
         */
        boolean isStickyEnable();

        /**
         * 吸顶时分组头距列表顶部的距离（px）
         */
        int stickyMarginTop();

        /**
         * 适配器换用本代理、刷新之前调用
         */
        void beforeNotifyDataSetChanged();

        /**
         * 条目所属分组头的 id，小于 0 表示没有分组头
         */
        long getHeaderId(int position);

        VH onCreateHeaderViewHolder(ViewGroup parent, long headerId);

        void onBindHeaderViewHolder(VH holder, int position);
    }

    /**
     * 还要知道条目 view 进出窗口的中间代理
     */
    public interface IRecyclerViewIntermediaryEx<VH extends RecyclerView.ViewHolder, D>
            extends IRecyclerViewIntermediary<VH, D> {

        void onViewAttachedToWindow(VH holder);

        void onViewDetachedFromWindow(VH holder);
    }
}
