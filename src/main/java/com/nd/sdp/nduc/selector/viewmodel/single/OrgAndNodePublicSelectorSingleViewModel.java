/*
 * Drives a single-choice picker in which the user picks one organisation (Org) or one Node from
 * public organisation trees. configModules fills in the tree-item classes and then sets up the
 * institution module before the base class finishes its own setup. That module loads root rows
 * and, outside tree mode, further pages. Searching and load-more both go through
 * getListObservable, and every loaded list passes through the area model's decorate function. On
 * confirmation, saveAndReturnResult stores the picked Org or Node locally and returns it in a
 * Bundle.
 */
package com.nd.sdp.nduc.selector.viewmodel.single;

import android.os.Bundle;

import com.nd.sdp.nduc.selector.bean.InstitutionDataItemTreeClassProvider;
import com.nd.sdp.nduc.selector.bean.RootNode;
import com.nd.sdp.nduc.selector.binding.ItemTree;
import com.nd.sdp.nduc.selector.binding.ItemTreeNode;
import com.nd.sdp.nduc.selector.binding.root.ItemTreeNodeSearchRoot;
import com.nd.sdp.nduc.selector.binding.sel.single.ItemTreeLeafSelSingleNodeWithPublicNode;
import com.nd.sdp.nduc.selector.binding.sel.single.ItemTreeLeafSelSingleNodeWithPublicOrg;
import com.nd.sdp.nduc.selector.binding.sel.single.ItemTreeNodeSelSingleNodeWithPublicOrg;
import com.nd.sdp.nduc.selector.binding.sel.single.ItemTreeNodeSelSingleNodeWithPublicOrgOnlyNode;
import com.nd.sdp.nduc.selector.binding.sel.single.RootItemTreeNodeSelSingle;
import com.nd.sdp.nduc.selector.binding.viewstub.IItemVsSingleData;
import com.nd.sdp.nduc.selector.binding.viewstub.ItemVsSingleDataWith_Org_Node;
import com.nd.sdp.nduc.selector.helper.ComponentConfigHelper;
import com.nd.sdp.nduc.selector.helper.LoadDataHelper;
import com.nd.sdp.nduc.selector.helper.LocalDataHelper;
import com.nd.sdp.nduc.selector.helper.SelectorBundleHelper;
import com.nd.sdp.nduc.selector.viewmodel.SelectorSingleViewModel;
import com.nd.uc.account.bean.Node;
import com.nd.uc.account.bean.Org;

import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Action2;
import rx.functions.Func2;

public class OrgAndNodePublicSelectorSingleViewModel extends SelectorSingleViewModel {
    private static final String TAG = OrgAndNodePublicSelectorSingleViewModel.class.getSimpleName();
    /**
     * Set in configModules and read only later, when the root-loading callback runs, to build the
     * item rows for organisations.
     */
    private Class<? extends ItemTree<Org>> mOrgItemTreeNodeClass;
    /**
     * Given to the institution config while it is being set up, so it must already hold its value
     * by then.
     */
    private Class<? extends ItemTreeNode<RootNode>> mRootItemTreeClass;

    @Override
    protected void configModules() {
        // Both fields are set before configInstitutionModule runs, because
        // setRootNodeItemTreeClass reads mRootItemTreeClass right away and would otherwise get
        // null.
        mRootItemTreeClass = RootItemTreeNodeSelSingle.class;
        mOrgItemTreeNodeClass = ItemTreeNodeSelSingleNodeWithPublicOrg.class;
        configInstitutionModule();
        // The base setup runs only after this class has set up its institution module.
        super.configModules();
    }

    private void configInstitutionModule() {
        getSelectorModuleConfig().getInstitutionConfig()
                .setRootNodeCanShoe(false)
                .setShowAreaFilter(ComponentConfigHelper.showAreaFilter())
                .setLoadMore(!ComponentConfigHelper.isTreeMode())
                .setLoadMoreFunc(new Func2<ItemTreeNode, Integer, Observable<List<ItemTree>>>() {
                    @Override
                    public Observable<List<ItemTree>> call(ItemTreeNode parent, Integer page) {
                        // Paging lists organisations under the given parent with an empty search
                        // key, one page at a time. It builds rows with the OnlyNode class and then
                        // flat-maps the list through the area decorate function.
                        return LoadDataHelper
                                .searchOrg("", page, getSelectorContext(), parent, ItemTreeNodeSelSingleNodeWithPublicOrgOnlyNode.class)
                                .flatMap(getSelectorContext().getModelManager().getAreaModel()
                                        .getDecorateFunc1(getSelectorContext()));
                    }
                })
                .setRootNodeItemTreeClass(mRootItemTreeClass)
                .withLoadRootAction2(new Action2<ItemTreeNode, Action1<List<ItemTree>>>() {
                    @Override
                    public void call(ItemTreeNode rootNode, Action1<List<ItemTree>> subscriber) {
                        // The root data is loaded with a provider that sets only the organisation
                        // item class. The rows are decorated by area and handed to the subscriber.
                        LoadDataHelper.loadInstitutionRootData(getSelectorContext(), rootNode,
                                InstitutionDataItemTreeClassProvider.Builder.create().withOrgItemTreeClass(mOrgItemTreeNodeClass).build(),
                                getSelectorContext().getModelManager()
                                        .getAreaModel().getDecorateFunc1(getSelectorContext()),
                                subscriber);
                    }
                });
    }

    @Override
    protected IItemVsSingleData generateItemVsSingleData() {
        // This holder keeps the current pick, which may be an Org or a Node.
        return new ItemVsSingleDataWith_Org_Node();
    }

    @Override
    protected Bundle saveAndReturnResult(IItemVsSingleData selectedData) {
        // The picked value may be an Org, a Node or neither. In the last case the Bundle is built
        // with no selection in it.
        Object o = selectedData.getData();
        SelectorBundleHelper selectorBundleHelper = SelectorBundleHelper.create();
        if (o instanceof Org) {
            Org org = (Org) o;
            // The pick is saved locally before it is added to the Bundle, so both the stored data
            // and the result hold the same object.
            LocalDataHelper.saveSelectedOrgData(org);
            selectorBundleHelper.withOrg(org);
        } else if (o instanceof Node) {
            Node node = (Node) o;
            LocalDataHelper.saveSelectedNodeData(node);
            selectorBundleHelper.withNode(node);
        }
        return selectorBundleHelper.build();
    }

    @Override
    protected Observable<List<ItemTree>> searchingData(ItemTreeNodeSearchRoot parent, String key) {
        // A new search always starts at page 0, while loadMore passes the caller's page number
        // through unchanged.
        return getListObservable(parent, key, 0);
    }

    @Override
    protected Observable<List<ItemTree>> loadMore(ItemTreeNodeSearchRoot parent, String key, int page) {
        return getListObservable(parent, key, page);
    }

    private Observable<List<ItemTree>> getListObservable(ItemTreeNode parent, String key, int page) {
        // Search results use the public leaf classes for both organisations and nodes, and each
        // list is decorated by area the same way as the institution pages.
        return LoadDataHelper.searchOrgsAndNodes(key, page, getSelectorContext(), parent,
                ItemTreeLeafSelSingleNodeWithPublicOrg.class, ItemTreeLeafSelSingleNodeWithPublicNode.class)
                .flatMap(getSelectorContext().getModelManager().getAreaModel()
                        .getDecorateFunc1(getSelectorContext()));
    }
}
