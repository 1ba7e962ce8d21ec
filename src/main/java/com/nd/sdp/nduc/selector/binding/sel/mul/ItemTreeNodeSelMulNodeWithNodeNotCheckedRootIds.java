/*
 * A node-backed tree node whose leaf state is forced to 4 when it is built, which makes its own
 * mark ignore clicks. Its children are fetched under the same org id and node id.
 * CommonMethodHelper.convertNodeList then turns them into items using the selector's data ranger,
 * given this class and ItemTreeNodeSelMulNodeWithNode as the two child types to build.
 */
package com.nd.sdp.nduc.selector.binding.sel.mul;

import com.nd.sdp.nduc.selector.binding.ItemTree;
import com.nd.sdp.nduc.selector.helper.CommonMethodHelper;
import com.nd.sdp.nduc.selector.helper.LoadDataHelper;
import com.nd.uc.account.bean.Node;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class ItemTreeNodeSelMulNodeWithNodeNotCheckedRootIds extends ItemTreeNodeSelMulNodeWith_Org_Node<Node> {

    public ItemTreeNodeSelMulNodeWithNodeNotCheckedRootIds() {
        mLeafState.setStateForce(4);
    }

    @Override
    public long getId() {
        return mData.getNodeId();
    }

    @Override
    protected Observable<List<ItemTree>> getChildrenObservable() {
        return LoadDataHelper.getChildrenUnderNode(mData.getOrgId(), mData.getNodeId(), new Func1<List<Node>, List<ItemTree>>() {
            @Override
            public List<ItemTree> call(List<Node> nodes) {
                ArrayList<ItemTree> itemTreeList = new ArrayList<>();

                // getSelectorContext() is read inside the callback, when the node list arrives,
                // not when the observable is built.
                CommonMethodHelper.convertNodeList(itemTreeList, ItemTreeNodeSelMulNodeWithNodeNotCheckedRootIds.this, nodes,
                        getSelectorContext().getDataRanger(), ItemTreeNodeSelMulNodeWithNodeNotCheckedRootIds.class, ItemTreeNodeSelMulNodeWithNode.class);

                return itemTreeList;
            }
        });
    }

    @Override
    public String getName() {
        return mData.getNodeName();
    }
}
