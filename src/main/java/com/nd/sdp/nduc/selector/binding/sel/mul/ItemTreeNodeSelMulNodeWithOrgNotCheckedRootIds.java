/*
 * An org-backed tree node with its leaf state forced to 4 that loads both sub-orgs and nodes into
 * a single list. Orgs go through convertOrgList with the selector's data ranger and the pair of
 * this class and ItemTreeNodeSelMulNodeWithOrgNotChecked. Nodes go through convertNodeList with
 * ItemTreeNodeSelMulNodeWithNodeNotCheckedRootIds and ItemTreeNodeSelMulNodeWithNode.
 */
package com.nd.sdp.nduc.selector.binding.sel.mul;

import com.nd.sdp.nduc.selector.binding.ItemTree;
import com.nd.sdp.nduc.selector.helper.CommonMethodHelper;
import com.nd.sdp.nduc.selector.helper.LoadDataHelper;
import com.nd.uc.account.bean.Node;
import com.nd.uc.account.bean.Org;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func2;

public class ItemTreeNodeSelMulNodeWithOrgNotCheckedRootIds extends ItemTreeNodeSelMulNodeWith_Org_Node<Org> {

    public ItemTreeNodeSelMulNodeWithOrgNotCheckedRootIds() {
        mLeafState.setStateForce(4);
    }

    @Override
    public long getId() {
        return mData.getOrgId();
    }

    @Override
    protected Observable<List<ItemTree>> getChildrenObservable() {
        return LoadDataHelper.getChildrenUnderOrg(mData.getOrgId(), new Func2<List<Org>, List<Node>, List<ItemTree>>() {
            @Override
            public List<ItemTree> call(List<Org> orgs, List<Node> nodes) {

                ArrayList<ItemTree> itemTreeList = new ArrayList<>();

                // Orgs are appended to itemTreeList before nodes, so the sub-orgs come first in
                // the returned list.
                CommonMethodHelper.convertOrgList(itemTreeList, ItemTreeNodeSelMulNodeWithOrgNotCheckedRootIds.this, orgs,
                        getSelectorContext().getDataRanger(), ItemTreeNodeSelMulNodeWithOrgNotCheckedRootIds.class, ItemTreeNodeSelMulNodeWithOrgNotChecked.class);

                CommonMethodHelper.convertNodeList(itemTreeList, ItemTreeNodeSelMulNodeWithOrgNotCheckedRootIds.this, nodes,
                        getSelectorContext().getDataRanger(), ItemTreeNodeSelMulNodeWithNodeNotCheckedRootIds.class, ItemTreeNodeSelMulNodeWithNode.class);

                return itemTreeList;
            }
        });

    }

    @Override
    public String getName() {
        return mData.getOrgName();
    }
}
