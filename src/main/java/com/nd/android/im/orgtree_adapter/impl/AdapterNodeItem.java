/*
 * Holds a node id, node name and object id set at construction and exposes them through the
 * INodeItem getters. There are no setters, so values never change.
 */
package com.nd.android.im.orgtree_adapter.impl;

import com.nd.android.im.orgtree_adapter.INodeItem;

public class AdapterNodeItem implements INodeItem {
    private long mNodeId;
    private String mNodeName;
    private long mObjId;

    public AdapterNodeItem(long nodeId, String nodeName, long objId) {
        mNodeId = nodeId;
        mNodeName = nodeName;
        mObjId = objId;
    }

    @Override
    public long getNodeId() {
        return mNodeId;
    }

    @Override
    public String getNodeName() {
        return mNodeName;
    }

    @Override
    public long getObjId() {
        return mObjId;
    }
}
