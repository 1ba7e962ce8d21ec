/*
 * Configures a multi-select selector that picks organisations and nodes, or nodes alone when the
 * param config's only-node flag is set. configModules first chooses the tree item classes from
 * that flag. It then registers loaders on the custom group, condition filter, institution, history
 * and my-organisation module configs before calling the superclass; those loaders read the class
 * fields when they later run. Preselected and force-selected ids are fetched remotely and passed
 * to ConvertHelper with different list type and assemble state values. Search and paging share one
 * helper call, and saveAndReturnResult splits the chosen items into orgs and nodes, stores them
 * locally and packs their ids into the result Bundle.
 */
package com.nd.sdp.nduc.selector.viewmodel.mul;

import android.os.Bundle;
import android.util.Pair;

import com.nd.sdp.nduc.selector.bean.InstitutionDataItemTreeClassProvider;
import com.nd.sdp.nduc.selector.bean.RootNode;
import com.nd.sdp.nduc.selector.binding.ItemTree;
import com.nd.sdp.nduc.selector.binding.ItemTreeNode;
import com.nd.sdp.nduc.selector.binding.root.ItemTreeNodeSearchRoot;
import com.nd.sdp.nduc.selector.binding.sel.mul.ItemTreeLeafSelMulNodeWithNode;
import com.nd.sdp.nduc.selector.binding.sel.mul.ItemTreeLeafSelMulNodeWithNodeWithPath;
import com.nd.sdp.nduc.selector.binding.sel.mul.ItemTreeLeafSelMulNodeWithOrg;
import com.nd.sdp.nduc.selector.binding.sel.mul.ItemTreeNodeSelMulNodeWithCustomGroup;
import com.nd.sdp.nduc.selector.binding.sel.mul.ItemTreeNodeSelMulNodeWithNode;
import com.nd.sdp.nduc.selector.binding.sel.mul.ItemTreeNodeSelMulNodeWithOrg;
import com.nd.sdp.nduc.selector.binding.sel.mul.ItemTreeNodeSelMulNodeWithOrgNotChecked;
import com.nd.sdp.nduc.selector.binding.sel.mul.ItemTreeNodeSelMulNodeWithOrgNotCheckedRootIds;
import com.nd.sdp.nduc.selector.binding.sel.mul.ItemTreeNodeSelMulNodeWithOrgNotOrg;
import com.nd.sdp.nduc.selector.binding.sel.mul.ItemTreeNodeSelMulNodeWithOrgNotOrgNotChecked;
import com.nd.sdp.nduc.selector.binding.sel.mul.ItemTreeNodeSelMulNodeWithPath;
import com.nd.sdp.nduc.selector.binding.sel.mul.RootItemTreeNodeSelMulNode;
import com.nd.sdp.nduc.selector.helper.ConvertHelper;
import com.nd.sdp.nduc.selector.helper.LoadDataHelper;
import com.nd.sdp.nduc.selector.helper.LocalDataHelper;
import com.nd.sdp.nduc.selector.helper.RemoteDataHelper;
import com.nd.sdp.nduc.selector.helper.SelectorBundleHelper;
import com.nd.sdp.nduc.selector.viewmodel.SelectorMulViewModel;
import com.nd.sdp.nduc.selector.viewmodel.config.ConditionFilterConfig;
import com.nd.sdp.nduc.selector.viewmodel.config.CustomGroupConfig;
import com.nd.sdp.nduc.selector.viewmodel.config.HistoryConfig;
import com.nd.sdp.nduc.selector.viewmodel.config.InstitutionConfig;
import com.nd.sdp.nduc.selector.viewmodel.config.MyOrgConfig;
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

/**
 * 选择nodes和orgs
 */

public class OrgAndNodeSelectorMulViewModel extends SelectorMulViewModel {
    private static final String TAG = OrgAndNodeSelectorMulViewModel.class.getSimpleName();
    private Class<? extends ItemTreeNode<RootNode>> mRootItemTreeClass; //根节点的Tree类

    private Class<? extends ItemTree<Org>> mOrgItemTreeNodeClass; //机构树节点
    private Class<? extends ItemTree<Org>> mNotOrgItemTreeNodeClass;
    private Class<? extends ItemTree<Org>> mParentItemTreeNodeClass;
    private Class<? extends ItemTree<Org>> mOrgItemTreeLeafClass; //机构树叶子节点
    private Class<? extends ItemTree<Node>> mNodeItemTreeLeafClass; //节点树叶子节点

    /**
     * Read once in configModules. It decides which org item classes are used, which history loader
     * runs, the custom group type and whether orgs are registered during preselection.
     */
    private boolean mOnlyNode;

    @Override
    protected void configModules() {
        mRootItemTreeClass = RootItemTreeNodeSelMulNode.class;
        mOnlyNode = getSelectorContext().getSelectorParamConfig().isOnlyNode();
        // Only-node mode swaps the org and not-org tree node classes for their NotChecked
        // variants. The two leaf classes below are the same in both modes.
        if (mOnlyNode) {
            mOrgItemTreeNodeClass = ItemTreeNodeSelMulNodeWithOrgNotChecked.class;
            mNotOrgItemTreeNodeClass = ItemTreeNodeSelMulNodeWithOrgNotOrgNotChecked.class;
            mParentItemTreeNodeClass = ItemTreeNodeSelMulNodeWithOrgNotCheckedRootIds.class;
        } else {
            mOrgItemTreeNodeClass = ItemTreeNodeSelMulNodeWithOrg.class;
            mNotOrgItemTreeNodeClass = ItemTreeNodeSelMulNodeWithOrgNotOrg.class;
            mParentItemTreeNodeClass = ItemTreeNodeSelMulNodeWithOrgNotCheckedRootIds.class;
        }
        mOrgItemTreeLeafClass = ItemTreeLeafSelMulNodeWithOrg.class;
        mNodeItemTreeLeafClass = ItemTreeLeafSelMulNodeWithNode.class;

        // These setup calls must follow the field assignments above. setRootNodeItemTreeClass and
        // withGroupType read mRootItemTreeClass and mOnlyNode immediately, while the loader
        // callbacks read the other class fields whenever they are invoked.
        configCustomGroupModule();
        configConditionFilterModule();
        configInstitutionModule();
        configHistoryModule();
        configMyOrg();
        // The superclass step runs last, after every module config has its root class and loader
        // in place.
        super.configModules();
    }

    private void configMyOrg() {
        getSelectorModuleConfig()
                .getMyOrgConfig()
                .setRootNodeCanShoe(false)
                .setRootNodeItemTreeClass(mRootItemTreeClass)
                .withLoadRootAction2(new Action2<ItemTreeNode, Action1<List<ItemTree>>>() {
                    @Override
                    public void call(ItemTreeNode itemTreeNode, Action1<List<ItemTree>> action1) {
                        // My-organisation root children are built with the org and not-org node
                        // classes chosen in configModules and delivered through action1.
                        LoadDataHelper.loadMyOrgRootData(getSelectorContext(), itemTreeNode, mOrgItemTreeNodeClass, mNotOrgItemTreeNodeClass, action1);
                    }
                });
    }

    private void configHistoryModule() {
        getSelectorModuleConfig()
                .getHistoryConfig()
                .setRootNodeCanShoe(true)
                .setRootNodeItemTreeClass(mRootItemTreeClass)
                .withLoadRootAction2(new Action2<ItemTreeNode, Action1<List<ItemTree>>>() {
                    @Override
                    public void call(ItemTreeNode itemTreeNode, Action1<List<ItemTree>> action1) {
                        // In only-node mode history loads node leaves only; otherwise it loads
                        // both org leaves and node leaves.
                        if (mOnlyNode) {
                            LoadDataHelper.loadRootByHistoryModuleWithNodes(getSelectorContext(), itemTreeNode, mNodeItemTreeLeafClass, action1);
                        } else {
                            LoadDataHelper.loadRootByHistoryModuleWithOrgsAndNode(getSelectorContext(), itemTreeNode, mOrgItemTreeLeafClass, mNodeItemTreeLeafClass, action1);
                        }
                    }
                });
    }

    private void configInstitutionModule() {
        getSelectorModuleConfig()
                .getInstitutionConfig()
                .setRootNodeCanShoe(true)
                .setRootNodeItemTreeClass(mRootItemTreeClass)
                .withLoadRootAction2(new Action2<ItemTreeNode, Action1<List<ItemTree>>>() {
                    @Override
                    public void call(ItemTreeNode itemTreeNode, Action1<List<ItemTree>> action1) {
                        // The institution loader receives a provider bundling four item classes:
                        // org, not-org, node and parent org. The node class is fixed here rather
                        // than chosen by mOnlyNode.
                        LoadDataHelper.loadInstitutionRootData(getSelectorContext(), itemTreeNode, InstitutionDataItemTreeClassProvider.Builder.create()
                                .withOrgItemTreeClass(mOrgItemTreeNodeClass)
                                .withNotOrgItemTreeClass(mNotOrgItemTreeNodeClass)
                                .withNodeItemTreeClass(ItemTreeNodeSelMulNodeWithNode.class)
                                .withParentOrgItemTreeClass(mParentItemTreeNodeClass)
                                .build(), action1);
                    }
                });
    }

    private void configCustomGroupModule() {
        getSelectorModuleConfig()
                .getCustomGroupConfig()
                .setRootNodeCanShoe(false)
                .setRootNodeItemTreeClass(mRootItemTreeClass)
                .withGroupType(mOnlyNode ? 3 : 2)
                .withItemTreeClass(ItemTreeNodeSelMulNodeWithCustomGroup.class)
                .withLoadChildrenAction2(new Action2<ItemTreeNode, Action1<List<ItemTree>>>() {
                    @Override
                    public void call(final ItemTreeNode parent, Action1<List<ItemTree>> action1) {
                        // Shows the loading dialog, then hands loadCustomGroup two functions. The
                        // first turns a group's member ids into a remote org and node fetch, and
                        // the second turns that fetch result into leaf items under parent.
                        getSelectorContext().showLoadingDialog();
                        LoadDataHelper.loadCustomGroup(getSelectorContext(), parent, action1,
                                new Func1<List<Long>, Observable<Pair<List<Org>, List<Node>>>>() {
                                    @Override
                                    public Observable<Pair<List<Org>, List<Node>>> call(List<Long> ids) {
                                        // A null or empty id list skips the remote call and emits
                                        // null; the mapper below turns that null into an empty
                                        // list.
                                        if (CollectionUtils.isEmpty(ids)) {
                                            return Observable.just(null);
                                        }
                                        return RemoteDataHelper.getOrgAndNodesObservable(ids);
                                    }
                                }, new Func1<Pair<List<Org>, List<Node>>, List<ItemTree>>() {
                                    @Override
                                    public List<ItemTree> call(Pair<List<Org>, List<Node>> pair) {
                                        List<ItemTree> list = new ArrayList<>();
                                        if (pair == null) {
                                            return list;
                                        }
                                        // Orgs are added before nodes. For a group holding 2 orgs
                                        // and 3 nodes, the list holds the 2 org leaves first, then
                                        // the 3 node leaves.
                                        if (!CollectionUtils.isEmpty(pair.first)) {
                                            list.addAll(ConvertHelper.orgListToItemTreeList(pair.first, parent, mOrgItemTreeLeafClass));
                                        }
                                        if (!CollectionUtils.isEmpty(pair.second)) {
                                            list.addAll(ConvertHelper.nodeListToItemTreeList(pair.second, parent, mNodeItemTreeLeafClass));
                                        }
                                        return list;
                                    }
                                });
                    }
                });
    }

    private void configConditionFilterModule() {
        getSelectorModuleConfig()
                .getConditionFilterConfig()
                .setRootNodeCanShoe(false)
                .addConditionType(0)
                .addConditionType(1)
                .addConditionType(2)
                .setRootNodeItemTreeClass(RootItemTreeNodeSelMulNode.class)
                .withLoadConditionDataAction2(new Action4<ItemTreeNode, String, String, Action1<List<ItemTree>>>() {

                    @Override
                    public void call(ItemTreeNode itemTreeNode, String conditionName, String condition, Action1<List<ItemTree>> action1) {
                        // Shows the loading dialog, then runs the condition query on the io
                        // scheduler and delivers results on the main thread. The results go to the
                        // observer LoadDataHelper builds from the selector context and action1.
                        // Items use the path-carrying tree node class along with the org and node
                        // leaf classes. mOnlyNode is forwarded so the query can follow the same
                        // mode.
                        getSelectorContext().showLoadingDialog();
                        LoadDataHelper.loadOrgAndNodeByConditions(getSelectorContext(), itemTreeNode, condition, ItemTreeNodeSelMulNodeWithPath.class, mOrgItemTreeLeafClass, mNodeItemTreeLeafClass, mOnlyNode, false)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(LoadDataHelper.getLoadChildrenObserver(getSelectorContext(), action1));
                    }
                });
    }

    /**
     * Fetches orgs and nodes for the given ids and registers them with ConvertHelper as a side
     * effect. Every path emits null, so subscribers learn only of completion or error. A null or
     * empty id list skips the remote call entirely.
     */
    private Observable<Object> getOrgAndNodeDataObservable(List<Long> dataIds, final int listType, final int assembleState) {
        if (CollectionUtils.isEmpty(dataIds)) {
            return Observable.just(null);
        }

        return RemoteDataHelper
                .getOrgAndNodesObservable(dataIds)
                .map(new Func1<Pair<List<Org>, List<Node>>, Object>() {
                    @Override
                    public Object call(Pair<List<Org>, List<Node>> pair) {
                        if (pair == null) {
                            return null;
                        }
                        // Orgs are registered only outside only-node mode, while nodes are
                        // registered whenever the result contains any.
                        if (!mOnlyNode && !CollectionUtils.isEmpty(pair.first)) {
                            ConvertHelper.dataListToItemTreeListPre(getSelectorContext(), pair.first, listType, assembleState);
                        }

                        if (!CollectionUtils.isEmpty(pair.second)) {
                            ConvertHelper.dataListToItemTreeListPre(getSelectorContext(), pair.second, listType, assembleState);
                        }
                        return null;
                    }
                });
    }

    @Override
    protected Observable<Object> getPreselectedDataObservable(List<Long> dataIds) {
        // Preselected ids use list type 5 and assemble state 1, while force-selected ids use 6 and
        // 3.
        return getOrgAndNodeDataObservable(dataIds, 5, 1);
    }

    @Override
    protected Observable<Object> getForceSelectedDataObservable(List<Long> dataIds) {
        return getOrgAndNodeDataObservable(dataIds, 6, 3);
    }

    @Override
    protected Observable<List<ItemTree>> searchingData(ItemTreeNodeSearchRoot root, String keyword) {
        // The first search requests page 0, and loadMore passes the caller's page; both go through
        // getListObservable.
        return getListObservable(root, keyword, 0);
    }

    @Override
    protected Observable<List<ItemTree>> loadMore(ItemTreeNodeSearchRoot root, String keyword, int page) {
        return getListObservable(root, keyword, page);
    }

    @Override
    protected Bundle saveAndReturnResult(List<ItemTree> list) {
        // Items whose data is neither an Org nor a Node are dropped from the result.
        ArrayList<Org> orgs = new ArrayList<>();
        ArrayList<Node> nodes = new ArrayList<>();
        Object object;
        for (int i = 0; i < list.size(); i++) {
            object = list.get(i).getData();
            if (object instanceof Org) {
                orgs.add((Org) object);
            } else if (object instanceof Node) {
                nodes.add((Node) object);
            }
        }

        // Each kind is written only when non-empty. Selecting 2 orgs and no nodes, for example,
        // calls withOrgIds with two ids and never calls withNodeIds or saveSelectedNodeData.
        SelectorBundleHelper selectorBundleHelper = SelectorBundleHelper.create();
        if (!CollectionUtils.isEmpty(orgs)) {
            long[] ids = new long[orgs.size()];
            for (int i = 0; i < orgs.size(); i++) {
                ids[i] = orgs.get(i).getOrgId();
            }
            selectorBundleHelper.withOrgIds(ids);

            LocalDataHelper.saveSelectedOrgData(orgs);
        }
        if (!CollectionUtils.isEmpty(nodes)) {
            long[] ids = new long[nodes.size()];
            for (int i = 0; i < nodes.size(); i++) {
                ids[i] = nodes.get(i).getNodeId();
            }
            selectorBundleHelper.withNodeIds(ids);

            LocalDataHelper.saveSelectedNodeData(nodes);
        }
        return selectorBundleHelper.build();
    }

    private Observable<List<ItemTree>> getListObservable(ItemTreeNodeSearchRoot root, String keyword, int page) {
        // Search results use the org leaf class for orgs and the path-carrying leaf class for
        // nodes.
        return LoadDataHelper.searchOrgsAndNodes(keyword, page, getSelectorContext(), root, mOrgItemTreeLeafClass, ItemTreeLeafSelMulNodeWithNodeWithPath.class);
    }
}
