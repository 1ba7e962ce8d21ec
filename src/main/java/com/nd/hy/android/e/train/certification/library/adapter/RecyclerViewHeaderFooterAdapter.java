package com.nd.hy.android.e.train.certification.library.adapter;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The same as {@link com.nd.ele.android.exp.common.widget.RecyclerViewHeaderFooterAdapter}, under the name this package's callers use.
 */
public class RecyclerViewHeaderFooterAdapter extends com.nd.ele.android.exp.common.widget.RecyclerViewHeaderFooterAdapter {

    public RecyclerViewHeaderFooterAdapter(RecyclerView.LayoutManager layoutManager,
                                           IRecyclerViewIntermediary intermediary) {
        super(layoutManager, intermediary);
    }
}
