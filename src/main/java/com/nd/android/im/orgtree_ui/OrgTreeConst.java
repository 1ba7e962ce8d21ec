package com.nd.android.im.orgtree_ui;

/**
 * 界面使用的常量
 */
public class OrgTreeConst {
    /* 根节点ID */
    public static final long ROOT_NODE_ID = 0;
}
