/*
 * Single-select tree node for an organisation whose child loader yields both sub-orgs and nodes. A
 * Func2 callback receives both lists and merges them into one result. Each group goes through its
 * own CommonMethodHelper converter with its own pair of candidate classes. Both converters share
 * this node as parent and the data ranger from the selector context.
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
 * 单选非叶子节点
 */
public class ItemTreeNodeSelSingleNodeWithOrgRootIds extends
        ItemTreeNodeSelSingleNodeWith_Org_Node<Org> {

    @Override
    protected Observable<List<ItemTree>> getChildrenObservable() {
        return LoadDataHelper.getChildrenUnderOrg(mData.getOrgId(),
                new Func2<List<Org>, List<Node>, List<ItemTree>>() {
                    @Override
                    public List<ItemTree> call(List<Org> orgs, List<Node> nodes) {
                        // Both converters fill this one list in turn, so org items come before
                        // node items in the returned order.
                        List<ItemTree> itemTreeList = new ArrayList<>();
                        CommonMethodHelper.convertOrgList(itemTreeList, ItemTreeNodeSelSingleNodeWithOrgRootIds.this,
                                orgs, getSelectorContext().getDataRanger(), ItemTreeNodeSelSingleNodeWithOrgRootIds.class, ItemTreeNodeSelSingleNodeWithOrg.class);
                        // Nodes use the NotCheckedRootIds node class and the plain node class as
                        // candidates, a different pair from the org classes above.
                        CommonMethodHelper.convertNodeList(itemTreeList, ItemTreeNodeSelSingleNodeWithOrgRootIds.this,
                                nodes, getSelectorContext().getDataRanger(), ItemTreeNodeSelSingleNodeWithNodeNotCheckedRootIds.class, ItemTreeNodeSelSingleNodeWithNode.class);
                        return itemTreeList;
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
