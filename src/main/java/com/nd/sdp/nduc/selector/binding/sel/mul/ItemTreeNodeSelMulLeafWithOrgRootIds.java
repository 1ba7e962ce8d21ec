/*
 * Organization node for a restricted root set whose children are sub-organizations and
 * departments, never users. The Func2 callback fills one list using two conversions, each given
 * the selector's data ranger plus a root-ids class and a plain class as candidate child types.
 */
package com.nd.sdp.nduc.selector.binding.sel.mul;

import com.nd.sdp.nduc.selector.binding.ItemTree;
import com.nd.sdp.nduc.selector.helper.CommonMethodHelper;
import com.nd.sdp.nduc.selector.helper.LoadDataHelper;
import com.nd.uc.account.bean.Node;
import com.nd.uc.account.bean.Org;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func2;

/**
 * 机构树节点.包含:子机构+部门
 */
public class ItemTreeNodeSelMulLeafWithOrgRootIds extends ItemTreeNodeSelMulLeafWith_Org_Node<Org> {


	@Override
	public long getId() {
		return mData.getOrgId();
	}

	@Override
	protected Observable<List<ItemTree>> getChildrenObservable() {
		return LoadDataHelper.getChildrenUnderOrg(
				mData.getOrgId(),
				new Func2<List<Org>, List<Node>, List<ItemTree>>() {
					@Override
					public List<ItemTree> call(List<Org> subOrgList,
					                           List<Node> nodeList) {
						ArrayList<ItemTree> result = new ArrayList<>();
						// Sub-orgs are converted first, so they precede departments in the shared
						// result list.
						CommonMethodHelper.convertOrgList(result,
								ItemTreeNodeSelMulLeafWithOrgRootIds.this,
								subOrgList, getSelectorContext().getDataRanger(),
								ItemTreeNodeSelMulLeafWithOrgRootIds.class,
								ItemTreeNodeSelMulLeafWithOrg.class
						);
						// Departments are appended after the sub-orgs, with the department
						// root-ids and plain classes as candidates.
						CommonMethodHelper.convertNodeList(result,
								ItemTreeNodeSelMulLeafWithOrgRootIds.this,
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
		return mData.getOrgName();
	}

}
