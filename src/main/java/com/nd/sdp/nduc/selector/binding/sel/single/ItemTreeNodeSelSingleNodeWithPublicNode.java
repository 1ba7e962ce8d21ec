/*
 * Public node item whose children are further public nodes. They are fetched by the Node's org id
 * and node id, then converted back into this same class.
 */
package com.nd.sdp.nduc.selector.binding.sel.single;

import com.nd.sdp.nduc.selector.binding.ItemTree;
import com.nd.sdp.nduc.selector.helper.ConvertHelper;
import com.nd.sdp.nduc.selector.helper.LoadDataHelper;
import com.nd.uc.account.bean.Node;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class ItemTreeNodeSelSingleNodeWithPublicNode extends ItemTreeNodeSelSingleNodeWithPublicAbsNode {
    @Override
    protected Observable<List<ItemTree>> getChildrenObservable() {
        return LoadDataHelper.getChildrenUnderPublicNode(mData.getOrgId(), mData.getNodeId(),
                new Func1<List<Node>, List<ItemTree>>() {
                    @Override
                    public List<ItemTree> call(List<Node> nodes) {
                        // Each child becomes another ItemTreeNodeSelSingleNodeWithPublicNode with
                        // this item as parent, so expansion repeats the same loader at every
                        // depth.
                        return ConvertHelper.nodeListToItemTreeList(nodes,
                                ItemTreeNodeSelSingleNodeWithPublicNode.this,
                                ItemTreeNodeSelSingleNodeWithPublicNode.class);
                    }
                });
    }
}
