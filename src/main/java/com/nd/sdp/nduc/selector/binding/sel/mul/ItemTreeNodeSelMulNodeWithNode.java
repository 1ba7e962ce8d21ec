/*
 * A multi-select tree node for an organisation node, keyed by its node id and labelled with its
 * node name. Its children are fetched through LoadDataHelper.getChildrenUnderNode using the node's
 * org id and node id. Each child node becomes another ItemTreeNodeSelMulNodeWithNode parented to
 * this one, so the tree can be opened level by level.
 */
package com.nd.sdp.nduc.selector.binding.sel.mul;

import com.nd.sdp.nduc.selector.binding.ItemTree;
import com.nd.sdp.nduc.selector.helper.ConvertHelper;
import com.nd.sdp.nduc.selector.helper.LoadDataHelper;
import com.nd.smartcan.commons.util.language.CollectionUtils;
import com.nd.uc.account.bean.Node;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class ItemTreeNodeSelMulNodeWithNode extends ItemTreeNodeSelMulNodeWith_Org_Node<Node> {

    public ItemTreeNodeSelMulNodeWithNode() {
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
                List<ItemTree> result = new ArrayList<>();

                List<ItemTree> nodeItems = ConvertHelper.nodeListToItemTreeList(nodes,
                        ItemTreeNodeSelMulNodeWithNode.this, ItemTreeNodeSelMulNodeWithNode.class);
                // The callback returns a fresh list even when the conversion yields nothing, so
                // the caller gets an empty list rather than the converter's result.
                if (!CollectionUtils.isEmpty(nodeItems)) {
                    result.addAll(nodeItems);
                }

                return result;
            }
        });
    }

    @Override
    public String getName() {
        return mData.getNodeName();
    }
}
