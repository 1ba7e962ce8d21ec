package com.nd.android.mycontact.tree.node;

import java.util.ArrayList;
import java.util.List;

/**
 * 组织树的节点：普通叶子节点，也是人员、部门、组织节点的父类
 */
public class Node {
	private long id;
	/**
	 * 父节点id，根节点的父节点不在树中
	 */
	private long pId;
	private String name;
	/**
	 * 展开、收起的图标资源，-1 表示不显示
	 */
	private int icon = -1;
	private boolean isExpand = false;
	private Node parent;
	private List<Node> children = new ArrayList<Node>();

	public Node() {
	}

	public void initNode(long id, long parentId, String name) {
		this.id = id;
		this.pId = parentId;
		this.name = name;
	}

	public long getId() {
		return id;
	}

	public long getpId() {
		return pId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getIcon() {
		return icon;
	}

	public void setIcon(int icon) {
		this.icon = icon;
	}

	public boolean isExpand() {
		return isExpand;
	}

	/**
	 * 收起时，子节点一并收起
	 */
	public void setExpand(boolean isExpand) {
		this.isExpand = isExpand;
		if (!isExpand) {
			for (Node node : children) {
				node.setExpand(false);
			}
		}
	}

	public Node getParent() {
		return parent;
	}

	public void setParent(Node parent) {
		this.parent = parent;
	}

	public List<Node> getChildren() {
		return children;
	}

	public void setChildren(List<Node> children) {
		this.children = children;
	}

	public boolean isRoot() {
		return parent == null;
	}

	public boolean isParentExpand() {
		return parent != null && parent.isExpand();
	}

	public boolean isLeaf() {
		return children.size() == 0;
	}

	/**
	 * 层级，根节点为 0
	 */
	public int getLevel() {
		return parent == null ? 0 : parent.getLevel() + 1;
	}
}
