/*
 * Holds a load-more flag and a synchronous function mapping two integers to an ItemTree list.
 * Unlike the other configs its setters return void, so calls cannot be chained.
 */
package com.nd.sdp.nduc.selector.viewmodel.config;

import com.nd.sdp.nduc.selector.binding.ItemTree;

import java.util.List;

import rx.functions.Func2;

/**
 * 类Node加载更多配置.
 */
public class NodeLoadMoreConfig {

    private Func2<Integer, Integer, List<ItemTree>> mLoadMoreFunc;

    private boolean mLoadMore;

    public Func2<Integer, Integer, List<ItemTree>> getLoadMoreFunc() {
        return mLoadMoreFunc;
    }

    public void setLoadMoreFunc(Func2<Integer, Integer, List<ItemTree>> loadMoreFunc) {
        this.mLoadMoreFunc = loadMoreFunc;
    }

    public boolean isLoadMore() {
        return mLoadMore;
    }

    public void setLoadMore(boolean loadMore) {
        this.mLoadMore = loadMore;
    }
}
