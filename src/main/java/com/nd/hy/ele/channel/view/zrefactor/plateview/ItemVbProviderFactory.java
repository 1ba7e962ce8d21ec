/*
 * A registry that maps integer view types to view binders. Each instance keeps its own pool and
 * falls back to a shared static pool, which registerStaticProvider fills. isUniqueProviderType
 * gives binders that ask for it a fresh type number: it counts up from 11000 and registers the
 * binder again under each new number. resetProviderType sets the counter back to 11000.
 */
package com.nd.hy.ele.channel.view.zrefactor.plateview;

import androidx.collection.ArrayMap;

import com.nd.hy.ele.stickly.recyclerview.loader.sticky.ChannelStickyViewBinder;
import com.nd.hy.ele.stickly.recyclerview.loader.sticky.ChannelStickyViewBinderEx;
import com.nd.hy.ele.stickly.recyclerview.loader.sticky.ChannelStickyViewHolder;

public class ItemVbProviderFactory {
    /**
     * This static instance starts numbering at 1000 and is filled only by registerStaticProvider.
     * get() returns a new, empty instance each time, whose lookups fall back to this one.
     */
    private static final ItemVbProviderFactory INSTANCE = new ItemVbProviderFactory(1000);
    private final int PROVIDER_TYPE_INIT = 11000;

    /**
     * This counter is raised before each use, so the first unique type is 11001.
     */
    private int providerType = 11000;

    private ArrayMap<Integer, ChannelStickyViewBinder<? extends ChannelStickyViewHolder>> mTypePool = new ArrayMap<>();

    public ItemVbProviderFactory() {
    }

    private ItemVbProviderFactory(int type) {
        providerType = type;
    }



    public static ItemVbProviderFactory get() {
        return  new ItemVbProviderFactory();
    }


    public void rigter(int type, ChannelStickyViewBinder pool){
        if (mTypePool == null){
            mTypePool = new ArrayMap<Integer, ChannelStickyViewBinder<? extends ChannelStickyViewHolder>>();
        }
        // A binder registered under a type that already has one replaces the earlier binder.
        mTypePool.put(type, pool);
    }
    public  ChannelStickyViewBinder getViewBinderProvider(int type) {
        ChannelStickyViewBinder provider = mTypePool.get(type);
        // The INSTANCE check stops the shared pool from falling back to itself and recursing.
        if (provider == null && this != INSTANCE) {
            provider = INSTANCE.getViewBinderProvider(type);
        }
        return provider;
    }

    public static void registerStaticProvider(int type, ChannelStickyViewBinder provider){
        INSTANCE.rigter(type, provider);
    }







    /**
     * 若该type对应的provider要求唯一providerType，则注册到一个新的type并返回它，否则返回原type
     */
    public int isUniqueProviderType(int type) {
        ChannelStickyViewBinder viewBinderProvider = getViewBinderProvider(type);
        int t = type;
        if (viewBinderProvider != null   &&  viewBinderProvider instanceof ChannelStickyViewBinderEx  && ((ChannelStickyViewBinderEx) viewBinderProvider).isUniqueProviderType()){
            // Successive calls return 11001, 11002 and so on, with the same binder registered
            // under each number. After resetProviderType, the numbers start again at 11001 and
            // overwrite the entries already stored there.
            t =  ++providerType;
            rigter(t, viewBinderProvider);
        }
        return  t;
    }

    public void resetProviderType(){
        providerType = PROVIDER_TYPE_INIT;
    }

}
