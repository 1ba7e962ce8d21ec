package com.nd.android.mycontact.tree.node;

/**
 * Selects which node class NodeFactory instantiates. Default maps to plain Node.
 */
public enum NodeType {
	//人员
	User(),
	//以子部门为叶子节点
	Depart(),
	//以子组织为叶子节点
	Org(),
	//默认普通叶子节点
	Default
}
