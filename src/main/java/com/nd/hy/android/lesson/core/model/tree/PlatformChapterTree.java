/*
 * Turns a nested catalog of chapters and lessons into a TreeNode tree and keeps a flat snapshot of
 * its visible nodes for a list view. Construction walks the catalog depth-first, registering each
 * lesson node with a non-empty id in a lookup map and remembering the first one met. Resource
 * lists fetched later are attached to those lesson nodes through setResourcesList. The snapshot is
 * rebuilt only by refreshData or on first access, so changes to open states or children show only
 * after that call.
 */
package com.nd.hy.android.lesson.core.model.tree;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.nd.hy.android.lesson.core.model.ExtendData;
import com.nd.hy.android.lesson.core.model.PlatformCatalogVo;
import com.nd.hy.android.lesson.core.model.PlatformLessonVo;
import com.nd.hy.android.lesson.core.model.PlatformResourceVo;
import com.nd.hy.android.lesson.core.utils.TreeUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * 课程章节树
 */
public class PlatformChapterTree implements Serializable {

    /**
     * 章树节点
     */
    private TreeNode mRootNode;
    /**
     * 所有章节资源列表
     */
    private HashSet<PlatformResourceVo> mDataAllResources;

    /**
     * 课Map
     */
    private Map<String, TreeNode> mLessonMap = new HashMap<>();

    /**
     * 可见树
     */
    private List<TreeNode> mDataForRecylerView;

    /**
     * 第一个课ID
     */
    private String mFirstLessonId;
    /**
     * 第一个课的课件是否已经拉取完成
     */
    private boolean mFirstLessonResourcesDone;

    @JsonIgnore
    private ExtendData exData = new ExtendData();  // 扩展数据

    /**
     * Only the field initializers run here, so the root, the resource set and the snapshot stay
     * null.
     */
    private PlatformChapterTree() {

    }

    /**
     * Builds the tree, lets TreeUtil set the initial open states, then builds the snapshot so that
     * it reflects those states.
     */
    public PlatformChapterTree(PlatformCatalogVo vo) {
        mDataAllResources = new HashSet<>();
        mRootNode = setChapterData(vo);
        TreeUtil.setTreeVisibiltyForFistTime(mRootNode);
        refreshData();
    }

    /**
     * The root wraps the catalog itself at depth 0 and starts open; getVisibleNodes never lists
     * the root, so its children form the top rows.
     */
    private TreeNode setChapterData(PlatformCatalogVo data) {
        if (data == null) {
            return null;
        }
        TreeNode node = new TreeNode();
        node.data = data;
        node.depth = 0;
        node.isOpen = true;
        /******遍历下层数据******/
        if (data.getChildren() != null && data.getChildren().size() > 0) {
            for (PlatformCatalogVo childrenCatalog : data.getChildren()) {
                parseChildChapterData(node, childrenCatalog);
            }
        }
        return node;
    }

    /**
     * A catalog with children is treated only as a chapter, and its own lessons are not read. A
     * leaf catalog with exactly one lesson is collapsed: the lesson takes the chapter's name and
     * hangs from the chapter's parent at the chapter's depth, and the chapter node is then
     * removed. Because the lesson was appended right after the chapter, it ends up in the
     * chapter's place. Example: chapter "Unit 1" with one lesson becomes a single lesson row named
     * "Unit 1".
     */
    private void parseChildChapterData(TreeNode parent, PlatformCatalogVo data) {
        if (data == null || parent == null) {
            return;
        }
        TreeNode node = new TreeNode();
        node.data = data;
        node.parent = parent;
        node.depth = parent.depth + 1;
        parent.addChildNode(node);
        /******遍历下层章数据******/
        if (data.getChildren() != null && data.getChildren().size() > 0) {
            for (PlatformCatalogVo childrenCatalog : data.getChildren()) {
                parseChildChapterData(node, childrenCatalog);
            }
            /*********如果到了课级别*******/
        } else if (data.getLessons() != null && data.getLessons().size() > 0) {
            /**只有一个课时不保留当前章节点，课直接挂到上级节点**/
            if (data.getLessons().size() == 1) {
                PlatformLessonVo lesson = data.getLessons().get(0);
                lesson.setName(data.getName());  // 设置成章名称
                parseLessonData(parent, lesson);
                parent.removeChildNode(node);
                /**多个课挂到当前章节点下**/
            } else {
                for (PlatformLessonVo lesson : data.getLessons()) {
                    parseLessonData(node, lesson);
                }
            }
        }
    }

    /**
     * Lessons without an id still get a node, but they are not registered, so they can never
     * receive resources or become the first lesson. If an id repeats, the map points to the later
     * node.
     */
    private void parseLessonData(TreeNode parent, PlatformLessonVo data) {
        if (data == null || parent == null) {
            return;
        }
        TreeNode node = new TreeNode();
        node.data = data;
        node.parent = parent;
        node.depth = parent.depth + 1;
        parent.addChildNode(node);
        if (!TextUtils.isEmpty(data.getId())) {
            if (mFirstLessonId == null) {
                mFirstLessonId = data.getId();
            }
            mLessonMap.put(data.getId(), node);
        }
    }

    /**
     * 标记lesson请求资源列表状态
     *
     * @param lessonId
     * @param hasRequsetResSuccess
     */
    public void setLessonReqResSuccess(String lessonId, boolean hasRequsetResSuccess) {
        // Empty or unknown ids are ignored. TreeNode.clickEvent reads this flag to decide whether
        // opening the lesson asks for a fetch.
        if (TextUtils.isEmpty(lessonId)) {
            return;
        }
        TreeNode node = mLessonMap.get(lessonId);
        if (node != null) {
            node.hasRequsetResSuccess = hasRequsetResSuccess;
        }
    }

    /**
     * 计算目标资源在可见列表中的位置，必要时展开其所在节点
     *
     * @param res 目标资源
     */
    public int helpScrollTo(PlatformResourceVo res) {
        // Returns the index of res in the snapshot, or -1. When res is not visible yet, the lesson
        // node is looked up by the resource's lesson id. Only if that node's resource list
        // contains res (by equals) are its ancestors opened through TreeUtil and the snapshot
        // rebuilt before searching again.
        int qualifiedIndex = -1;
        synchronized (this) {
            if (res == null) {
                return qualifiedIndex;
            }
            /**第一次查找包含资源**/
            int firstPos = TreeUtil.computeResourceIndex(getVisibleDataForRecylerView(), res);
            if (firstPos >= 0) {
                return firstPos;
            }
            synchronized (this) {
                /**第二次查找包含资源**/
                int secondPos = TreeUtil.computeResourceIndex(getVisibleDataForRecylerView(), res);
                if (secondPos >= 0) {
                    return secondPos;
                }
                /** 构建树上目标点**/
                TreeNode targetNode = mLessonMap.get(res.getLessonId());
                if (targetNode == null) {
                    return qualifiedIndex;
                }
                boolean hasExist = targetNode.getResList() != null && targetNode.getResList().contains(res);
                if (hasExist) {
                    TreeUtil.setParentVisiblity(targetNode, true);
                    refreshData();
                    return TreeUtil.computeResourceIndex(getVisibleDataForRecylerView(), res);
                }
                return qualifiedIndex;
            }
        }
    }

    /**
     * 设置树子节点资源
     *
     * @param lessonId
     * @param exDta
     */
    public synchronized boolean setResourcesList(String lessonId, List<PlatformResourceVo> exDta, boolean requestSuccess) {
        if (TextUtils.isEmpty(lessonId)) {
            return false;
        }
        int resCount = exDta != null ? exDta.size() : 0;
        /**是否加载第一个课中资源完成**/
        if (lessonId.equals(mFirstLessonId) && requestSuccess) {
            mFirstLessonResourcesDone = true;
        }
        if (resCount > 0) {
            mDataAllResources.addAll(exDta);
        }

        TreeNode node = mLessonMap.get(lessonId);
        if (node != null) {
            // Old child nodes are dropped before the resource nodes are built, so reloading a
            // lesson replaces its rows rather than adding to them. The snapshot still needs
            // refreshData to show them.
            node.extraData = exDta;
            node.clearChildNodes();
            // 记录资源加载结果
            node.hasRequsetResSuccess = requestSuccess && resCount > 0;
            if (exDta != null) {
                for (PlatformResourceVo res : exDta) {
                    TreeUtil.createResourceNode(node, res);
                }
            }
            return node.hasRequsetResSuccess;
        }

        return false;
    }

    public void refreshData() {
        fetchDataForRecylerView();
    }

    private synchronized void fetchDataForRecylerView() {
        List<TreeNode> nodes = new ArrayList<>();
        getVisibleNodes(mRootNode, nodes);
        mDataForRecylerView = nodes;
    }

    /**
     * The snapshot is built lazily only when none exists; otherwise it may be stale until
     * refreshData runs.
     */
    public List<TreeNode> getVisibleDataForRecylerView() {
        if (mDataForRecylerView == null) {
            fetchDataForRecylerView();
        }
        return mDataForRecylerView;
    }

    public HashSet<PlatformResourceVo> getAllResources() {
        return mDataAllResources;
    }


    /**
     * 获取章树上的可见节点
     *
     * @param node 起始节点
     * @param data 返回值
     */
    private void getVisibleNodes(TreeNode node, List<TreeNode> data) {
        // A closed node is still listed by its parent's loop; only its descendants are skipped.
        // Example: if chapter A is closed, the list holds A but none of its lessons.
        if (node == null || data == null || !node.isOpen || node.getChildNodes() == null) {
            return;
        }
        for (TreeNode item : node.getChildNodes()) {
            data.add(item);
            getVisibleNodes(item, data);
        }
    }

    /**
     * Reports done when the catalog had no lesson with an id.
     */
    public boolean isFirstLessonResourcesDone() {
        if (TextUtils.isEmpty(mFirstLessonId)) {
            return true;
        }
        return mFirstLessonResourcesDone;
    }

    public String getFirstLessonId() {
        return mFirstLessonId;
    }

    /**
     * Never returns null.
     */
    public Map<String, TreeNode> getLessonMap() {
        if (mLessonMap == null) {
            mLessonMap = new HashMap<>();
        }
        return mLessonMap;
    }

    public ExtendData getExData() {
        return exData;
    }

    public void setExData(ExtendData exData) {
        this.exData = exData;
    }

    public TreeNode getRootNode() {
        return mRootNode;
    }
}
