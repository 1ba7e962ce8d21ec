/*
 * A multi-select tree node for an org, keyed by org id and labelled with org name. Loading its
 * children fetches both the sub-orgs and the nodes under the org. Sub-orgs become further
 * ItemTreeNodeSelMulNodeWithOrg items and nodes become ItemTreeNodeSelMulNodeWithNode items, all
 * parented to this one. CommonMethodHelper.addChildren merges both lists into the result.
 */
package com.nd.sdp.nduc.selector.binding.sel.mul;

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

public class ItemTreeNodeSelMulNodeWithOrg extends ItemTreeNodeSelMulNodeWith_Org_Node<Org> {

    public ItemTreeNodeSelMulNodeWithOrg() {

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

                List<ItemTree> orgItems = ConvertHelper.orgListToItemTreeList(orgs, ItemTreeNodeSelMulNodeWithOrg.this, ItemTreeNodeSelMulNodeWithOrg.class);
                List<ItemTree> nodeItems = ConvertHelper.nodeListToItemTreeList(nodes, ItemTreeNodeSelMulNodeWithOrg.this, ItemTreeNodeSelMulNodeWithNode.class);

                ArrayList<ItemTree> result = new ArrayList<>();
                // addChildren receives the org items before the node items, with null as its last
                // argument.
                CommonMethodHelper.addChildren(result, orgItems, nodeItems, null);
                return result;
            }
        });
    }

    @Override
    public String getName() {
        return mData.getOrgName();
    }
}
