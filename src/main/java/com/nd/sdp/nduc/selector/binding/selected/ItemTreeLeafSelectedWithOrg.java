/*
 * Selected leaf wrapping an Org. Its name and id come from the org, and it uses the same layout as
 * the Node variant.
 */
package com.nd.sdp.nduc.selector.binding.selected;

import com.nd.sdp.nduc.selector.R;
import com.nd.uc.account.bean.Org;

public class ItemTreeLeafSelectedWithOrg extends ItemTreeLeafSelected<Org> {

    @Override
    public int getItemLayoutId() {
        return R.layout.nduc_item_tree_leaf_seleced_with_org_node;
    }

    @Override
    public String getName() {
        return mData.getOrgName();
    }

    @Override
    public long getId() {
        return mData.getOrgId();
    }

}
