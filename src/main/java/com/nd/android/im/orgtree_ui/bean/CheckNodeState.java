package com.nd.android.im.orgtree_ui.bean;

/**
 * Check state of a tree node; soncheck marks a node with a child checked.
 */
public enum  CheckNodeState {
    /*选中*/
    check,
    /*取消选中*/
    uncheck,
    /*孩子选中*/
    soncheck;
}
