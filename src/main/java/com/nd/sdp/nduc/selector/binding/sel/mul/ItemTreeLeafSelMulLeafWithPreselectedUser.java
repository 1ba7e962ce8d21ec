/*
 * A multi-select leaf over a User with layout id 0; the user's uid serves as its id, and NameUtil
 * builds the display name from the user object.
 */
package com.nd.sdp.nduc.selector.binding.sel.mul;

import com.nd.sdp.nduc.selector.util.NameUtil;
import com.nd.uc.account.bean.User;

/**
 * Item: 叶子
 * <p>
 * 对应 {@link User}
 */
public class ItemTreeLeafSelMulLeafWithPreselectedUser extends ItemTreeLeafSelMulLeaf<User> {
    @Override
    public String getName() {
        return NameUtil.getDisplayName(mData);
    }

    @Override
    public long getId() {
        return mData.getUid();
    }

    @Override
    public int getItemLayoutId() {
        return 0;
    }
}
