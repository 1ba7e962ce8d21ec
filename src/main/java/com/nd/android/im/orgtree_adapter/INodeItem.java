package com.nd.android.im.orgtree_adapter;

/**
 * One org node a user belongs to: the node's id and name, and the id of the object (org) it is in.
 */
public interface INodeItem {

    long getNodeId();

    String getNodeName();

    long getObjId();
}
