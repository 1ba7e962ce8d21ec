/*
 * Sets up a single-choice organization picker with five sources: custom groups, condition
 * filtering, the institution tree, selection history and the user's own orgs. configModules
 * assigns the item-type fields, configures each module, and then calls the base class. Every
 * module's root loader reuses those fields, so they must be set first. Keyword search and its
 * paging share getListObservable, which returns LoadDataHelper.searchOrg results unchanged. The
 * confirmed item is cast to Org, saved locally and returned in a Bundle.
 */
package com.nd.sdp.nduc.selector.viewmodel.single;

import android.os.Bundle;

import com.nd.sdp.nduc.selector.bean.InstitutionDataItemTreeClassProvider;
import com.nd.sdp.nduc.selector.bean.RootNode;
import com.nd.sdp.nduc.selector.binding.ItemTree;
import com.nd.sdp.nduc.selector.binding.ItemTreeNode;
import com.nd.sdp.nduc.selector.binding.root.ItemTreeNodeSearchRoot;
import com.nd.sdp.nduc.selector.binding.sel.single.ItemTreeLeafSelSingleNodeWithOrg;
import com.nd.sdp.nduc.selector.binding.sel.single.ItemTreeNodeSelSingleNodeWithCustomGroup;
import com.nd.sdp.nduc.selector.binding.sel.single.ItemTreeNodeSelSingleNodeWithOrgOnly;
import com.nd.sdp.nduc.selector.binding.sel.single.ItemTreeNodeSelSingleNodeWithOrgOnlyNotOrg;
import com.nd.sdp.nduc.selector.binding.sel.single.ItemTreeNodeSelSingleNodeWithOrgOnlyRootIdsNotChecked;
import com.nd.sdp.nduc.selector.binding.sel.single.ItemTreeNodeSelSingleNodeWithPath;
import com.nd.sdp.nduc.selector.binding.sel.single.RootItemTreeNodeSelSingle;
import com.nd.sdp.nduc.selector.binding.viewstub.IItemVsSingleData;
import com.nd.sdp.nduc.selector.binding.viewstub.ItemVsSingleDataWith_Org_Node;
import com.nd.sdp.nduc.selector.helper.ConvertHelper;
import com.nd.sdp.nduc.selector.helper.LoadDataHelper;
import com.nd.sdp.nduc.selector.helper.LocalDataHelper;
import com.nd.sdp.nduc.selector.helper.RemoteDataHelper;
import com.nd.sdp.nduc.selector.helper.SelectorBundleHelper;
import com.nd.sdp.nduc.selector.viewmodel.SelectorSingleViewModel;
import com.nd.smartcan.commons.util.language.CollectionUtils;
import com.nd.uc.account.bean.Org;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Action2;
import rx.functions.Action4;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class OrgSelectorSingleViewModel extends SelectorSingleViewModel {
    private static final String TAG = OrgSelectorSingleViewModel.class.getSimpleName();
    /**
     * Root node type shared by the my-org, history, institution and custom-group configs.
     */
    private Class<? extends ItemTreeNode<RootNode>> mRootItemTreeClass;
    /**
     * Item type for org entries in the my-org and institution roots.
     */
    private Class<? extends ItemTree<Org>> mOrgOnlyItemTreeNodeClass;
    /**
     * Item type for the non-org entries in the my-org and institution roots.
     */
    private Class<? extends ItemTree<Org>> mNotOrgOnlyItemTreeNodeClass;
    /**
     * Leaf type for orgs in history, condition-filter results and keyword search.
     */
    private Class<? extends ItemTree<Org>> mOrgItemTreeLeafClass;

    @Override
    protected void configModules() {
        // These assignments come first because the config calls below read mRootItemTreeClass
        // immediately and would otherwise receive null.
        mRootItemTreeClass = RootItemTreeNodeSelSingle.class;
        mOrgOnlyItemTreeNodeClass = ItemTreeNodeSelSingleNodeWithOrgOnly.class;
        mNotOrgOnlyItemTreeNodeClass = ItemTreeNodeSelSingleNodeWithOrgOnlyNotOrg.class;
        mOrgItemTreeLeafClass = ItemTreeLeafSelSingleNodeWithOrg.class;

        // The modules are configured one after another, and super.configModules runs only after
        // all five are filled in.
        configCustomGroupModule();
        configConditionFilterModule();
        configInstitutionModule();
        configHistoryModule();
        configMyOrg();

        super.configModules();
    }

    private void configMyOrg() {
        getSelectorModuleConfig().getMyOrgConfig()
                .setRootNodeCanShoe(false)
                .setRootNodeItemTreeClass(mRootItemTreeClass)
                .withLoadRootAction2(new Action2<ItemTreeNode, Action1<List<ItemTree>>>() {
                    @Override
                    public void call(ItemTreeNode searchRoot, Action1<List<ItemTree>> success) {
                        // The user's own orgs use the same org and non-org item types as the
                        // institution tree.
                        LoadDataHelper.loadMyOrgRootData(getSelectorContext(), searchRoot,
                                mOrgOnlyItemTreeNodeClass, mNotOrgOnlyItemTreeNodeClass, success);
                    }
                });
    }

    private void configHistoryModule() {
        getSelectorModuleConfig().getHistoryConfig()
                .setRootNodeItemTreeClass(mRootItemTreeClass)
                .setRootNodeCanShoe(false)
                .withLoadRootAction2(new Action2<ItemTreeNode, Action1<List<ItemTree>>>() {
                    @Override
                    public void call(ItemTreeNode searchRoot, Action1<List<ItemTree>> success) {
                        // History entries are built as selectable org leaves instead of expandable
                        // nodes.
                        LoadDataHelper.loadRootByHistoryModuleWithOrgs(getSelectorContext(), searchRoot,
                                mOrgItemTreeLeafClass, success);
                    }
                });


    }

    private void configInstitutionModule() {
        getSelectorModuleConfig().getInstitutionConfig().setRootNodeCanShoe(false)
                .setRootNodeItemTreeClass(mRootItemTreeClass)
                .withLoadRootAction2(new Action2<ItemTreeNode, Action1<List<ItemTree>>>() {
                    @Override
                    public void call(ItemTreeNode itemTreeNode, Action1<List<ItemTree>> success) {
                        // Three item types are supplied: mOrgOnlyItemTreeNodeClass for orgs, a
                        // RootIdsNotChecked variant for parent orgs, and
                        // mNotOrgOnlyItemTreeNodeClass for non-org entries.
                        LoadDataHelper.loadInstitutionRootData(getSelectorContext(), itemTreeNode,
                                InstitutionDataItemTreeClassProvider.Builder.create()
                                        .withOrgItemTreeClass(mOrgOnlyItemTreeNodeClass)
                                        .withParentOrgItemTreeClass(ItemTreeNodeSelSingleNodeWithOrgOnlyRootIdsNotChecked.class)
                                        .withNotOrgItemTreeClass(mNotOrgOnlyItemTreeNodeClass)
                                        .build(),
                                success);
                    }
                });
    }

    private void configCustomGroupModule() {
        // Custom groups use their own node type, but their children are built as
        // ItemTreeLeafSelSingleNodeWithOrg leaves by the converter below.
        getSelectorModuleConfig().getCustomGroupConfig().setRootNodeCanShoe(false)
                .setRootNodeItemTreeClass(mRootItemTreeClass)
                .withGroupType(1)
                .withItemTreeClass(ItemTreeNodeSelSingleNodeWithCustomGroup.class)
                .withLoadChildrenAction2(new Action2<ItemTreeNode, Action1<List<ItemTree>>>() {
                    @Override
                    public void call(final ItemTreeNode parent, Action1<List<ItemTree>> success) {
                        // The loading dialog is shown before the asynchronous load starts; this
                        // method never dismisses it.
                        getSelectorContext().showLoadingDialog();
                        // Two functions are handed to loadCustomGroup: the first turns a list of
                        // org ids into an Observable of Org objects, and the second turns those
                        // orgs into leaf items under parent.
                        LoadDataHelper.loadCustomGroup(getSelectorContext(), parent, success,
                                new Func1<List<Long>, Observable<List<Org>>>() {
                                    @Override
                                    public Observable<List<Org>> call(List<Long> orgs) {
                                        // An empty id list skips the remote request and emits
                                        // null, which the converter below then maps to a null item
                                        // list.
                                        if (CollectionUtils.isEmpty(orgs)) {
                                            return Observable.just((List<Org>) null);
                                        }
                                        return RemoteDataHelper.getOrgsObservable(orgs);
                                    }
                                }, new Func1<List<Org>, List<ItemTree>>() {
                                    @Override
                                    public List<ItemTree> call(List<Org> orgs) {
                                        // An empty org list yields null instead of an empty list.
                                        if (CollectionUtils.isEmpty(orgs)) {
                                            return null;
                                        }
                                        return ConvertHelper.orgListToItemTreeList(orgs, parent, ItemTreeLeafSelSingleNodeWithOrg.class);
                                    }
                                });
                    }
                });
    }

    private void configConditionFilterModule() {
        // The condition filter receives RootItemTreeNodeSelSingle.class directly rather than
        // through mRootItemTreeClass, although both hold the same class.
        getSelectorModuleConfig().getConditionFilterConfig().setRootNodeCanShoe(false)
                .addConditionType(0)
                .addConditionType(1)
                .addConditionType(2)
                .setRootNodeItemTreeClass(RootItemTreeNodeSelSingle.class)
                .withLoadConditionDataAction2(new Action4<ItemTreeNode, String, String, Action1<List<ItemTree>>>() {
                    @Override
                    public void call(ItemTreeNode itemTreeNode, String data, String conditionExt, Action1<List<ItemTree>> success) {
                        getSelectorContext().showLoadingDialog();
                        // Matches are built from conditionExt; path nodes use
                        // ItemTreeNodeSelSingleNodeWithPath and org leaves use
                        // mOrgItemTreeLeafClass.
                        LoadDataHelper.loadOrgAndNodeByConditions(getSelectorContext(), itemTreeNode,
                                conditionExt, ItemTreeNodeSelSingleNodeWithPath.class,
                                mOrgItemTreeLeafClass, null, false, true
                        )
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(LoadDataHelper.getLoadChildrenObserver(getSelectorContext(), success));
                    }
                });
    }

    @Override
    protected IItemVsSingleData generateItemVsSingleData() {
        return new ItemVsSingleDataWith_Org_Node();
    }

    @Override
    protected Bundle saveAndReturnResult(IItemVsSingleData iItemVsData) {
        // Throws ClassCastException if getData returns anything other than an Org.
        Org org = (Org) iItemVsData.getData();
        LocalDataHelper.saveSelectedOrgData(org);
        return SelectorBundleHelper.create().withOrg(org).build();
    }

    @Override
    protected Observable<List<ItemTree>> searchingData(ItemTreeNodeSearchRoot returnable, String keyword) {
        // A new keyword search starts at page 0, and further pages come through loadMore with the
        // same keyword.
        return getListObservable(returnable, keyword, 0);
    }

    @Override
    protected Observable<List<ItemTree>> loadMore(ItemTreeNodeSearchRoot returnable, String keyword, int page) {
        return getListObservable(returnable, keyword, page);
    }

    private Observable<List<ItemTree>> getListObservable(ItemTreeNodeSearchRoot searchRoot, String keyword, int page) {
        // Search hits become mOrgItemTreeLeafClass leaves and are returned without any extra
        // decoration step.
        return LoadDataHelper.searchOrg(keyword, page, getSelectorContext(),
                searchRoot, mOrgItemTreeLeafClass);
    }
}
