package com.nd.sdp.nduc.selector.binding.sel.mul;

/**
 * Item: 叶子，可选择，在多选模式使用
 * <p>
 * 用户对象，参见 {@link User}
 * <p>
 * 去掉了 OrgUserCode
 */
public class ItemTreeLeafSelMulLeafWithUserNoOrgUserCode extends ItemTreeLeafSelMulLeafWithUser {
    /**
     * Always returns "", whatever the User holds.
     */
    @Override
    public String getOrgUserCode() {
        return "";
    }
}
