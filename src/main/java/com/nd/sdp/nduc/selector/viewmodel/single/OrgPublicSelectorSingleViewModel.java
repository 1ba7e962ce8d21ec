/*
 * Sets up a single-choice picker over organizations from the institution tree and returns the
 * picked Org. configModules fills the class fields, configures the institution module, and only
 * then calls the base class. Tree paging, keyword search and search paging all go through
 * getListObservable. That method queries LoadDataHelper.searchOrg and pipes each result list
 * through the area model's decorate function. On confirmation the selected data is cast to Org,
 * saved locally and packed into the result Bundle.
 */
package com.nd.sdp.nduc.selector.viewmodel.single;

import android.os.Bundle;

import com.nd.sdp.nduc.selector.bean.InstitutionDataItemTreeClassProvider;
import com.nd.sdp.nduc.selector.bean.RootNode;
import com.nd.sdp.nduc.selector.binding.ItemTree;
import com.nd.sdp.nduc.selector.binding.ItemTreeNode;
import com.nd.sdp.nduc.selector.binding.root.ItemTreeNodeSearchRoot;
import com.nd.sdp.nduc.selector.binding.sel.single.ItemTreeLeafSelSingleNodeWithPublicOrg;
import com.nd.sdp.nduc.selector.binding.sel.single.ItemTreeNodeSelSingleNodeWithPublicOrgOnly;
import com.nd.sdp.nduc.selector.binding.sel.single.RootItemTreeNodeSelSingle;
import com.nd.sdp.nduc.selector.binding.viewstub.IItemVsSingleData;
import com.nd.sdp.nduc.selector.binding.viewstub.ItemVsSingleDataWith_Org_Node;
import com.nd.sdp.nduc.selector.helper.ComponentConfigHelper;
import com.nd.sdp.nduc.selector.helper.LoadDataHelper;
import com.nd.sdp.nduc.selector.helper.LocalDataHelper;
import com.nd.sdp.nduc.selector.helper.SelectorBundleHelper;
import com.nd.sdp.nduc.selector.viewmodel.SelectorSingleViewModel;
import com.nd.uc.account.bean.Org;

import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Action2;
import rx.functions.Func2;

/**
 * 公共组织单选ViewModel
 */

public class OrgPublicSelectorSingleViewModel extends SelectorSingleViewModel {
    private static final String TAG = OrgPublicSelectorSingleViewModel.class.getSimpleName();
    /**
     * Root node type given to the institution config; it is read at configuration time, so it must
     * be assigned before configInstitutionModule runs.
     */
    private Class<? extends ItemTreeNode<RootNode>> mRootItemTreeClass;
    /**
     * Item type for org entries in the institution root; it is read only when the root loader
     * actually runs.
     */
    private Class<? extends ItemTree<Org>> mOrgOnlyItemTreeNodeClass;

    @Override
    protected void configModules() {
        // Both fields are set before configInstitutionModule because setRootNodeItemTreeClass
        // receives the field's current value, which would still be null otherwise.
        mRootItemTreeClass = RootItemTreeNodeSelSingle.class;
        mOrgOnlyItemTreeNodeClass = ItemTreeNodeSelSingleNodeWithPublicOrgOnly.class;

        configInstitutionModule();

        super.configModules();
    }

    private void configInstitutionModule() {
        // Paging is enabled only when ComponentConfigHelper does not report tree mode, and the
        // area filter follows the component setting.
        getSelectorModuleConfig().getInstitutionConfig().setRootNodeCanShoe(false)
                .setLoadMore(!ComponentConfigHelper.isTreeMode())
                .setShowAreaFilter(ComponentConfigHelper.showAreaFilter())
                .setLoadMoreFunc(new Func2<ItemTreeNode, Integer, Observable<List<ItemTree>>>() {
                    @Override
                    public Observable<List<ItemTree>> call(ItemTreeNode itemTreeNode, Integer page) {
                        // Tree paging has no keyword, so an empty string is passed along with the
                        // requested page.
                        return getListObservable(itemTreeNode, "", page);
                    }
                })
                .setRootNodeItemTreeClass(mRootItemTreeClass)
                .withLoadRootAction2(new Action2<ItemTreeNode, Action1<List<ItemTree>>>() {
                    @Override
                    public void call(ItemTreeNode itemTreeNode, Action1<List<ItemTree>> success) {
                        // The root list is built with mOrgOnlyItemTreeNodeClass for org entries,
                        // and the area model's decorate function is handed in alongside it;
                        // success receives the resulting list.
                        LoadDataHelper.loadInstitutionRootData(getSelectorContext(), itemTreeNode,
                                InstitutionDataItemTreeClassProvider.Builder.create()
                                        .withOrgItemTreeClass(mOrgOnlyItemTreeNodeClass)
                                        .build(),
                                getSelectorContext().getModelManager().getAreaModel().getDecorateFunc1(getSelectorContext()),
                                success);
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
        // A fresh search starts at page 0, and later pages arrive through loadMore with the same
        // keyword.
        return getListObservable(returnable, keyword, 0);
    }

    @Override
    protected Observable<List<ItemTree>> loadMore(ItemTreeNodeSearchRoot returnable, String keyword, int page) {
        return getListObservable(returnable, keyword, page);
    }

    private Observable<List<ItemTree>> getListObservable(ItemTreeNode searchRoot, String keyword, int page) {
        // flatMap lets the decorate function return its own Observable for each emitted list, so
        // callers receive whatever that observable emits instead of the raw search result.
        return LoadDataHelper.searchOrg(keyword, page, getSelectorContext(),
                searchRoot, ItemTreeLeafSelSingleNodeWithPublicOrg.class)
                .flatMap(getSelectorContext().getModelManager().getAreaModel().getDecorateFunc1(getSelectorContext()));
    }
}
