/*
 * Organization node whose children are sub-organizations, departments and users.
 * getChildrenObservable passes the org id, the config flag for showing users under the org and the
 * user extension fields to LoadDataHelper. The Func3 callback converts the three lists: sub-orgs
 * become nodes of this class, departments become ItemTreeNodeSelMulLeafWithNode and users become
 * leaf items. addChildren then merges them into one result.
 */
package com.nd.sdp.nduc.selector.binding.sel.mul;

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
 * 机构树节点.包含:子机构+部门+用户
 */
public class ItemTreeNodeSelMulLeafWithOrg extends ItemTreeNodeSelMulLeafWith_Org_Node<Org> {

	@Override
	public long getId() {
		return mData.getOrgId();
	}

	@Override
	protected Observable<List<ItemTree>> getChildrenObservable() {
		return LoadDataHelper.getChildrenUnderOrg(mData.getOrgId(),
				getSelectorContext().getSelectorParamConfig().showUsersUnderOrg(),
				getSelectorContext().getSelectorParamConfig().getUserExtInfoList(),
				new Func3<List<Org>, List<Node>, List<User>, List<ItemTree>>() {
					@Override
					public List<ItemTree> call(List<Org> subOrgList,
					                           List<Node> nodeList,
					                           List<User> userList) {
						List<ItemTree> subOrgItemTree = ConvertHelper.orgListToItemTreeList(subOrgList,
								ItemTreeNodeSelMulLeafWithOrg.this, ItemTreeNodeSelMulLeafWithOrg.class);
						List<ItemTree> nodeItemTree = ConvertHelper.nodeListToItemTreeList(nodeList,
								ItemTreeNodeSelMulLeafWithOrg.this, ItemTreeNodeSelMulLeafWithNode.class);
						// Evaluated before the users are converted; true adds a load-more row
						// after every other child.
						boolean canLoadMore = CommonMethodHelper.dealWithUserList(userList);
						List<ItemTree> userItemTree = ConvertHelper.userListToItemTreeList(userList,
								ItemTreeNodeSelMulLeafWithOrg.this, ItemTreeLeafSelMulLeafWithUserNoOrgUserCode.class);

						List<ItemTree> result = new ArrayList<>();
						CommonMethodHelper.addChildren(result, subOrgItemTree, nodeItemTree, userItemTree);
						if (canLoadMore) {
							// Unlike the department case, 0 goes in the node-id position, with
							// this org's id and name.
							result.add(new ItemTreeLoadMore(getSelectorContext(), ItemTreeNodeSelMulLeafWithOrg.this,
									getId(), 0, getName()));
						}
						return result;
					}
				}
		);
	}

	@Override
	public String getName() {
		return mData.getOrgName();
	}

}
