/*
 * An org-backed tree node whose own leaf state is forced to 4, so its mark ignores clicks, while
 * it still loads sub-orgs and nodes under its org. Sub-orgs become the same not-checked org type,
 * so the restriction carries down the org levels. Nodes become plain
 * ItemTreeNodeSelMulNodeWithNode items, which keep the default leaf state of 2 and stay clickable.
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

public class ItemTreeNodeSelMulNodeWithOrgNotChecked extends ItemTreeNodeSelMulNodeWith_Org_Node<Org> {

    public ItemTreeNodeSelMulNodeWithOrgNotChecked() {
        // This is set in the constructor, before any data or children exist.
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

                List<ItemTree> orgItems = ConvertHelper.orgListToItemTreeList(orgs, ItemTreeNodeSelMulNodeWithOrgNotChecked.this, ItemTreeNodeSelMulNodeWithOrgNotChecked.class);
                List<ItemTree> nodeItems = ConvertHelper.nodeListToItemTreeList(nodes, ItemTreeNodeSelMulNodeWithOrgNotChecked.this, ItemTreeNodeSelMulNodeWithNode.class);

                ArrayList<ItemTree> result = new ArrayList<>();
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
