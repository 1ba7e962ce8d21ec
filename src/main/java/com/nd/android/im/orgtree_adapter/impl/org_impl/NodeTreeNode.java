package com.nd.android.im.orgtree_adapter.impl.org_impl;

import com.nd.android.im.orgtree_ui.cache.CacheManager;
import com.nd.social3.org.NodeInfo;

import java.util.Map;

import rx.Observable;

/**
 * 组织树列表或搜索得到的节点：扩展信息不随列表返回，按节点 id 从缓存（没有时从组织架构）取
 */
public class NodeTreeNode extends NodeInfoNode {

    public NodeTreeNode(NodeInfo nodeInfo) {
        super(nodeInfo);
    }

    @Override
    public Observable<Map<String, Object>> getExInfoObs() {
        Map<String, Object> exInfo = mNodeInfo.getExtInfo();
        if (exInfo != null && !exInfo.isEmpty()) {
            return Observable.just(exInfo);
        }
        return CacheManager.getInstance().getCache(Map.class).get("" + getNodeId())
                .map(new rx.functions.Func1<Map, Map<String, Object>>() {
                    @Override
                    @SuppressWarnings("unchecked")
                    public Map<String, Object> call(Map map) {
                        return (Map<String, Object>) map;
                    }
                });
    }
}
