/*
 * A multi-select leaf for a User with its own row layout resource. The uid serves as the id and
 * NameUtil supplies the display name. It also exposes the user's org user code read from the
 * wrapped User.
 */
package com.nd.sdp.nduc.selector.binding.sel.mul;

import com.nd.sdp.nduc.selector.R;
import com.nd.sdp.nduc.selector.binding.ItemTree;
import com.nd.sdp.nduc.selector.util.NameUtil;
import com.nd.uc.account.bean.User;

/**
 * Item: 叶子，可选择，在多选模式使用
 * <p>
 * 用户对象，参见 {@link User}
 */
public class ItemTreeLeafSelMulLeafWithUser extends ItemTreeLeafSelMulLeaf<User> {
    @Override
    public int getItemLayoutId() {
        return R.layout.nduc_item_tree_leaf_sel_mul_leaf_with_user;
    }

    @Override
    public String getName() {
        return NameUtil.getDisplayName(mData);
    }

    @Override
    public long getId() {
        return mData.getUid();
    }

    public String getOrgUserCode() {
        return mData.getOrgUserCode();
    }

    @Override
    protected void notifyCheckedChange(ItemTree item, boolean isChecked) {
        super.notifyCheckedChange(item, isChecked);
    }
}
