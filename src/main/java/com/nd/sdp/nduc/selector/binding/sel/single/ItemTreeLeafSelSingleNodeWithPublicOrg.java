/*
 * Single-select leaf for a public Org, with its own layout. Besides id and name, it gives the view
 * the org's person join type. It also gives a config flag saying whether to show that type. An
 * area info string is set from outside through IDecoratorAreaInfo.
 */
package com.nd.sdp.nduc.selector.binding.sel.single;

import com.nd.sdp.nduc.selector.R;
import com.nd.sdp.nduc.selector.binding.interfaces.IDecoratorAreaInfo;
import com.nd.uc.account.bean.Org;

/**
 * 带有选择标记的公开组织
 */

public class ItemTreeLeafSelSingleNodeWithPublicOrg extends ItemTreeLeafSelSingleLeaf<Org> implements IDecoratorAreaInfo {

    /**
     * Null until setAreaInfo is called; it is held only on this item, not on the Org.
     */
    private String mAreaInfo;

    @Override
    public int getItemLayoutId() {
        return R.layout.nduc_item_tree_leaf_sel_single_node_with_public_org;
    }

    @Override
    public long getId() {
        return mData.getOrgId();
    }

    /**
     * 是否显示组织下人员的加入方式标识
     */
    public boolean isShowPersonJoinTypeTag() {
        // Read from the selector context on each call rather than cached.
        return getSelectorContext().getSelectorParamConfig().isShowPersonJoinTypeTag();
    }

    @Override
    public String getName() {
        return mData.getOrgName();
    }

    /**
     * 组织下人员的加入方式
     */
    public int getPersonJoinType() {
        return mData.getPersonJoinType();
    }

    @Override
    public void setAreaInfo(String areaInfo) {
        this.mAreaInfo = areaInfo;
    }

    public String getAreaInfo() {
        return this.mAreaInfo;
    }
}
