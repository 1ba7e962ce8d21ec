/*
 * Shows a page listing one tree node's children, fetched page by page through the injected load
 * function and kept in mRoot, whose child list is also the adapter's data. show() binds the page
 * to a node and either restores that node's saved snapshot or starts a 60-item load; the list's
 * load-more command then fetches 30 more at a time from mOffset. onBgShadowClick() snapshots the
 * node into a cache keyed by org and node id before clearing the page. show() must run before any
 * load finishes, because results are also applied to mParent.
 */
package com.nd.sdp.nduc.selector.binding.viewstub;

import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.nd.sdp.nduc.base.adapter.viewstub.ItemViewStubImp;
import com.nd.sdp.nduc.base.command.ReplyCommand;
import com.nd.sdp.nduc.base.frame.RecyclerViewModel;
import com.nd.sdp.nduc.selector.R;
import com.nd.sdp.nduc.selector.SelectorContext;
import com.nd.sdp.nduc.selector.binding.ItemTree;
import com.nd.sdp.nduc.selector.binding.ItemTreeNode;
import com.nd.sdp.nduc.selector.binding.sel.mul.RootItemTreeNodeLoadMore;
import com.nd.sdp.nduc.selector.helper.ConvertHelper;
import com.nd.smartcan.commons.util.language.CollectionUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func5;
import rx.schedulers.Schedulers;

public class ItemVsLoadMore extends ItemViewStubImp {
    private static final String TAG = ItemVsLoadMore.class.getSimpleName();
    private SelectorContext mSelectorContext;
    private RootItemTreeNodeLoadMore mRoot;
    private RecyclerViewModel mRecyclerViewModel;
    /**
     * Snapshots per node, keyed "orgId_nodeId", created lazily by getCache() or put() and dropped
     * all at once by refresh().
     */
    private Map<String, NodeLoadMoreCache> mCacheMap;
    private ItemTreeNode mParent;
    private ObservableBoolean mIsMul = new ObservableBoolean();
    /**
     * Number of children loaded so far for the current node; it is the offset for the next page,
     * reset by clear() and restored from a snapshot in show().
     */
    private int mOffset;
    private Func5<ItemTreeNode, Long, Long, Integer, Integer, Observable<List<ItemTree>>> mOnLoadMoreFunc;
    /**
     * First fully visible position recorded by the most recent put(), whatever node it was for;
     * show() compares it with a snapshot's saved positions to pick where to scroll.
     */
    private int mFirstCompletelyVisibleItemPosition;
    /**
     * Token for discarding stale results: loadMore() captures it, and clear() increments it so
     * responses from before a hide are ignored.
     */
    private int mLoadGeneration;

    public ItemVsLoadMore(SelectorContext selectorContext, boolean isMul, Func5<ItemTreeNode, Long, Long, Integer, Integer, Observable<List<ItemTree>>> onLoadMoreFunc) {
        mSelectorContext = selectorContext;
        mOnLoadMoreFunc = onLoadMoreFunc;
        mIsMul.set(isMul);
        init();
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.nduc_item_vs_load_more;
    }

    /**
     * The snapshot has to be taken before clear(), because clear() empties mRoot's children, which
     * put() copies.
     */
    public void onBgShadowClick() {
        //保存缓存
        put(mRoot.getOrgId(), mRoot.getNodeId());
        //hide
        getVisibility().set(View.GONE);
        clear();
        mSelectorContext.setIsLoadMorePageShowing(false);
    }

    private void clear() {
        mRoot.clear();
        mOffset = 0;
        // Bumping the generation makes any page still in flight for the hidden node drop its
        // result instead of adding it to the next node shown.
        mLoadGeneration++;
        mRecyclerViewModel.setBottomLoadingState(3);
        mRecyclerViewModel.notifyDataSetChanged();
    }

    private void init() {
        mRoot = new RootItemTreeNodeLoadMore();
        mRoot.setSelectorContext(mSelectorContext);
        mRoot.setItemTag(6);
        mRoot.setLevel(1);
        // The same list instance backs both mRoot's children and the RecyclerViewModel's adapter
        // data.
        List<ItemTree> dataList = new ArrayList<>();
        mRoot.setChildren(dataList);
        mRecyclerViewModel = RecyclerViewModel.Builder.create()
                .withType(1)
                .setLoadMoreCommand(new ReplyCommand<>(new Action1<Integer>() {
                    @Override
                    public void call(Integer integer) {
                        //loadmore
                        loadMore(30);
                    }
                }))
                .build(mSelectorContext.getSender(), dataList);

        mRecyclerViewModel.setBottomLoadingState(3);
    }

    /**
     * Asks the injected function for up to limit children of mRoot starting at mOffset, runs it on
     * the io scheduler and handles the result on the main thread. show() calls it with 60 and the
     * load-more command with 30.
     */
    private void loadMore(final int limit) {
        // Captured so the callbacks can tell whether clear() ran while this request was pending.
        final int generation = mLoadGeneration;
        mOnLoadMoreFunc.call(mRoot, mRoot.getOrgId(), mRoot.getNodeId(), mOffset, limit)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<ItemTree>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (generation != mLoadGeneration) {
                            return;
                        }
                        mSelectorContext.getSender().toast(R.string.nduc_selector_loading_failed);
                        mRecyclerViewModel.setBottomLoadingState(3);
                    }

                    @Override
                    public void onNext(List<ItemTree> list) {
                        if (generation != mLoadGeneration) {
                            return;
                        }
                        // A null result is handled as an empty page, so it marks the node fully
                        // loaded.
                        if (list == null) {
                            list = new ArrayList<>();
                        }
                        // A short page means the end: with limit 30, a 12-item page marks both
                        // mRoot and mParent as fully loaded and sets state 3, while a full 30-item
                        // page sets state 1 so loading can go on. Either way mOffset then grows by
                        // the page size, for example from 60 to 72.
                        if (list.size() < limit) {
                            mRoot.setAllChildrenLoaded(true);
                            mParent.setAllChildrenLoaded(true);
                            mRecyclerViewModel.setBottomLoadingState(3);
                        } else {
                            //列表是否已经滚动到设置的预加载位置,否则请调用setBottomLoadingState和notifyDataSetChanged
                            mRecyclerViewModel.setBottomLoadingState(1);
                        }
                        mOffset += list.size();
                        mRoot.addChildren(list);
                        // In multi-select mode clones of the new items are also appended under
                        // mParent, so the parent's children keep pace with this page.
                        if (mIsMul.get()) {
                            mParent.addChildren(ConvertHelper.cloneItemTreeList(mParent, list));
                        }
                        mRecyclerViewModel.notifyDataSetChanged();
                        // Only the first load from show() uses a limit above 30, so only that
                        // 60-item load scrolls to position 39.
                        if (limit > 30) {
                            mRecyclerViewModel.scrollToPosition(39);
                        }
                    }
                });
    }


    public RecyclerViewModel getRecycleViewModel() {
        return mRecyclerViewModel;
    }

    private NodeLoadMoreCache getCache(long orgId, long nodeId) {
        if (mCacheMap == null) {
            mCacheMap = new HashMap<>();
        }
        // String concatenation, not addition: orgId 12 and nodeId 3 give the key "12_3".
        String key = "" + orgId + "_" + nodeId;
        return mCacheMap.get(key);
    }

    private void put(long orgId, long nodeId) {
        if (mCacheMap == null) {
            mCacheMap = new HashMap<>();
        }
        NodeLoadMoreCache cache = new NodeLoadMoreCache();
        cache.mOffset = mOffset;
        cache.mDataList = new ArrayList<>(mRoot.getChildren());
        // A page still loading (2) is dropped by clear(), so the snapshot keeps the node
        // loadable (1).
        int loadMoreStatus = mRecyclerViewModel.getBottomLoadingState();
        cache.mLoadMoreStatus = loadMoreStatus == 2 ? 1 : loadMoreStatus;
        // The position is written both into the snapshot and into
        // mFirstCompletelyVisibleItemPosition, which show() later compares against.
        cache.mFirstCompletelyVisibleItemPosition = mFirstCompletelyVisibleItemPosition = mRecyclerViewModel.getFirstCompletelyVisibleItemPosition();
        cache.mLastCompletelyVisibleItemPosition = mRecyclerViewModel.getLastCompletelyVisibleItemPosition();
        String key = "" + orgId + "_" + nodeId;
        mCacheMap.put(key, cache);
    }

    private static class NodeLoadMoreCache {
        private int mOffset;
        private List<ItemTree> mDataList;
        private int mLoadMoreStatus;
        private int mFirstCompletelyVisibleItemPosition;
        private int mLastCompletelyVisibleItemPosition;
    }

    public void onAllPick() {
        mRoot.onClickChildrenChecked();
    }

    /**
     * mParent is set first because loadMore() and the cache restore both mark it fully loaded.
     */
    public void show(ItemTreeNode parent, long orgId, long nodeId, String name) {
        mParent = parent;
        getVisibility().set(View.VISIBLE);
        mRoot.setOrgId(orgId);
        mRoot.setNodeId(nodeId);
        mRoot.setName(name);

        //figure out weather has cache created before
        NodeLoadMoreCache cache = getCache(orgId, nodeId);
        // A node with no snapshot, or whose snapshot holds no items, is loaded from scratch;
        // otherwise its offset, items and loading state are restored without a request.
        if (cache == null || CollectionUtils.isEmpty(cache.mDataList)) {
            //不存在缓存，触发加载更多（已经加载过 则不需要加载)
            loadMore(60);
        } else {
            //存在缓存
            mOffset = cache.mOffset;
            // Only loading state 3 counts as fully loaded, on both mRoot and mParent.
            mRoot.setAllChildrenLoaded(cache.mLoadMoreStatus == 3);
            mParent.setAllChildrenLoaded(cache.mLoadMoreStatus == 3);
            mRoot.addChildren(cache.mDataList);
            mRecyclerViewModel.setBottomLoadingState(cache.mLoadMoreStatus);
            mRecyclerViewModel.notifyDataSetChanged();
            // Example: if the last recorded first position is 5 and the snapshot saved first 20
            // and last 30, 5 < 20, so the list scrolls to 30; had it been 25, it would scroll to
            // 20.
            mRecyclerViewModel.scrollToPosition(mFirstCompletelyVisibleItemPosition < cache.mFirstCompletelyVisibleItemPosition ? cache.mLastCompletelyVisibleItemPosition : cache.mFirstCompletelyVisibleItemPosition);
        }
        mSelectorContext.setIsLoadMorePageShowing(true);
    }

    public ObservableField<String> getNameOfParent() {
        return mRoot.getNameObservable();
    }

    /**
     * 清除缓存
     */
    public void refresh() {
        // Only the snapshots are dropped; the page on screen is untouched, and the next show() for
        // any node loads it fresh.
        mCacheMap = null;
    }

    /**
     * The checkbox state exists only in multi-select mode; in single mode null is returned.
     */
    public ObservableInt getNodeState() {
        if (mIsMul.get()) {
            return mRoot.getCheckBoxState();
        } else {
            return null;
        }
    }

    public ObservableBoolean getIsMul() {
        return mIsMul;
    }
}
