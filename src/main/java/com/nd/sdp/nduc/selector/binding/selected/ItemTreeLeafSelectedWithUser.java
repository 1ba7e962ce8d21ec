/*
 * Selected user leaf whose display name is built by NameUtil from the wrapped User and whose id is
 * the user's uid. It is shown with its own user layout rather than the org/node one.
 */
package com.nd.sdp.nduc.selector.binding.selected;

import com.nd.sdp.nduc.selector.R;
import com.nd.sdp.nduc.selector.util.NameUtil;
import com.nd.uc.account.bean.User;

/**
 * 已选择的用户（叶子结点）
 */
public class ItemTreeLeafSelectedWithUser extends ItemTreeLeafSelected<User> {

    public ItemTreeLeafSelectedWithUser() {
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.nduc_item_tree_leaf_seleced_with_user;
    }

    @Override
    public String getName() {
        return NameUtil.getDisplayName(mData);
    }

    @Override
    public long getId() {
        return mData.getUid();
    }

}
