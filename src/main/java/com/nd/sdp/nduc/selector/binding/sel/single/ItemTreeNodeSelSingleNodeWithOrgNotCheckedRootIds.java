/*
 * Org item for a tree limited to chosen root ids that cannot itself be selected. Its sub-orgs and
 * nodes are converted through CommonMethodHelper with the selector's data ranger, which picks
 * between a RootIds variant and a fallback class for each entry. The org fallback is the
 * not-selectable org class, and the node fallback is the plain selectable node class.
 */
package com.nd.sdp.nduc.selector.binding.sel.single;

import com.nd.sdp.nduc.selector.binding.ItemTree;
import com.nd.sdp.nduc.selector.helper.CommonMethodHelper;
import com.nd.sdp.nduc.selector.helper.LoadDataHelper;
import com.nd.uc.account.bean.Node;
import com.nd.uc.account.bean.Org;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func2;

/**
 * 2.部门[指定根节点并且不可选]
 */
public class ItemTreeNodeSelSingleNodeWithOrgNotCheckedRootIds extends ItemTreeNodeSelSingleNodeWith_Org_Node<Org> {

    public ItemTreeNodeSelSingleNodeWithOrgNotCheckedRootIds() {
        // State 4 means onSelectNode leaves this org unselected.
        mCheckedState.set(4);
    }

    @Override
    protected Observable<List<ItemTree>> getChildrenObservable() {
        return LoadDataHelper.getChildrenUnderOrg(mData.getOrgId(), new Func2<List<Org>, List<Node>, List<ItemTree>>() {
            @Override
            public List<ItemTree> call(List<Org> orgs, List<Node> nodes) {
                ArrayList<ItemTree> items = new ArrayList<>();
                // Orgs go into the list before nodes, so sub-orgs are shown first.
                CommonMethodHelper.convertOrgList(items, ItemTreeNodeSelSingleNodeWithOrgNotCheckedRootIds.this, orgs,
                        getSelectorContext().getDataRanger(), ItemTreeNodeSelSingleNodeWithOrgNotCheckedRootIds.class,
                        ItemTreeNodeSelSingleNodeWithOrgNotChecked.class);
                CommonMethodHelper.convertNodeList(items, ItemTreeNodeSelSingleNodeWithOrgNotCheckedRootIds.this, nodes,
                        getSelectorContext().getDataRanger(), ItemTreeNodeSelSingleNodeWithNodeNotCheckedRootIds.class,
                        ItemTreeNodeSelSingleNodeWithNode.class);
                return items;
            }
        });
    }

    @Override
    public long getId() {
        return mData.getOrgId();
    }

    @Override
    public String getName() {
        return mData.getOrgName();
    }

}
