/*
 * Single-select org item that cannot itself be selected, whose children are its sub-orgs and
 * nodes. Sub-orgs are wrapped as this same class, so they are not selectable either, while nodes
 * become ItemTreeNodeSelSingleNodeWithNode items that can be selected. Id and name are taken from
 * the Org.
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
 * 2.部门[不可选]
 */
public class ItemTreeNodeSelSingleNodeWithOrgNotChecked extends ItemTreeNodeSelSingleNodeWith_Org_Node<Org> {

    public ItemTreeNodeSelSingleNodeWithOrgNotChecked() {
        // State 4 makes onSelectNode return without changing anything.
        mCheckedState.set(4);
    }

    @Override
    protected Observable<List<ItemTree>> getChildrenObservable() {
        return LoadDataHelper.getChildrenUnderOrg(mData.getOrgId(), new Func2<List<Org>, List<Node>, List<ItemTree>>() {
            @Override
            public List<ItemTree> call(List<Org> orgs, List<Node> nodes) {
                List<ItemTree> orgItems = ConvertHelper.orgListToItemTreeList(orgs, ItemTreeNodeSelSingleNodeWithOrgNotChecked.this,
                        ItemTreeNodeSelSingleNodeWithOrgNotChecked.class);
                List<ItemTree> nodeItems = ConvertHelper.nodeListToItemTreeList(nodes, ItemTreeNodeSelSingleNodeWithOrgNotChecked.this,
                        ItemTreeNodeSelSingleNodeWithNode.class);
                ArrayList<ItemTree> children = new ArrayList<>();
                // Orgs and nodes are merged into one list, and the user slot is null.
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
