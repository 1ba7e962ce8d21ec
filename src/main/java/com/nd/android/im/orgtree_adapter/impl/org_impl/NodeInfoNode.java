package com.nd.android.im.orgtree_adapter.impl.org_impl;

import com.nd.android.im.orgtree_adapter.INode;
import com.nd.android.im.orgtree_adapter.NodeType;
import com.nd.social3.org.NodeInfo;

import java.util.Map;

import rx.Observable;

/**
 * 按 id 从组织架构取到的节点（节点信息带扩展信息）
 */
public class NodeInfoNode implements INode {

    protected final NodeInfo mNodeInfo;

    public NodeInfoNode(NodeInfo nodeInfo) {
        mNodeInfo = nodeInfo;
    }

    @Override
    public long getNodeId() {
        return mNodeInfo.getNodeId();
    }

    @Override
    public String getNodeName() {
        return mNodeInfo.getNodeName();
    }

    /**
     * isOrg 为 1 的是组织，其它是部门
     */
    @Override
    public NodeType getNodeType() {
        return mNodeInfo.isOrg() == 1 ? NodeType.Org : NodeType.Department;
    }

    @Override
    public Map<String, Object> getExInfo() {
        return mNodeInfo.getExtInfo();
    }

    @Override
    public Observable<Map<String, Object>> getExInfoObs() {
        return Observable.just(getExInfo());
    }
}
