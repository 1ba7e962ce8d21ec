/*
 * An org-backed tree node, keyed by org id, whose children come from
 * LoadDataHelper.getChildrenUnderOrgNotOrg. That call hands over only a node list, so each child
 * becomes an ItemTreeNodeSelMulNodeWithNode and no sub-org appears beneath it.
 */
package com.nd.sdp.nduc.selector.binding.sel.mul;

import com.nd.sdp.nduc.selector.binding.ItemTree;
import com.nd.sdp.nduc.selector.helper.ConvertHelper;
import com.nd.sdp.nduc.selector.helper.LoadDataHelper;
import com.nd.uc.account.bean.Node;
import com.nd.uc.account.bean.Org;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class ItemTreeNodeSelMulNodeWithOrgNotOrg extends ItemTreeNodeSelMulNodeWith_Org_Node<Org> {

    public ItemTreeNodeSelMulNodeWithOrgNotOrg() {

    }

    @Override
    public long getId() {
        return mData.getOrgId();
    }

    @Override
    protected Observable<List<ItemTree>> getChildrenObservable() {
        return LoadDataHelper.getChildrenUnderOrgNotOrg(mData.getOrgId(), new Func1<List<Node>, List<ItemTree>>() {
            @Override
            public List<ItemTree> call(List<Node> nodes) {

                // The converter's result is returned directly, without the empty-list fallback
                // used in ItemTreeNodeSelMulNodeWithNode.
                return ConvertHelper.nodeListToItemTreeList(nodes, ItemTreeNodeSelMulNodeWithOrgNotOrg.this, ItemTreeNodeSelMulNodeWithNode.class);
            }
        });
    }

    @Override
    public String getName() {
        return mData.getOrgName();
    }
}
