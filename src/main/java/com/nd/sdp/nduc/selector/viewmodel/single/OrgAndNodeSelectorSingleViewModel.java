/*
 * Drives a single-choice picker for one Org or one Node, spread across five modules: custom
 * groups, condition filter, institution tree, history and "my org". configModules first reads the
 * only-node flag and uses it to choose the item classes for organisations and nodes. It then sets
 * up each module in a fixed order and finally calls the base class. The modules' loader callbacks
 * read the class fields only when they run, so all fields must be set before any module is
 * configured. Keyword search and load-more share getListObservable. saveAndReturnResult stores the
 * picked Org or Node and puts it in the result Bundle.
 */
package com.nd.sdp.nduc.selector.viewmodel.single;

import android.os.Bundle;
import android.util.Pair;

import com.nd.sdp.nduc.selector.bean.InstitutionDataItemTreeClassProvider;
import com.nd.sdp.nduc.selector.bean.RootNode;
import com.nd.sdp.nduc.selector.binding.ItemTree;
import com.nd.sdp.nduc.selector.binding.ItemTreeNode;
import com.nd.sdp.nduc.selector.binding.root.ItemTreeNodeSearchRoot;
import com.nd.sdp.nduc.selector.binding.sel.single.ItemTreeLeafSelSingleNodeWithNode;
import com.nd.sdp.nduc.selector.binding.sel.single.ItemTreeLeafSelSingleNodeWithOrg;
import com.nd.sdp.nduc.selector.binding.sel.single.ItemTreeLeafSelSingleNodeWithPublicNode;
import com.nd.sdp.nduc.selector.binding.sel.single.ItemTreeNodeSelSingleNodeWithCustomGroup;
import com.nd.sdp.nduc.selector.binding.sel.single.ItemTreeNodeSelSingleNodeWithNode;
import com.nd.sdp.nduc.selector.binding.sel.single.ItemTreeNodeSelSingleNodeWithOrg;
import com.nd.sdp.nduc.selector.binding.sel.single.ItemTreeNodeSelSingleNodeWithOrgNotChecked;
import com.nd.sdp.nduc.selector.binding.sel.single.ItemTreeNodeSelSingleNodeWithOrgNotCheckedRootIds;
import com.nd.sdp.nduc.selector.binding.sel.single.ItemTreeNodeSelSingleNodeWithOrgNotOrg;
import com.nd.sdp.nduc.selector.binding.sel.single.ItemTreeNodeSelSingleNodeWithOrgNotOrgNonChecked;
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
import com.nd.uc.account.bean.Node;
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

public class OrgAndNodeSelectorSingleViewModel extends SelectorSingleViewModel {
    private final static String TAG = OrgAndNodeSelectorSingleViewModel.class.getSimpleName();

    private Class<? extends ItemTree<Org>> mOrgItemTreeLeafClass;
    private Class<? extends ItemTree<Node>> mNodeItemTreeLeafClass;
    private Class<? extends ItemTree<Org>> mOrgItemTreeNodeClass;
    /**
     * Row class for parent organisations in the institution tree; both branches of configModules
     * pick the same class for it.
     */
    private Class<? extends ItemTree<Org>> mParentItemTreeNodeClass;
    private Class<? extends ItemTree<Org>> mNotOrgItemTreeNodeClass;
    private Class<? extends ItemTree<Node>> mNodeItemTreeNodeClass;
    private Class<? extends ItemTreeNode<RootNode>> mRootItemTreeClass;
    /**
     * Copied from the selector parameters at the start of configModules. It changes the item
     * classes, the custom group type, the history loader and the condition filter query.
     */
    private boolean mOnlyNode;


    @Override
    protected void configModules() {
        // The flag is read first because every class choice and module setup below depends on it.
        mOnlyNode = getSelectorContext().getSelectorParamConfig().isOnlyNode();

        mRootItemTreeClass = RootItemTreeNodeSelSingle.class;
        // In only-node mode the organisation row classes are the "NotChecked" and "NonChecked"
        // variants; otherwise the plain organisation classes are used.
        if (mOnlyNode) {
            mOrgItemTreeNodeClass = ItemTreeNodeSelSingleNodeWithOrgNotChecked.class;
            mNotOrgItemTreeNodeClass = ItemTreeNodeSelSingleNodeWithOrgNotOrgNonChecked.class;
            mParentItemTreeNodeClass = ItemTreeNodeSelSingleNodeWithOrgNotCheckedRootIds.class;
        } else {
            mOrgItemTreeNodeClass = ItemTreeNodeSelSingleNodeWithOrg.class;
            mNotOrgItemTreeNodeClass = ItemTreeNodeSelSingleNodeWithOrgNotOrg.class;
            mParentItemTreeNodeClass = ItemTreeNodeSelSingleNodeWithOrgNotCheckedRootIds.class;
        }
        // The node row class and both leaf classes are the same whether or not only-node mode is
        // on.
        mNodeItemTreeNodeClass = ItemTreeNodeSelSingleNodeWithNode.class;

        mOrgItemTreeLeafClass = ItemTreeLeafSelSingleNodeWithOrg.class;
        mNodeItemTreeLeafClass = ItemTreeLeafSelSingleNodeWithNode.class;

        // The modules are set up here, after all class fields are assigned, and the base setup
        // runs last.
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
                    public void call(ItemTreeNode rootNode, Action1<List<ItemTree>> subscriber) {
                        // The "my org" roots are built with the organisation and non-organisation
                        // row classes chosen for the current mode.
                        LoadDataHelper.loadMyOrgRootData(getSelectorContext(), rootNode,
                                mOrgItemTreeNodeClass, mNotOrgItemTreeNodeClass,
                                subscriber);
                    }
                });
    }

    private void configHistoryModule() {
        getSelectorModuleConfig().getHistoryConfig()
                .setRootNodeItemTreeClass(mRootItemTreeClass)
                .setRootNodeCanShoe(false)
                .withLoadRootAction2(new Action2<ItemTreeNode, Action1<List<ItemTree>>>() {
                    @Override
                    public void call(ItemTreeNode rootNode, Action1<List<ItemTree>> subscriber) {
                        // In only-node mode history shows node leaves only; otherwise it shows
                        // both organisation and node leaves.
                        if (mOnlyNode) {
                            LoadDataHelper.loadRootByHistoryModuleWithNodes(getSelectorContext(),
                                    rootNode, mNodeItemTreeLeafClass, subscriber);
                        } else {
                            LoadDataHelper.loadRootByHistoryModuleWithOrgsAndNode(getSelectorContext(),
                                    rootNode, mOrgItemTreeLeafClass, mNodeItemTreeLeafClass, subscriber);
                        }
                    }
                });
    }

    private void configInstitutionModule() {
        getSelectorModuleConfig().getInstitutionConfig()
                .setRootNodeCanShoe(false)
                .setRootNodeItemTreeClass(mRootItemTreeClass)
                .withLoadRootAction2(new Action2<ItemTreeNode, Action1<List<ItemTree>>>() {
                    @Override
                    public void call(ItemTreeNode rootNode, Action1<List<ItemTree>> subscriber) {
                        // The institution tree gets a provider with all four row classes, so
                        // organisations, non-organisation entries, nodes and parent organisations
                        // each get their own row type.
                        LoadDataHelper.loadInstitutionRootData(getSelectorContext(), rootNode,
                                InstitutionDataItemTreeClassProvider.Builder.create()
                                        .withOrgItemTreeClass(mOrgItemTreeNodeClass)
                                        .withNotOrgItemTreeClass(mNotOrgItemTreeNodeClass)
                                        .withNodeItemTreeClass(mNodeItemTreeNodeClass)
                                        .withParentOrgItemTreeClass(mParentItemTreeNodeClass)
                                        .build(),
                                subscriber);
                    }
                });
    }

    private int getGroupType() {
        // Returns 3 in only-node mode and 2 otherwise; the value is passed to the custom group
        // config through withGroupType.
        return mOnlyNode ? 3 : 2;
    }

    private void configCustomGroupModule() {
        getSelectorModuleConfig().getCustomGroupConfig()
                .setRootNodeCanShoe(false)
                .setRootNodeItemTreeClass(mRootItemTreeClass)
                .withGroupType(getGroupType())
                .withItemTreeClass(ItemTreeNodeSelSingleNodeWithCustomGroup.class)
                .withLoadChildrenAction2(new Action2<ItemTreeNode, Action1<List<ItemTree>>>() {
                    @Override
                    public void call(final ItemTreeNode rootNode, final Action1<List<ItemTree>> subscriber) {
                        // The loading dialog is shown before the custom group request starts.
                        getSelectorContext().showLoadingDialog();
                        LoadDataHelper.loadCustomGroup(getSelectorContext(), rootNode, subscriber, new Func1<List<Long>, Observable<Pair<List<Org>, List<Node>>>>() {
                            @Override
                            public Observable<Pair<List<Org>, List<Node>>> call(List<Long> longs) {
                                // A null or empty ID list emits null and makes no remote call. The
                                // converter below then turns that null into an empty list.
                                if (CollectionUtils.isEmpty(longs)) {
                                    return Observable.just(null);
                                }
                                return RemoteDataHelper.getOrgAndNodesObservable(longs);
                            }
                        }, new Func1<Pair<List<Org>, List<Node>>, List<ItemTree>>() {
                            @Override
                            public List<ItemTree> call(Pair<List<Org>, List<Node>> listListPair) {
                                List<ItemTree> itemTreeList = new ArrayList<>();
                                // A null pair gives an empty list, so the subscriber always gets a
                                // list, never null.
                                if (listListPair == null) {
                                    return itemTreeList;
                                }
                                if (!CollectionUtils.isEmpty(listListPair.first)) {
                                    // Organisation leaves are added before node leaves, so
                                    // organisations come first in the group's children.
                                    itemTreeList.addAll(ConvertHelper.orgListToItemTreeList(listListPair.first, rootNode, mOrgItemTreeLeafClass));
                                }
                                if (!CollectionUtils.isEmpty(listListPair.second)) {
                                    itemTreeList.addAll(ConvertHelper.nodeListToItemTreeList(listListPair.second, rootNode, mNodeItemTreeLeafClass));
                                }
                                return itemTreeList;
                            }
                        });
                    }
                });
    }

    private void configConditionFilterModule() {
        // Condition types 1, 2 and 0 are registered in that order, and the root row uses the
        // single-select root class.
        getSelectorModuleConfig().getConditionFilterConfig()
                .setRootNodeCanShoe(false)
                .addConditionType(1)
                .addConditionType(2)
                .addConditionType(0)
                .setRootNodeItemTreeClass(RootItemTreeNodeSelSingle.class)
                .withLoadConditionDataAction2(new Action4<ItemTreeNode, String, String, Action1<List<ItemTree>>>() {
                    @Override
                    public void call(ItemTreeNode itemTreeNode, String key, String conditions, Action1<List<ItemTree>> subscriber) {
                        // The loading dialog is shown before the condition query starts.
                        getSelectorContext().showLoadingDialog();
                        // The query uses the path row class for grouping and the leaf classes for
                        // results, and passes the only-node flag and false. It runs on the IO
                        // scheduler, and results are delivered on the main thread through
                        // LoadDataHelper's observer, which forwards them to the subscriber.
                        LoadDataHelper.loadOrgAndNodeByConditions(getSelectorContext(),
                                itemTreeNode, conditions, ItemTreeNodeSelSingleNodeWithPath.class,
                                mOrgItemTreeLeafClass, mNodeItemTreeLeafClass, mOnlyNode, false)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(LoadDataHelper.getLoadChildrenObserver(getSelectorContext(), subscriber));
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
        // The picked value is checked as an Org first, then as a Node. If it is neither, nothing
        // is saved and the Bundle has no selection.
        Object o = selectedData.getData();
        SelectorBundleHelper selectorBundleHelper = SelectorBundleHelper.create();
        if (o instanceof Org) {
            Org org = (Org) o;
            // The pick is saved locally and then added to the result, the same way for either
            // type.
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
        // through.
        return getListObservable(parent, key, 0);
    }

    @Override
    protected Observable<List<ItemTree>> loadMore(ItemTreeNodeSearchRoot parent, String key, int page) {
        return getListObservable(parent, key, page);
    }

    private Observable<List<ItemTree>> getListObservable(ItemTreeNodeSearchRoot parent, String key, int page) {
        // Search rows use this class's organisation leaf class but the public node leaf class, and
        // the list is returned without area decoration.
        return LoadDataHelper.searchOrgsAndNodes(key, page, getSelectorContext(), parent,
                mOrgItemTreeLeafClass, ItemTreeLeafSelSingleNodeWithPublicNode.class);
    }
}
