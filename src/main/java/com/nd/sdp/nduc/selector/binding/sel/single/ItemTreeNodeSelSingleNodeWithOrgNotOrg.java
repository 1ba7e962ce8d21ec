/*
 * Single-select org item whose children are only the org's nodes, with no sub-org rows.
 * LoadDataHelper.getChildrenUnderOrgNotOrg supplies the nodes by org id, and each one becomes an
 * ItemTreeNodeSelSingleNodeWithNode item. Id and name are taken from the Org.
 */
package com.nd.sdp.nduc.selector.binding.sel.single;

import com.nd.sdp.nduc.selector.binding.ItemTree;
import com.nd.sdp.nduc.selector.helper.ConvertHelper;
import com.nd.sdp.nduc.selector.helper.LoadDataHelper;
import com.nd.uc.account.bean.Node;
import com.nd.uc.account.bean.Org;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * 2.部门下的节点（但是不显示部门）
 */
public class ItemTreeNodeSelSingleNodeWithOrgNotOrg extends ItemTreeNodeSelSingleNodeWith_Org_Node<Org> {

    @Override
    protected Observable<List<ItemTree>> getChildrenObservable() {
        return LoadDataHelper.getChildrenUnderOrgNotOrg(mData.getOrgId(),
                new Func1<List<Node>, List<ItemTree>>() {
                    @Override
                    public List<ItemTree> call(List<Node> nodes) {
                        return ConvertHelper.nodeListToItemTreeList(nodes,
                                ItemTreeNodeSelSingleNodeWithOrgNotOrg.this,
                                ItemTreeNodeSelSingleNodeWithNode.class);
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
