/*
 * Base for public-org items. It exposes the wrapped Org's id, name and person join type. A
 * selector config flag controls the join-type tag, and an area string is set through
 * IDecoratorAreaInfo. Subclasses decide how children load.
 */
package com.nd.sdp.nduc.selector.binding.sel.single;

import com.nd.sdp.nduc.selector.R;
import com.nd.sdp.nduc.selector.binding.interfaces.IDecoratorAreaInfo;
import com.nd.uc.account.bean.Org;

/**
 * 单选非叶子节点
 */
public abstract class ItemTreeNodeSelSingleNodeWithPublicAbsOrg extends ItemTreeNodeSelSingleNode<Org>
        implements IDecoratorAreaInfo {
    /**
     * Stays null until setAreaInfo is called; getAreaInfo returns it as stored.
     */
    private String mAreaInfo;

    @Override
    public int getItemLayoutId() {
        return R.layout.nduc_item_tree_node_sel_single_node_with_public_org;
    }

    public int getPersonJoinType() {
        return mData.getPersonJoinType();
    }

    public boolean isShowPersonJoinTypeTag() {
        return getSelectorContext().getSelectorParamConfig().isShowPersonJoinTypeTag();
    }

    @Override
    public void setAreaInfo(String areaInfo) {
        mAreaInfo = areaInfo;
    }

    public String getAreaInfo() {
        return mAreaInfo;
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
