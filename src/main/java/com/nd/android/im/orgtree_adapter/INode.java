/*
 * Describes an organisation tree node by id, name and type, with extended info available directly
 * (deprecated) or as an Rx Observable.
 */
package com.nd.android.im.orgtree_adapter;

import java.util.Map;

import rx.Observable;

public interface INode {
    long getNodeId();

    String getNodeName();

    NodeType getNodeType();

    /**
     * 获取节点的扩展信息
     *
     * @return
     */
    @Deprecated
    Map<String, Object> getExInfo();

    /**
     * 获取节点扩展信息数据
     */
    Observable<Map<String, Object>> getExInfoObs();
}
