/*
 * Configures a multi-select picker whose picked items are users, reached through organizations,
 * departments, nodes and custom groups. configModules assigns the class fields, then registers
 * loaders for custom groups, condition filters, institution, history, my-org and a paged
 * load-more, and finally calls the superclass. Each loader turns remote or stored data into tree
 * items. Preselected and force-selected user ids are fetched and passed to ConvertHelper with
 * distinct from and isChecked codes. Search and paging share one searchUsers call, and
 * saveAndReturnResult returns every selected id while saving up to 30 User objects as history.
 */
package com.nd.sdp.nduc.selector.viewmodel.mul;

import android.os.Bundle;

import com.nd.sdp.nduc.selector.bean.InstitutionDataItemTreeClassProvider;
import com.nd.sdp.nduc.selector.bean.RootNode;
import com.nd.sdp.nduc.selector.binding.ItemTree;
import com.nd.sdp.nduc.selector.binding.ItemTreeLeaf;
import com.nd.sdp.nduc.selector.binding.ItemTreeNode;
import com.nd.sdp.nduc.selector.binding.root.ItemTreeNodeSearchRoot;
import com.nd.sdp.nduc.selector.binding.sel.mul.ItemTreeLeafSelMulLeafWithUser;
import com.nd.sdp.nduc.selector.binding.sel.mul.ItemTreeLeafSelMulLeafWithUserNoOrgUserCode;
import com.nd.sdp.nduc.selector.binding.sel.mul.ItemTreeNodeSelMulLeafWithCustomGroup;
import com.nd.sdp.nduc.selector.binding.sel.mul.ItemTreeNodeSelMulLeafWithNode;
import com.nd.sdp.nduc.selector.binding.sel.mul.ItemTreeNodeSelMulLeafWithOrg;
import com.nd.sdp.nduc.selector.binding.sel.mul.ItemTreeNodeSelMulLeafWithOrgNotOrg;
import com.nd.sdp.nduc.selector.binding.sel.mul.ItemTreeNodeSelMulLeafWithOrgRootIds;
import com.nd.sdp.nduc.selector.binding.sel.mul.ItemTreeNodeSelMulLeafWithPath;
import com.nd.sdp.nduc.selector.binding.sel.mul.RootItemTreeNodeSelMulLeaf;
import com.nd.sdp.nduc.selector.helper.ConvertHelper;
import com.nd.sdp.nduc.selector.helper.LoadDataHelper;
import com.nd.sdp.nduc.selector.helper.LocalDataHelper;
import com.nd.sdp.nduc.selector.helper.RemoteDataHelper;
import com.nd.sdp.nduc.selector.helper.SelectorBundleHelper;
import com.nd.sdp.nduc.selector.viewmodel.SelectorMulViewModel;
import com.nd.smartcan.commons.util.language.CollectionUtils;
import com.nd.uc.account.bean.Node;
import com.nd.uc.account.bean.Org;
import com.nd.uc.account.bean.User;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Action2;
import rx.functions.Action4;
import rx.functions.Func1;
import rx.functions.Func5;
import rx.schedulers.Schedulers;

/**
 * 用户选择器
 */

public class UserSelectorMulViewModel extends SelectorMulViewModel {
    private static final String TAG = UserSelectorMulViewModel.class.getSimpleName();
    /**
     * Set only in configModules. It is passed to setRootNodeItemTreeClass by every module except
     * condition filter, which names the same class directly.
     */
    private Class<? extends ItemTreeNode<RootNode>> mRootItemTreeClass;
    private Class<? extends ItemTree<Org>> mOrgItemTreeNodeClass;//组织或部门的ItemTree类
    private Class<? extends ItemTree<Org>> mNotOrgItemTreeNodeClass;//只能是部门ItemTree类
    /**
     * Read only by the institution provider, for node entries.
     */
    private Class<? extends ItemTree<Node>> mNodeItemTreeNodeClass;
    /**
     * Shared by history, custom-group members, condition results and search, so changing it
     * changes the items built in all four.
     */
    private Class<? extends ItemTreeLeaf<User>> mUserItemTreeLeafClass;

    @Override
    protected void configModules() {
        // These assignments must come before the config calls. The root class is handed to the
        // module configs immediately, while the loader callbacks read the other fields later, when
        // they run.
        mRootItemTreeClass = RootItemTreeNodeSelMulLeaf.class;
        //组织或部门的ItemTree类
        mOrgItemTreeNodeClass = ItemTreeNodeSelMulLeafWithOrg.class;
        //只能部门类型的ItemTree类型
        mNotOrgItemTreeNodeClass = ItemTreeNodeSelMulLeafWithOrgNotOrg.class;
        //岗位类的ItemTree类
        mNodeItemTreeNodeClass = ItemTreeNodeSelMulLeafWithNode.class;
        //用户的ItemTree类型
        mUserItemTreeLeafClass = ItemTreeLeafSelMulLeafWithUser.class;
        configCustomGroupModule();
        configConditionFilterModule();
        configInstitutionModule();
        configHistoryModule();
        configMyOrg();
        // Load-more is configured only in this picker; the org picker registers no such function.
        configLoadMore();

        super.configModules();
    }

    /**
     * 配置更多
     */
    private void configLoadMore() {
        // The function forwards the tree node, org id, node id, user status and sex to
        // LoadDataHelper.loadMore. It builds the items with the NoOrgUserCode leaf class rather
        // than mUserItemTreeLeafClass.
        getSelectorModuleConfig().getLoadMoreConfig().setLoadMoreFun(new Func5<ItemTreeNode, Long, Long, Integer, Integer,
                Observable<List<ItemTree>>>() {
            @Override
            public Observable<List<ItemTree>> call(ItemTreeNode itemTreeNode, Long orgId, Long nodeId, Integer
                    userStatus, Integer sex) {
                return LoadDataHelper.loadMore(orgId, nodeId, userStatus, sex, getSelectorContext(), itemTreeNode, ItemTreeLeafSelMulLeafWithUserNoOrgUserCode.class);
            }
        });
    }

    /**
     * 配置我的组织
     */
    private void configMyOrg() {
        // The my-org root is hidden. Org and department-only entries use this picker's
        // Leaf-flavoured node classes, passed in the same order as in the org picker.
        getSelectorModuleConfig().getMyOrgConfig().setRootNodeCanShoe(false).setRootNodeItemTreeClass(mRootItemTreeClass)
                .withLoadRootAction2(new Action2<ItemTreeNode, Action1<List<ItemTree>>>() {
                    @Override
                    public void call(ItemTreeNode myOrgRootNode, Action1<List<ItemTree>> onNext) {
                        LoadDataHelper.loadMyOrgRootData(getSelectorContext(), myOrgRootNode, mOrgItemTreeNodeClass,
                                mNotOrgItemTreeNodeClass, onNext);
                    }
                });
    }

    /**
     * 配置历史
     */
    private void configHistoryModule() {
        getSelectorModuleConfig().getHistoryConfig().setRootNodeCanShoe(true).setRootNodeItemTreeClass(mRootItemTreeClass)
                .withLoadRootAction2(new Action2<ItemTreeNode, Action1<List<ItemTree>>>() {
                    @Override
                    public void call(ItemTreeNode historyRootNode, Action1<List<ItemTree>> onNext) {
                        // History items are built with the shared user leaf class, and the history
                        // root is shown.
                        LoadDataHelper.getUserHistoryItemTree(getSelectorContext(), historyRootNode, mUserItemTreeLeafClass, onNext);
                    }
                });
    }

    /**
     * 配置机构
     */
    private void configInstitutionModule() {
        getSelectorModuleConfig().getInstitutionConfig().setRootNodeCanShoe(true).setRootNodeItemTreeClass(mRootItemTreeClass)
                .withLoadRootAction2(new Action2<ItemTreeNode, Action1<List<ItemTree>>>() {
                    @Override
                    public void call(ItemTreeNode instRootNode, Action1<List<ItemTree>> onNext) {
                        // Unlike the org picker's provider, this one also carries the node class,
                        // and parent orgs use the RootIds variant.
                        LoadDataHelper.loadInstitutionRootData(getSelectorContext(), instRootNode,
                                InstitutionDataItemTreeClassProvider.Builder.create()
                                        .withOrgItemTreeClass(mOrgItemTreeNodeClass)
                                        .withNotOrgItemTreeClass(mNotOrgItemTreeNodeClass)
                                        .withNodeItemTreeClass(mNodeItemTreeNodeClass)
                                        .withParentOrgItemTreeClass(ItemTreeNodeSelMulLeafWithOrgRootIds.class)
                                        .build(), onNext);
                    }
                });
    }

    /**
     * 配置自定义分组
     */
    private void configCustomGroupModule() {
        // Group type 4 is requested. Each group's members are fetched as users by id whenever the
        // children callback fires.
        getSelectorModuleConfig().getCustomGroupConfig().setRootNodeCanShoe(false).setRootNodeItemTreeClass(mRootItemTreeClass).withGroupType
                (4).withItemTreeClass(ItemTreeNodeSelMulLeafWithCustomGroup.class)
                .withLoadChildrenAction2(new Action2<ItemTreeNode, Action1<List<ItemTree>>>() {
                    @Override
                    public void call(final ItemTreeNode parent, Action1<List<ItemTree>> onNext) {
                        // Shown before loading starts; nothing in this callback hides it.
                        getSelectorContext().showLoadingDialog();

                        LoadDataHelper.loadCustomGroup(getSelectorContext(), parent, onNext, new Func1<List<Long>,
                                        Observable<List<User>>>() {
                                    @Override
                                    public Observable<List<User>> call(List<Long> ids) {
                                        // Null or empty ids emit one null instead of calling the
                                        // user service.
                                        if (CollectionUtils.isEmpty(ids)) {
                                            return Observable.just(null);
                                        }
                                        return RemoteDataHelper.getUsersObservable(ids);
                                    }
                                },
                                new Func1<List<User>, List<ItemTree>>() {
                                    @Override
                                    public List<ItemTree> call(List<User> users) {
                                        // No users yields null, not an empty list; otherwise each
                                        // user becomes a leaf under parent.
                                        if (CollectionUtils.isEmpty(users)) {
                                            return null;
                                        }
                                        return ConvertHelper.userListToItemTreeList(users, parent,
                                                mUserItemTreeLeafClass);

                                    }
                                });
                    }
                });
    }

    /**
     * 配置条件筛选
     */
    private void configConditionFilterModule() {
        // 配置条件选择分组
        getSelectorModuleConfig().getConditionFilterConfig().setRootNodeCanShoe(false)
                .addConditionType(3)
                .addConditionType(2)
                .setRootNodeItemTreeClass(RootItemTreeNodeSelMulLeaf.class)
                .withLoadConditionDataAction2(new Action4<ItemTreeNode, String, String, Action1<List<ItemTree>>>() {
                    // Condition types 3 and 2 are registered. The query runs on the io scheduler,
                    // results arrive on the main thread, and getLoadChildrenObserver forwards them
                    // to onNext.
                    @Override
                    public void call(ItemTreeNode condition, String categoryId, String conditionIds, final Action1<List<ItemTree>> onNext) {
                        getSelectorContext().showLoadingDialog();
                        // Unlike the org picker, this passes categoryId on to the query. Path
                        // entries use the WithPath node class and matched users use the shared
                        // leaf class.
                        LoadDataHelper.loadUserByConditions(getSelectorContext(), condition, categoryId, conditionIds, ItemTreeNodeSelMulLeafWithPath.class, mUserItemTreeLeafClass).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                .subscribe(LoadDataHelper.getLoadChildrenObserver(getSelectorContext(), onNext));
                    }
                });

    }

    @SuppressWarnings("unchecked")
    @Override
    protected Bundle saveAndReturnResult(List<ItemTree> selectedData) {
        ArrayList<User> historyArr = new ArrayList<>();
        // Sized to the whole selection, so every selected item's id is returned, whatever its data
        // type.
        long[] userIds = new long[selectedData.size()];
        for (int i = 0; i < selectedData.size(); i++) {
            ItemTree user = selectedData.get(i);
            userIds[i] = user.getId();
            // Only User data enters history, capped at 30. With 35 selected users, the Bundle gets
            // 35 ids while only the first 30 users are saved.
            if (historyArr.size() < 30 && user.getData() instanceof User) {// 若历史记录大于30则不记录
                User u = (User) user.getData();
                historyArr.add(u);
            }
        }
        // History is written before the Bundle is built.
        LocalDataHelper.saveSelectedUserData(historyArr);
        return SelectorBundleHelper.create()
                .withUserIds(userIds)
                .build();

    }

    /**
     * 获取已选用户数据的Observable
     *
     * @param ids 已选择的用户id
     */
    private Observable<Object> getUserDataObservable(List<Long> ids, final int from, final int isChecked) {
        // Emits null in both branches. Empty ids skip the fetch; otherwise ConvertHelper runs on
        // the fetched users for its effect and null is emitted. The value therefore signals
        // completion only.
        if (CollectionUtils.isEmpty(ids)) {
            return Observable.just(null);
        }
        return RemoteDataHelper.getUsersObservable(ids).map(new Func1<List<User>, Object>() {
            @Override
            public Object call(List<User> users) {
                ConvertHelper.dataListToItemTreeListPre(getSelectorContext(), users, from, isChecked);
                return null;
            }
        });
    }

    /**
     * 获取预选数据
     */
    @Override
    protected Observable<Object> getPreselectedDataObservable(List<Long> ids) {
        // Codes 5 and 1 are passed through unchanged; the force-selected path differs only in
        // these values.
        return getUserDataObservable(ids, 5, 1);
    }

    /**
     * 获取禁选数据
     */
    @Override
    protected Observable<Object> getForceSelectedDataObservable(List<Long> ids) {
        // Same fetch as preselection, but with codes 6 and 3.
        return getUserDataObservable(ids, 6, 3);
    }

    /**
     * 搜索数据
     *
     * @param parentNode 父节点
     * @param key        搜索关键字
     * @return List<ItemTree>的Observable
     */
    @Override
    protected Observable<List<ItemTree>> searchingData(ItemTreeNodeSearchRoot parentNode, String key) {
        // Search is page 0 of the same query that loadMore pages through.
        return getListObservable(parentNode, key, 0);
    }

    /**
     * 加载更多
     *
     * @param parentNode 父节点
     * @param key        搜索关键字
     * @param page       页码
     * @return List<ItemTree>的Observable
     */
    @Override
    protected Observable<List<ItemTree>> loadMore(ItemTreeNodeSearchRoot parentNode, String key, int page) {
        return getListObservable(parentNode, key, page);
    }

    /**
     * 构建Observable<List<ItemTree>>
     *
     * @param parentNode 父节点
     * @param key        搜索关键字
     * @param page       页码
     * @return List<ItemTree>的Observable
     */
    private Observable<List<ItemTree>> getListObservable(ItemTreeNodeSearchRoot parentNode, String key, int page) {
        // Both entry points use searchUsers with the shared user leaf class.
        return LoadDataHelper.searchUsers(key, page, getSelectorContext(), parentNode, mUserItemTreeLeafClass);
    }
}
