package com.nd.hy.ele.android.search.view.widget;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView adapter that puts header views before and footer views after the items of an
 * intermediary, as the exam lists' adapter does. With a GridLayoutManager, headers and footers take the whole row.
 */
public class RecyclerViewHeaderFooterAdapter extends com.nd.ele.android.exp.common.widget.RecyclerViewHeaderFooterAdapter {

    public RecyclerViewHeaderFooterAdapter(RecyclerView.LayoutManager layoutManager,
                                           IRecyclerViewIntermediary intermediary) {
        super(layoutManager, intermediary);
    }

    public int getHeaderCount() {
        return getHeaderSize();
    }

    public int getIntermediaryItemCount() {
        return getIntermediaryCount();
    }

    /**
     * Supplies the items between the headers and the footers.
     */
    public interface IRecyclerViewIntermediary<VH extends RecyclerView.ViewHolder>
            extends com.nd.ele.android.exp.common.widget.RecyclerViewHeaderFooterAdapter.IRecyclerViewIntermediary<VH> {
    }
}
