/*
 * Single-select leaf wrapping a User. Its id is the uid and its name comes from NameUtil. The
 * avatar data and org user code are exposed for its layout.
 */
package com.nd.sdp.nduc.selector.binding.sel.single;

import com.nd.sdp.nduc.selector.R;
import com.nd.sdp.nduc.selector.util.NameUtil;
import com.nd.uc.account.bean.User;

/**
 * 选择1个对象，并且是单选功能的树节点叶子节点，对应的协议对象是User对象
 */

public class ItemTreeLeafSelSingleLeafWithUser extends ItemTreeLeafSelSingleLeaf<User> {
    @Override
    public int getItemLayoutId() {
        return R.layout.nduc_item_tree_leaf_sel_single_leaf_with_user;
    }

    public String getUrl() {
        return mData.getAvatarData();
    }

    @Override
    public String getName() {
        // The display name is built by NameUtil from the whole User rather than from one field.
        return NameUtil.getDisplayName(mData);
    }

    @Override
    public long getId() {
        return mData.getUid();
    }

    public String getOrgUserCode() {
        return mData.getOrgUserCode();
    }

}
