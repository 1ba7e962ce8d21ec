/*
 * Configures a multi-select picker whose picked items are organizations and departments.
 * configModules first assigns the four ItemTree class fields, then registers loaders for the
 * custom group, condition filter, institution, history and my-org modules, and only then calls the
 * superclass; each loader turns remote or stored Org data into tree items of those classes.
 * Preselected and force-selected ids are fetched as Org lists and passed to ConvertHelper with
 * distinct from and isChecked codes. Search and paging share one searchOrg call. On finish, every
 * selected id goes into the returned Bundle, and up to 30 selected Org objects are saved as
 * history.
 */
package com.nd.sdp.nduc.selector.viewmodel.mul;

import android.os.Bundle;

import com.nd.sdp.nduc.selector.bean.InstitutionDataItemTreeClassProvider;
import com.nd.sdp.nduc.selector.bean.RootNode;
import com.nd.sdp.nduc.selector.binding.ItemTree;
import com.nd.sdp.nduc.selector.binding.ItemTreeNode;
import com.nd.sdp.nduc.selector.binding.root.ItemTreeNodeSearchRoot;
import com.nd.sdp.nduc.selector.binding.sel.mul.ItemTreeLeafSelMulNodeWithOrg;
import com.nd.sdp.nduc.selector.binding.sel.mul.ItemTreeNodeSelMulNodeWithCustomGroup;
import com.nd.sdp.nduc.selector.binding.sel.mul.ItemTreeNodeSelMulNodeWithOrgOnly;
import com.nd.sdp.nduc.selector.binding.sel.mul.ItemTreeNodeSelMulNodeWithOrgOnlyNotOrg;
import com.nd.sdp.nduc.selector.binding.sel.mul.ItemTreeNodeSelMulNodeWithOrgOnlyRootIdsNotChecked;
import com.nd.sdp.nduc.selector.binding.sel.mul.ItemTreeNodeSelMulNodeWithPath;
import com.nd.sdp.nduc.selector.binding.sel.mul.RootItemTreeNodeSelMulNode;
import com.nd.sdp.nduc.selector.helper.ConvertHelper;
import com.nd.sdp.nduc.selector.helper.LoadDataHelper;
import com.nd.sdp.nduc.selector.helper.LocalDataHelper;
import com.nd.sdp.nduc.selector.helper.RemoteDataHelper;
import com.nd.sdp.nduc.selector.helper.SelectorBundleHelper;
import com.nd.sdp.nduc.selector.viewmodel.SelectorMulViewModel;
import com.nd.smartcan.commons.util.language.CollectionUtils;
import com.nd.uc.account.bean.Org;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Action2;
import rx.functions.Action4;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 组织、部门选择器
 */

public class OrgSelectorMulViewModel extends SelectorMulViewModel {
    private static final String TAG = OrgSelectorMulViewModel.class.getSimpleName();

    private Class<? extends ItemTreeNode<RootNode>> mRootItemTreeClass;//组织、部门选择器根数据ItemTree类
    private Class<? extends ItemTree<Org>> mOrgItemTreeNodeClass;//组织或部门的ItemTree类
    private Class<? extends ItemTree<Org>> mNotOrgItemTreeNodeClass;//只能是部门ItemTree类
    private Class<? extends ItemTree<Org>> mOrgItemTreeLeafClass;//组织或部门子节点的ItemTree类

    /**
     * The class assignments must run before the config calls below. Each config method passes
     * mRootItemTreeClass to setRootNodeItemTreeClass immediately, so registering first would store
     * null. The loader callbacks read the other fields later, when they run.
     */
    @Override
    protected void configModules() {
        //配置根数据ItemTree类
        mRootItemTreeClass = RootItemTreeNodeSelMulNode.class;
        //组织或部门的ItemTree类
        mOrgItemTreeNodeClass = ItemTreeNodeSelMulNodeWithOrgOnly.class;
        //只能部门类型的ItemTree类型
        mNotOrgItemTreeNodeClass = ItemTreeNodeSelMulNodeWithOrgOnlyNotOrg.class;
        //组织或部门子节点的ItemTree类
        mOrgItemTreeLeafClass = ItemTreeLeafSelMulNodeWithOrg.class;

        configCustomGroupModule();
        configConditionFilterModule();
        configInstitutionModule();
        configHistoryModule();
        configMyOrg();
        // Called last, so the superclass sees every module configuration filled in above.
        super.configModules();
    }

    /**
     * 配置我的单位
     */
    private void configMyOrg() {
        // The my-org root node is not shown (flag false). Its loader builds org entries with the
        // OrgOnly node class and department-only entries with the NotOrg class, then hands the
        // list to onNext.
        getSelectorModuleConfig().getMyOrgConfig().setRootNodeCanShoe(false).setRootNodeItemTreeClass(mRootItemTreeClass)
                .withLoadRootAction2(new Action2<ItemTreeNode, Action1<List<ItemTree>>>() {
                    @Override
                    public void call(ItemTreeNode myOrgRootNode, Action1<List<ItemTree>> onNext) {
                        LoadDataHelper.loadMyOrgRootData(getSelectorContext(), myOrgRootNode, mOrgItemTreeNodeClass, mNotOrgItemTreeNodeClass,
                                onNext);
                    }
                });
    }

    /**
     * 配置历史选择
     */
    private void configHistoryModule() {
        // History entries are built with the leaf class rather than the node classes used by the
        // my-org and institution loaders, and the history root is shown.
        getSelectorModuleConfig().getHistoryConfig().setRootNodeCanShoe(true).setRootNodeItemTreeClass(mRootItemTreeClass)
                .withLoadRootAction2(new Action2<ItemTreeNode, Action1<List<ItemTree>>>() {
                    @Override
                    public void call(ItemTreeNode historyRootNode, Action1<List<ItemTree>> onNext) {
                        LoadDataHelper.loadRootByHistoryModuleWithOrgs(getSelectorContext(), historyRootNode, mOrgItemTreeLeafClass
                                , onNext);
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
                        // The provider bundles three classes: ordinary orgs, department-only
                        // entries, and parent orgs, which use the RootIdsNotChecked variant
                        // instead of mOrgItemTreeNodeClass.
                        LoadDataHelper.loadInstitutionRootData(getSelectorContext(), instRootNode,
                                InstitutionDataItemTreeClassProvider.Builder.create().withOrgItemTreeClass(mOrgItemTreeNodeClass)
                                        .withParentOrgItemTreeClass(ItemTreeNodeSelMulNodeWithOrgOnlyRootIdsNotChecked.class)
                                        .withNotOrgItemTreeClass(mNotOrgItemTreeNodeClass).build(), onNext);
                    }
                });
    }

    /**
     * 配置自定义分组
     */
    private void configCustomGroupModule() {
        // Custom groups are requested with group type 1 and shown as CustomGroup node items. Their
        // members are loaded for one parent at a time, whenever the children callback fires.
        getSelectorModuleConfig().getCustomGroupConfig().setRootNodeCanShoe(false).setRootNodeItemTreeClass(mRootItemTreeClass).withGroupType
                (1).withItemTreeClass(ItemTreeNodeSelMulNodeWithCustomGroup.class)
                .withLoadChildrenAction2(new Action2<ItemTreeNode, Action1<List<ItemTree>>>() {
                    @Override
                    public void call(final ItemTreeNode parent, Action1<List<ItemTree>> onNext) {
                        // The dialog is shown before the load starts; nothing in this callback
                        // hides it.
                        getSelectorContext().showLoadingDialog();
                        LoadDataHelper.loadCustomGroup(getSelectorContext(), parent, onNext, new Func1<List<Long>, Observable<List<Org>>>() {
                                    @Override
                                    public Observable<List<Org>> call(List<Long> loadIds) {
                                        // A null or empty id list emits a single null instead of
                                        // calling the remote service.
                                        if (CollectionUtils.isEmpty(loadIds)) {
                                            return Observable.just(null);
                                        }
                                        return RemoteDataHelper.getOrgsObservable(loadIds);
                                    }
                                },
                                new Func1<List<Org>, List<ItemTree>>() {
                                    @Override
                                    public List<ItemTree> call(List<Org> orgs) {
                                        // An empty or null org list maps to null rather than an
                                        // empty list; otherwise each org becomes a leaf item under
                                        // parent.
                                        if (CollectionUtils.isEmpty(orgs)) {
                                            return null;
                                        }
                                        return ConvertHelper.orgListToItemTreeList(orgs, parent, ItemTreeLeafSelMulNodeWithOrg.class);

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
                .addConditionType(0)
                .addConditionType(1)
                .addConditionType(2)
                .setRootNodeItemTreeClass(mRootItemTreeClass)
                .withLoadConditionDataAction2(new Action4<ItemTreeNode, String, String, Action1<List<ItemTree>>>() {
                    // Condition types 0, 1 and 2 are registered. Each condition query shows the
                    // dialog, loads matching orgs on the io scheduler and delivers them on the
                    // main thread, through the observer from getLoadChildrenObserver, which feeds
                    // onNext.
                    @Override
                    public void call(ItemTreeNode condition, String categoryId, String conditionIds, final Action1<List<ItemTree>> onNext) {
                        getSelectorContext().showLoadingDialog();
                        // Path entries use the WithPath node class and matched orgs use the shared
                        // leaf class; the trailing null, false and true are passed as they stand.
                        LoadDataHelper.loadOrgAndNodeByConditions(getSelectorContext(), condition, conditionIds, ItemTreeNodeSelMulNodeWithPath.class,
                                mOrgItemTreeLeafClass, null, false, true)
                                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                .subscribe(LoadDataHelper.getLoadChildrenObserver(getSelectorContext(), onNext));
                    }
                });

    }

    /**
     * 获取已选组织数据的Observable
     *
     * @param ids 已选组织的id
     */
    private Observable<Object> getOrgDataObservable(List<Long> ids, final int from, final int isChecked) {
        // Both branches emit null. The empty case skips the network; the mapped case runs
        // ConvertHelper on the fetched orgs only for its effect. Callers can therefore use the
        // emitted value only as a completion signal.
        if (CollectionUtils.isEmpty(ids)) {
            return Observable.just(null);
        }
        return RemoteDataHelper.getOrgsObservable(ids).map(new Func1<List<Org>, Object>() {
            @Override
            public Object call(List<Org> orgs) {
                ConvertHelper.dataListToItemTreeListPre(getSelectorContext(), orgs, from, isChecked);
                return null;
            }
        });
    }

    /**
     * 获取预选数据
     */
    @Override
    protected Observable<Object> getPreselectedDataObservable(List<Long> ids) {
        // Passes codes 5 and 1; these two values are the only difference from the force-selected
        // path.
        return getOrgDataObservable(ids, 5, 1);
    }

    /**
     * 获取禁选数据
     */
    @Override
    protected Observable<Object> getForceSelectedDataObservable(List<Long> ids) {
        return getOrgDataObservable(ids, 6, 3);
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
        // searchingData runs the same query at page 0, so the first page and later pages go
        // through one path.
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
        // Search results are built with the same leaf class as history entries and custom-group
        // members.
        return LoadDataHelper.searchOrg(key, page, getSelectorContext(), parentNode, mOrgItemTreeLeafClass);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected Bundle saveAndReturnResult(List<ItemTree> selectedData) {
        ArrayList<Org> historyArr = new ArrayList<>();
        // The id array is sized to the whole selection, so every selected item's id is returned in
        // order, including items whose data is not an Org.
        long[] orgIds = new long[selectedData.size()];
        for (int i = 0; i < selectedData.size(); i++) {
            ItemTree org = selectedData.get(i);
            orgIds[i] = org.getId();

            // History takes only Org data and stops at 30 entries. With 40 selected Org items, the
            // Bundle holds 40 ids but only the first 30 orgs are saved.
            if (historyArr.size() < 30 && org.getData() instanceof Org) {// 若历史记录大于30则不记录
                Org o = (Org) org.getData();
                historyArr.add(o);
            }
        }
        // History is saved before the Bundle is built and returned.
        LocalDataHelper.saveSelectedOrgData(historyArr);
        return SelectorBundleHelper.create()
                .withOrgIds(orgIds)
                .build();

    }
}
