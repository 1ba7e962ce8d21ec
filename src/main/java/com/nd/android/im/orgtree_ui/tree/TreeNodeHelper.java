/*
 * Keeps an organization tree for a list view: mTreeNodeMap holds each loaded node by id, and
 * mViewTreeNodes is the flat list of rows now shown. setChildren stores the children loaded for a
 * node. Loading the root resets both structures and shows the root's children as top rows.
 * expandOrUnexpand then inserts or removes child rows under a tapped row. With showMyOrg set, the
 * last child of a load without a row position is moved under a group node, and mPositionMyOrg
 * follows that row's index as rows above it change.
 */
package com.nd.android.im.orgtree_ui.tree;

import com.nd.android.im.orgtree_ui.R;
import com.nd.android.im.orgtree_ui.bean.OrgTreeNodeInfo;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TreeNodeHelper {
    public static final long ROOT_NODE_ID = 0L;
    private static final String TAG = TreeNodeHelper.class.getSimpleName();
    /**
     * Set to the last top row after a root load; expand and unexpand shift it only for changes
     * above it.
     */
    private int mPositionMyOrg;//我的组织在View列表中的位置

    //存放节点key为id，value<TreeNode>
    private Map<Long, TreeNode> mTreeNodeMap;
    private List<ViewTreeNode> mViewTreeNodes;
    private boolean mShowMyOrg;
    private TreeNode mMyOrg;//我的组织对象

    public TreeNodeHelper(boolean showMyOrg) {
        mTreeNodeMap = new HashMap<>();
        mViewTreeNodes = new ArrayList<>();
        mShowMyOrg = showMyOrg;
        init();
    }

    public TreeNodeHelper() {
        this(false);
    }

    private void init(){
        //将根节点添加到mTreeNodeMap中
        TreeNode rootNode = new TreeNode();
        rootNode.setNodeId(ROOT_NODE_ID);
        mTreeNodeMap.put(ROOT_NODE_ID, rootNode);
    }

    /**
     * 根据父ID设置相应的子节点数据
     *
     * @param parentId 父ID,如果是根节点则为TreeNodeHelper.ROOT_NODE_ID
     * @param children 相应的子数据
     */
    public void setChildren(long parentId, List<TreeNode> children, int viewPosition) {
        TreeNode currentNode = null;
        if (viewPosition >= 0) {
            ViewTreeNode viewTreeNode = mViewTreeNodes.get(viewPosition);
            if (viewTreeNode != null) {
                currentNode = viewTreeNode.getTreeNode();
            }
        }else {
            if(mShowMyOrg) {
                // Wrapping happens for any negative viewPosition, whatever parentId is, and an
                // empty list is left alone. Example: children A, B, C become A, B and a new group
                // node whose only child is C.
                int size = children.size();
                if(size > 0) {
                    //去除我的组织节点，放在后面显示
                    TreeNode myOrgLeaveNode = children.remove(size - 1);
                    List<TreeNode> myOrgChildren = new ArrayList<>();
                    myOrgChildren.add(myOrgLeaveNode);
                    TreeNode myOrgNode = new TreeNode();
                    myOrgNode.setHasLoadChildren(true);
                    // The group gets the fixed id 1234 and the orgtree_my_org_name string, and is
                    // marked loaded so it expands without a further load.
                    OrgTreeNodeInfo myOrgInfo = new OrgTreeNodeInfo(1234L, AppContextUtils.getContext()
                            .getString(R.string.orgtree_my_org_name), 1234L, 0, true);
                    myOrgLeaveNode.setParent(myOrgNode);
                    myOrgNode.setNodeId(myOrgInfo.getNodeId());
                    myOrgNode.setChildren(myOrgChildren);
                    myOrgNode.setNodeType(NodeType.node);
                    myOrgNode.setData(myOrgInfo);
                    children.add(myOrgNode);
                }
            }
        }
        if(currentNode == null){
            currentNode = mTreeNodeMap.get(parentId);
        }
        currentNode.setHasLoadChildren(true);
        currentNode.setChildren(children);

        //加载根节点数据时，清除之前的全部数据
        if(parentId == TreeNodeHelper.ROOT_NODE_ID){
            mViewTreeNodes.clear();
            mTreeNodeMap.clear();
            init();
        }

        for (TreeNode childNode : children) {
            //假如为根，我的组织所在的节点则为根节点的children
            childNode.setParent(currentNode);
            long childNodeId = childNode.getNodeId();
            // For a repeated id the node stored first stays in the map, but the parent is still
            // set on each child.
            if (!mTreeNodeMap.containsKey(childNodeId)) {
                //存放子树
                mTreeNodeMap.put(childNodeId, childNode);
            }
            // Only root children become rows here; deeper children show up when their parent row
            // is expanded.
            if (parentId == TreeNodeHelper.ROOT_NODE_ID) {//根
                //存放ViewTreeNodes
                mViewTreeNodes.add(TreeNode2ListTreeNode(childNode));
            }
        }

        if (parentId == TreeNodeHelper.ROOT_NODE_ID) {//根
            // Example: three top rows give 2, which with showMyOrg is the group node appended
            // last; an empty root load gives -1.
            mPositionMyOrg = mViewTreeNodes.size() - 1;
        }
    }

    /**
     * 当节点关闭时移除子树
     */
    private void unexpand(int viewPosition) {
        ViewTreeNode viewTreeNode = mViewTreeNodes.get(viewPosition);
        int viewTreeNodeLevel = viewTreeNode.getLevel();
        int viewPos = viewPosition + 1;
        int unExpandedNum = 0;
        // The rows after this one with a greater level are its visible descendants at any depth,
        // and the first row at the same or a lower level ends the run.
        while (viewPos < mViewTreeNodes.size()) {
            ViewTreeNode temp = mViewTreeNodes.get(viewPos);
            if (temp.getLevel() <= viewTreeNodeLevel) {
                break;
            }
            mViewTreeNodes.remove(temp);
            unExpandedNum++;
        }
        viewTreeNode.setExpand(false);
        // Example: collapsing row 1 with two visible child rows moves mPositionMyOrg from 4 to 2.
        // Collapsing the my-org row itself, or a row below it, leaves the index as it is.
        if (viewPosition < mPositionMyOrg) {
            mPositionMyOrg -= unExpandedNum;
        }
    }

    /**
     * TreeNode转成ListTreeNode
     */
    private ViewTreeNode TreeNode2ListTreeNode(TreeNode treeNode) {
        return new ViewTreeNode(false, treeNode);
    }

    /**
     * 将父类节点下所有子节点全部扩展开
     */
    private void expand(int viewPosition) {
        int viewPos = viewPosition + 1;//从第一个子节点开始更新
        ViewTreeNode viewTreeNode = mViewTreeNodes.get(viewPosition);
        TreeNode parentNode = viewTreeNode.getTreeNode();
        List<TreeNode> childrenNodes = parentNode.getChildren();
        // Only direct children are inserted, each as a collapsed row, right after the parent and
        // in child order.
        for (TreeNode childNode : childrenNodes) {
            ViewTreeNode viewTreeNode1 = TreeNode2ListTreeNode(childNode);
            mViewTreeNodes.add(viewPos, viewTreeNode1);
            viewPos++;
        }
        viewTreeNode.setExpand(true);
        // Example: expanding row 1 with three children moves mPositionMyOrg from 2 to 5.
        if (viewPosition < mPositionMyOrg) {
            mPositionMyOrg += childrenNodes.size();
        }
    }

    public int getPositionMyOrg() {
        return mPositionMyOrg;
    }

    public void expandOrUnexpand(int viewPosition) {
        ViewTreeNode viewTreeNode = mViewTreeNodes.get(viewPosition);
        if (viewTreeNode == null) {
            return;
        }
        if (viewTreeNode.isExpand()) {
            unexpand(viewPosition);
        } else {
            expand(viewPosition);
        }
    }

    public List<ViewTreeNode> getViewTreeNodes() {
        return mViewTreeNodes;
    }

    public TreeNode findTreeNode(long id) {
        return mTreeNodeMap.get(id);
    }

    public ViewTreeNode getViewTreeNodeByPosition(int position) {
        // A position at or past the end gives null, but a negative one still throws from
        // ArrayList.get.
        if (position >= mViewTreeNodes.size()) {
            return null;
        }

        return mViewTreeNodes.get(position);
    }

    public Map<Long, TreeNode> getTreeNodeMap(){
        return mTreeNodeMap;
    }

    /**
     * 通过节点Id，在ViewTreeNode列表中查找位置
     * @param nodeId    节点Id
     * @return  ViewTreeNode列表下标位置
     */
    public int findViewNodePositionByNodeId(long nodeId){
        // Returns the first visible row with that id, or -1 when the node is not shown.
        int size = mViewTreeNodes.size();
        for(int i = 0; i < size; i ++){
            if(mViewTreeNodes.get(i).getNodeId() == nodeId){
                return i;
            }
        }
        return -1;
    }

    /**
     * 筛选数量选取组织下的所有人数
     */
    public int getTotalAmountByTags(){
        int totalAmount = 0;
        // Counts every org node in the map, whether or not it is shown as a row.
        for (Map.Entry<Long, TreeNode> entry : mTreeNodeMap.entrySet()) {
            if(entry != null && entry.getValue() != null && entry.getValue().isOrg()) {
                totalAmount += entry.getValue().getUserAmount();
            }
        }
        return totalAmount;
    }

    public TreeNode getMyOrg() {
        return mMyOrg;
    }

    /**
     * Only stored and returned; it is separate from the group node built in setChildren.
     */
    public void setMyOrg(TreeNode myOrg) {
        mMyOrg = myOrg;
    }

    /**
     * Takes effect only for later setChildren calls with a negative viewPosition.
     */
    public void setShowMyOrg(boolean showMyOrg) {
        mShowMyOrg = showMyOrg;
    }
}
