/*
 * Builds a page of a node's child nodes with full details by joining two requests: GetNodeTreesDao
 * returns the child ids and count, then MultiGetNodeInfosDao supplies details for those ids. get
 * keeps a pending id list and a map from id to detail. It retries the detail request up to three
 * times until every id has been found, then rebuilds the list in the tree's order. NodeTree is the
 * shape read from the first request, and Result is the shape handed back.
 */
package com.nd.social3.org.internal.http_dao;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.social3.org.internal.bean.NodeInfoInternal;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 获取节点下所有子节点
 * GET /nodes/{node_id}/childnodes
 */
public class GetChildNodesDao {

    private GetNodeTreesDao treesDao = new GetNodeTreesDao();
    private MultiGetNodeInfosDao infosDao = new MultiGetNodeInfosDao();

    /**
     * When the tree request yields null, the caller gets a Result with count -1 and no items. A
     * tree with no items gives a Result with only the count set. DaoException code 1000 is thrown
     * if some ids still lack details after three detail requests.
     */
    Result get(long inst_id, long node_id, int offset, int limit, boolean withCount, boolean isUseCache) throws DaoException {
        Result result = new Result();
        NodeTree tree = treesDao.get(inst_id, node_id, offset, limit, withCount, isUseCache);
        if(tree == null){
            return result;
        }
        // The tree's count, or -1 when no count came back, is reported as is.
        // A positive count sizes the pending id list, else 10 does.
        int count = tree.getCount() > 0 ? tree.getCount() : 10;
        result.setCount(tree.getCount());
        if (tree.getNodeTree() == null || tree.getNodeTree().size() <= 0) {
            return result;
        }
        // Example: for children 5, 7 and 9, the first detail request returns 5 and 9, so the
        // pending list shrinks to [7]. The second request returns 7, the list empties, and the
        // loop stops.
        Map<Long, NodeInfoInternal> map = new HashMap<Long, NodeInfoInternal>();
        List<Long> list = new ArrayList<Long>(count);
        for (NodeInfoInternal n : tree.getNodeTree()) {
            list.add(n.getNodeId());
        }
        MultiGetNodeInfosDao.Param param = new MultiGetNodeInfosDao.Param(list);
        // 最多尝试3次，直到取全所有节点的详细信息
        for (int i = 0; i < 3; i++) {
            MultiGetNodeInfosDao.Result r = infosDao.multiGet(inst_id, param, true);
            if (r != null && r.getNodeInfos() != null) {
                for (NodeInfoInternal in : r.getNodeInfos()) {
                    map.put(in.getNodeId(), in);
                    list.remove(in.getNodeId());
                }
            }
            // Stopping early means no further request is sent once every id has its details.
            if(list.isEmpty()){
                break;
            }
        }
        if(!list.isEmpty()){
            throw new DaoException(1000, "获取节点详细信息接口返回失败");
        }
        // Rebuilding from the tree keeps the server's child order. Every tree id has a map entry
        // at this point, because its pending entry was removed only when its details arrived.
        List<NodeInfoInternal> nodeList = new ArrayList<NodeInfoInternal>();
        for (NodeInfoInternal n : tree.getNodeTree()) {
            nodeList.add(map.get(n.getNodeId()));
        }
        result.setNodeInfos(nodeList);
        return result;
    }

    /**
     * Fields bind only through JsonProperty, because getter and setter detection is off, and
     * unknown keys are skipped.
     */
    @JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
    @JsonIgnoreProperties(ignoreUnknown = true)
    static class Result {

        @JsonProperty("items")
        @JsonDeserialize(contentAs = NodeInfoInternal.class)
        private List<NodeInfoInternal> mNodeInfos;

        /**
         * This stays -1 until set. get() overwrites it with the count of the child tree.
         */
        @JsonProperty("count")
        private int mCount = -1;

        public int getCount() {
            return mCount;
        }

        public void setCount(int count) {
            this.mCount = count;
        }

        List<NodeInfoInternal> getNodeInfos() {
            return mNodeInfos;
        }

        void setNodeInfos(List<NodeInfoInternal> nodeInfos) {
            this.mNodeInfos = nodeInfos;
        }
    }

    /**
     * Holds the reply of the child-node request and is also reused by GetNodeTreesDao and
     * GetParentNodeInfosDao. mCount stays -1 when the reply has no count key.
     */
    @JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
    @JsonIgnoreProperties(ignoreUnknown = true)
    static class NodeTree {

        @JsonProperty("count")
        private int mCount = -1;

        @JsonProperty("items")
        @JsonDeserialize(contentAs = NodeInfoInternal.class)
        private List<NodeInfoInternal> mNodeTree;

        NodeTree() {
        }

        /**
         * Lets callers wrap an id list they already hold, in which case the count stays -1.
         */
        NodeTree(List<NodeInfoInternal> nodeTree) {
            this.mNodeTree = nodeTree;
        }

        int getCount() {
            return mCount;
        }

        List<NodeInfoInternal> getNodeTree() {
            return mNodeTree;
        }
    }
}
