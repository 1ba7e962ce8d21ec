/*
 * Holds a ConditionTreeNode tree for a two-level filter plus the leaf node the user picked, and
 * derives the filter value from that leaf. The checked leaf is set from outside through
 * setCheckedLeafNode. getResult builds a one-value SingleFilterResult, or returns null when no
 * leaf is set or the derived value is empty. setColumNum here accepts any value.
 */
package com.nd.sdp.android.ele.common.ui.filter.data;

import android.text.TextUtils;

/**
 * 两层树 轻量级组件
 */
public class TreeFilterCondition extends AbsFilterCondition {
    /** 左侧树形列表 */
    private ConditionTreeNode treeNode;
    /** 面板按钮每行显示的按钮个数 */
    private int columNum = 2;
    /** 用于记录勾选的右侧节点 */
    private ConditionTreeNode mCheckedLeafNode;

    public int getColumNum() {
        return columNum;
    }

    public TreeFilterCondition setCheckedLeafNode(ConditionTreeNode mCheckedLeafNode) {
        this.mCheckedLeafNode = mCheckedLeafNode;
        return this;
    }

    public ConditionTreeNode getCheckedLeafNode() {
        return mCheckedLeafNode;
    }

    /**
     * 设置 面板列数
     */
    public TreeFilterCondition setColumNum(int colum) {
        this.columNum = colum;
        return this;
    }

    @Override
    public TreeFilterCondition setKey(String key) {
        super.setKey(key);
        return this;
    }

    /**
     * 设置 展示数据
     */
    public TreeFilterCondition setTreeNode(ConditionTreeNode treeNode) {
        this.treeNode = treeNode;
        return this;
    }

    public ConditionTreeNode getTreeNode() {
        return treeNode;
    }

    @Override
    public SingleFilterResult getResult() {
        if (TextUtils.isEmpty(getResultValue())) {
            return null;
        }
        return new SingleFilterResult(getKey(), getResultValue());
    }


    /** 根据当前的tree 获取 结果, 用于给筛选类控件 提供 筛选条件结果*/
    public String getResultValue() {
        // An empty string means no selection, which getResult turns into a null result.
        if (mCheckedLeafNode == null) {
            return "";
        }
        String value = mCheckedLeafNode.getResultValue();
        if (TextUtils.isEmpty(value)) {
            value = mCheckedLeafNode.getText();
        }
        ConditionTreeNode parentNode = mCheckedLeafNode.getParentNode();
        // 如果选的是非根节点的'全部', 把值换成 父节点的值
        if (mCheckedLeafNode.isAll() && mCheckedLeafNode.getDepth() != 0 && parentNode != null) {
            value = parentNode.getResultValue();
            if (TextUtils.isEmpty(value)) {
                value = parentNode.getText();
            }
        }
        return value;
    }

}
