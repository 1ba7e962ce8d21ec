/*
 * Configures a single-choice user picker by filling in each selector module: custom groups,
 * condition filter, institution, history, my organisation and load-more. configModules first
 * assigns the tree node and leaf class fields, then wires each module's loaders, and calls the
 * parent's setup last. The loader callbacks run later and pass the class fields to LoadDataHelper,
 * which builds tree items of those classes. Search and load-more both go through
 * getListObservable, with a fresh search starting at page 0. When a user is picked, it is saved to
 * local history and returned in a Bundle.
 */
package com.nd.sdp.nduc.selector.viewmodel.single;

import android.os.Bundle;

import com.nd.sdp.nduc.selector.bean.InstitutionDataItemTreeClassProvider;
import com.nd.sdp.nduc.selector.bean.RootNode;
import com.nd.sdp.nduc.selector.binding.ItemTree;
import com.nd.sdp.nduc.selector.binding.ItemTreeNode;
import com.nd.sdp.nduc.selector.binding.root.ItemTreeNodeSearchRoot;
import com.nd.sdp.nduc.selector.binding.sel.single.ItemTreeLeafSelSingleLeafWithUser;
import com.nd.sdp.nduc.selector.binding.sel.single.ItemTreeLeafSelSingleLeafWithUserNoOrgUserCode;
import com.nd.sdp.nduc.selector.binding.sel.single.ItemTreeNodeSelSingleLeafWithCustomGroup;
import com.nd.sdp.nduc.selector.binding.sel.single.ItemTreeNodeSelSingleLeafWithNode;
import com.nd.sdp.nduc.selector.binding.sel.single.ItemTreeNodeSelSingleLeafWithOrg;
import com.nd.sdp.nduc.selector.binding.sel.single.ItemTreeNodeSelSingleLeafWithOrgNotOrg;
import com.nd.sdp.nduc.selector.binding.sel.single.ItemTreeNodeSelSingleLeafWithOrgRootIds;
import com.nd.sdp.nduc.selector.binding.sel.single.ItemTreeNodeSelSingleLeafWithPath;
import com.nd.sdp.nduc.selector.binding.sel.single.RootItemTreeNodeSelSingle;
import com.nd.sdp.nduc.selector.binding.viewstub.IItemVsSingleData;
import com.nd.sdp.nduc.selector.binding.viewstub.ItemVsSingleDataWithUser;
import com.nd.sdp.nduc.selector.helper.ConvertHelper;
import com.nd.sdp.nduc.selector.helper.LoadDataHelper;
import com.nd.sdp.nduc.selector.helper.LocalDataHelper;
import com.nd.sdp.nduc.selector.helper.RemoteDataHelper;
import com.nd.sdp.nduc.selector.helper.SelectorBundleHelper;
import com.nd.sdp.nduc.selector.viewmodel.SelectorSingleViewModel;
import com.nd.smartcan.commons.util.language.CollectionUtils;
import com.nd.uc.account.bean.Node;
import com.nd.uc.account.bean.Org;
import com.nd.uc.account.bean.User;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Action2;
import rx.functions.Action4;
import rx.functions.Func1;
import rx.functions.Func5;
import rx.schedulers.Schedulers;

public class UserSelectorSingleViewModel extends SelectorSingleViewModel<User> {

    private static final String TAG = UserSelectorSingleViewModel.class.getSimpleName();

    //ItemsTreeNode的组件的class参数
    private Class<? extends ItemTreeNode<RootNode>> mRootItemTreeClass;
    /**
     * Node classes for organisation items; the my-org and institution loaders receive both the Org
     * and the not-Org class together.
     */
    private Class<? extends ItemTree<Org>> mOrgItemTreeNodeClass;
    private Class<? extends ItemTree<Org>> mNotOrgItemTreeNodeClass;
    private Class<? extends ItemTree<Node>> mNodeItemTreeNodeClass;

    //ItemsTreeLeaf的组件的class参数
    private Class<? extends ItemTree<User>> mUserItemTreeLeafClass;

    @Override
    protected void configModules() {

        // The class fields must be set before the config calls below. Those methods pass
        // mRootItemTreeClass to setRootNodeItemTreeClass when they run, so calling them earlier
        // would pass null.
        mRootItemTreeClass = RootItemTreeNodeSelSingle.class;
        mOrgItemTreeNodeClass = ItemTreeNodeSelSingleLeafWithOrg.class;
        mNotOrgItemTreeNodeClass = ItemTreeNodeSelSingleLeafWithOrgNotOrg.class;
        mNodeItemTreeNodeClass = ItemTreeNodeSelSingleLeafWithNode.class;
        mUserItemTreeLeafClass = ItemTreeLeafSelSingleLeafWithUser.class;

        configCustomGroupModule();
        configConditionFilterModule();
        configInstitutionModule();
        configHistoryModule();
        configMyOrg();
        configLoadMore();

        // The parent's configuration runs only after every module setting above is in place.
        super.configModules();
    }

    private void configLoadMore() {
        getSelectorModuleConfig().getLoadMoreConfig().setLoadMoreFun(new Func5<ItemTreeNode, Long, Long, Integer, Integer, Observable<List<ItemTree>>>() {
            @Override
            public Observable<List<ItemTree>> call(ItemTreeNode parent, Long startId, Long endId, Integer page, Integer pageSize) {
                // Load-more builds its leaves with ItemTreeLeafSelSingleLeafWithUserNoOrgUserCode,
                // not mUserItemTreeLeafClass. The paging arguments pass through unchanged.
                return LoadDataHelper.loadMore(startId, endId, page, pageSize, getSelectorContext(), parent, ItemTreeLeafSelSingleLeafWithUserNoOrgUserCode.class);
            }
        });
    }

    private void configMyOrg() {
        getSelectorModuleConfig().getMyOrgConfig()
                .setRootNodeCanShoe(false)
                .setRootNodeItemTreeClass(mRootItemTreeClass)
                .withLoadRootAction2(new Action2<ItemTreeNode, Action1<List<ItemTree>>>() {
            @Override
            public void call(ItemTreeNode parent, Action1<List<ItemTree>> action) {
                // The root items are delivered through the action callback, not returned.
                LoadDataHelper.loadMyOrgRootData(getSelectorContext(), parent, mOrgItemTreeNodeClass, mNotOrgItemTreeNodeClass, action);
            }
        });
    }

    private void configHistoryModule() {
        getSelectorModuleConfig().getHistoryConfig()
                .setRootNodeCanShoe(false)
                .setRootNodeItemTreeClass(mRootItemTreeClass)
                .withLoadRootAction2(new Action2<ItemTreeNode, Action1<List<ItemTree>>>() {
                    @Override
                    public void call(ItemTreeNode parent, Action1<List<ItemTree>> action) {
                        // History entries become user leaves built with mUserItemTreeLeafClass
                        // under parent.
                        LoadDataHelper.getUserHistoryItemTree(getSelectorContext(), parent, mUserItemTreeLeafClass, action);
                    }
                });
    }

    private void configInstitutionModule() {
        getSelectorModuleConfig().getInstitutionConfig()
                .setRootNodeCanShoe(false)
                .setRootNodeItemTreeClass(mRootItemTreeClass)
                .withLoadRootAction2(new Action2<ItemTreeNode, Action1<List<ItemTree>>>() {
                    @Override
                    public void call(ItemTreeNode parent, Action1<List<ItemTree>> action) {

                        // A new class provider is built on each root load, so it uses the field
                        // values current at that moment. The parent-org class is always
                        // ItemTreeNodeSelSingleLeafWithOrgRootIds.
                        LoadDataHelper.loadInstitutionRootData(getSelectorContext(), parent,
                                InstitutionDataItemTreeClassProvider.Builder.create()
                                        .withOrgItemTreeClass(mOrgItemTreeNodeClass)
                                        .withNotOrgItemTreeClass(mNotOrgItemTreeNodeClass)
                                        .withNodeItemTreeClass(mNodeItemTreeNodeClass)
                                        .withParentOrgItemTreeClass(ItemTreeNodeSelSingleLeafWithOrgRootIds.class)
                                        .build(), action);
                    }
                });
    }

    private void configCustomGroupModule() {
        getSelectorModuleConfig().getCustomGroupConfig()
                .setRootNodeCanShoe(false)
                .setRootNodeItemTreeClass(mRootItemTreeClass)
                .withGroupType(4)
                .withItemTreeClass(ItemTreeNodeSelSingleLeafWithCustomGroup.class)
                .withLoadChildrenAction2(new Action2<ItemTreeNode, Action1<List<ItemTree>>>() {
                    @Override
                    public void call(final ItemTreeNode parent, Action1<List<ItemTree>> action) {

                        // The dialog is shown before loadCustomGroup starts, and this callback
                        // does not dismiss it.
                        getSelectorContext().showLoadingDialog(); //显示loadingDialog

                        // loadCustomGroup gets two functions. The first maps a list of Long ids to
                        // an Observable of users, and the second maps those users to leaves under
                        // parent.
                        LoadDataHelper.loadCustomGroup(getSelectorContext(), parent, action,
                                new Func1<List<Long>, Observable<List<User>>>() {
                                    @Override
                                    public Observable<List<User>> call(List<Long> longs) {

                                        // A null or empty id list skips the remote call and emits
                                        // a single null instead of a list.
                                        if (longs == null || CollectionUtils.isEmpty(longs)) {
                                            return Observable.just(null);
                                        }
                                        return RemoteDataHelper.getUsersObservable(longs);
                                    }
                                },
                                new Func1<List<User>, List<ItemTree>>() {
                                    @Override
                                    public List<ItemTree> call(List<User> users) {

                                        // A null or empty user list yields null rather than an
                                        // empty list, matching the null emitted above.
                                        if (users == null || CollectionUtils.isEmpty(users)) {
                                            return null;
                                        }
                                        return ConvertHelper.userListToItemTreeList(users, parent, mUserItemTreeLeafClass);
                                    }
                                });
                    }
                });
    }

    private void configConditionFilterModule() {
        getSelectorModuleConfig().getConditionFilterConfig()
                .setRootNodeCanShoe(false)
                .addConditionType(3)
                .addConditionType(2)
                .addConditionType(1)
                .addConditionType(0)
                .setRootNodeItemTreeClass(RootItemTreeNodeSelSingle.class)
                .withLoadConditionDataAction2(new Action4<ItemTreeNode, String, String, Action1<List<ItemTree>>>() {
                    @Override
                    public void call(ItemTreeNode itemTreeNode, String fiterWord, String conditionType, Action1<List<ItemTree>> action) {

                        getSelectorContext().showLoadingDialog();

                        // Path results use ItemTreeNodeSelSingleLeafWithPath and users use
                        // mUserItemTreeLeafClass. The query runs on the io scheduler, and its
                        // results are observed on the main thread before the shared children
                        // observer hands them to action.
                        LoadDataHelper.loadUserByConditions(getSelectorContext(), itemTreeNode, fiterWord, conditionType,
                                ItemTreeNodeSelSingleLeafWithPath.class, mUserItemTreeLeafClass)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(LoadDataHelper.getLoadChildrenObserver(getSelectorContext(), action));
                    }
                });
    }

    @Override
    protected IItemVsSingleData<User> generateItemVsSingleData() {
        return new ItemVsSingleDataWithUser();
    }

    @Override
    protected Bundle saveAndReturnResult(IItemVsSingleData<User> itemViewSingleData) {

        // The pick is written to the history store before the result bundle is built, so every
        // returned user is also recorded.
        User data = itemViewSingleData.getData();

        //保存数据到历史数据库
        LocalDataHelper.saveSelectedUserData(data);

        return SelectorBundleHelper.create().withUser(data).build();
    }

    @Override
    protected Observable<List<ItemTree>> searchingData(ItemTreeNodeSearchRoot selectorSearchRoot, String filterWord) {

        // A new search always starts at page index 0. loadMore passes its own index to the same
        // helper, so both produce leaves of mUserItemTreeLeafClass.
        return getListObservable(selectorSearchRoot, filterWord, 0);
    }

    @Override
    protected Observable<List<ItemTree>> loadMore(ItemTreeNodeSearchRoot searchRoot, String condition, int pageIndex) {

        return getListObservable(searchRoot, condition, pageIndex);
    }

    private Observable<List<ItemTree>> getListObservable(ItemTreeNodeSearchRoot selectorSearchRoot, String filterWord, int pageIndex) {
        return LoadDataHelper.searchUsers(filterWord, pageIndex, getSelectorContext(), selectorSearchRoot, mUserItemTreeLeafClass);
    }
}
