package com.nd.android.im.orgtree_ui.interf;

/**
 * 组织树节点的展开：子节点未加载时加载，已加载时展开或收起
 */
public interface IOrgTreeExpandListener {

    /**
     * @param nodeId   节点id
     * @param orgId    节点所属组织id
     * @param position 节点在列表中的位置
     */
    void loadSubNode(long nodeId, long orgId, int position);

    void expandOrgUnexpand(long nodeId, int position);
}
