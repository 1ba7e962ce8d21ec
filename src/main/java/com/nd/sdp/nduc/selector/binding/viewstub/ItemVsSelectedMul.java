/*
 * Keeps the multi-select "selected" panel of a tree selector in sync with the user's checks,
 * search text and grouping choice. Check events from the tree arrive through the listener from
 * createOnCheckedStateListener. Each one appends to, or removes from, three lists that are kept
 * aligned by index: the original tree nodes, the display leaves and their ids. The same leaf is
 * also filed into a second, flat list in which leaves sit under path title nodes that can be
 * folded. The panel can show the plain list, the path-grouped list (whose paths are loaded
 * remotely on first switch) or a debounced keyword search over the plain list. onComplete hands
 * the collected tree nodes to the action set by setOnCompleteAction.
 */
package com.nd.sdp.nduc.selector.binding.viewstub;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableLong;

import com.nd.sdp.nduc.base.adapter.viewstub.ItemViewStubImp;
import com.nd.sdp.nduc.base.binding.IDataBindingAdapterItem;
import com.nd.sdp.nduc.base.binding.ItemTip;
import com.nd.sdp.nduc.base.command.ReplyCommand;
import com.nd.sdp.nduc.base.command.ResponseCommand;
import com.nd.sdp.nduc.base.frame.RecyclerViewModel;
import com.nd.sdp.nduc.base.ld.event.DialogLdEvent;
import com.nd.sdp.nduc.base.util.ResourceUtil;
import com.nd.sdp.nduc.selector.R;
import com.nd.sdp.nduc.selector.SelectorContext;
import com.nd.sdp.nduc.selector.binding.ItemTree;
import com.nd.sdp.nduc.selector.binding.ItemTreeNode;
import com.nd.sdp.nduc.selector.binding.interfaces.INode;
import com.nd.sdp.nduc.selector.binding.interfaces.ISelected;
import com.nd.sdp.nduc.selector.binding.root.ItemTreeNodeRoot;
import com.nd.sdp.nduc.selector.binding.selected.ItemTreeLeafSelected;
import com.nd.sdp.nduc.selector.binding.selected.ItemTreeNodeSelectedWithPath;
import com.nd.sdp.nduc.selector.helper.RemoteDataHelper;
import com.nd.sdp.nduc.selector.util.CommonUtils;
import com.nd.smartcan.commons.util.language.CollectionUtils;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.uc.account.bean.Node;
import com.nd.uc.account.bean.Org;
import com.nd.uc.account.bean.User;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Action2;
import rx.functions.Func0;
import rx.functions.Func1;
import rx.functions.Func2;

/**
 * 右上角布局 多选模式 对应的 ViewstubItem
 */
public class ItemVsSelectedMul extends ItemViewStubImp implements ISelected<List<ItemTree>> {

    private static final String TAG = ItemVsSelectedMul.class.getSimpleName();

    // 是否显示已选择列表
    private ObservableBoolean mIsShowingSelectedList = new ObservableBoolean(false);
    // 已选择列表recycleView所需数据
    private List<ItemTreeLeafSelected> mSelectedRecycleViewData = new ArrayList<>();
    // 已选择列表排序后的集合（已按照路径排序规则排序）
    private List<ItemTree> mSelectedDataSortedByPath = new ArrayList<>();
    // 已选人员信息ID索引,为了保证人员的唯一
    private List<Long> mIdIndexList = new ArrayList<>();
    // 关键字搜索的结果
    private List<IDataBindingAdapterItem> mSearchResult = new ArrayList<>();
    // 已选择项中没减一个的TreeNode，管理自身状态信息。
    private List<ItemTree> mTreeItems = new ArrayList<>();

    // 是否显示路径信息
    private ObservableBoolean mShowPath = new ObservableBoolean(false);

    // 是否处于搜索状态
    private ObservableBoolean mIsSearching = new ObservableBoolean(false);
    /**
     * Set to true by hideSelectedList when the panel closes during a search, and reset by
     * startSearching and refresh; it is exposed through isCloseSearching.
     */
    private ObservableBoolean mCloseSearing = new ObservableBoolean(false);

    /**
     * Built in init over mSelectedRecycleViewData itself, so later changes to that list only need
     * a notify call; it is released and set to null in onCleared.
     */
    private RecyclerViewModel mRecyclerViewModel;
    private SelectorContext mSelectorContext;
    /**
     * onComplete calls this without a null check, so setOnCompleteAction must run before
     * onComplete.
     */
    private Action1<List<ItemTree>> mOnCompleteAction;
    /**
     * Holds the pending delayed filter; each new query cancels the previous one, so only the last
     * text within the delay is filtered.
     */
    private Subscription mOnQueryTextChangeSubscription;
    private Subscription mPathLoadSubscription;
    /**
     * Reference to whichever list was on screen when the search started; stopSearching shows it
     * again and then clears this field.
     */
    private List<? extends ItemTree> mSelectedDateBeforeSearching;
    /**
     * Created on the first empty search result and reused after that.
     */
    private ItemTip mItemTip;
    /**
     * Given to every leaf in addSelectedInfo and to every path title, so deleting from either
     * place goes through the same removal steps.
     */
    private OnDeleteSelectedItemListener mOnDeleteSelectedItemListener = new OnDeleteSelectedItemListener() {
        @Override
        public void onDelete(ItemTree itemTree) {
            // Returns the original tree node matched by list position, or null when the leaf is no
            // longer selected; in that case nothing else happens.
            ItemTree itemTree1 = removeBySelectedItem(itemTree);//移除选中项中的当前条目
            if (itemTree1 != null) {
                // Unlike clearData, which refreshes all lists once at the end, this single delete
                // passes true as the last argument to the tree node's own update.
                itemTree1.setCheckedStateByExternal(2, true, true);
                notifyDataSetChanged();
            }
        }

        @Override
        public void onDeleteList(List<ItemTreeLeafSelected> itemTreeLeafSelecteds) {
            // clearData skips leaves whose canDelete flag is false, so a group delete can leave
            // some entries in place.
            clearData(itemTreeLeafSelecteds);
        }
    };

    /**
     * Attached to each path title node; it keeps the flat path list showing exactly the children
     * of expanded titles, right after their title.
     */
    private INode.OnFoldingChangeListener mOnFoldingChangeListener = new INode.OnFoldingChangeListener() {

        /**
         * 展开下级项
         * @param parent 点击的目录节点
         * @param children 当前的子节点
         * @return true 成功展开，否则 false
         */
        @Override
        public boolean onUnfoldItems(ItemTree parent, List<ItemTree> children) {
            // Nothing to insert still counts as a successful unfold.
            if (CollectionUtils.isEmpty(children)) {
                return true;
            }

            // Children go right after the parent; for example, a parent at index 3 gets its
            // children inserted from index 4.
            int targetPosition = 0;
            int index = mSelectedDataSortedByPath.indexOf(parent);
            if (index >= 0) {
                targetPosition = index + 1;
            } else {
                // A parent missing from the list is accepted only when it is an ItemTreeNodeRoot,
                // whose children then go to the top at index 0.
                if (!(parent instanceof ItemTreeNodeRoot)) {
                    //如果不是组织结构控制点，则需要在展开列表中找到当前节点
                    Logger.w(TAG, "数据异常！");
                    return false;
                }
            }
            mSelectedDataSortedByPath.addAll(targetPosition, children);
            notifyDataSetChanged();
            return true;
        }

        /**
         * 收起下级项
         * @param parent  点击的目录节点
         * @param offset 收起偏移量
         */
        @Override
        public void onFoldItems(ItemTree parent, int offset) {
            // Zero children to fold means the list is already correct.
            if (offset == 0) {
                return;
            }

            int index = mSelectedDataSortedByPath.indexOf(parent);
            if (index < 0) {
                Logger.w(TAG, "数据列表中找不到指定节点！");
                return;
            }

            // Guards the loop below; a parent at index 2 folding 3 children needs the list to have
            // more than 5 entries.
            if (index + offset >= mSelectedDataSortedByPath.size()) {
                Logger.w(TAG, "要收起的数量不正确！");
                return;
            }

            // Removing at index + 1 each time works because the list shifts left after every
            // removal, so this drops the offset entries that follow the parent.
            for (int i=0; i<offset; i++) {
                mSelectedDataSortedByPath.remove(index + 1);
            }
            notifyDataSetChanged();
        }
    };

    /**
     * Bound count of selected leaves; it is updated by the checked-state listener and reset to
     * zero in refresh.
     */
    private ObservableLong mSelectedCount = new ObservableLong(0);

    /**
     * Filters the plain selected list by the search text; the result is shown through
     * mSearchResult.
     */
    private ResponseCommand<String, Boolean> mOnQueryTextChangedCommand = new ResponseCommand<>(new Func1<String, Boolean>() {
        @Override
        public Boolean call(String s) {
            // Text changes outside search mode are ignored but still report success.
            if (!mIsSearching.get()) {
                return true;
            }

            // Debounce step: typing "a" then "ab" within 500 ms cancels the pending "a" filter, so
            // only "ab" is applied.
            if (mOnQueryTextChangeSubscription != null && !mOnQueryTextChangeSubscription.isUnsubscribed()) {
                mOnQueryTextChangeSubscription.unsubscribe();
            }

            mOnQueryTextChangeSubscription = Observable.just(s)
                    .delay(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                    .map(new Func1<String, List<ItemTree>>() {
                @Override
                public List<ItemTree> call(String s) {
                    //做关键字过滤
                    List<ItemTree> result = new ArrayList<>();
                    // An empty selection or empty text yields an empty result, which then shows
                    // the no-result tip.
                    if (CollectionUtils.isEmpty(mSelectedRecycleViewData)) {
                        return result;
                    }
                    if (TextUtils.isEmpty(s)) {
                        return result;
                    }

                    // Case-insensitive substring match on the leaf names, always over the plain
                    // list, even when the path view was showing.
                    for (ItemTree treeItem : mSelectedRecycleViewData) {
                        if (treeItem.getName().toUpperCase().contains(s.toUpperCase())) {
                            result.add(treeItem);
                        }
                    }
                    return result;
                }
            })
                    .subscribeOn(CommonUtils.getCustomScheduler())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<List<ItemTree>>() {
                @Override
                public void call(List<ItemTree> result) {
                    // The result list is reused so the adapter always gets the same list
                    // reference.
                    mSearchResult.clear();
                    boolean canScroll = true;
                    // With no matches a single tip item is shown and scrolling is disabled; a
                    // later non-empty result enables it again.
                    if (CollectionUtils.isEmpty(result)) {
                        //如果过滤结果为空，显示无搜索结果信息
                        if (mItemTip == null) {
                            mItemTip = new ItemTip(R.drawable.general_not_icon_seach, ResourceUtil.getString(R.string.nduc_selector_not_search_result_tip));
                        }
                        mSearchResult.add(mItemTip);
                        canScroll = false;
                    } else {
                        mSearchResult.addAll(result);
                    }
                    mRecyclerViewModel.setCanScroll(canScroll);
                    notifyDataSetChanged(mSearchResult);
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {

                }
            });
            return true;
        }
    });

    private ReplyCommand mOnCloseSearchCommand = new ReplyCommand<>(new Action0() {
        @Override
        public void call() {
            stopSearching();
        }
    });

    private ReplyCommand mOnStartSearchCommand = new ReplyCommand<>(new Action0() {
        @Override
        public void call() {
            startSearching();
        }
    });


    /**
     * Leaves mSelectorContext and mRecyclerViewModel null, so every method that uses them needs
     * the other constructor.
     */
    public ItemVsSelectedMul() {

    }

    /**
     * init needs the context, so it is assigned first.
     */
    public ItemVsSelectedMul(SelectorContext selectorContext) {
        super(0);
        mSelectorContext = selectorContext;
        init();
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.nduc_item_vs_selected_mul;
    }

    /**
     * Tapping the shadow behind the panel closes it, and also ends a running search.
     */
    public void onBgShadowClick() {
        hideSelectedList();
    }

    /**
     * Clearing the snapshot after restoring it means a second stop does not show the list again.
     */
    private void stopSearching() {
        mIsSearching.set(false);
        mRecyclerViewModel.setCanScroll(true);
        if (mSelectedDateBeforeSearching != null) {
            notifyDataSetChanged(mSelectedDateBeforeSearching);
            mSelectedDateBeforeSearching = null;
        }
    }

    private boolean showPath() {
        return mShowPath.get();
    }

    private void setShowPath(boolean showPath) {
        mShowPath.set(showPath);
    }

    /**
     * Stores the live list, not a copy, so removals made during the search show up when the search
     * stops.
     */
    private void startSearching() {
        mSelectedDateBeforeSearching = showPath() ? mSelectedDataSortedByPath : mSelectedRecycleViewData;
        mIsSearching.set(true);
        mCloseSearing.set(false);
    }

    /**
     * The panel starts hidden until showSelectedList is called.
     */
    private void init() {
        mRecyclerViewModel = RecyclerViewModel.Builder.create().build(mSelectorContext.getSender(), mSelectedRecycleViewData);
        mRecyclerViewModel.setVisibility(View.GONE);
    }

    /**
     * All four stores are appended together so that mTreeItems and mSelectedRecycleViewData keep
     * the same index for the same selection; both remove methods depend on this.
     */
    private void add(ItemTreeLeafSelected itemTreeLeafSelected, ItemTree itemTree) {
        addSelectedInfo(itemTreeLeafSelected, itemTree);

        mSelectedRecycleViewData.add(itemTreeLeafSelected);
        mTreeItems.add(itemTree);
        mIdIndexList.add(itemTree.getId());
        addToPathData(itemTreeLeafSelected);
    }

    /**
     * Files a leaf into the path view: a leaf without a path goes to the top, and a leaf with a
     * path goes under the title whose name equals that path, or under a new title appended at the
     * end.
     */
    private void addToPathData(ItemTreeLeafSelected itemTreeLeafSelected) {
        //--------更新显示在按照路径排序后的选中项，并查找是否存在对应的路径目录---------//
        boolean placed = false;
        String path = itemTreeLeafSelected.getPath();
        // Path-less leaves stay above every title; onSwitchSelectedListType relies on this when it
        // stops at the first title.
        if (TextUtils.isEmpty(path)) {
            mSelectedDataSortedByPath.add(0, itemTreeLeafSelected);
        } else {
            // Example: a matching title at i = 2 that already has 3 expanded children gets the new
            // leaf at index 6, right after its last child.
            if (mSelectedDataSortedByPath.size() > 0) {
                for (int i = 0; i < mSelectedDataSortedByPath.size(); i++) {
                    ItemTree temp = mSelectedDataSortedByPath.get(i);
                    if (temp instanceof ItemTreeNodeSelectedWithPath) {
                        ItemTreeNodeSelectedWithPath itemTreeSelectedTitle = (ItemTreeNodeSelectedWithPath) temp;
                        if (TextUtils.equals(path, itemTreeSelectedTitle.getName())) {
                            //已存在，根据最新的路径排序插入数据位置，顺延顺序请和排序时约定。
                            itemTreeLeafSelected.setParent(itemTreeSelectedTitle);
                            int offset = itemTreeSelectedTitle.getChildren().size();
                            // Under a folded title the leaf only joins the title's children;
                            // unfolding adds it to the flat list later.
                            if (!itemTreeSelectedTitle.isFolding().get()) {
                                mSelectedDataSortedByPath.add(i + 1 + offset, itemTreeLeafSelected);
                            }
                            itemTreeSelectedTitle.addChild(itemTreeLeafSelected);
                            placed = true;
                            break;
                        }
                    }
                }
            }

            // A new group is appended as its title followed by this first leaf, and it gets the
            // same fold and delete listeners as existing titles.
            if (!placed) {
                ItemTreeNodeSelectedWithPath itemTreeSelectedTitle = new ItemTreeNodeSelectedWithPath(path);
                itemTreeSelectedTitle.setSelectorContext(mSelectorContext);
                itemTreeSelectedTitle.addChild(itemTreeLeafSelected);
                itemTreeSelectedTitle.setOnFoldingChangeListener(mOnFoldingChangeListener);
                itemTreeSelectedTitle.setOnDeleteSelectedItemListener(mOnDeleteSelectedItemListener);
                itemTreeLeafSelected.setParent(itemTreeSelectedTitle);
                mSelectedDataSortedByPath.add(itemTreeSelectedTitle);//title item
                mSelectedDataSortedByPath.add(itemTreeLeafSelected);
            }
        }
    }

    /**
     * Prepares a leaf before it is stored: it sets the parent path, connects the delete listener
     * and, for tree state 3, turns off deletion so clearData skips it.
     */
    private void addSelectedInfo(ItemTreeLeafSelected itemTreeLeafSelected, ItemTree itemTree) {
        String path = generatePath(itemTree);
        itemTreeLeafSelected.setPath(path);
        itemTreeLeafSelected.setOnDeleteSelectedItemListener(mOnDeleteSelectedItemListener);
        if (itemTree.getState() == 3) {
            //checked and disable的限制数据不允许删除
            itemTreeLeafSelected.getCanDelete().set(false);
        }
    }

    /**
     * 配置itemTreeLeafSelected的path值
     *
     * @param itemTree 当前选择项目树结构
     * @return 父节点的路径，无父节点时为空字符串
     */
    private String generatePath(ItemTree itemTree) {
        // A root-level item gets an empty path, which places its leaf at the top of the path view.
        ItemTreeNode parent = itemTree.getParent();
        if (parent == null) {
            return "";
        }
        return parent.getPath();
    }

    /**
     * 根据树结构节点删除对应的已选数据
     */
    private ItemTree removeByTreeItem(ItemTree itemTree) {
        // Used when a check is removed in the tree: the index found in mTreeItems is used on the
        // leaf list, and the removed leaf is returned, or null when the item was not selected.
        // Unlike removeBySelectedItem, it neither touches search results nor hides the panel.
        ItemTree treeItem = null;
        int i = mTreeItems.indexOf(itemTree);
        if (i >= 0) {
            mTreeItems.remove(i);
            treeItem = mSelectedRecycleViewData.remove(i);
            mIdIndexList.remove(treeItem.getId());
            removeItemFromPathSelectedData(treeItem);
        }
        return treeItem;
    }

    private void removeItemFromSearchResultIfSearching(ItemTree itemTree) {
        if (mIsSearching.get()) {
            //如果在搜索过程中，从搜索结果中移除指定项
            mSearchResult.remove(itemTree);
        }
    }

    //从按照path排序后的集合中移除指定数据
    private void removeItemFromPathSelectedData(ItemTree treeItem) {
        mSelectedDataSortedByPath.remove(treeItem);
        // A leaf's parent is the title node set by addToPathData; it is null for path-less leaves,
        // which are then only removed from the flat list.
        ItemTreeNodeSelectedWithPath pathTitleItem = (ItemTreeNodeSelectedWithPath) treeItem.getParent();
        if (pathTitleItem != null) {
            pathTitleItem.removeChild(treeItem);
            // A title with no children left is removed, so empty groups never show.
            if (pathTitleItem.getChildren().size() == 0) {
                mSelectedDataSortedByPath.remove(pathTitleItem);
            }
        }
    }

    /**
     * 根据已选项点击删除指定数据（分两种情况：搜索和非搜索）
     */
    private ItemTree removeBySelectedItem(ItemTree itemTree) {
        // Used when deleting from the panel: finds the leaf's position, removes the same position
        // from the tree node list, and returns that tree node so the caller can update its checked
        // state.
        ItemTree treeItem = null;
        int i = mSelectedRecycleViewData.indexOf(itemTree);
        if (i >= 0) {
            treeItem = mTreeItems.remove(i);
            mSelectedRecycleViewData.remove(i);
            mIdIndexList.remove(treeItem.getId());
        }

        // The path view and the search result are only changed when the leaf was actually
        // selected.
        if (treeItem != null) {
            removeItemFromPathSelectedData(itemTree);
            removeItemFromSearchResultIfSearching(itemTree);
        }

        // Removing the last selection closes the panel, even if the leaf was not found.
        if (getSelectedCount() == 0) {
            hideSelectedList();
        }
        return treeItem;
    }

    /**
     * Opening always starts in the plain, unsorted view.
     */
    public void showSelectedList() {
        if (getSelectedCount() == 0) {//当已选数量为0时，不显示
            return;
        }
        mIsShowingSelectedList.set(true);
        mRecyclerViewModel.setVisibility(View.VISIBLE);
        setShowPath(false);
        notifyDataSetChanged(mSelectedRecycleViewData);
    }

    private void hideSelectedList() {
        mIsShowingSelectedList.set(false);
        // Flags the search box to close and brings back the list shown before the search.
        if (mIsSearching.get()) {
            mCloseSearing.set(true);
            stopSearching();
        }
        mRecyclerViewModel.setVisibility(View.GONE);
    }

    public RecyclerViewModel getRecycleViewModel() {
        return mRecyclerViewModel;
    }

    /**
     * Toggles between the plain and path views. Before the path view is shown, leaves that sit
     * above the first title and have no loaded path are taken out of the list. Their paths are
     * loaded remotely, and each leaf is filed again under its path title as its result arrives.
     */
    public void onSwitchSelectedListType() {
        setShowPath(!showPath());

        if (showPath()) {
            final List<ItemTree> treeItemSelecteds = new ArrayList<>();
            Iterator<ItemTree> itemTreeIterator = mSelectedDataSortedByPath.iterator();
            while (itemTreeIterator.hasNext()) {
                ItemTree itemTree = itemTreeIterator.next();
                // Everything from the first title onward has already been filed by path, so the
                // scan can stop here.
                if (itemTree instanceof ItemTreeNodeSelectedWithPath) {
                    //按照路径排序的集合，第一个遇到ItemTreeNodeSelectedWithPath类型的数据，
                    // 说明后面的数据都是按照路径排序的目录
                    break;
                }

                if (itemTree instanceof ItemTreeLeafSelected) {
                    ItemTreeLeafSelected treeItemSelected = (ItemTreeLeafSelected) itemTree;
                    // A leaf whose path was loaded but came back empty stays at the top without
                    // being loaded again.
                    if (treeItemSelected.isLoadPath()) {
                        //这条数据已经拿到正确路径，不需要再加载了
                        continue;
                    }
                }
                // The iterator's own remove is used so the list can change during the scan.
                treeItemSelecteds.add(itemTree);//添加到准备更新的列表
                itemTreeIterator.remove();//同时移除不需要移动的数据
            }

            // Nothing to load means the current path list can be shown as it is.
            if (treeItemSelecteds.size() == 0) {
                notifyDataSetChanged(mSelectedDataSortedByPath);//没有需要更新的数据，直接通知已选list更新
            } else {
                // The loading dialog is closed in both onCompleted and onError.
                mSelectorContext.showLoadingDialog();
                mPathLoadSubscription = Observable.from(treeItemSelecteds)
                        .flatMap(new Func1<ItemTree, Observable<ItemTree>>() {
                    @Override
                    public Observable<ItemTree> call(final ItemTree treeItem) {
                        Object data = treeItem.getData();
                        if (data instanceof User) {
                            final User user = (User) data;
                            long nodeId = user.getNodeId();
                            // A node id of 0 marks a user who sits directly in an organization, so
                            // the path is the organization's path plus its name; for example, org
                            // path "A/B" and org name "C" give "A/B/C".
                            boolean isSub = nodeId == 0;
                            if (isSub) {
                                //这个人员是组织下的成员
                                return RemoteDataHelper.getOrgPathObservable(user.getOrgId())
                                        .map(new Func1<String, String>() {
                                            @Override
                                            public String call(String nodePath) {
                                                if (TextUtils.isEmpty(nodePath)) {
                                                    //如果没有目录信息，顶级组织，直接取组织名称
                                                    return user.getOrgName();
                                                } else {
                                                    return nodePath + "/" + user.getOrgName();
                                                }
                                            }
                                        })
                                        .map(getSetPathFunc1(treeItem));
                            } else {
                                // Node members get the node path with their own node name
                                // appended, because containsSelf is true.
                                return getItemTreeByNodePathObservable(treeItem, user.getOrgId(), user.getNodeName(), user.getNodePath(), true);
                            }
                        } else if (data instanceof Org) {
                            // An organization item uses its organization's path as returned,
                            // without adding its own name.
                            Org org = (Org) data;
                            return RemoteDataHelper.getOrgPathObservable(org.getOrgId())
                                    .map(getSetPathFunc1(treeItem));
                        } else if (data instanceof Node) {
                            Node node = (Node) data;
                            // A node item passes false, so its own name is not appended to the
                            // node path.
                            return getItemTreeByNodePathObservable(treeItem, node.getOrgId(), node.getNodeName(), node.getNodePath(), false);
                        }
                        return null;
                    }
                    //TODO需要做错误处理，不能因为一个数据错误全盘皆输。
                }).subscribeOn(CommonUtils.getCustomScheduler())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<ItemTree>() {
                    @Override
                    public void onCompleted() {
                        // All results have been filed by onNext, so the path list is complete and
                        // can be shown.
                        mSelectorContext.dismissLoadingDialog();//隐藏loading
                        //通知数据更新
                        notifyDataSetChanged(mSelectedDataSortedByPath);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        mSelectorContext.dismissLoadingDialog();//隐藏loading
                        mSelectorContext.getSender().toast(R.string.nduc_selector_loading_failed);
                        // Switching back to the plain view after a failure keeps the partly loaded
                        // path list from being shown.
                        setShowPath(false);//显示路径加载失败，不允许显示路径
                        for (ItemTree itemTree : treeItemSelecteds) {
                            // Puts back leaves that were taken out and not yet filed under a path.
                            if (itemTree.getParent() == null && !mSelectedDataSortedByPath.contains(itemTree)
                                    && mSelectedRecycleViewData.contains(itemTree)) {
                                addToPathData((ItemTreeLeafSelected) itemTree);
                            }
                        }
                    }

                    @Override
                    public void onNext(ItemTree treeItemSelected) {
                        addToPathData((ItemTreeLeafSelected) treeItemSelected);
                    }
                });
            }
        } else {
            notifyDataSetChanged(mSelectedRecycleViewData);
        }
    }

    /**
     * Builds the full path for a node-based item by zipping the organization path with the names
     * of the nodes in nodePath. For example, org path "A", node names "X/Y" and nodeName "U" with
     * containsSelf true give "A/X/Y/U". When the org path is empty no leading slash is added.
     */
    private Observable<ItemTree> getItemTreeByNodePathObservable(final ItemTree treeItem, final long orgId, final String nodeName, final String nodePath, final boolean containsSelf) {
        // nodePath is a comma-separated list of ids; each part must parse as a long, or
        // Long.valueOf throws before any observable is built.
        String[] split = nodePath.split(",");
        final List<Long> idList = new ArrayList<>();
        for (String s : split) {
            idList.add(Long.valueOf(s));
        }

        if (split.length == 0) {
            return Observable.error(new IllegalAccessError("路径信息错误！"));
        }

        return Observable.zip(RemoteDataHelper.getOrgPathObservable(orgId),
                getNodePathObservable(orgId, idList).map(new Func1<String, String>() {
                    @Override
                    public String call(String path) {
                        // With no node names, only the item's own node name is used, whatever
                        // containsSelf is.
                        if (TextUtils.isEmpty(path)) {
                            return nodeName;
                        } else {
                            return containsSelf ? (path + "/" + nodeName) : path;
                        }
                    }
                }), new Func2<String, String, String>() {
            @Override
            public String call(String orgPath, String nodePath) {
                final StringBuilder result = new StringBuilder(orgPath);
                if (result.length() != 0) {
                    result.append("/");
                }
                result.append(nodePath);
                return result.toString();
            }
        }).map(getSetPathFunc1(treeItem));

    }

    /**
     * Gives the loaded path to the leaf and marks it as loaded, so the next switch to the path
     * view skips it; the item must be an ItemTreeLeafSelected.
     */
    private Func1<String, ItemTree> getSetPathFunc1(final ItemTree treeItem) {
        return new Func1<String, ItemTree>() {
            @Override
            public ItemTree call(String path) {
                ItemTreeLeafSelected treeItemSelected = (ItemTreeLeafSelected) treeItem;
                treeItemSelected.setPath(path);
                treeItemSelected.setLoadPath(true);
                return treeItemSelected;
            }
        };
    }

    /**
     * Turns each id into a display name and joins the names with "/". An id equal to the
     * organization id is resolved as the organization's name. A missing org or node gives an empty
     * name.
     */
    private Observable<String> getNodePathObservable(final long orgId, List<Long> idList) {
        return Observable.from(idList)
                .flatMap(new Func1<Long, Observable<String>>() {
                    @Override
                    public Observable<String> call(final Long nodeId) {
                        if (nodeId == orgId) {
                            //顶级节点
                            return RemoteDataHelper.getOrgInfo(orgId)
                                    .map(new Func1<Org, String>() {
                                        @Override
                                        public String call(Org org) {
                                            if (org == null) {
                                                return "";
                                            }
                                            return org.getOrgName();
                                        }
                                    });
                        }
                        return RemoteDataHelper.getNodeInfo(orgId, nodeId).map(new Func1<Node, String>() {
                            @Override
                            public String call(Node node) {
                                if (node == null) {
                                    return "";
                                }
                                return node.getNodeName();
                            }
                        });
                    }
                }).collect(new Func0<StringBuilder>() {
            @Override
            public StringBuilder call() {
                return new StringBuilder();
            }
        }, new Action2<StringBuilder, String>() {
            @Override
            public void call(StringBuilder sb, String name) {
                sb.append(name).append("/");
            }
        }).map(new Func1<StringBuilder, String>() {
            @Override
            public String call(StringBuilder sb) {
                // Drops the trailing separator left by collect: "X/Y/" becomes "X/Y", and an empty
                // builder stays empty.
                if (sb.length() > 0) {
                    sb.deleteCharAt(sb.length() - 1);
                }
                return sb.toString();
            }
        });
    }

    /**
     * Refreshes whatever list the view model is showing now.
     */
    private void notifyDataSetChanged() {
        mRecyclerViewModel.notifyDataSetChanged();
    }

    /**
     * Switches the view model to a different list and refreshes it.
     */
    private void notifyDataSetChanged(List<? extends IDataBindingAdapterItem> showingList) {
        mRecyclerViewModel.notifyDataSetChanged(showingList);
    }

    public ObservableBoolean isShowingSelectedList() {
        return mIsShowingSelectedList;
    }

    public ObservableBoolean isSearching() {
        return mIsSearching;
    }

    public ObservableBoolean isCloseSearching() {
        return mCloseSearing;
    }

    /**
     * 清除已选人员列表所有数据
     */
    private void clearAllData() {
        clearData(mSelectedRecycleViewData);
    }

    /**
     * Works on a copy because removeBySelectedItem changes mSelectedRecycleViewData, which may be
     * the very list passed in by clearAllData.
     */
    private void clearData(List<ItemTreeLeafSelected> itemTreeLeafSelecteds) {
        List<ItemTreeLeafSelected> tempData = new ArrayList<>(itemTreeLeafSelecteds);
        for (ItemTreeLeafSelected itemTreeLeafSelected : tempData) {
            if (itemTreeLeafSelected.getCanDelete().get()) {//当可删除时才做清除操作
                ItemTree itemTree = removeBySelectedItem(itemTreeLeafSelected);
                if (itemTree != null) {//已经存在，修改原有树结构节点状态
                    // Unlike the single delete, this passes false and leaves the refresh to
                    // refreshAllList, which runs once after the loop.
                    itemTree.setCheckedStateByExternal(2, true, false);
                }
            }
        }
        mSelectorContext.refreshAllList();
        notifyDataSetChanged();
    }

    /**
     * 是否已经包含此选项项信息。（为了保证人员的唯一，所已根据用户id进行判断）
     *
     * @param id 选中项目id
     * @return 是否包含
     */
    private boolean contains(long id) {
        return mIdIndexList.contains(id);
    }

    public int getMaxSelected() {
        return mSelectorContext.getSelectorParamConfig().getLimit();
    }

    //打开已选择人员列表
    public void onClickSelectedData() {
        if (isShowingSelectedList().get()) {//已打开,关闭已选择人员列表
            hideSelectedList();
        } else {//打开人员列表
            showSelectedList();
        }
    }

    /**
     * Hands over the original tree nodes, not the display leaves, in selection order.
     */
    @Override
    public void onComplete() {
        mOnCompleteAction.call(mTreeItems);
    }

    //清除所有数据
    public void onClearAllData() {
        mSelectorContext.getSender().showDialog(DialogLdEvent.Builder.create().withTitle(R.string.nduc_base_tip)
                .withMsg(R.string.nduc_selector_clear_all_data_dialog_msg)
                .withNegativeButton(R.string.nduc_base_cancel, null)
                .withPositiveButton(R.string.nduc_base_confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                clearAllData();
            }
        }).build());
    }

    private int getSelectedCount() {
        return mSelectedRecycleViewData.size();
    }

    public ResponseCommand<String, Boolean> getOnQueryTextChangedCommand() {
        return mOnQueryTextChangedCommand;
    }

    public ReplyCommand getOnStartSearchCommand() {
        return mOnStartSearchCommand;
    }

    public ReplyCommand getOnCloseSearchCommand() {
        return mOnCloseSearchCommand;
    }

    public ObservableLong getSelectedCountObservable() {
        return mSelectedCount;
    }

    @Override
    public void setOnCompleteAction(Action1<List<ItemTree>> onCompleteAction) {
        mOnCompleteAction = onCompleteAction;
    }

    @Override
    public OnCheckedStateListener createOnCheckedStateListener(final Func1<ItemTree, ?> onConvertAction) {
        return new OnCheckedStateListener() {
            @Override
            public void onCheckedChanged(ItemTree itemTree, boolean isChecked) {
                if (isChecked) {//选中
                    if (contains(itemTree.getId())) {//该用户已经存在，无需在向下添加
                        return;
                    }

                    ItemTreeLeafSelected treeItemSelected = (ItemTreeLeafSelected) onConvertAction.call(itemTree);
                    if (treeItemSelected != null) {
                        add(treeItemSelected, itemTree);
                        mSelectedCount.set(getSelectedCount());
                    }

                } else {//未选择
                    removeByTreeItem(itemTree);
                    mSelectedCount.set(getSelectedCount());
                }
            }

            @Override
            public boolean canChecked() {
                // Refuses a new check once the count reaches the limit; with a limit of 5 and 5
                // selected, a toast shows the overflow tip and the check is denied.
                if (mSelectorContext.getSelectorParamConfig().getLimit() <= getSelectedCount()) {
                    mSelectorContext.getSender().toast(mSelectorContext.getSelectorParamConfig().getOverFlowTips());
                    return false;
                }
                return true;
            }
        };
    }

    public ObservableBoolean getShowPath() {
        return mShowPath;
    }

    /**
     * Empties the lists in place, because the view model holds mSelectedRecycleViewData by
     * reference; the subscriptions and panel visibility are left as they are.
     */
    @Override
    public void refresh() {
        mSelectedCount.set(0);
        mSelectedDataSortedByPath.clear();
        mSelectedRecycleViewData.clear();
        mIdIndexList.clear();
        mSearchResult.clear();
        mTreeItems.clear();
        mShowPath.set(false);
        mIsSearching.set(false);
        mCloseSearing.set(false);
        mSelectedDateBeforeSearching = null;
    }

    /**
     * Only non-empty lists are cleared and set to null; empty ones stay allocated.
     */
    @Override
    public void onCleared() {
        mOnCompleteAction = null;
        if (!CollectionUtils.isEmpty(mSelectedRecycleViewData)) {
            mSelectedRecycleViewData.clear();
            mSelectedRecycleViewData = null;
        }

        if (!CollectionUtils.isEmpty(mSelectedDataSortedByPath)) {
            mSelectedDataSortedByPath.clear();
            mSelectedDataSortedByPath = null;
        }

        if (!CollectionUtils.isEmpty(mIdIndexList)) {
            mIdIndexList.clear();
            mIdIndexList = null;
        }

        if (!CollectionUtils.isEmpty(mSearchResult)) {
            mSearchResult.clear();
            mSearchResult = null;
        }

        if (!CollectionUtils.isEmpty(mTreeItems)) {
            mTreeItems.clear();
            mTreeItems = null;
        }

        mSelectedDateBeforeSearching = null;

        // The pending debounced filter is cancelled so it cannot post to the cleared lists.
        if (mOnQueryTextChangeSubscription != null) {
            mOnQueryTextChangeSubscription.unsubscribe();
            mOnQueryTextChangeSubscription = null;
        }

        // Stops a pending path load, so it cannot post to the cleared lists or view model.
        if (mPathLoadSubscription != null) {
            mPathLoadSubscription.unsubscribe();
            mPathLoadSubscription = null;
        }

        // Releases the view model last, after both subscriptions are stopped, because their
        // callbacks use it.
        mRecyclerViewModel.onCleared();
        mRecyclerViewModel = null;
    }
}
