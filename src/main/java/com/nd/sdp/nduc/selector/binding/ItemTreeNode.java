/*
 * Tree row that can own children and be folded or unfolded, loading its children lazily the first
 * time it is opened. A click on a folded node either shows children that are already loaded or
 * calls loadChildren. loadChildren takes the children from a caller-supplied Action2 when one is
 * set, and otherwise from getChildrenObservable on a background scheduler. In both cases the
 * result is stored, passed to onChildrenLoaded and handed to the OnFoldingChangeListener so rows
 * can be inserted, and folding reports a row count back to the same listener. The listener and the
 * SelectorContext must be set before clicks or folding happen, and onCleared cancels any pending
 * load.
 */
package com.nd.sdp.nduc.selector.binding;

import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;

import com.nd.sdp.nduc.selector.R;
import com.nd.sdp.nduc.selector.binding.interfaces.INode;
import com.nd.sdp.nduc.selector.binding.other.ItemTreeLoadMore;
import com.nd.sdp.nduc.selector.util.CommonUtils;
import com.nd.smartcan.commons.util.language.CollectionUtils;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Action2;

/**
 * 表示一个树节点，这个节点可以有子节点，即可以是叶子节点。这个本质上是一个Node，可以往下寻找子节点。
 * <p>
 * 持有折叠展开的状态。<br>
 * 持有懒加载子item的独特操作。<br>
 *
 * @param <T> 数据源类型。
 */
public abstract class ItemTreeNode<T> extends ItemTree<T> implements INode {

    private static final String TAG = ItemTreeNode.class.getSimpleName();

    protected List<ItemTree> mChildItemTree;
    /**
     * Starts true: a node stays folded until its children have been shown.
     */
    private ObservableBoolean mIsFolding = new ObservableBoolean(true);
    private Subscription mLoadChildrenSubscribe;
    protected boolean mAllChildrenLoaded;
    /**
     * Set once children have arrived by either load path, so later clicks reuse them instead of
     * loading again.
     */
    protected boolean mLoaded;
    private Action2<ItemTreeNode, Action1<List<ItemTree>>> mLoadChildrenAction2;
    private OnFoldingChangeListener mOnFoldingChangeListener; // 折叠/伸展即上级item变化 listener
    private ObservableInt mFoldIconVisibility = new ObservableInt(View.VISIBLE);
    /**
     * The rows inserted on unfold and counted on fold, so both directions agree on how many rows
     * belong to this node.
     */
    private List<ItemTree> mUnfoldItemTreeListCache; // 展开时显示的子item缓存

    @Override
    public ObservableBoolean isFolding() {
        return mIsFolding;
    }

    public void onClick() {

        // Clicks are ignored while the context reports a refresh in progress.
        if (getSelectorContext().isRefreshing()) {
            return;
        }
        // 伸展事件
        if (mIsFolding.get()) {
            // 如果已经加载过，则显示内容即可
            if (mLoaded) {
                // 如果没有孩子节点，更改图标是没有效果的。此操作只为校验
                if (CollectionUtils.isEmpty(mChildItemTree)) {
                    // With no children only the state flips, and the listener is not told, since
                    // there are no rows to insert.
                    mIsFolding.set(false);
                } else {
                    mOnFoldingChangeListener.onUnfoldItems(this,
                            getUnfoldItemTreeListCache());
                    mIsFolding.set(false);
                }

            } else { // 没有被加载过，则加载内容
                loadChildren();
            }
        } else { // 折叠事件
            foldAll();
        }
    }

    private List<ItemTree> getUnfoldItemTreeListCache() {
        // The list is built on first use and reused afterwards, so children added after that point
        // are not part of it. Copying stops after the first load-more item: children [a, b, more,
        // c] give [a, b, more].
        if (mUnfoldItemTreeListCache == null) {
            mUnfoldItemTreeListCache = new ArrayList<>();

            // 加入到第一个“加载更多”item为止（含该item）
            for (ItemTree itemTree : mChildItemTree) {
                mUnfoldItemTreeListCache.add(itemTree);
                if (itemTree instanceof ItemTreeLoadMore) {
                    break;
                }
            }
        }
        return mUnfoldItemTreeListCache;
    }

    public void setLoadChildrenAction2(
            Action2<ItemTreeNode, Action1<List<ItemTree>>> action2) {
        mLoadChildrenAction2 = action2;
    }

    public void addChildren(List<ItemTree> itemTrees) {
        if (CollectionUtils.isEmpty(itemTrees)) {
            Logger.w(TAG, "要添加的children是空的！");
            return;
        }
        if (mChildItemTree == null) {
            // 真实的折叠展开列表
            mChildItemTree = new ArrayList<>();
        }
        mChildItemTree.addAll(itemTrees);
        // onChildrenLoaded receives the whole accumulated list, not only the newly added items.
        onChildrenLoaded(mChildItemTree);
    }

    public void loadChildren() {
        if (mLoadChildrenAction2 == null) {
            getSelectorContext().showLoadingDialog();
            // The work runs on the custom scheduler and the results arrive on the main thread. The
            // subscription is kept so onCleared can cancel it.
            mLoadChildrenSubscribe = getChildrenObservable()
                    .subscribeOn(CommonUtils.getCustomScheduler())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<List<ItemTree>>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            getSelectorContext().dismissLoadingDialog();
                            getSelectorContext().getSender().toast(R.string.nduc_selector_loading_failed);
                        }

                        @Override
                        public void onNext(List<ItemTree> itemList) {
                            getSelectorContext().dismissLoadingDialog();
                            if (CollectionUtils.isEmpty(itemList)) {
                                // INVISIBLE hides the fold icon while keeping its space, so the
                                // row's layout does not shift.
                                mFoldIconVisibility.set(View.INVISIBLE);
                            }
                            mChildItemTree = itemList;
                            mLoaded = true;
                            onChildrenLoaded(itemList);
                            // The node switches to unfolded only when the listener's onUnfoldItems
                            // returns true. Otherwise it stays folded even though its children are
                            // stored and mLoaded is set, so the next click takes the cached path.
                            if (mOnFoldingChangeListener.onUnfoldItems(ItemTreeNode.this, itemList)) {
                                mIsFolding.set(false);
                            }
                        }
                    });
        } else {
            mLoadChildrenAction2.call(this, new Action1<List<ItemTree>>() {
                @Override
                public void call(List<ItemTree> itemList) {
                    // A null result is treated as an empty list, so the icon is hidden and later
                    // emptiness checks see an empty list rather than null.
                    if (itemList == null) {
                        itemList = new ArrayList<>();
                    }
                    if (CollectionUtils.isEmpty(itemList)) {
                        mFoldIconVisibility.set(View.INVISIBLE);
                    }
                    mChildItemTree = itemList;
                    mLoaded = true;
                    onChildrenLoaded(itemList);
                    if (mOnFoldingChangeListener.onUnfoldItems(ItemTreeNode.this, itemList)) {
                        mIsFolding.set(false);
                    }
                }
            });
        }
    }

    protected Observable<List<ItemTree>> getChildrenObservable() {
        return null;
    }

    protected void onChildrenLoaded(List<ItemTree> itemList) {

    }

    /**
     * Only direct children that are nodes are changed here; fold and unfold recurse through them,
     * so the whole subtree below gets the same state without notifying the listener.
     */
    private void setChildItemTreeNodesFoldingState(boolean fold) {
        if (CollectionUtils.isEmpty(mChildItemTree)) {
            return;
        }
        for (ItemTree<T> node : mChildItemTree) {
            if (node instanceof ItemTreeNode) {
                ItemTreeNode itemTreeNode = (ItemTreeNode) node;
                if (fold) {
                    itemTreeNode.fold();
                } else {
                    itemTreeNode.unfold();
                }
            }
        }
    }

    @Override
    public void fold() {
        mIsFolding.set(true);
        setChildItemTreeNodesFoldingState(true);
    }

    @Override
    public void unfold() {
        mIsFolding.set(false);
        setChildItemTreeNodesFoldingState(false);
    }

    public void unfoldAll() {
        // Descendants are unfolded first, and then this node inserts its cached rows if it was
        // folded and has children; leaves and empty nodes are skipped.
        boolean childrenIsEmpty = CollectionUtils.isEmpty(mChildItemTree);

        if (!childrenIsEmpty) {
            for (ItemTree item : mChildItemTree) {
                if (item instanceof ItemTreeNode) {
                    ((ItemTreeNode) item).unfoldAll();
                }
            }
        }

        if (mIsFolding.get() && !childrenIsEmpty) {
            mIsFolding.set(false);

            mOnFoldingChangeListener.onUnfoldItems(this,
                    getUnfoldItemTreeListCache());
        }
    }

    public void foldAll() {
        boolean childrenIsEmpty = CollectionUtils.isEmpty(mChildItemTree);
        // Descendants are folded before this node reports its cached row count, so each nested
        // expanded node reports its own rows before this node reports the count of its direct
        // rows.
        if (!childrenIsEmpty) {
            for (ItemTree item : mChildItemTree) {
                if (item instanceof ItemTreeNode) {
                    ((ItemTreeNode) item).foldAll();
                }
            }
        }
        if (!mIsFolding.get() && !childrenIsEmpty) {

            mOnFoldingChangeListener.onFoldItems(this,
                    getUnfoldItemTreeListCache().size());
        }
        // Set even for empty nodes, so the node ends folded in every case.
        mIsFolding.set(true);
    }

    @Override
    public void setOnFoldingChangeListener(
            OnFoldingChangeListener onFoldingChangeListener) {
        mOnFoldingChangeListener = onFoldingChangeListener;
    }

    public OnFoldingChangeListener getOnFoldingChangeListener() {
        return mOnFoldingChangeListener;
    }

    @Override
    public List<ItemTree> getChildren() {
        return mChildItemTree;
    }

    public void setChildren(List<ItemTree> itemTrees) {
        mChildItemTree = itemTrees;
        // Unlike the load paths, this neither sets mLoaded nor notifies the folding listener.
        onChildrenLoaded(itemTrees);
    }

    @Override
    public void onCleared() {
        super.onCleared();
        mOnFoldingChangeListener = null;
        // Unsubscribing stops a pending load from delivering into a cleared node.
        if (mLoadChildrenSubscribe != null) {
            mLoadChildrenSubscribe.unsubscribe();
            mLoadChildrenSubscribe = null;
        }
    }

    public void setAllChildrenLoaded(boolean allChildrenLoaded) {
        this.mAllChildrenLoaded = allChildrenLoaded;
    }

    /**
     * 子item折叠展开图标的可见性。
     *
     * @return 折叠展开图标的可见性。
     */
    public ObservableInt getFoldIconVisibility() {
        return mFoldIconVisibility;
    }
}
