/*
 * Department node for a restricted root set whose children are only sub-departments, with no users
 * or load-more row. Each child is converted by CommonMethodHelper.convertNodeList with the
 * selector's data ranger.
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

/**
 * 机构树下部门.包含:子部门
 */
public class ItemTreeNodeSelMulLeafWithNodeRootIds extends ItemTreeNodeSelMulLeafWith_Org_Node<Node> {

	@Override
	public long getId() {
		return mData.getNodeId();
	}

	@Override
	protected Observable<List<ItemTree>> getChildrenObservable() {
		return
				LoadDataHelper.getChildrenUnderNode(
						mData.getOrgId(),
						mData.getNodeId(),
						new Func1<List<Node>, List<ItemTree>>() {
							@Override
							public List<ItemTree> call(List<Node> nodeList) {
								ArrayList<ItemTree> result = new ArrayList<>();
								// Both this class and ItemTreeNodeSelMulLeafWithNode are passed as
								// possible child types, and results are appended to the fresh
								// list.
								CommonMethodHelper.convertNodeList(
										result, ItemTreeNodeSelMulLeafWithNodeRootIds.this,
										nodeList, getSelectorContext().getDataRanger(),
										ItemTreeNodeSelMulLeafWithNodeRootIds.class,
										ItemTreeNodeSelMulLeafWithNode.class
								);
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
