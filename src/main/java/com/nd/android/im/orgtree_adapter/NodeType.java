package com.nd.android.im.orgtree_adapter;

/**
 * 节点类型
 *
 */
public enum NodeType {
    Org, // 组织
    Department, // 部门
    /**
     * Resolve Unknown before branching on Org versus Department.
     */
    Unknown // 未知,需查询组织架构服务
}
