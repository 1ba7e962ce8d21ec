/*
 * Builds the children of an org in single-select leaf mode: the org's nodes and users, with no
 * sub-org rows. getChildrenObservable passes the org id and the configured user ext info list to
 * LoadDataHelper, and a Func2 merges the node and user results into one list. Nodes become
 * ItemTreeNodeSelSingleLeafWithNode items and users become ItemTreeLeafSelSingleLeafWithUser
 * items, with this item handed to each converter. A load-more item is appended at the end when the
 * user list calls for it. Id and name come from the wrapped Org.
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
import rx.functions.Func2;

/**
 * 部门下的节点和用户（但是不显示部门）
 */
public class ItemTreeNodeSelSingleLeafWithOrgNotOrg extends ItemTreeNodeSelSingleLeafWith_Org_Node<Org> {

    @Override
    protected Observable<List<ItemTree>> getChildrenObservable() {
        // The user ext info list from the selector's param config travels with the org id, so the
        // user request is shaped by the same configuration the selector was opened with.
        return LoadDataHelper.getChildrenUnderOrgNotOrg(mData.getOrgId(),
                getSelectorContext().getSelectorParamConfig().getUserExtInfoList(),
                new Func2<List<Node>, List<User>, List<ItemTree>>() {
                    @Override
                    public List<ItemTree> call(List<Node> nodes, List<User> users) {
                        List<ItemTree> nodeItems = ConvertHelper.nodeListToItemTreeList(nodes,
                                ItemTreeNodeSelSingleLeafWithOrgNotOrg.this,
                                ItemTreeNodeSelSingleLeafWithNode.class);
                        //返回值决定是否追加“加载更多”
                        boolean needShowLoadMore = CommonMethodHelper.dealWithUserList(users);
                        // Users are converted only after dealWithUserList has examined them, so
                        // the load-more decision reflects the list as it comes in.
                        List<ItemTree> userItems = ConvertHelper.userListToItemTreeList(users,
                                ItemTreeNodeSelSingleLeafWithOrgNotOrg.this,
                                ItemTreeLeafSelSingleLeafWithUser.class);
                        List<ItemTree> children = new ArrayList<>();
                        // The org slot is null because this variant never lists sub-orgs, only
                        // nodes and users.
                        CommonMethodHelper.addChildren(children, null, nodeItems, userItems);
                        if (needShowLoadMore) {
                            // Added after addChildren has filled the list, so the load-more row is
                            // always last; it receives this item, its org id and its org name.
                            children.add(new ItemTreeLoadMore(getSelectorContext(),
                                    ItemTreeNodeSelSingleLeafWithOrgNotOrg.this, getId(), 0L, getName()));
                        }
                        return children;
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
