/*
 * Three check states a tree node can hold when recording a selection.
 */
package com.nd.android.mycontact.bean;

public enum CheckNodeState {
    /**
     * 选中，此节点为底层选中节点
     */
    check,
    /**
     * 未选中
     */
    uncheck,
    /**
     * 子节点选中，此节点为上层选中节点，存在底层节点
     */
    soncheck;
}
