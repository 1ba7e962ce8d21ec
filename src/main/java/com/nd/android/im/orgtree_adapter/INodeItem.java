package com.nd.android.im.orgtree_adapter;

/**
 * 用户所在的一个组织节点：节点id、节点名称和该用户在组织中的对象id
 */
public interface INodeItem {
    long getNodeId();

    String getNodeName();

    long getObjId();
}
