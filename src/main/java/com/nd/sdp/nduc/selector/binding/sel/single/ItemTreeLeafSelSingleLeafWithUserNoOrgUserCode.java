/*
 * Variant of the single-select user leaf whose getOrgUserCode returns an empty string instead of
 * the user's code.
 */
package com.nd.sdp.nduc.selector.binding.sel.single;

/**
 * 选择用户接口，单选，但是不显示组织关联码的用户对象
 */

public class ItemTreeLeafSelSingleLeafWithUserNoOrgUserCode extends ItemTreeLeafSelSingleLeafWithUser {
    @Override
    public String getOrgUserCode() {
        return "";
    }

}
