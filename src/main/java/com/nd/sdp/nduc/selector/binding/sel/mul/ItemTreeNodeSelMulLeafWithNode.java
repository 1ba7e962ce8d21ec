/*
 * Department node in the org tree whose children are sub-departments and users.
 * getChildrenObservable asks LoadDataHelper for this node's children, passing the configured user
 * extension fields. The Func2 callback turns sub-departments into nodes of this same class and
 * users into leaf items, then merges them into one list.
 */
package com.nd.sdp.nduc.selector.binding.sel.mul;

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
 * 机构树下部门.包含:目录+用户
 */
public class ItemTreeNodeSelMulLeafWithNode extends ItemTreeNodeSelMulLeafWith_Org_Node<Node> {

	@Override
	public long getId() {
		return mData.getNodeId();
	}

	@Override
	protected Observable<List<ItemTree>> getChildrenObservable() {
		return LoadDataHelper.getChildrenUnderNode(
				mData.getOrgId(), mData.getNodeId(),
				getSelectorContext().getSelectorParamConfig()
						.getUserExtInfoList(),
				new Func2<List<Node>, List<User>, List<ItemTree>>() {
					@Override
					public List<ItemTree> call(List<Node> nodeList, List<User> userList) {
						List<ItemTree> result = new ArrayList<>();

						List<ItemTree> nodeItemTree = ConvertHelper.nodeListToItemTreeList(nodeList,
								ItemTreeNodeSelMulLeafWithNode.this, ItemTreeNodeSelMulLeafWithNode.class);
						// dealWithUserList runs before conversion, and its result decides whether
						// a load-more row is added.
						boolean canLoadMore = CommonMethodHelper.dealWithUserList(userList);
						List<ItemTree> userItemTree = ConvertHelper.userListToItemTreeList(userList,
								ItemTreeNodeSelMulLeafWithNode.this, ItemTreeLeafSelMulLeafWithUserNoOrgUserCode.class);

						// Null goes in the sub-organization slot because a department yields no
						// sub-orgs here.
						CommonMethodHelper.addChildren(result, null, nodeItemTree, userItemTree);
						if (canLoadMore) {
							// Added after all other children, the load-more row carries this
							// node's org id, node id and name.
							result.add(new ItemTreeLoadMore(getSelectorContext(),
									ItemTreeNodeSelMulLeafWithNode.this, mData.getOrgId(),
									mData.getNodeId(), getName()));
						}

						return result;
					}
				}
		);
	}

	@Override
	public String getName() {
		return mData.getNodeName();
	}


}
