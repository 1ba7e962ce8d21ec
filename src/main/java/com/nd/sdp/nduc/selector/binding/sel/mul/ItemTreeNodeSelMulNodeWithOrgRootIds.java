/*
 * Represents an org in the multi-select tree when the tree is built from a passed-in list of org
 * ids rather than from the top. Its id and name come from the wrapped Org. Expanding it loads the
 * org's child orgs and nodes through LoadDataHelper. It then converts both kinds into one list of
 * tree items.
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

/**
 * 用于处理传入的组织id数组（而不是从根节点开始加载）的对象
 */

public class ItemTreeNodeSelMulNodeWithOrgRootIds extends ItemTreeNodeSelMulNodeWith_Org_Node<Org> {


    @Override
    public long getId() {
        return mData.getOrgId();
    }

    @Override
    protected Observable<List<ItemTree>> getChildrenObservable() {
        return LoadDataHelper.getChildrenUnderOrg(mData.getOrgId(), new Func2<List<Org>, List<Node>, List<ItemTree>>() {
            @Override
            public List<ItemTree> call(List<Org> orgList, List<Node> nodeList) {
                List<ItemTree> itemTreeList = new ArrayList<>();

                // Orgs are converted into the list before nodes. Each helper call receives the
                // selector context's data ranger and two candidate item classes for the children.
                CommonMethodHelper.convertOrgList(itemTreeList, ItemTreeNodeSelMulNodeWithOrgRootIds.this, orgList, getSelectorContext().getDataRanger(), ItemTreeNodeSelMulNodeWithOrgNotCheckedRootIds.class, ItemTreeNodeSelMulNodeWithOrg.class);
                CommonMethodHelper.convertNodeList(itemTreeList, ItemTreeNodeSelMulNodeWithOrgRootIds.this, nodeList, getSelectorContext().getDataRanger(), ItemTreeNodeSelMulNodeWithNodeNotCheckedRootIds.class, ItemTreeNodeSelMulNodeWithNode.class);

                return itemTreeList;
            }
        });
    }

    @Override
    public String getName() {
        return mData.getOrgName();
    }
}
