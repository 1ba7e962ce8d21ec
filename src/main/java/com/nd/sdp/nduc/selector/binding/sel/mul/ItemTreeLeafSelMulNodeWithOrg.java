/*
 * A node-form selectable item for an Org: the org id serves as its id and the org name as its
 * name, and everything else is inherited.
 */
package com.nd.sdp.nduc.selector.binding.sel.mul;

import com.nd.uc.account.bean.Org;

/**
 * 带有选中功能的子项的结点形式的子项。
 * <p>
 * 对象：组织，参见 {@link Org}。
 */
public class ItemTreeLeafSelMulNodeWithOrg extends ItemTreeLeafSelMulNodeWith_Org_Node<Org> {
    @Override
    public long getId() {
        return mData.getOrgId();
    }

    @Override
    public String getName() {
        return mData.getOrgName();
    }
}
