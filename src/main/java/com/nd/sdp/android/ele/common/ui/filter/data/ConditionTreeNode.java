/*
 * A node of a filter tree holding display text, a value and a checked flag, with links to its
 * parent, root and children. The constructor takes a global node id from FilterTreeCache; a button
 * id can be set later, and each id can be set only once. addChildNode links a child to this node
 * and its root and recomputes depths down the subtree. FilterTreeCache stores nodes by button id
 * and node id and throws when a node id appears twice under the same button.
 */
package com.nd.sdp.android.ele.common.ui.filter.data;

import android.content.Intent;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 筛选树节点（包括叶子节点和非叶子节点）
 * API：添加子节点；设置节点当前是否选中
 * 谨记：
 * 1、请不要使用同一个 ConditionTreeNode 对象拼装到不同数据中
 * 2、请为不同的数据中设置不同的btn id，并用它来拼装一个条件树集合
 */
public class ConditionTreeNode{
    /**
     * Stays -1 until the node is added under a parent; a top node keeps -1, so its children get
     * depth 0 and grandchildren depth 1.
     */
    private int mDepth = -1;
    private int NODE_ID = FilterTreeCache.NULL_ID;
    /**
     * Stays NULL_ID until setBtnId is called; FilterTreeCache.putNode ignores nodes without it.
     */
    private int BTN_ID = FilterTreeCache.NULL_ID;
    private boolean isChecked;// 当前节点是否被选中

    private String mText;//前端展示的文本
    private String mValue;//该文本对应的值
    private ConditionTreeNode mParentNode;//父节点
    private List<ConditionTreeNode> mChilds;//子节点列表

    private String mResultText;// 结果符合条件的文本
    private String mResultValue;// result Node value
    private ConditionTreeNode mRootNode;// 根节点
    private boolean isAll;// 是否是全部？
    private boolean isMultiMode;// 是否多选模式？
    private boolean isCancelSelect;// 是否可以取消选中？（如：选中中国，可以取消，选中全国就不能取消了）
    private String mCmp;//cmp模式
    private Intent mIntent;

    public int getDepth() {
        return mDepth;
    }

    public void setDepth(int depth) {
        mDepth = depth;
    }

    public String getText() {
        return mText;
    }

    public ConditionTreeNode setIntent(Intent intent) {
        this.mIntent = intent;
        return this;
    }

    public ConditionTreeNode setCmp(String cmp) {
        this.mCmp = cmp;
        return this;
    }

    public String getCmp() {
        return mCmp;
    }

    @SuppressWarnings("unused")
    public Intent getIntent() {
        return mIntent;
    }

    public ConditionTreeNode setText(String text) {
        this.mText = text;
        return this;
    }

    @SuppressWarnings("unused")
    public boolean hasChildsOrIntent() {
        // True if a cmp string is set, an Intent is set, or the node has at least one child.
        return !TextUtils.isEmpty(mCmp) || mIntent != null || getChildCount() > 0;
    }
    public String getValue() {
        return mValue;
    }

    public ConditionTreeNode setValue(String value) {
        this.mValue = value;
        return this;
    }

    public boolean isChecked() {
        return isChecked;
    }

    /**
     * 标记是否被选中
     */
    public ConditionTreeNode setChecked(boolean checked) {
        isChecked = checked;
        return this;
    }


    public ConditionTreeNode(){
        setNodeId(FilterTreeCache.generateNodeId());
    }

    @SuppressWarnings("unused")
    public ConditionTreeNode getRootNode() {
        // Follows the mRootNode chain upward until it reaches a node with no root set; a node with
        // none returns itself.
        if (mRootNode == null) {
            return this;
        } else {
            return mRootNode.getRootNode();
        }
    }

    public ConditionTreeNode setRootNode(ConditionTreeNode rootNode) {
        mRootNode = rootNode;
        return this;
    }

    public String getResultText() {
        return mResultText;
    }

    public ConditionTreeNode setResultText(String resultText) {
        mResultText = resultText;
        return this;
    }

    public String getResultValue() {
        return mResultValue;
    }

    public ConditionTreeNode setResultValue(String resultValue) {
        mResultValue = resultValue;
        return this;
    }

    public List<ConditionTreeNode> getChildNodes() {
        // When no child was ever added, a new empty list is returned and not stored, so adding to
        // it does not attach anything; use addChildNode.
        return mChilds ==null? new ArrayList<ConditionTreeNode>():mChilds;
    }

    public int getChildCount(){
        return mChilds != null ? mChilds.size() : 0;
    };

    public void setChildNodes(List<ConditionTreeNode> conditionTreeNodes) {
        // Clearing drops the old children from this list, then each new one is added through
        // addChildNode, which skips nulls and duplicates.
        if (mChilds != null)
            mChilds.clear();
        for (int i = 0; conditionTreeNodes != null && i < conditionTreeNodes.size(); i++) {
            addChildNode(conditionTreeNodes.get(i));
        }
    }

    /**
     * 添加一个子节点
     */
    public ConditionTreeNode addChildNode(ConditionTreeNode node) {
        // The list is created on first use. Null or already present nodes are skipped, but depths
        // are still recomputed. The child gets this node's top root; because getRootNode follows
        // the chain, nodes already under the added child also resolve to the new top.
        if (mChilds == null) {
            mChilds = new ArrayList<>();
        }
        if (node != null && !mChilds.contains(node)) {
            node.setRootNode(getRootNode());
            node.setParentNode(this);
            mChilds.add(node);
        }
        initDepth(mChilds);
        return this;
    }
    /**
     * Each child's depth becomes its parent's depth plus one, recursing into children: under a top
     * node at -1, a child gets 0 and its child 1.
     */
    private void initDepth(List<ConditionTreeNode> childs){
        for(ConditionTreeNode item : childs){
            item.setDepth(item.getParentNode().getDepth()+1);
            if(!item.getChildNodes().isEmpty()){
                initDepth(item.mChilds);
            }
        }
    }

    public int getNodeId() {
        return NODE_ID;
    }

    public void setNodeId(int NODE_ID) {
        // Takes effect only while the field is still -1 and the argument is not NULL_ID; once set
        // by the constructor, later calls are ignored.
        if(NODE_ID != FilterTreeCache.NULL_ID && this.NODE_ID==-1) {
            this.NODE_ID = NODE_ID;
        }
    }

    public void setBtnId(int BTN_ID) {
        // Same once-only rule as setNodeId: the first valid button id sticks.
        if(BTN_ID != FilterTreeCache.NULL_ID && this.BTN_ID==-1) {
            this.BTN_ID = BTN_ID;
        }
    }

    public int getBtnId() {
        return BTN_ID;
    }

    @SuppressWarnings("unused")
    public void reset() {
        // Clears the checked flag and the result text and value; children and links are left as
        // they are.
        setChecked(false);
        setResultText(null);
        setResultValue(null);
    }

    @SuppressWarnings("unused")
    public boolean isAll() {
        return isAll;
    }

    public void setAll(boolean isAll) {
        this.isAll = isAll;
    }

    @SuppressWarnings("unused")
    public boolean isMultiMode() {
        return isMultiMode;
    }

    public void setMultiMode(boolean multiMode) {
        isMultiMode = multiMode;
    }

    public boolean isCancelSelect() {
        return isCancelSelect;
    }

    public void setCancelSelect(boolean canCancelSelect) {
        isCancelSelect = canCancelSelect;
    }

    public ConditionTreeNode getParentNode() {
        return mParentNode;
    }

    public void setParentNode(ConditionTreeNode parentNode) {
        mParentNode = parentNode;
    }
}
