/*
 * Single-select tree node for a Node. Expanding it loads the node's sub-nodes and users through
 * LoadDataHelper, passing the user extension fields from the selector config. Sub-nodes become
 * this same class, so deeper levels load the same way, and users become leaves without org user
 * code. When the user check says so, a load-more item carrying this node's org id, node id and
 * name is appended last.
 */
package com.nd.sdp.nduc.selector.binding.sel.single;

import com.nd.sdp.nduc.selector.binding.ItemTree;
import com.nd.sdp.nduc.selector.binding.other.ItemTreeLoadMore;
import com.nd.sdp.nduc.selector.helper.CommonMethodHelper;
import com.nd.sdp.nduc.selector.helper.ConvertHelper;
import com.nd.sdp.nduc.selector.helper.LoadDataHelper;
import com.nd.uc.account.bean.Node;
import com.nd.uc.account.bean.User;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func2;

/**
 * 选择1个对象，并且是单选功能的树节点非叶子节点，对应的协议对象是Node
 */

public class ItemTreeNodeSelSingleLeafWithNode extends ItemTreeNodeSelSingleLeafWith_Org_Node<Node> {

    @Override
    protected Observable<List<ItemTree>> getChildrenObservable() {
        // Both the org id and the node id of the Node are passed to address its children.
        return LoadDataHelper.getChildrenUnderNode(mData.getOrgId(), mData.getNodeId(), getSelectorContext().getSelectorParamConfig().getUserExtInfoList(), new Func2<List<Node>, List<User>, List<ItemTree>>() {
            @Override
            public List<ItemTree> call(List<Node> nodeList, List<User> userList) {
                List<ItemTree> childrenList = new ArrayList<>();
                List<ItemTree> nodeChildrenList = ConvertHelper.nodeListToItemTreeList(nodeList, ItemTreeNodeSelSingleLeafWithNode.this, ItemTreeNodeSelSingleLeafWithNode.class);
                // This runs on the user list before conversion, and its boolean result alone
                // decides whether a load-more item is appended.
                boolean toShowLoadMore = CommonMethodHelper.dealWithUserList(userList);
                List<ItemTree> userChildrenList = ConvertHelper.userListToItemTreeList(userList, ItemTreeNodeSelSingleLeafWithNode.this, ItemTreeLeafSelSingleLeafWithUserNoOrgUserCode.class);
                // The loader returns only nodes and users, so the org slot of addChildren receives
                // null.
                CommonMethodHelper.addChildren(childrenList, null, nodeChildrenList, userChildrenList);

                //如果人员数量太多、加载不完全，则多显示一项加载更多
                if (toShowLoadMore) {
                    long orgId = mData.getOrgId();
                    long nodeId = mData.getNodeId();
                    String name = getName();
                    // Added after every other child, recording orgId, nodeId and the node's name
                    // to identify whose users remain.
                    childrenList.add(new ItemTreeLoadMore(getSelectorContext(), ItemTreeNodeSelSingleLeafWithNode.this, orgId, nodeId, name));
                }

                return childrenList;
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
