/*
 * Single-select item for a node whose children are its sub-nodes. They are loaded from
 * LoadDataHelper by org id and node id, and each one is wrapped as another
 * ItemTreeNodeSelSingleNodeWithNode, so the same behavior repeats at every depth. Id and name are
 * taken from the wrapped Node.
 */
package com.nd.sdp.nduc.selector.binding.sel.single;

import com.nd.sdp.nduc.selector.binding.ItemTree;
import com.nd.sdp.nduc.selector.helper.ConvertHelper;
import com.nd.sdp.nduc.selector.helper.LoadDataHelper;
import com.nd.uc.account.bean.Node;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * 2.节点(部门/群组)
 */
public class ItemTreeNodeSelSingleNodeWithNode extends ItemTreeNodeSelSingleNodeWith_Org_Node<Node> {

    @Override
    protected Observable<List<ItemTree>> getChildrenObservable() {
        // Both ids are required because the children query is scoped to the org as well as the
        // node.
        return LoadDataHelper.getChildrenUnderNode(mData.getOrgId(), mData.getNodeId(), new Func1<List<Node>, List<ItemTree>>() {
            @Override
            public List<ItemTree> call(List<Node> nodes) {
                return ConvertHelper.nodeListToItemTreeList(nodes, ItemTreeNodeSelSingleNodeWithNode.this,
                        ItemTreeNodeSelSingleNodeWithNode.class);
            }
        });
    }

    @Override
    public long getId() {
        return mData.getNodeId();
    }

    @Override
    public String getName() {
        return mData.getNodeName();
    }

}
