/*
 * Keeps the flat list of visible tree items that backs a RecyclerViewModel, starting from a root
 * ItemTreeNode. The folding listener splices children into the list after their parent, or removes
 * them. Root data comes either from the root's loadChildren or, when load-more is on, from pages
 * fetched through mLoadMoreFunc starting at mOffset. init must run first because it creates mData.
 * refresh followed by loadData() reloads from the root.
 */
package com.nd.sdp.nduc.selector.viewmodel.data;

import com.nd.sdp.nduc.base.binding.IDataBindingAdapterItem;
import com.nd.sdp.nduc.base.binding.ItemTip;
import com.nd.sdp.nduc.base.frame.RecyclerViewModel;
import com.nd.sdp.nduc.base.util.ResourceUtil;
import com.nd.sdp.nduc.selector.R;
import com.nd.sdp.nduc.selector.SelectorContext;
import com.nd.sdp.nduc.selector.bean.RootNode;
import com.nd.sdp.nduc.selector.binding.ItemTree;
import com.nd.sdp.nduc.selector.binding.ItemTreeNode;
import com.nd.sdp.nduc.selector.binding.interfaces.INode;
import com.nd.sdp.nduc.selector.binding.interfaces.IRoot;
import com.nd.sdp.nduc.selector.binding.root.ItemTreeNodeRoot;
import com.nd.sdp.nduc.selector.helper.ConvertHelper;
import com.nd.smartcan.commons.util.language.CollectionUtils;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Action2;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

/**
 * des:管理列表信息
 */
public class ListDataWrapper {

    private final static String TAG = ListDataWrapper.class.getSimpleName();
    private List<ItemTree> mData;
    private RecyclerViewModel mRecyclerViewModel;
    private ItemTreeNode mRootItemTreeNode;
    private boolean mShowRoot;
    /**
     * Built on first use and then reused; it is shown whenever the list is empty.
     */
    private List<IDataBindingAdapterItem> mNotResultItemTip;
    /**
     * Set by refresh and cleared by the next loadData() call, which then reloads the root instead
     * of only notifying.
     */
    private boolean mIsRefreshing;
    /** 是否加载更多 */
    private boolean mLoadMore;
    /** 获取子数据的偏移量 */
    private int mOffset;
    private Func2<ItemTreeNode, Integer, Observable<List<ItemTree>>> mLoadMoreFunc;
    private SelectorContext mSelectorContext;

    /**
     * 创建对象，需要传入一个RecyclerViewModel用于查看界面
     * @param recyclerViewModel 需要显示数据的列表
     */
    public ListDataWrapper(RecyclerViewModel recyclerViewModel) {
        mRecyclerViewModel = recyclerViewModel;
    }


    /**
     * Registers the root with the context and loads root data right away, either as the first page
     * or through loadChildren.
     */
    public void init(SelectorContext context, int rootNodeType, Action2<ItemTreeNode, Action1<List<ItemTree>>>
            onLoadChildData, RootNode rootNode, boolean loadMore) {
        mSelectorContext = context;
        mLoadMore = loadMore;
        mRootItemTreeNode = ConvertHelper.generateRootItemTree(context, rootNode, rootNodeType,
                mOnFoldingChangeListener, onLoadChildData);
        context.register((IRoot) mRootItemTreeNode);
        mData = new ArrayList<>();
        mShowRoot = rootNode.isCanShow();
        loadRootData();
    }

    /**
     * 从根节点开始加载数据
     */
    public void loadData(List<ItemTree> list) {
        // Replaces the list contents, putting the root first when it is shown.
        mData.clear();
        // 如果要显示根节点
        if (mShowRoot) {
            mData.add(mRootItemTreeNode);
        }
        mData.addAll(list);
        loadData();
    }

    /**
     * 得到根节点
     */
    public ItemTreeNode getRootItemTreeNode() {
        return mRootItemTreeNode;
    }

    private List<IDataBindingAdapterItem> getTipItem() {
        if (mNotResultItemTip == null) {
            mNotResultItemTip = new ArrayList<>();
            ItemTip tip = new ItemTip(R.drawable.general_not_icon_friends, ResourceUtil.getString(R.string.nduc_selector_not_record_tip));
            mNotResultItemTip.add(tip);
        }
        return mNotResultItemTip;
    }

    /**
     * Runs one of two paths: a reload after refresh, or a plain redraw of the current list.
     */
    public void loadData(){
        // 只有在刷新的时候才需要加载根数据
        if (mIsRefreshing) {
            loadRootData();
            mIsRefreshing = false;
        } else {
            notifyDataChanged();
        }
    }

    private void loadRootData() {
        if (mLoadMore) {
            loadMore(0);
        } else {
            mRootItemTreeNode.loadChildren();
        }
    }

    /**
     * Shows the tip item instead of an empty list.
     */
    private void notifyDataChanged(){
        if (CollectionUtils.isEmpty(mData)) {
            mRecyclerViewModel.notifyDataSetChanged(getTipItem());
        } else {
            mRecyclerViewModel.notifyDataSetChanged(mData);
        }
    }

    /**
     * 只负责更新UI的变化
     */
    private INode.OnFoldingChangeListener mOnFoldingChangeListener = new INode.OnFoldingChangeListener() {

        // An empty list is filled with the root (if shown) plus the children, and the method
        // returns true even if there are no children. Otherwise the children are inserted right
        // after the sender; for example, a sender at index 2 gets its children from index 3. A
        // hidden root (ItemTreeNodeRoot or id -99) inserts at index 0. An unknown sender returns
        // false.
        @Override
        public boolean onUnfoldItems(ItemTree sender, List<ItemTree> childrenList) {
            if (CollectionUtils.isEmpty(mData)) {
                if (!CollectionUtils.isEmpty(childrenList)) {
                    // 如果要显示根节点
                    if (mShowRoot) {
                        mData.add(mRootItemTreeNode);
                    }
                    mData.addAll(childrenList);
                }
                notifyDataChanged();
                return true;
            }
            int index = mData.indexOf(sender);
            if (index >= 0) {
                index++;
            }
            // 如果是根节点（有可能隐藏了）
            else if (sender instanceof ItemTreeNodeRoot || sender.getId() == -99) {
                index = 0;
            } else {
                Logger.w(TAG, "数据异常！");
                return false;
            }
            if (CollectionUtils.isEmpty(childrenList)) {
                return true;
            }
            mData.addAll(index, childrenList);
            notifyDataChanged();
            return true;
        }

        @Override
        public void onFoldItems(ItemTree sender, int unfoldNum) {
            // Removes the unfoldNum entries right after the sender. The check requires the last
            // removed index, index + unfoldNum, to be below the size. For example, with size 5 and
            // the sender at 1, unfoldNum 3 removes indices 2 to 4, while 4 is rejected.
            if (unfoldNum == 0) {
                return;
            }
            int index = mData.indexOf(sender);
            if (index < 0) {
                Logger.w(TAG, "数据列表中找不到指定节点！");
                return;
            }
            if (index + unfoldNum >= mData.size()) {
                Logger.w(TAG, "要收起的数量不正确！");
                return;
            }
            index++;
            for (int i = 0; i < unfoldNum; i++) {
                // Removing at the same index repeatedly works because each removal shifts the
                // following items up.
                mData.remove(index);
            }
            notifyDataChanged();
        }
    };


    public void onCleared() {
        if (!CollectionUtils.isEmpty(mData)) {
            mData.clear();
            mData = null;
        }
        mRecyclerViewModel = null;
    }

    /**
     * Does nothing unless a load-more function is set. The page runs on the io scheduler, and its
     * result is handled on the main thread.
     */
    public void loadMore(int page) {
        if (mLoadMoreFunc != null) {
            mSelectorContext.showLoadingDialog();
            Observable<List<ItemTree>> observable = mLoadMoreFunc.call(mRootItemTreeNode, mOffset);
            observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<List<ItemTree>>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            mSelectorContext.dismissLoadingDialog();
                            mSelectorContext.getSender().toast(R.string.nduc_selector_loading_failed);
                            if (mRecyclerViewModel != null) {
                                mRecyclerViewModel.setBottomLoadingState(3);
                            }
                        }

                        @Override
                        public void onNext(List<ItemTree> itemTreeList) {
                            mSelectorContext.dismissLoadingDialog();
                            if (mRecyclerViewModel == null) {
                                return;
                            }
                            int listSize = CollectionUtils.isEmpty(itemTreeList) ? 0 : itemTreeList.size();
                            // A page of 15 or more sets bottom state 1, and a shorter page sets 3.
                            if (listSize >= 15) {
                                mRecyclerViewModel.setBottomLoadingState(1);
                            } else {
                                mRecyclerViewModel.setBottomLoadingState(3);
                            }
                            // An empty page changes no data and shows the tip only if nothing is
                            // listed yet.
                            if (listSize <= 0) {
                                if (mData.isEmpty()) {
                                    mRecyclerViewModel.notifyDataSetChanged(getTipItem());
                                }
                                return;
                            }
                            // For example, offset 0 plus a 15-item page makes the next request
                            // start at 15. The page is added both to the root's children and to
                            // the end of the list.
                            mOffset += listSize;
                            mRootItemTreeNode.addChildren(itemTreeList);
                            mData.addAll(itemTreeList);
                            mRecyclerViewModel.notifyDataSetChanged(mData);
                        }
                    });
        }
    }

    public void setLoadMore(Func2<ItemTreeNode, Integer, Observable<List<ItemTree>>> loadMoreFunc) {
        mLoadMoreFunc = loadMoreFunc;
    }

    public void setLoadMore(boolean loadMore) {
        mLoadMore = loadMore;
    }

    /**
     * Does not redraw; the next loadData() call reloads from the root with offset 0.
     */
    public void refresh() {
        mIsRefreshing = true;
        mOffset = 0;
        mData.clear();
    }
}
