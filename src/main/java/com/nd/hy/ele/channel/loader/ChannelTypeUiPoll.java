/*
 * Keeps three registries keyed by an int item type: view binders, sticky-list intermediaries and
 * plain-list intermediaries. Each register method puts an entry into its map and each getter hands
 * back that map itself, so callers see and can change the live contents.
 */
package com.nd.hy.ele.channel.loader;

import androidx.collection.ArrayMap;

import com.nd.hy.ele.channel.view.wighet.RecyclerViewHeaderFooterAdapter;
import com.nd.hy.ele.stickly.recyclerview.StickyRecyclerViewHeaderFooterAdapter;
import com.nd.hy.ele.stickly.recyclerview.loader.ChannelViewBinder;
import com.nd.hy.ele.stickly.recyclerview.loader.ChannelViewHolder;

public class ChannelTypeUiPoll {

    private ArrayMap<Integer, ChannelViewBinder<? extends ChannelViewHolder>> mTypePool = new ArrayMap<>();

    private ArrayMap<Integer, StickyRecyclerViewHeaderFooterAdapter.IRecyclerViewIntermediary> mViewStickyIntermediaryPool = new ArrayMap<>();

    private ArrayMap<Integer, RecyclerViewHeaderFooterAdapter.IRecyclerViewIntermediary> mViewIntermediaryPool = new ArrayMap<>();

    /**
     * Builds a new, empty pool on every call, so registrations are visible only through the
     * instance the caller keeps; ChannelTypeUiPollLoader.INSTANCE is the shared counterpart.
     */
    public static ChannelTypeUiPoll get(){
        return new ChannelTypeUiPoll();
    }

    public ArrayMap<Integer, ChannelViewBinder<? extends ChannelViewHolder>> getTypePool() {
        return mTypePool;
    }

    /**
     * The int type is boxed to an Integer key, and registering the same type twice replaces the
     * earlier binder.
     */
    public void rigter(int type, ChannelViewBinder viewBinder){
        if(mTypePool == null){
            mTypePool = new ArrayMap<>();
        }
        mTypePool.put(type, viewBinder);
    }

    public ArrayMap<Integer, StickyRecyclerViewHeaderFooterAdapter.IRecyclerViewIntermediary> getViewStickyIntermediaryPool() {
        return mViewStickyIntermediaryPool;
    }

    /**
     * Follows the same replace-on-repeat rule as rigter, applied to the sticky intermediary map.
     */
    public void rigterStickyIntermediaryPool(int type, StickyRecyclerViewHeaderFooterAdapter.IRecyclerViewIntermediary viewIntermediary){
        if(mViewStickyIntermediaryPool == null){
            mViewStickyIntermediaryPool = new ArrayMap<>();
        }
        mViewStickyIntermediaryPool.put(type, viewIntermediary);
    }

    public ArrayMap<Integer, RecyclerViewHeaderFooterAdapter.IRecyclerViewIntermediary> getViewIntermediaryPool() {
        return mViewIntermediaryPool;
    }

    public void rigterIntermediaryPool(int type, RecyclerViewHeaderFooterAdapter.IRecyclerViewIntermediary viewIntermediary){
        if(mViewIntermediaryPool == null){
            mViewIntermediaryPool = new ArrayMap<>();
        }
        mViewIntermediaryPool.put(type, viewIntermediary);
    }
}
