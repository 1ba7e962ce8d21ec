/*
 * Single-select leaf for an Org, using the org id and org name. getPath is overridden to return
 * null for every instance.
 */
package com.nd.sdp.nduc.selector.binding.sel.single;

import com.nd.uc.account.bean.Org;

/**
 * Org对应的可选择且单选的节点对象
 */

public class ItemTreeLeafSelSingleNodeWithOrg extends ItemTreeLeafSelSingleNodeWith_Org_Node<Org> {
    @Override
    public long getId() {
        return mData.getOrgId();
    }

    @Override
    public String getName() {
        return mData.getOrgName();
    }

    @Override
    public String getPath() {
        return null;
    }
}
