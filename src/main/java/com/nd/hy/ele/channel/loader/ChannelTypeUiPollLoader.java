/*
 * Holds one process-wide set of the same three int-keyed registries that ChannelTypeUiPoll keeps
 * per instance: view binders, plain-list intermediaries and sticky-list intermediaries. Because
 * this is a single-constant enum, every caller that registers or looks up through INSTANCE shares
 * the same maps, and no method removes an entry. ArrayMap is not synchronized, so registering and
 * reading from different threads needs outside coordination.
 */
package com.nd.hy.ele.channel.loader;

import androidx.collection.ArrayMap;

import com.nd.hy.ele.channel.view.wighet.RecyclerViewHeaderFooterAdapter;
import com.nd.hy.ele.stickly.recyclerview.StickyRecyclerViewHeaderFooterAdapter;
import com.nd.hy.ele.stickly.recyclerview.loader.ChannelViewBinder;
import com.nd.hy.ele.stickly.recyclerview.loader.ChannelViewHolder;

public enum ChannelTypeUiPollLoader {

    /**
     * The only constant; the JVM creates it once per class loader.
     */
    INSTANCE;

    private ArrayMap<Integer, ChannelViewBinder<? extends ChannelViewHolder>> mTypePool = new ArrayMap<>();

    private ArrayMap<Integer, RecyclerViewHeaderFooterAdapter.IRecyclerViewIntermediary> mViewIntermediaryPool = new ArrayMap<>();

    private ArrayMap<Integer, StickyRecyclerViewHeaderFooterAdapter.IRecyclerViewIntermediary> mViewStickyIntermediaryPool = new ArrayMap<>();

    public ArrayMap<Integer, ChannelViewBinder<? extends ChannelViewHolder>> getTypePool() {
        return mTypePool;
    }

    /**
     * A later call with the same type replaces the earlier binder for every user of INSTANCE.
     */
    public void rigter(int type, ChannelViewBinder viewBinder){
        if(mTypePool == null){
            mTypePool = new ArrayMap<>();
        }
        mTypePool.put(type, viewBinder);
    }

    /**
     * Returns the shared map itself, not a copy.
     */
    public ArrayMap<Integer, RecyclerViewHeaderFooterAdapter.IRecyclerViewIntermediary> getViewIntermediaryPool() {
        return mViewIntermediaryPool;
    }

    public void rigterIntermediaryPool(int type, RecyclerViewHeaderFooterAdapter.IRecyclerViewIntermediary viewIntermediary){
        if(mViewIntermediaryPool == null){
            mViewIntermediaryPool = new ArrayMap<>();
        }
        mViewIntermediaryPool.put(type, viewIntermediary);
    }

    public ArrayMap<Integer, StickyRecyclerViewHeaderFooterAdapter.IRecyclerViewIntermediary> getViewStickyIntermediaryPool() {
        return mViewStickyIntermediaryPool;
    }

    public void rigterStickyIntermediaryPool(int type, StickyRecyclerViewHeaderFooterAdapter.IRecyclerViewIntermediary viewIntermediary){
        if(mViewStickyIntermediaryPool == null){
            mViewStickyIntermediaryPool = new ArrayMap<>();
        }
        mViewStickyIntermediaryPool.put(type, viewIntermediary);
    }
}
