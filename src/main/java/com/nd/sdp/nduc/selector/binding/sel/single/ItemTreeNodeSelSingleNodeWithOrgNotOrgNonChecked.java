/*
 * Same as the org item that lists only nodes, except that the org itself cannot be selected. Its
 * children are the org's nodes, wrapped as selectable ItemTreeNodeSelSingleNodeWithNode items. Id
 * and name are taken from the Org.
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
 * 2.部门下的节点（但是不显示部门）[不可选]
 */
public class ItemTreeNodeSelSingleNodeWithOrgNotOrgNonChecked extends ItemTreeNodeSelSingleNodeWith_Org_Node<Org> {

    public ItemTreeNodeSelSingleNodeWithOrgNotOrgNonChecked() {
        // State 4 causes onSelectNode to return early, so this org is never marked selected
        // through it.
        mCheckedState.set(4);
    }

    @Override
    protected Observable<List<ItemTree>> getChildrenObservable() {
        return LoadDataHelper.getChildrenUnderOrgNotOrg(mData.getOrgId(),
                new Func1<List<Node>, List<ItemTree>>() {
                    @Override
                    public List<ItemTree> call(List<Node> nodes) {
                        return ConvertHelper.nodeListToItemTreeList(nodes,
                                ItemTreeNodeSelSingleNodeWithOrgNotOrgNonChecked.this,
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
