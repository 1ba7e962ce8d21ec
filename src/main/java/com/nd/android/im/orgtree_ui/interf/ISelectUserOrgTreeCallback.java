package com.nd.android.im.orgtree_ui.interf;

import com.nd.android.im.orgtree_ui.bean.CheckNodeState;

/**
 * 选择用户时，组织树向页面询问用户的选中状态
 */
public interface ISelectUserOrgTreeCallback {

    CheckNodeState getUserState(long uid);

    boolean isUserCheckable(long uid);

    /**
     * 节点（部门）的勾选状态
     */
    CheckNodeState getNodeState(long nodeId);

    boolean isNodeCheckable(long nodeId);

    /**
     * 点击节点的勾选框
     */
    void checkNode(long nodeId, CheckNodeState state);
}
