/*
 * Bottom sheet that pages through the children of one org node in a recycler, loading batches
 * through a supplied function. It keeps results per node, so reopening the same node resumes where
 * it stopped. show sets the current parent, org and node, then either restores a cached page state
 * or loads the first batch, and the recycler's load-more command fetches further batches of 30
 * from the running offset. A click on the background shadow dismisses the sheet, saves the current
 * state under the org and node ids, and resets every field for the next show.
 */
package com.nd.sdp.nduc.selector.binding.viewstub;

import androidx.databinding.ObservableField;

import com.nd.sdp.nduc.base.binding.BottomSheetDialogBindingItem;
import com.nd.sdp.nduc.base.command.ReplyCommand;
import com.nd.sdp.nduc.base.frame.RecyclerViewModel;
import com.nd.sdp.nduc.selector.R;
import com.nd.sdp.nduc.selector.SelectorContext;
import com.nd.sdp.nduc.selector.binding.ItemTree;
import com.nd.sdp.nduc.selector.binding.ItemTreeNode;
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

public class ItemBindingBottomSheetDialogLoadMore extends BottomSheetDialogBindingItem {
    private static final String TAG = ItemBindingBottomSheetDialogLoadMore.class.getSimpleName();
    private SelectorContext mSelectorContext;
    /**
     * Called with parent, org id, node id, offset and limit, in that order, and expected to emit
     * the next batch of children.
     */
    private Func5<ItemTreeNode, Long, Long, Integer, Integer, Observable<List<ItemTree>>> mOnLoadMoreFunc;
    private RecyclerViewModel mRecyclerViewModel;
    /**
     * Number of items loaded so far for the current node, sent as the offset of the next request.
     */
    private int mOffset;
    private List<ItemTree> mDataList = new ArrayList<>();
    private long mNodeId;
    private long mOrgId;
    private ItemTreeNode mParent;
    private ObservableField<String> mNameOfParent = new ObservableField<>();
    /**
     * Created lazily on first get or put. Each key is the org id followed by the node id as
     * decimal text.
     */
    private Map<String, NodeLoadMoreCache> mCacheMap;

    public ItemBindingBottomSheetDialogLoadMore(
            SelectorContext selectorContext,
            Func5<ItemTreeNode, Long, Long, Integer, Integer, Observable<List<ItemTree>>> onLoadMoreFunc) {
        mSelectorContext = selectorContext;
        mOnLoadMoreFunc = onLoadMoreFunc;
        init();
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.nduc_item_binding_bottom_sheet_dialog_load_more;
    }

    @Override
    public int getItemTag() {
        return 0;
    }

    /**
     * Saving must come before clear, because clear empties mDataList and zeroes both ids. In the
     * reverse order an empty page would be cached under the key "00".
     */
    public void onBgShadowClick() {
        dismiss();
        put(mOrgId, mNodeId);
        clear();
    }

    private void clear() {
        mOrgId = 0;
        mNodeId = 0;
        mOffset = 0;
        mParent = null;
        mNameOfParent.set("");
        // State 3 is the value loadMore sets when a batch comes back shorter than its limit.
        mRecyclerViewModel.setBottomLoadingState(3);
        mDataList.clear();
        mRecyclerViewModel.notifyDataSetChanged();
    }

    private void init() {
        // The recycler is built over mDataList itself, so appending to or clearing that list and
        // then notifying is how its content changes. Each load-more trigger asks for 30 items.
        mRecyclerViewModel =
                RecyclerViewModel.Builder.create()
                        .withType(1)
                        .setLoadMoreCommand(new ReplyCommand<>(new Action1<Integer>() {
                            @Override
                            public void call(Integer integer) {
                                loadMore(30);
                            }
                        }))
                        .build(mSelectorContext.getSender(), mDataList);
        mRecyclerViewModel.setBottomLoadingState(3);
    }

    private void loadMore(final int limit) {
        // Runs the supplied function on the io scheduler and delivers results on the main thread,
        // where the list and recycler are changed.
        mOnLoadMoreFunc.call(mParent, mOrgId, mNodeId, mOffset, limit)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<ItemTree>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the state becomes 1, the value also used after a full batch.
                        // The offset is left unchanged, so the next request asks for the same
                        // range.
                        mSelectorContext.getSender().toast(R.string.nduc_selector_loading_failed);
                        mRecyclerViewModel.setBottomLoadingState(1);
                    }

                    @Override
                    public void onNext(List<ItemTree> list) {
                        final int total = list.size();
                        // A batch at least as long as the limit may have more behind it. With
                        // limit 30, a batch of 30 items gives state 1 and adds 30 to the offset,
                        // while a batch of 12 gives state 3 and adds 12.
                        if (total >= limit) {
                            mRecyclerViewModel.setBottomLoadingState(1);
                        } else {
                            mRecyclerViewModel.setBottomLoadingState(3);
                        }
                        mOffset += total;
                        mDataList.addAll(list);
                        mRecyclerViewModel.notifyDataSetChanged();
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
        // Plain string concatenation: org 12 with node 3 gives the key "123".
        String key = "" + orgId + nodeId;
        return mCacheMap.get(key);
    }

    private void put(long orgId, long nodeId) {
        if (mCacheMap == null) {
            mCacheMap = new HashMap<>();
        }
        NodeLoadMoreCache value = new NodeLoadMoreCache();
        value.mOffset = mOffset;
        // A copy is stored because clear empties mDataList right after this call.
        value.mDataList = new ArrayList<>(mDataList);
        value.mLoadMoreStatus = mRecyclerViewModel.getBottomLoadingState();
        String key = "" + orgId + nodeId;
        mCacheMap.put(key, value);
    }

    public void show(ItemTreeNode parent, long orgId, long nodeId, String nameOfNode) {
        mOrgId = orgId;
        mNodeId = nodeId;
        mNameOfParent.set(nameOfNode);
        mParent = parent;
        NodeLoadMoreCache cache = getCache(orgId, nodeId);
        if (cache == null || CollectionUtils.isEmpty(cache.mDataList)) {
            // The first load for a node, or for a cached node with no items, asks for 31 items and
            // compares the batch size against 31. Later pages ask for 30.
            loadMore(31);
        } else {
            mOffset = cache.mOffset;
            // Appends rather than replaces, so this relies on mDataList being empty, as clear
            // leaves it.
            mDataList.addAll(cache.mDataList);
            mRecyclerViewModel.setBottomLoadingState(cache.mLoadMoreStatus);
            mRecyclerViewModel.notifyDataSetChanged();
        }
    }

    public ObservableField<String> getNameOfParent() {
        return mNameOfParent;
    }

    /**
     * Snapshot of one node's paging: the offset, a copy of the item list and the bottom loading
     * state.
     */
    private static class NodeLoadMoreCache {
        private int mOffset;
        private List<ItemTree> mDataList;
        private int mLoadMoreStatus;
    }
}
