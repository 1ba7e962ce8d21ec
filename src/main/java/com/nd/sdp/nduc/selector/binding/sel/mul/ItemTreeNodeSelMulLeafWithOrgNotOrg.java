/*
 * Organization node outside the org view: its children are the org's departments and directly
 * attached users, with no sub-organizations. LoadDataHelper.getChildrenUnderOrgNotOrg hands both
 * lists to a Func2 callback. The callback builds department nodes and user leaves, then merges
 * them.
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
import rx.functions.Func2;

/**
 * 进入机构后显示的部门和直属用户，非机构视角.
 * 包含:部门+用户
 */
public class ItemTreeNodeSelMulLeafWithOrgNotOrg extends ItemTreeNodeSelMulLeafWith_Org_Node<Org> {

	@Override
	public long getId() {
		return mData.getOrgId();
	}

	@Override
	protected Observable<List<ItemTree>> getChildrenObservable() {

		return LoadDataHelper.getChildrenUnderOrgNotOrg(
				mData.getOrgId(),
				getSelectorContext().getSelectorParamConfig().getUserExtInfoList(),
				new Func2<List<Node>, List<User>, List<ItemTree>>() {
					@Override
					public List<ItemTree> call(List<Node> nodeList, List<User> userList) {
						List<ItemTree> nodeItemTree = ConvertHelper.nodeListToItemTreeList(nodeList,
								ItemTreeNodeSelMulLeafWithOrgNotOrg.this, ItemTreeNodeSelMulLeafWithNode.class);
						boolean canLoadMore = CommonMethodHelper.dealWithUserList(userList);
						// Users here become ItemTreeLeafSelMulLeafWithUser items, while the org
						// and department nodes use the NoOrgUserCode variant.
						List<ItemTree> userItemTree = ConvertHelper.userListToItemTreeList(userList,
								ItemTreeNodeSelMulLeafWithOrgNotOrg.this, ItemTreeLeafSelMulLeafWithUser.class);

						List<ItemTree> result = new ArrayList<>();
						// Null fills the sub-organization slot since this view has none.
						CommonMethodHelper.addChildren(result, null, nodeItemTree, userItemTree);
						if (canLoadMore) {
							// The load-more row is appended last, with this org's id, 0 for the
							// node id, and the name.
							result.add(new ItemTreeLoadMore(getSelectorContext(), ItemTreeNodeSelMulLeafWithOrgNotOrg.this,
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
