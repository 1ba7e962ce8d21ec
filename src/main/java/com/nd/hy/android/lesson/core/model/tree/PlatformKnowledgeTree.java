/*
 * Builds a forest of knowledge-point nodes from a flat list in which each item names its parent by
 * id, and keeps a flat snapshot of the visible nodes for a list view. Nodes are found through a
 * map keyed by knowledge id. setResourcesList and setKnowledgeReqResSuccess use the same map with
 * their lessonId argument, and helpScrollTo uses it with a resource's lesson id. Only the first
 * top-level node starts open, and the snapshot changes only when refreshData runs.
 */
package com.nd.hy.android.lesson.core.model.tree;

import android.text.TextUtils;

import androidx.collection.ArrayMap;

import com.nd.hy.android.lesson.core.model.PlatformKnowledgeVo;
import com.nd.hy.android.lesson.core.model.PlatformResourceVo;
import com.nd.hy.android.lesson.core.utils.TreeUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 知识树
 */
public class PlatformKnowledgeTree implements Serializable {

    /**
     * 顶层知识点节点列表
     */
    private List<TreeNode> mHeadNodeList;

    /**
     * 所有资源列表
     */
    private Set<PlatformResourceVo> mDataAllResources;

    /**
     * Keyed by knowledge id. With a duplicate id, only the later node is kept here, while the
     * earlier node stays wherever it was attached.
     */
    private Map<String, TreeNode> mKnowledgeMap;

    /**
     * 可见树 用于adapter展示
     */
    private List<TreeNode> mDataForRecylerView;


    /**
     * The snapshot is built after the first top-level node is opened, so that node's children
     * appear at once.
     */
    public PlatformKnowledgeTree(List<PlatformKnowledgeVo> data) {
        mDataAllResources = new HashSet<>();

        setKnowledgeData(data);
        setFirstNodeVisibilty(mHeadNodeList);
        refreshData();
    }

    /**
     * 填充树
     */
    private void setKnowledgeData(List<PlatformKnowledgeVo> data) {
        // The containers are prepared before the empty check, so null or empty input still leaves
        // a non-null map and non-null lists.
        if (mKnowledgeMap == null) {
            mKnowledgeMap = new ArrayMap<>();
        } else {
            mKnowledgeMap.clear();
        }

        if (mDataForRecylerView == null) {
            mDataForRecylerView = new ArrayList<>();
        } else {
            mDataForRecylerView.clear();
        }

        if (mHeadNodeList == null) {
            mHeadNodeList = new ArrayList<>();
        } else {
            mHeadNodeList.clear();
        }


        if (data == null || data.size() == 0) {
            return;
        }

        //按顺序号排序
        Collections.sort(data, new Comparator<PlatformKnowledgeVo>() {
            @Override
            public int compare(PlatformKnowledgeVo o1, PlatformKnowledgeVo o2) {
                int orderNumber1 = o1 != null ? o1.getOrderNumber() : 0;
                int orderNumber2 = o2 != null ? o2.getOrderNumber() : 0;
                return orderNumber1 - orderNumber2;
            }
        });
        List<PlatformKnowledgeVo> headVos = new ArrayList<>();
        for (PlatformKnowledgeVo knowledge : data) {
            if (knowledge == null || TextUtils.isEmpty(knowledge.getKnowledgeId())) {
                continue;
            }

            // First pass: a node is attached at once only when its parent came earlier in sorted
            // order. Every other node, whether its parent comes later or does not exist, is queued
            // in headVos.
            boolean hasParent = false;
            TreeNode node = new TreeNode();
            node.data = knowledge;
            mKnowledgeMap.put(knowledge.getKnowledgeId(), node);
            if (!TextUtils.isEmpty(knowledge.getParentKnowledgeId())) {
                TreeNode parent = mKnowledgeMap.get(knowledge.getParentKnowledgeId());
                if (parent != null) {
                    hasParent = true;
                    parent.addChildNode(node);
                }
            }
            if (!hasParent) {
                headVos.add(knowledge);
            }
        }

        // The second pass runs backwards and inserts at index 0, which keeps sorted order.
        // Example: queued A, B, C with no parents give [C], then [B, C], then [A, B, C]. Nodes
        // whose parent came later are now found and put before that parent's first-pass children.
        // Nodes whose parent id is unknown become top-level at depth 1.
        for (int i = headVos.size() - 1; i >= 0; i--) {
            PlatformKnowledgeVo headKnowledge = headVos.get(i);
            boolean hasParent = false;
            TreeNode node = mKnowledgeMap.get(headKnowledge.getKnowledgeId());
            if (!TextUtils.isEmpty(headKnowledge.getParentKnowledgeId())) {
                TreeNode parent = mKnowledgeMap.get(headKnowledge.getParentKnowledgeId());
                if (parent != null) {
                    hasParent = true;
                    // If the parent's own top-level ancestor is handled later in this loop, its
                    // recursive setTreeDepth overwrites these depths.
                    setTreeDepth(node, parent.depth + 1);
                    parent.addChildNode(0, node);
                }
            }

            if (!hasParent) {
                int depth = 1;
                setTreeDepth(node, depth);
                mHeadNodeList.add(0, node);
            }
        }

        headVos.clear();
    }

    /**
     * 设置首个知识点打开
     *
     * @param knowledges
     */
    private void setFirstNodeVisibilty(List<TreeNode> knowledges) {
        // Opens only the first top-level node, not its descendants, so its direct children show,
        // each still closed.
        if (knowledges == null || knowledges.size() == 0) {
            return;
        }
        TreeNode firstNode = knowledges.get(0);
        if (firstNode == null) {
            return;
        }
        firstNode.isOpen = true;
    }

    /**
     * 设置知识树的可见性
     *
     * @param knowledges
     */
    private void setNodeVisibiltyForFistTime(List<TreeNode> knowledges) {
        if (knowledges == null || knowledges.size() == 0) {
            return;
        }
        TreeNode firstNode = knowledges.get(0);
        setTreeVisiblity(firstNode, true);
    }

    /**
     * Sets the open flag on the node and every descendant.
     */
    private void setTreeVisiblity(TreeNode node, boolean visibilty) {
        if (node == null) {
            return;
        }
        node.isOpen = visibilty;
        if (node.getChildNodes() != null) {
            for (TreeNode child : node.getChildNodes()) {
                setTreeVisiblity(child, visibilty);
            }
        }
    }

    /**
     * 设置知识树各节点深度
     *
     * @param node
     * @param depth
     */
    private void setTreeDepth(TreeNode node, int depth) {
        if (node == null) {
            return;
        }
        node.depth = depth;
        if (node.getChildNodes() != null) {
            for (TreeNode child : node.getChildNodes()) {
                setTreeDepth(child, depth + 1);
            }
        }
    }

    /**
     * 计算目标资源在可见列表中的位置，必要时展开其所在节点
     *
     * @param res 目标资源
     */
    public int helpScrollTo(PlatformResourceVo res) {
        // Follows the same steps as the chapter tree. A hit in the current snapshot is returned as
        // is. Otherwise the node keyed by the resource's lesson id must hold res in its resource
        // list; its ancestors are then opened by TreeUtil and the snapshot rebuilt before
        // searching again. If none of these finds res, the result is -1.
        synchronized (this) {
            int qualifiedIndex = -1;
            if (res == null) {
                return qualifiedIndex;
            }
            /**第一次查找包含资源**/
            int firstPos = TreeUtil.computeResourceIndex(getDataForRecylerView(), res);
            if (firstPos >= 0) {
                return firstPos;
            }
            synchronized (this) {
                /**第二次查找包含资源**/
                int secondPos = TreeUtil.computeResourceIndex(getDataForRecylerView(), res);
                if (secondPos >= 0) {
                    return secondPos;
                }
                /** 构建树上目标点**/
                TreeNode targetNode = mKnowledgeMap.get(res.getLessonId());
                if (targetNode == null) {
                    return qualifiedIndex;
                }
                boolean hasExist = targetNode.getResList() != null && targetNode.getResList().contains(res);
                if (hasExist) {
                    TreeUtil.setParentVisiblity(targetNode, true);
                    refreshData();
                    return TreeUtil.computeResourceIndex(getDataForRecylerView(), res);
                }
                return qualifiedIndex;
            }
        }
    }

    /**
     * Returns null when there is no top-level node.
     */
    public TreeNode getFirstTreeNode() {
        return mHeadNodeList != null && !mHeadNodeList.isEmpty() ? mHeadNodeList.get(0) : null;
    }

    /**
     * 标记knowledge请求资源列表状态
     */
    public void setKnowledgeReqResSuccess(String lessonId, boolean hasRequsetResSuccess) {
        if (TextUtils.isEmpty(lessonId)) {
            return;
        }
        TreeNode node = mKnowledgeMap.get(lessonId);
        if (node != null) {
            node.hasRequsetResSuccess = hasRequsetResSuccess;
        }
    }

    public void refreshData() {
        fetchDataForRecylerView();
    }

    private void fetchDataForRecylerView() {
        List<TreeNode> nodes = new ArrayList<>();
        getVisibleNodes(mHeadNodeList, nodes);
        mDataForRecylerView = nodes;
    }

    /**
     * Every non-null top-level node is listed. A node's children follow right after it, in order,
     * only while the node is open.
     */
    private void getVisibleNodes(List<TreeNode> treeNodes, List<TreeNode> nodes) {
        if (treeNodes == null || treeNodes.size() == 0 || nodes == null) {
            return;
        }
        for (TreeNode item : treeNodes) {
            if (item != null) {
                nodes.add(item);
                if (item.isOpen && item.getChildNodes() != null) {
                    getVisibleNodes(item.getChildNodes(), nodes);
                }
            }
        }
    }

    /**
     * Returns the last snapshot. It is non-null after construction but stale until refreshData
     * runs.
     */
    public List<TreeNode> getDataForRecylerView() {
        return mDataForRecylerView;
    }

    public Map<String, TreeNode> getKnowledgeMap() {
        if (mKnowledgeMap == null) {
            mKnowledgeMap = new ArrayMap<>();
        }
        return mKnowledgeMap;
    }

    /**
     * Existing children are kept, and the resource nodes go in front of them in list order.
     * Example: children [K1] and resources [R1, R2] give [R1, R2, K1]. The returned flag needs a
     * successful request with at least one resource; it is false for an empty or unknown id. The
     * snapshot is not refreshed here.
     */
    public synchronized boolean setResourcesList(String lessonId, List<PlatformResourceVo> exDta, boolean requestSuccess) {
        if (TextUtils.isEmpty(lessonId)) {
            return false;
        }
        int resCount = exDta != null ? exDta.size() : 0;

        if (resCount > 0) {
            mDataAllResources.addAll(exDta);
        }

        TreeNode node = mKnowledgeMap.get(lessonId);
        if (node != null) {
            node.extraData = exDta;
            // 记录资源加载结果
            node.hasRequsetResSuccess = requestSuccess && resCount > 0;
            if (exDta != null) {
                for (int i = exDta.size() - 1; i >= 0; i--) {
                    PlatformResourceVo res = exDta.get(i);
                    TreeNode resNode = new TreeNode();
                    resNode.data = res;
                    resNode.parent = node;
                    resNode.depth = node.depth + 1;
                    node.addChildNode(0, resNode);
                }
            }
            return node.hasRequsetResSuccess;
        }
        return false;
    }

    /**
     * 第一个知识点的资源是否已经拉取完成
     */
    public boolean isFirstNodeResourcesDone() {
        // The first top-level node's flag becomes true only after a successful fetch with at least
        // one resource, or through setKnowledgeReqResSuccess. With no top-level node, this reports
        // done.
        if (mHeadNodeList != null && !mHeadNodeList.isEmpty()) {
            TreeNode node = mHeadNodeList.get(0);
            if (node != null) {
                return node.hasRequsetResSuccess;
            }
        }
        return true;
    }
}
