/*
 * Leaf tree item wrapping an Org; its id and name come from the organization's id and name fields.
 */
package com.nd.sdp.nduc.selector.binding.sel.mul;

import com.nd.uc.account.bean.Org;

public class ItemTreeLeafSelMulNodeWithPreselectedOrg extends ItemTreeLeafSelMulNodeWith_Org_Node<Org> {

	@Override
	public int getItemLayoutId() {
		return 0;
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
