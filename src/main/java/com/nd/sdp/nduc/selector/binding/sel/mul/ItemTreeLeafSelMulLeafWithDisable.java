/*
 * A multi-select leaf over DisableLeaf data, with layout id 0, whose display name is simply its id
 * as text.
 */
package com.nd.sdp.nduc.selector.binding.sel.mul;

import com.nd.sdp.nduc.selector.bean.DisableLeaf;

/**
 * Item: 叶子
 * <p>
 * 对应 {@link DisableLeaf}
 */
public class ItemTreeLeafSelMulLeafWithDisable extends ItemTreeLeafSelMulLeaf<DisableLeaf> {
    @Override
    public String getName() {
        // For example, a DisableLeaf with id 42 is named "42".
        return String.valueOf(getId());
    }

    @Override
    public long getId() {
        return mData.getId();
    }

    @Override
    public int getItemLayoutId() {
        return 0;
    }
}
