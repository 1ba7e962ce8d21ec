/*
 * Drives a tree-based selector screen. On a fresh start, onCreate builds the shared
 * SelectorContext from the arguments, lets the subclass configure its modules, and creates the
 * content list, tabs, search, condition filter and load-more items. It then runs a chain of remote
 * loads, and the tabs are built only after that chain succeeds. Tab types 1 to 4 map to the
 * institution tree, my org, history and custom group lists; each list wrapper is created on first
 * visit and draws into the one shared content RecyclerViewModel, while mActiveListDataWrapper
 * receives load-more offsets. The refresh menu item clears every wrapper and the area filter,
 * reloads, then returns to tab 1. onCleared cancels pending loads before releasing the wrappers.
 */
package com.nd.sdp.nduc.selector.viewmodel;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Pair;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.lifecycle.MutableLiveData;

import com.nd.sdp.android.common.ui.picker.addr.AddressModel;
import com.nd.sdp.nduc.base.binding.IDataBindingAdapterItem;
import com.nd.sdp.nduc.base.binding.IViewStubDataBindingAdapterItem;
import com.nd.sdp.nduc.base.binding.ItemTip;
import com.nd.sdp.nduc.base.command.ReplyCommand;
import com.nd.sdp.nduc.base.frame.BaseViewModel;
import com.nd.sdp.nduc.base.frame.RecyclerViewModel;
import com.nd.sdp.nduc.base.ld.event.DialogLdEvent;
import com.nd.sdp.nduc.base.observable.WeakPropertyListener;
import com.nd.sdp.nduc.base.util.ResourceUtil;
import com.nd.sdp.nduc.selector.R;
import com.nd.sdp.nduc.selector.SelectorContext;
import com.nd.sdp.nduc.selector.bean.AddressSelected;
import com.nd.sdp.nduc.selector.bean.DataRanger;
import com.nd.sdp.nduc.selector.binding.ItemTree;
import com.nd.sdp.nduc.selector.binding.ItemTreeNode;
import com.nd.sdp.nduc.selector.binding.interfaces.ISelected;
import com.nd.sdp.nduc.selector.binding.root.ItemTreeNodeSearchRoot;
import com.nd.sdp.nduc.selector.binding.viewstub.ItemVsLoadMore;
import com.nd.sdp.nduc.selector.binding.viewstub.ItemVsSearch;
import com.nd.sdp.nduc.selector.binding.viewstub.ItemVsSelectedMul;
import com.nd.sdp.nduc.selector.helper.ConvertHelper;
import com.nd.sdp.nduc.selector.helper.LoadDataHelper;
import com.nd.sdp.nduc.selector.helper.RemoteDataHelper;
import com.nd.sdp.nduc.selector.util.CommonUtils;
import com.nd.sdp.nduc.selector.viewmodel.config.ConditionFilterConfig;
import com.nd.sdp.nduc.selector.viewmodel.config.CustomGroupConfig;
import com.nd.sdp.nduc.selector.viewmodel.config.HistoryConfig;
import com.nd.sdp.nduc.selector.viewmodel.config.InstitutionConfig;
import com.nd.sdp.nduc.selector.viewmodel.config.MyOrgConfig;
import com.nd.sdp.nduc.selector.viewmodel.config.SelectorModuleConfigs;
import com.nd.sdp.nduc.selector.viewmodel.data.ConditionFilterDataWrapper;
import com.nd.sdp.nduc.selector.viewmodel.data.CreatedDataWrapper;
import com.nd.sdp.nduc.selector.viewmodel.data.ListDataWrapper;
import com.nd.sdp.nduc.selector.viewmodel.data.TabDataWrapper;
import com.nd.smartcan.commons.util.language.CollectionUtils;
import com.nd.uc.account.bean.CurrentUserInfo;
import com.nd.uc.account.bean.CustomGroup;
import com.nd.uc.account.bean.Node;
import com.nd.uc.account.bean.Org;
import com.nd.uc.account.bean.OrgRelation;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Action2;
import rx.functions.Action4;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Subclasses must create mItemVsLoadMore, supply the extra data loaded before the tabs, and fill
 * the module configs; search and paging hooks return null unless overridden.
 */
public abstract class SelectorViewModel extends BaseViewModel {
    private static final String TAG = SelectorViewModel.class.getSimpleName();
    /**
     * A single context, created with the view model and passed to every wrapper and helper; it
     * holds the param config, loading dialog, refreshing flag, DataRanger and selected address
     * shared across the screen.
     */
    private final SelectorContext mSelectorContext = new SelectorContext();
    /**
     * Created in onCreate; its convert-data listener is registered on the context so converted
     * items reach it, and it is refreshed by refresh and released in onCleared.
     */
    protected CreatedDataWrapper mCreatedDataWrapper;
    private ItemVsSearch mItemVsSearch;
    /**
     * One list shared by every ListDataWrapper and by the error tip, so whichever wrapper loads
     * last decides what the list shows.
     */
    private RecyclerViewModel mListDataRecyclerViewModel;
    /**
     * Created lazily by getSelectorModuleConfig; several init methods read this field directly,
     * which works because initRecyclerView goes through the getter during onCreate before any of
     * them run.
     */
    private SelectorModuleConfigs mSelectorModuleConfigs;
    private TabDataWrapper mTabDataWrapper;
    private ListDataWrapper mCustomGroupDataWrapper;
    /**
     * 条件筛选列表数据
     */
    private ListDataWrapper mConditionFilterListDataWrapper;
    /**
     * 条件筛选数据
     */
    private ConditionFilterDataWrapper mConditionFilterDataWrapper;
    private ListDataWrapper mHistoryDataWrapper;
    /**
     * Built on the first failure and reused afterwards, so its retry action is the one captured at
     * that first failure.
     */
    private List<IDataBindingAdapterItem> mErrorItemTipList;
    private ListDataWrapper mMyOrgDataWrapper;
    private ListDataWrapper mInstitutionTreeDataWrapper;
    /**
     * Wrapper of the tab last switched to; null before the first switchTab and again after
     * refresh, so load-more offsets arriving then are dropped.
     */
    private ListDataWrapper mActiveListDataWrapper;
    /**
     * 区域筛选文本title
     */
    private ObservableField<String> mLocationText;
    /**
     * Set once, on the first getLocationVisibility call, from the institution config's area-filter
     * flag.
     */
    public ObservableInt mLocationVisibility;
    private ObservableBoolean mSplEnable = new ObservableBoolean();
    protected ItemVsLoadMore mItemVsLoadMore;
    /**
     * Setting a value asks the view to open the address picker with the given selection
     * pre-filled.
     */
    private MutableLiveData<List<AddressModel>> mShowAddressPicker = new MutableLiveData<>();
    /**
     * Last full area chain the user picked, ordered from the top level down; empty until a pick
     * and after refresh.
     */
    private List<AddressModel> mAddressSelectedCache = new ArrayList<>();

    /**
     * Kept so onCleared can cancel a first load still in flight.
     */
    private Subscription mLoadDataBeforeInitTabSubscribe;
    /**
     * Kept so onCleared can cancel a reload still in flight.
     */
    private Subscription mReloadDataSubscribe;

    @Override
    public String getTitleStr() {
        // Read from the param config that onCreate builds from the arguments.
        return getSelectorContext().getSelectorParamConfig().getTitle();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // With saved state present the whole setup is skipped, so setup runs only on a fresh
        // start.
        if (savedInstanceState != null) {
            return;
        }
        // The sender goes in first so the context can show the loading dialog and other events
        // from any later step.
        mSelectorContext.setSender(getLdEventSender());
        // The param config is built from the arguments before configModules runs, so subclasses
        // can read it while configuring.
        mSelectorContext.createSelectorParamConfig(getBundle());
        configModules();
        // Must precede every ListDataWrapper, since each is constructed on
        // mListDataRecyclerViewModel; it also creates mSelectorModuleConfigs through the getter.
        initRecyclerView();
        mCreatedDataWrapper = new CreatedDataWrapper();
        getSelectorContext().setOnConvertDataListener(mCreatedDataWrapper.getOnConvertDataListener());
        getSelectorContext().setOnCheckedStateListener(getOnCheckedStateListener());
        // The callback reads mItemVsLoadMore when it fires, not now, so it relies on
        // initItemVsLoadMore having assigned that field later in this method.
        getSelectorContext().setLoadMoreAction(new Action4<ItemTreeNode, Long, Long, String>() {
            @Override
            public void call(ItemTreeNode itemTreeNode, Long aLong, Long aLong2, String identityFilter) {
                mItemVsLoadMore.show(itemTreeNode, aLong, aLong2, identityFilter);
            }
        });
        mTabDataWrapper = new TabDataWrapper(getSelectorContext());
        initSearchDataWrapper();

        // Must run before loadDataBeforeInitTab, because getConditionDataObservable dereferences
        // mConditionFilterDataWrapper.
        initConditionFilter();

        // The subclass must assign mItemVsLoadMore here; refresh and the load-more action call it
        // without a null check.
        initItemVsLoadMore();

        //加载数据
        loadDataBeforeInitTab();
    }

    /**
     * With institution load-more enabled the list gets a load-more command that forwards the
     * offset to the active wrapper and starts in the ended state; otherwise a plain list is built.
     */
    private void initRecyclerView() {
        boolean loadMore = getSelectorModuleConfig().getInstitutionConfig().isLoadMore();
        if (loadMore) {
            mListDataRecyclerViewModel = RecyclerViewModel.Builder
                    .create().withType(1)
                    .setLoadMoreCommand(new ReplyCommand<>(new Action1<Integer>() {
                        @Override
                        public void call(Integer offset) {
                            // Offsets are dropped while no tab is active, which is the case before
                            // the first switchTab and right after refresh.
                            if (mActiveListDataWrapper != null) {
                                mActiveListDataWrapper.loadMore(offset);
                            }
                        }
                    }))
                    .build(getLdEventSender(), new ArrayList<IDataBindingAdapterItem>());
            mListDataRecyclerViewModel.setLoadMoreEnd();
        } else {
            mListDataRecyclerViewModel = RecyclerViewModel.Builder
                    .create().build(getLdEventSender(), new ArrayList<IDataBindingAdapterItem>());
        }
    }

    /**
     * Resets the screen to its initial data: shows the loading dialog, clears tabs, load-more,
     * created items, the area filter and every wrapper that exists, redraws the emptied list, then
     * reloads. Wrappers not yet created are skipped by the null checks; the condition filter
     * wrapper always exists after onCreate.
     */
    protected void refresh() {
        getSelectorContext().showLoadingDialog();

        //清除原数据
        mActiveListDataWrapper = null;
        mTabDataWrapper.refresh();
        mItemVsLoadMore.refresh();
        mCreatedDataWrapper.refresh();

        //地区选择
        mLocationText.set(ResourceUtil.getString(R.string.nduc_selector_location_tip));
        // Both the local cache and the context copy are cleared, so the next picker opens empty
        // and institution loads carry no area codes.
        mAddressSelectedCache.clear();
        getSelectorContext().getAddressSelected().clear();

        if (mInstitutionTreeDataWrapper != null) {
            mInstitutionTreeDataWrapper.refresh();
        }
        if (mMyOrgDataWrapper != null) {
            mMyOrgDataWrapper.refresh();
        }
        if (mCustomGroupDataWrapper != null) {
            mCustomGroupDataWrapper.refresh();
        }
        mConditionFilterDataWrapper.refresh();
        if (mConditionFilterListDataWrapper != null) {
            mConditionFilterListDataWrapper.refresh();
        }
        // Notified once after all wrappers are reset so the list redraws with the cleared content.
        mListDataRecyclerViewModel.notifyDataSetChanged();
        reloadData();
    }

    /**
     * Runs its sources strictly in sequence: clear the remote cache, reload condition data if the
     * filter is on, then the subclass data. Unlike the first load it does not look up the user's
     * org again or rebuild the DataRanger, so the root org id and root ranges from the first load
     * stay in effect. Items are ignored; only completion or failure matters.
     */
    private void reloadData() {
        mReloadDataSubscribe = Observable.concat(
                RemoteDataHelper.clearCache(),
                getConditionDataObservable(),
                getLoadDataBeforeInitTabObservable()
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onCompleted() {
                        // Completion always lands on the institution tab, whatever tab was open
                        // before the refresh.
                        switchTab(1);
                    }

                    @Override
                    public void onError(Throwable e) {
                        getSelectorContext().dismissLoadingDialog();

                        // The tip list is built once and reused on later failures.
                        if (CollectionUtils.isEmpty(mErrorItemTipList)) {
                            mErrorItemTipList = new ArrayList<>();
                            mErrorItemTipList.add(new ItemTip(R.drawable.general_not_icon_404
                                    , ResourceUtil.getString(R.string.nduc_selector_not_error_tip)
                                    , ""
                                    , ResourceUtil.getString(R.string.nduc_selector_not_error_button_text_retry)
                                    , new Action0() {
                                @Override
                                public void call() {
                                    reloadData();
                                }
                            }));
                        }
                        // The error tip replaces the list content; its button reruns the whole
                        // reload.
                        mListDataRecyclerViewModel.notifyDataSetChanged(mErrorItemTipList);
                    }

                    @Override
                    public void onNext(Object o) {

                    }
                });
    }

    /**
     * The first callback reloads the institution tree wrapper. The second receives the identity
     * and tag filter strings and shows the condition-filtered list, building that wrapper on first
     * use.
     */
    private void initConditionFilter() {
        mConditionFilterDataWrapper = new ConditionFilterDataWrapper(getSelectorContext(),
                mSelectorModuleConfigs.getConditionFilterConfig(),
                new Action0() {
                    @Override
                    public void call() {
                        mInstitutionTreeDataWrapper.loadData();
                    }
                },
                new Action2<String, String>() {
                    @Override
                    public void call(final String identityFilter, final String tagFilter) {
                        final ConditionFilterConfig conditionFilterConfig = mSelectorModuleConfigs.getConditionFilterConfig();
                        // First use builds a wrapper passed 8 on the shared list whose loader
                        // closes over these first filter strings; later filters take the else
                        // branch, which calls the config's load action directly with the new
                        // strings.
                        if (mConditionFilterListDataWrapper == null) {
                            mConditionFilterListDataWrapper = new ListDataWrapper(mListDataRecyclerViewModel);
                            mConditionFilterListDataWrapper.init(getSelectorContext(),
                                    8,
                                    new Action2<ItemTreeNode, Action1<List<ItemTree>>>() {
                                        @Override
                                        public void call(final ItemTreeNode itemTreeNode, final Action1<List<ItemTree>> action1) {
                                            conditionFilterConfig.getLoadDataAction4().call(itemTreeNode,
                                                    identityFilter,
                                                    tagFilter,
                                                    new Action1<List<ItemTree>>() {
                                                        @Override
                                                        public void call(List<ItemTree> children) {
                                                            action1.call(children);
                                                            // Unfolded only after the children are handed to the
                                                            // wrapper, so the expanded node has children to
                                                            // show.
                                                            itemTreeNode.unfoldAll();
                                                        }
                                                    });
                                        }
                                    },
                                    conditionFilterConfig.getRootNode(),
                                    false);
                        } else {
                            // Reuses the existing root so the new children replace the old ones
                            // under the same node.
                            final ItemTreeNode rootItemTreeNode = mConditionFilterListDataWrapper.getRootItemTreeNode();
                            conditionFilterConfig.getLoadDataAction4().call(
                                    rootItemTreeNode,
                                    identityFilter,
                                    tagFilter,
                                    new Action1<List<ItemTree>>() {
                                        @Override
                                        public void call(List<ItemTree> children) {
                                            // Children go to the wrapper for display and onto the
                                            // root node, then the root is unfolded so the whole
                                            // filtered tree shows expanded.
                                            mConditionFilterListDataWrapper.loadData(children);
                                            rootItemTreeNode.setChildren(children);
                                            rootItemTreeNode.unfoldAll();
                                        }
                                    });
                        }
                    }
                });
    }

    /**
     * First load. Sources run in sequence, so each may rely on the ones before it: the user's org
     * id becomes the root org id when needed, then condition data, then the DataRanger is filled
     * from the root id list, and the subclass data runs last. On completion the dialog closes and
     * the tabs are built; on failure a retry tip reruns this whole chain.
     */
    private void loadDataBeforeInitTab() {
        getSelectorContext().showLoadingDialog();
        mLoadDataBeforeInitTabSubscribe = Observable.concat(
                getMyOrgIdIfNeeded(),
                getConditionDataObservable(),
                getLoadRootIdListObservable(),
                getLoadDataBeforeInitTabObservable()
        ).subscribeOn(CommonUtils.getCustomScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {
                        getSelectorContext().dismissLoadingDialog();
                        // The tabs exist only after every source completes, so no list wrapper is
                        // created before then.
                        initAfterLoadData();
                    }

                    @Override
                    public void onError(Throwable e) {
                        getSelectorContext().dismissLoadingDialog();
                        if (CollectionUtils.isEmpty(mErrorItemTipList)) {
                            mErrorItemTipList = new ArrayList<>();
                            mErrorItemTipList.add(new ItemTip(R.drawable.general_not_icon_404
                                    , ResourceUtil.getString(R.string.nduc_selector_not_error_tip)
                                    , ""
                                    , ResourceUtil.getString(R.string.nduc_selector_not_error_button_text_retry)
                                    , new Action0() {
                                @Override
                                public void call() {
                                    loadDataBeforeInitTab();
                                }
                            }));
                        }
                        mListDataRecyclerViewModel.notifyDataSetChanged(mErrorItemTipList);
                    }

                    @Override
                    public void onNext(Object context) {
                    }
                });
    }

    /**
     * Fills the DataRanger from the configured root id list. An empty or null list yields a single
     * null item so the concat moves on. Otherwise every returned org and node id becomes a root
     * id, and each gets an id path made of its parent path string followed directly by its own id,
     * with no separator added here.
     */
    private Observable<Object> getLoadRootIdListObservable() {
        List<Long> rootIdList = getSelectorContext().getSelectorParamConfig().getRootIdList();
        if (CollectionUtils.isEmpty(rootIdList)) {
            return Observable.just(null);
        }
        return RemoteDataHelper.getOrgAndNodesObservable(rootIdList).flatMap(new Func1<Pair<List<Org>, List<Node>>, Observable<?>>() {
            @Override
            public Observable<?> call(Pair<List<Org>, List<Node>> orgNodeListPair) {
                //初始化 data ranger
                if (orgNodeListPair == null) {
                    return null;
                }
                DataRanger dataRanger = getSelectorContext().getDataRanger();
                List<Org> orgList = orgNodeListPair.first;
                if (!CollectionUtils.isEmpty(orgList)) {
                    for (Org org : orgList) {
                        dataRanger.addRootId(org.getOrgId());
                    }
                    // An org's path comes only from its first OrgRelation; an org with no
                    // relations, or a null first relation, keeps its root id but gets no path.
                    addOrgPathByOrgList(orgList, dataRanger);
                }
                List<Node> nodeList = orgNodeListPair.second;
                if (!CollectionUtils.isEmpty(nodeList)) {
                    for (Node node : nodeList) {
                        dataRanger.addRootId(node.getNodeId());
                    }
                    for (Node node : nodeList) {
                        dataRanger.addIdPath(node.getNodePath() + node.getNodeId());
                    }
                }
                return Observable.just(null);
            }

            private void addOrgPathByOrgList(List<Org> orgList, DataRanger dataRanger) {
                if (CollectionUtils.isEmpty(orgList)) {
                    return;
                }
                for (Org org : orgList) {
                    @SuppressWarnings("unchecked")
                    List<? extends OrgRelation> orgRelationList = org.getOrgRelation();
                    if (CollectionUtils.isEmpty(orgRelationList)) {
                        continue;
                    }
                    OrgRelation orgRelation = orgRelationList.get(0);
                    if (orgRelation == null) {
                        continue;
                    }
                    dataRanger.addIdPath(orgRelation.getNodePath() + org.getOrgId());
                }
            }
        });
    }

    /**
     * Ignored while a refresh is running; otherwise enters search mode and hides the
     * selected-items bar.
     */
    public void search() {
        if (getSelectorContext().isRefreshing()) {
            return;
        }
        mItemVsSearch.startSearching();
        IViewStubDataBindingAdapterItem selectedModel = getSelectedModel();
        if (selectedModel != null) {
            selectedModel.getVisibility().set(View.INVISIBLE);
        }
    }

    private void initAfterLoadData() {
        initTabDataWrapper();
    }

    private Observable<Object> getMyOrgIdIfNeeded() {
        final SelectorParamConfig selectorParamConfig = getSelectorContext().getSelectorParamConfig();
        // The user's org is fetched only when no root node, root org or root id list is configured
        // and only-my-org is on. Example: root node 0, root org 0, empty list, only-my-org true
        // triggers the lookup; a root org of 5 skips it.
        if (selectorParamConfig.getRootNodeId() <= 0
                && selectorParamConfig.isOnlyShowMyOrg()
                && selectorParamConfig.getRootOrgId() <= 0
                && CollectionUtils.isEmpty(selectorParamConfig.getRootIdList())) {
            return RemoteDataHelper.getOrgCurrentUserInfoObservable()
                    .map(new Func1<CurrentUserInfo, Object>() {
                        @Override
                        public Object call(CurrentUserInfo currentUserInfo) {
                            // Stored on the param config so later steps and the tab setup see the
                            // user's org as the root.
                            selectorParamConfig.setRootOrgId(currentUserInfo.getOrgId());
                            return null;
                        }
                    });
        }
        // A single null item keeps the concat sequence moving when no lookup is needed.
        return Observable.just(null);
    }

    private Observable<?> getConditionDataObservable() {
        if (getSelectorContext().getSelectorParamConfig().isOpenConditionFilter()) {
            return mConditionFilterDataWrapper.getConditionDataObservable();
        }
        // With the filter off a single null item stands in so both concat chains keep the same
        // shape.
        return Observable.just(null);
    }

    /**
     * Stopping a search shows the selected-items bar again; search and paging requests go to
     * searchingData and loadMore, which return null unless a subclass overrides them.
     */
    private void initSearchDataWrapper() {
        mItemVsSearch = new ItemVsSearch(getSelectorContext());
        mItemVsSearch.setStopSearchAction(new Action0() {
            @Override
            public void call() {
                IViewStubDataBindingAdapterItem selectedModel = getSelectedModel();
                if (selectedModel != null) {
                    selectedModel.getVisibility().set(View.VISIBLE);
                }
            }
        });
        mItemVsSearch.setOnSearchingDataListener(new ItemVsSearch.OnSearchingDataListener() {
            @Override
            public Observable<List<ItemTree>> onSearingDataByNewText(ItemTreeNodeSearchRoot itemTreeNode,
                                                                     String newText) {
                return searchingData(itemTreeNode, newText);
            }

            @Override
            public Observable<List<ItemTree>> onLoadMore(ItemTreeNodeSearchRoot itemTreeNode, String identityFilter, int offset) {
                return loadMore(itemTreeNode, identityFilter, offset);
            }
        });
    }

    private void initTabDataWrapper() {
        // Tab clicks arrive as their type number and are routed to switchTab.
        mTabDataWrapper.init(getSelectorContext().getSelectorParamConfig(), new Action1<Integer>() {
            @Override
            public void call(Integer type) {
                switchTab(type);
            }
        });
    }

    /**
     * Type 1 is the institution tree, or the condition-filtered list when that is showing; 2 is my
     * org, 3 history, 4 custom group. The first visit to a tab creates its wrapper through its
     * init method; later visits call loadData. Any other type only updates the filter icon and
     * leaves the active wrapper unchanged.
     */
    private void switchTab(int type) {
        resetConditionFilterVisibility(type);
        if (type == 1) {
            if (mConditionFilterDataWrapper.isShowFilterList()) {
                mConditionFilterListDataWrapper.loadData();
            } else {
                if (mInstitutionTreeDataWrapper == null) {
                    initInstitutionData();
                } else {
                    mInstitutionTreeDataWrapper.loadData();
                }
            }
            // Set to the institution wrapper even when the filtered list was the one loaded.
            mActiveListDataWrapper = mInstitutionTreeDataWrapper;
        } else if (type == 3) {
            if (mHistoryDataWrapper == null) {
                initHistoryData();
            } else {
                mHistoryDataWrapper.loadData();
            }
            mActiveListDataWrapper = mHistoryDataWrapper;
        } else if (type == 2) {
            if (mMyOrgDataWrapper == null) {
                initMyOrgData();
            } else {
                mMyOrgDataWrapper.loadData();
            }
            mActiveListDataWrapper = mMyOrgDataWrapper;
        } else if (type == 4) {
            if (mCustomGroupDataWrapper == null) {
                initCustomGroupData();
            } else {
                mCustomGroupDataWrapper.loadData();
            }
            mActiveListDataWrapper = mCustomGroupDataWrapper;
        }
    }

    private void resetConditionFilterVisibility(int type) {
        // The condition filter icon appears only on tab 1; the options menu mirrors this flag.
        mConditionFilterDataWrapper.setShowIcon(type == 1);
    }

    /**
     * Builds the custom group wrapper, passing 7 as its type. Its loader shows the dialog, fetches
     * groups of the configured group type on the io scheduler, converts them into ItemTree
     * children under the root using the config's item class and child-loading action, and delivers
     * them on the main thread through the shared children observer.
     */
    private void initCustomGroupData() {
        mCustomGroupDataWrapper = new ListDataWrapper(mListDataRecyclerViewModel);
        final CustomGroupConfig customGroupConfig = getSelectorModuleConfig().getCustomGroupConfig();
        mCustomGroupDataWrapper.init(getSelectorContext(),
                7,
                new Action2<ItemTreeNode, Action1<List<ItemTree>>>() {
                    @Override
                    public void call(final ItemTreeNode root, final Action1<List<ItemTree>> action) {
                        getSelectorContext().showLoadingDialog();
                        RemoteDataHelper.getCustomGroupList(customGroupConfig.getGroupType())
                                .map(new Func1<List<? extends CustomGroup>, List<ItemTree>>() {
                                    @Override
                                    public List<ItemTree> call(List<? extends CustomGroup> customGroups) {
                                        return ConvertHelper.customGroupListToItemTreeList(customGroups,
                                                customGroupConfig.getItemTreeClass(),
                                                root,
                                                customGroupConfig.getLoadChildrenAction2());
                                    }
                                })
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(LoadDataHelper.getLoadChildrenObserver(getSelectorContext(), action));
                    }
                },
                customGroupConfig.getRootNode(),
                false);
    }

    /**
     * My-org wrapper, passed type 4, whose children come from the config's loading action.
     */
    private void initMyOrgData() {
        MyOrgConfig myOrgConfig = mSelectorModuleConfigs.getMyOrgConfig();
        mMyOrgDataWrapper = new ListDataWrapper(mListDataRecyclerViewModel);
        mMyOrgDataWrapper.init(getSelectorContext(),
                4,
                myOrgConfig.getLoadChildrenAction2(),
                myOrgConfig.getRootNode(),
                false);
    }

    /**
     * History wrapper, passed type 3, whose children come from the config's loading action.
     */
    private void initHistoryData() {
        HistoryConfig historyConfig = mSelectorModuleConfigs.getHistoryConfig();
        mHistoryDataWrapper = new ListDataWrapper(mListDataRecyclerViewModel);
        mHistoryDataWrapper.init(getSelectorContext(),
                3,
                historyConfig.getLoadChildrenAction2(),
                historyConfig.getRootNode(),
                false);
    }

    /**
     * Institution wrapper, passed type 1; its load-more function is set before init, and init
     * receives the config's load-more flag.
     */
    private void initInstitutionData() {
        mInstitutionTreeDataWrapper = new ListDataWrapper(mListDataRecyclerViewModel);
        InstitutionConfig institutionConfig = mSelectorModuleConfigs.getInstitutionConfig();
        mInstitutionTreeDataWrapper.setLoadMore(institutionConfig.getLoadMoreFunc());
        mInstitutionTreeDataWrapper.init(getSelectorContext(),
                1,
                institutionConfig.getLoadChildrenAction2(),
                institutionConfig.getRootNode(),
                institutionConfig.isLoadMore());
    }

    /**
     * The filter item starts with the current icon visibility, and the listener attached to that
     * observable keeps the item in step on later changes.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.nduc_selector_menu, menu);

        final MenuItem item = menu.findItem(R.id.selector_menu_condition_filter);
        item.setVisible(mConditionFilterDataWrapper.getConditionFilterIconVisibility().get());
        WeakPropertyListener weakPropertyListener = new WeakPropertyListener(item,
                new Action2<Object, androidx.databinding.Observable>() {
                    @Override
                    public void call(Object target, androidx.databinding.Observable sender) {
                        // Both type checks guard the casts, so unexpected targets or senders are
                        // ignored.
                        if (target instanceof MenuItem && sender instanceof ObservableBoolean) {
                            ((MenuItem) target).setVisible(((ObservableBoolean) sender).get());
                        }
                    }
                });
        weakPropertyListener.getListener().setTarget(mConditionFilterDataWrapper.getConditionFilterIconVisibility());

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // While a refresh runs, neither item acts; the event goes to the default handling.
        if (getSelectorContext().isRefreshing()) {
            return super.onOptionsItemSelected(item);
        }

        int id = item.getItemId();
        if (id == R.id.selector_menu_condition_filter) {
            mConditionFilterDataWrapper.showConditionFilterView();
            return true;
        } else if (id == R.id.selector_menu_fresh) {
            // Refresh needs confirmation; only the positive button calls refresh, and the negative
            // button just closes the dialog.
            getLdEventSender().showDialog(DialogLdEvent.Builder.create()
                    .withMsg(R.string.nduc_selector_refresh_dialog_msg)
                    .withPositiveButton(R.string.nduc_selector_refresh_dialog_positive
                            , new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    refresh();
                                }
                            })
                    .withNegativeButton(R.string.nduc_selector_refresh_dialog_negative
                            , new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            })
                    .build());
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public RecyclerViewModel getTabRecycleViewModel() {
        return mTabDataWrapper.getRecycleViewModel();
    }

    public RecyclerViewModel getContentRecycleViewModel() {
        return mListDataRecyclerViewModel;
    }

    public IViewStubDataBindingAdapterItem getItemVsSearch() {
        return mItemVsSearch;
    }

    /**
     * Returns a new instance on each call unless a subclass overrides it.
     */
    public ItemVsSelectedMul getSelectedModel() {
        return new ItemVsSelectedMul();
    }

    public ItemVsLoadMore getItemVsLoadMore() {
        return mItemVsLoadMore;
    }

    /**
     * Lazily created so subclasses and initRecyclerView can read it before anything else sets it.
     */
    protected SelectorModuleConfigs getSelectorModuleConfig() {
        if (mSelectorModuleConfigs == null) {
            mSelectorModuleConfigs = new SelectorModuleConfigs();
        }
        return mSelectorModuleConfigs;
    }

    /**
     * 条件筛选 vs（单选）
     */
    public ObservableField<IViewStubDataBindingAdapterItem> getConditionModelSingle() {
        return mConditionFilterDataWrapper.getConditionModelSingle();
    }

    /**
     * 条件筛选 vs（多选）
     */
    public ObservableField<IViewStubDataBindingAdapterItem> getConditionModelMul() {
        return mConditionFilterDataWrapper.getConditionModelMul();
    }

    protected SelectorContext getSelectorContext() {
        return mSelectorContext;
    }

    public ObservableBoolean getSplEnable() {
        return mSplEnable;
    }

    /**
     * 是否刷新
     */
    public ObservableBoolean getSplRefreshing() {
        return mSelectorContext.getSplRefreshing();
    }

    public void onSwitchLocation() {
        // Sends the cached chain so the picker reopens at the last pick; after refresh it is
        // empty.
        mShowAddressPicker.setValue(mAddressSelectedCache);
    }

    public MutableLiveData<List<AddressModel>> getShowAddressPicker() {
        return mShowAddressPicker;
    }

    /**
     * Applies an area pick. An empty or null list is ignored. The last entry is the deepest level
     * and its text becomes the title; for a province, city pair the city name is shown. The chain
     * is cached and the institution tree is cleared, load-more is turned on and it reloads with
     * the new area codes.
     */
    public void onSelectedArea(List<String> nameList, List<AddressModel> addressModelList) {
        if (CollectionUtils.isEmpty(addressModelList)) {
            return;
        }
        AddressModel addressModel = addressModelList.get(addressModelList.size() - 1);
        mLocationText.set(addressModel.getText());
        cacheAddress(addressModelList);
        mInstitutionTreeDataWrapper.refresh();
        mInstitutionTreeDataWrapper.setLoadMore(true);
        mInstitutionTreeDataWrapper.loadData();
    }

    private void cacheAddress(List<AddressModel> addressModelList) {
        // The cache is replaced, not merged, so it always matches the latest pick.
        mAddressSelectedCache.clear();
        mAddressSelectedCache.addAll(addressModelList);
        AddressSelected addressSelected = getSelectorContext().getAddressSelected();
        // Position decides the level: 0 is province, 1 is city, 2 is county. Entries past the
        // third are ignored. Earlier codes are cleared first, so levels not chosen stay empty.
        addressSelected.clear();
        for (int i = 0; i < addressModelList.size(); i++) {
            if (i == 0) {
                addressSelected.setLevelProvinceCode(addressModelList.get(i).getId());
            } else if (i == 1) {
                addressSelected.setLevelCityCode(addressModelList.get(i).getId());
            } else if (i == 2) {
                addressSelected.setLevelCountyCode(addressModelList.get(i).getId());
            }
        }
    }

    public ObservableField<String> getLocationText() {
        // Created on first call with the default tip; refresh resets it to the same tip.
        if (mLocationText == null) {
            mLocationText = new ObservableField<>();
            mLocationText.set(ResourceUtil.getString(R.string.nduc_selector_location_tip));
        }
        return mLocationText;
    }

    public ObservableInt getLocationVisibility() {
        // Computed once on first call; later changes to the config's area-filter flag are not
        // seen.
        if (mLocationVisibility == null) {
            mLocationVisibility = new ObservableInt();
            mLocationVisibility.set(getSelectorModuleConfig().getInstitutionConfig().isShowAreaFilter() ? View.VISIBLE : View.GONE);
        }
        return mLocationVisibility;
    }

    /**
     * 当监听到返回键事件，若是搜索态，需要重置搜索态
     * 若是常态则按常规处理返回键事件
     */
    @Override
    public boolean onBackPressed() {
        // In search mode, back leaves search and consumes the event instead of closing the screen.
        if (mItemVsSearch.getVisibility().get() == View.VISIBLE) {
            mItemVsSearch.stopSearch();
            mItemVsSearch.getVisibility().set(View.GONE);
            return true;
        }
        return super.onBackPressed();
    }

    /**
     * The pending first load and reload are cancelled before the fields their callbacks use are released.
     */
    @Override
    protected void onCleared() {
        super.onCleared();

        if (mLoadDataBeforeInitTabSubscribe != null && !mLoadDataBeforeInitTabSubscribe.isUnsubscribed()) {
            mLoadDataBeforeInitTabSubscribe.unsubscribe();
        }
        if (mReloadDataSubscribe != null && !mReloadDataSubscribe.isUnsubscribed()) {
            mReloadDataSubscribe.unsubscribe();
        }

        // Each wrapper is released and its field nulled; the shared list model is released last,
        // after every wrapper built on it.
        if (mItemVsSearch != null) {
            mItemVsSearch.onCleared();
            mItemVsSearch = null;
        }
        if (mInstitutionTreeDataWrapper != null) {
            mInstitutionTreeDataWrapper.onCleared();
            mInstitutionTreeDataWrapper = null;
        }
        if (mMyOrgDataWrapper != null) {
            mMyOrgDataWrapper.onCleared();
            mMyOrgDataWrapper = null;
        }
        if (mHistoryDataWrapper != null) {
            mHistoryDataWrapper.onCleared();
            mHistoryDataWrapper = null;
        }
        if (mTabDataWrapper != null) {
            mTabDataWrapper.onCleared();
            mTabDataWrapper = null;
        }
        if (mCreatedDataWrapper != null) {
            mCreatedDataWrapper.onCleared();
            mCreatedDataWrapper = null;
        }
        mListDataRecyclerViewModel.onCleared();
        mListDataRecyclerViewModel = null;
    }

    /**
     * Must assign mItemVsLoadMore, which refresh and the load-more action use without a null
     * check.
     */
    protected abstract void initItemVsLoadMore();

    /**
     * 初始化tab前需要加载的数据
     */
    protected abstract Observable<Object> getLoadDataBeforeInitTabObservable();

    /**
     * Bottom margin for the content list, chosen by the subclass.
     */
    public abstract int getListMarginBottom();

    /**
     * Runs during onCreate before initRecyclerView, so configs filled here through
     * getSelectorModuleConfig shape the list and every wrapper.
     */
    protected abstract void configModules();

    /**
     * Registered on the context during onCreate to receive item checked-state changes.
     */
    protected abstract ISelected.OnCheckedStateListener getOnCheckedStateListener();

    /**
     * Default gives no search results source; subclasses that support search override it.
     */
    protected Observable<List<ItemTree>> searchingData(ItemTreeNodeSearchRoot itemTreeNode, String newText) {
        return null;
    }

    /**
     * Default gives no paging source for search results; subclasses override it to page.
     */
    protected Observable<List<ItemTree>> loadMore(ItemTreeNodeSearchRoot itemTreeNode, String identityFilter, int offset) {
        return null;
    }
}
