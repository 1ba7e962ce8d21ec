/*
 * Single-select tree node for a Node when the tree starts from passed-in ids. Expanding it loads
 * the node's sub-nodes and users with the user extension fields from the config. Only the
 * sub-nodes are converted into children. The helper receives the data ranger plus two candidate
 * classes: this root-ids class and the plain node class.
 */
package com.nd.sdp.nduc.selector.binding.sel.single;

import com.nd.sdp.nduc.selector.binding.ItemTree;
import com.nd.sdp.nduc.selector.helper.CommonMethodHelper;
import com.nd.sdp.nduc.selector.helper.LoadDataHelper;
import com.nd.uc.account.bean.Node;
import com.nd.uc.account.bean.User;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func2;

/**
 * 用于处理传入的id数组（而不是从根节点开始加载）的对象
 */

public class ItemTreeNodeSelSingleLeafWithNodeRootIds extends ItemTreeNodeSelSingleLeafWith_Org_Node<Node> {


    @Override
    public long getId() {
        return mData.getNodeId();
    }

    @Override
    protected Observable<List<ItemTree>> getChildrenObservable() {
        // The org id and node id together address the children, as in the plain node class.
        return LoadDataHelper.getChildrenUnderNode(mData.getOrgId(), mData.getNodeId(), getSelectorContext().getSelectorParamConfig().getUserExtInfoList(), new Func2<List<Node>, List<User>, List<ItemTree>>() {
            @Override
            public List<ItemTree> call(List<Node> nodeList, List<User> userList) {
                List<ItemTree> itemTreeList = new ArrayList<>();

                // Every child in the returned list comes from convertNodeList, which gets this
                // item as parent, the data ranger and the two candidate classes.
                CommonMethodHelper.convertNodeList(itemTreeList, ItemTreeNodeSelSingleLeafWithNodeRootIds.this, nodeList, getSelectorContext().getDataRanger(), ItemTreeNodeSelSingleLeafWithNodeRootIds.class, ItemTreeNodeSelSingleLeafWithNode.class);

                return itemTreeList;
            }
        });
    }

    @Override
    public String getName() {
        return mData.getNodeName();
    }
}
