/*
 * Single-select org item whose children are its sub-orgs followed by its nodes. Sub-orgs are
 * wrapped as this same class and nodes as ItemTreeNodeSelSingleNodeWithNode, then merged by
 * CommonMethodHelper.addChildren. Id and name are taken from the Org.
 */
package com.nd.sdp.nduc.selector.binding.sel.single;

import com.nd.sdp.nduc.selector.binding.ItemTree;
import com.nd.sdp.nduc.selector.helper.CommonMethodHelper;
import com.nd.sdp.nduc.selector.helper.ConvertHelper;
import com.nd.sdp.nduc.selector.helper.LoadDataHelper;
import com.nd.uc.account.bean.Node;
import com.nd.uc.account.bean.Org;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func2;

/**
 * 2.部门
 */
public class ItemTreeNodeSelSingleNodeWithOrg extends ItemTreeNodeSelSingleNodeWith_Org_Node<Org> {

    @Override
    protected Observable<List<ItemTree>> getChildrenObservable() {
        return LoadDataHelper.getChildrenUnderOrg(mData.getOrgId(), new Func2<List<Org>, List<Node>, List<ItemTree>>() {
            @Override
            public List<ItemTree> call(List<Org> orgs, List<Node> nodes) {
                List<ItemTree> orgItems = ConvertHelper.orgListToItemTreeList(orgs, ItemTreeNodeSelSingleNodeWithOrg.this,
                        ItemTreeNodeSelSingleNodeWithOrg.class);
                List<ItemTree> nodeItems = ConvertHelper.nodeListToItemTreeList(nodes, ItemTreeNodeSelSingleNodeWithOrg.this,
                        ItemTreeNodeSelSingleNodeWithNode.class);
                ArrayList<ItemTree> children = new ArrayList<>();
                // The user slot is null because this tree lists orgs and nodes only.
                CommonMethodHelper.addChildren(children, orgItems, nodeItems, null);
                return children;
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
