/*
 * Single-select node item for a tree limited to chosen root ids, which cannot itself be selected.
 * Its sub-nodes are loaded by org id and node id and converted through CommonMethodHelper with the
 * data ranger. Id and name are taken from the Node.
 */
package com.nd.sdp.nduc.selector.binding.sel.single;

import com.nd.sdp.nduc.selector.binding.ItemTree;
import com.nd.sdp.nduc.selector.helper.CommonMethodHelper;
import com.nd.sdp.nduc.selector.helper.LoadDataHelper;
import com.nd.uc.account.bean.Node;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * 2.节点(部门/群组)[指定节点并且不可选]
 */
public class ItemTreeNodeSelSingleNodeWithNodeNotCheckedRootIds extends ItemTreeNodeSelSingleNodeWith_Org_Node<Node> {

    public ItemTreeNodeSelSingleNodeWithNodeNotCheckedRootIds() {
        // State 4 makes onSelectNode return early, so this node stays unselected.
        mCheckedState.set(4);
    }

    @Override
    protected Observable<List<ItemTree>> getChildrenObservable() {
        return LoadDataHelper.getChildrenUnderNode(mData.getOrgId(), mData.getNodeId(), new Func1<List<Node>, List<ItemTree>>() {
            @Override
            public List<ItemTree> call(List<Node> nodes) {
                ArrayList<ItemTree> items = new ArrayList<>();
                // The data ranger lets the helper choose, per node, between this not-selectable
                // RootIds class and the plain selectable ItemTreeNodeSelSingleNodeWithNode.
                CommonMethodHelper.convertNodeList(items, ItemTreeNodeSelSingleNodeWithNodeNotCheckedRootIds.this, nodes,
                        getSelectorContext().getDataRanger(), ItemTreeNodeSelSingleNodeWithNodeNotCheckedRootIds.class,
                        ItemTreeNodeSelSingleNodeWithNode.class);
                return items;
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
