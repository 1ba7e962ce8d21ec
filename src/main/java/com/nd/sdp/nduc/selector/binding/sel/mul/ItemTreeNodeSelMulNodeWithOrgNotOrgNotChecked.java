/*
 * Behaves like the org node that loads only nodes, but its leaf state is forced to 4 so its own
 * mark ignores clicks. The child nodes it builds are plain ItemTreeNodeSelMulNodeWithNode items
 * and keep the default leaf state.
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

public class ItemTreeNodeSelMulNodeWithOrgNotOrgNotChecked extends ItemTreeNodeSelMulNodeWith_Org_Node<Org> {

    public ItemTreeNodeSelMulNodeWithOrgNotOrgNotChecked() {
        mLeafState.setStateForce(4);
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
                return ConvertHelper.nodeListToItemTreeList(nodes, ItemTreeNodeSelMulNodeWithOrgNotOrgNotChecked.this, ItemTreeNodeSelMulNodeWithNode.class);
            }
        });
    }

    @Override
    public String getName() {
        return mData.getOrgName();
    }
}
