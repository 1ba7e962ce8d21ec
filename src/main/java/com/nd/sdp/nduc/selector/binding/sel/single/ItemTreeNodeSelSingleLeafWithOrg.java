/*
 * Single-select tree node for an Org. Expanding it loads child orgs, nodes and users, passing the
 * config's showUsersUnderOrg flag and user extension fields. Orgs become this class again, nodes
 * become ItemTreeNodeSelSingleLeafWithNode, and users become leaves without org user code.
 * CommonMethodHelper.addChildren merges the three lists into one. A load-more item is added after
 * them when the user check calls for it.
 */
package com.nd.sdp.nduc.selector.binding.sel.single;

import com.nd.sdp.nduc.selector.binding.ItemTree;
import com.nd.sdp.nduc.selector.binding.other.ItemTreeLoadMore;
import com.nd.sdp.nduc.selector.helper.CommonMethodHelper;
import com.nd.sdp.nduc.selector.helper.ConvertHelper;
import com.nd.sdp.nduc.selector.helper.LoadDataHelper;
import com.nd.uc.account.bean.Node;
import com.nd.uc.account.bean.Org;
import com.nd.uc.account.bean.User;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func3;

/**
 * 选择1个对象，并且是单选功能的树节点非叶子节点，对应的协议对象是Org
 */

public class ItemTreeNodeSelSingleLeafWithOrg extends ItemTreeNodeSelSingleLeafWith_Org_Node<Org> {

    @Override
    protected Observable<List<ItemTree>> getChildrenObservable() {
        return LoadDataHelper.getChildrenUnderOrg(mData.getOrgId(), getSelectorContext().getSelectorParamConfig().showUsersUnderOrg(), getSelectorContext().getSelectorParamConfig().getUserExtInfoList(),  new Func3<List<Org>, List<Node>, List<User>, List<ItemTree>>() {
            @Override
            public List<ItemTree> call(List<Org> orgList, List<Node> nodeList, List<User> userList) {
                // Child orgs reuse this class, so expanding one repeats the same three-way load
                // for the deeper org.
                List<ItemTree> orgChildrenList = ConvertHelper.orgListToItemTreeList(orgList, ItemTreeNodeSelSingleLeafWithOrg.this, ItemTreeNodeSelSingleLeafWithOrg.class);
                // Nodes switch to the Node class, whose own children are loaded by org id and node
                // id.
                List<ItemTree> nodeChildrenList = ConvertHelper.nodeListToItemTreeList(nodeList, ItemTreeNodeSelSingleLeafWithOrg.this, ItemTreeNodeSelSingleLeafWithNode.class);
                // Evaluated on the user list before conversion; a true result means a load-more
                // item is appended.
                boolean toShowLoadMore = CommonMethodHelper.dealWithUserList(userList);
                List<ItemTree> userChildrenList = ConvertHelper.userListToItemTreeList(userList, ItemTreeNodeSelSingleLeafWithOrg.this, ItemTreeLeafSelSingleLeafWithUserNoOrgUserCode.class);

                List<ItemTree> childrenList = new ArrayList<>();
                // The org, node and user lists are handed over separately and merged into
                // childrenList.
                CommonMethodHelper.addChildren(childrenList, orgChildrenList, nodeChildrenList, userChildrenList);

                if (toShowLoadMore) {
                    // For an org, getId is the org id and the node id argument is passed as 0. The
                    // Node version passes its own node id instead.
                    long orgId = getId();
                    String name = getName();
                    childrenList.add(new ItemTreeLoadMore(getSelectorContext(), ItemTreeNodeSelSingleLeafWithOrg.this, orgId, 0, name));
                }

                return childrenList;
            }
        });
    }

    @Override
    public long getId() {
        return mData.getOrgId();
    }

    @Override
    public String getName() {
        return mData.getOrgName();
    }
}
