package com.nd.hy.android.lesson.adapter;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView adapter that puts header views before and footer views after the items of an
 * intermediary; the work is done by the exam player's adapter of the same name.
 */
public class RecyclerViewHeaderFooterAdapter
        extends com.nd.ele.android.exp.common.widget.RecyclerViewHeaderFooterAdapter {

    public RecyclerViewHeaderFooterAdapter(RecyclerView.LayoutManager layoutManager,
                                           IRecyclerViewIntermediary intermediary) {
        super(layoutManager, intermediary);
    }
}
