/*
 * Process-wide singleton that stores, per button id, a list of filter conditions and a map from
 * node id to ConditionTreeNode. Static counters hand out button ids and node ids that skip
 * NULL_ID. putNode throws when a node id is stored twice under the same button. removeBtn drops
 * both the conditions and the nodes of a button.
 */
package com.nd.sdp.android.ele.common.ui.filter.data;

import android.util.SparseArray;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class FilterTreeCache {
    public static final int NULL_ID = -1;
    private static FilterTreeCache instance;
    private static AtomicInteger btnInteger = new AtomicInteger(0);// 生成全局共享的button id；保证每个button的id全局唯一
    private static AtomicInteger nodeInteger = new AtomicInteger(0);// 生成全局共享的node id；保证每个node的id全局唯一
    private SparseArray<List<AbsFilterCondition>> mBtnId2ConditionMap = new SparseArray<>();// 筛选条件集合
    private SparseArray<SparseArray<ConditionTreeNode>> mBtnId2NodesMap = new SparseArray<>();//该button对应的树型节点集合

    private FilterTreeCache(){
    }

    /**
     * Created on the first call; the class lock keeps two threads from each making an instance.
     */
    public static FilterTreeCache getInstance(){
        if(instance==null){
            synchronized (FilterTreeCache.class) {
                if(instance==null) {
                    instance = new FilterTreeCache();
                }
            }
        }
        return instance;
    }

    /**
     * Ignored for NULL_ID or a null list; otherwise replaces any list already stored for that
     * button.
     */
    public void putCondtion(int btnId, List<AbsFilterCondition> cond) {
        if(NULL_ID != btnId && cond!=null) {
            mBtnId2ConditionMap.put(btnId, cond);
        }
    }

    public List<AbsFilterCondition> getCondtion(int btnId) {
        if(NULL_ID != btnId) {
            return mBtnId2ConditionMap.get(btnId);
        }
        return null;
    }

    /**
     * Null when either id is NULL_ID, when the button has no nodes, or when the node id is not
     * stored.
     */
    public ConditionTreeNode getNode(int btnId, int nodeId) {
        if(NULL_ID == btnId || NULL_ID == nodeId){
            return null;
        } else if(mBtnId2NodesMap.get(btnId) == null) {
            return null;
        }else {
            return mBtnId2NodesMap.get(btnId).get(nodeId);
        }
    }

    public void removeCondition(int btnId){
        if(NULL_ID == btnId) {
            return ;
        }else if(mBtnId2ConditionMap.get(btnId) == null) {
            return ;
        } else  {
            mBtnId2ConditionMap.remove(btnId);
        }
    }

    public void putNode(ConditionTreeNode node){
        // Nodes lacking a button id or node id are not stored at all.
        if(node == null || NULL_ID == node.getBtnId() || NULL_ID == node.getNodeId()) {
            return ;
        }else {
            // The inner map for a button is created when its first node arrives.
            if(mBtnId2NodesMap.get(node.getBtnId())==null){
                mBtnId2NodesMap.put(node.getBtnId(), new SparseArray<ConditionTreeNode>());
            }
            // A second put of the same node id under one button throws, including putting the same
            // node twice.
            if(mBtnId2NodesMap.get(node.getBtnId()).get(node.getNodeId())!=null){
                throw new RuntimeException("Duplicate ConditionTreeNode : 请不要使用同一个 ConditionTreeNode 对象拼装到不同数据中");
            }else {
                mBtnId2NodesMap.get(node.getBtnId()).put(node.getNodeId(), node);
            }
        }
    }

    public void removeNodes(int btnId){
        if(NULL_ID != btnId && mBtnId2NodesMap.get(btnId)!= null) {
            // The inner map is emptied before the button entry is removed.
            mBtnId2NodesMap.get(btnId).clear();
            mBtnId2NodesMap.remove(btnId);
        }
    }

    public void removeBtn(int btnId) {
        removeCondition(btnId);
        removeNodes(btnId);
    }

    /**
     * 全局共享的button id
     */
    public static int generateBtnId() {
        // The counter starts at 0, so the first id is 1; NULL_ID can only come up after the int
        // wraps around, and is then skipped.
        int btnId = btnInteger.addAndGet(1);
        if(btnId == NULL_ID) {
            btnId = btnInteger.addAndGet(1);
        }
        return btnId;
    }

    /**
     * 全局共享的node id
     */
    public static int generateNodeId() {
        // Same scheme as generateBtnId, on a separate counter, so node ids and button ids may take
        // the same numbers.
        int nodeId = nodeInteger.addAndGet(1);
        if(nodeId == NULL_ID) {
            nodeId = nodeInteger.addAndGet(1);
        }
        return nodeId;
    }
}
