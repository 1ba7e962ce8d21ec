/*
 * Builds and filters the flat node list behind the tree view. getSortedNodes links the given nodes
 * into trees by id and pId, then walks each root depth-first, so each node is followed by its
 * whole subtree. filterVisibleNode picks from that list the nodes to show and refreshes their
 * icons. The input nodes are linked in place, not copied.
 */
package com.nd.android.mycontact.tree;

import com.nd.android.mycontact.R;
import com.nd.android.mycontact.tree.node.Node;
import com.nd.android.mycontact.tree.node.Node_User;

import java.util.ArrayList;
import java.util.List;

/**
 * 转换数据，
 * 让所有节点按照层次的先后顺序着一个列表<br/>
 * 这样方便与ListView显示
 */
public class TreeHelper
{
	public static List<Node> getSortedNodes(List<? extends Node> nodes, int defaultExpandLevel)
			throws IllegalArgumentException, IllegalAccessException
	{
		List<Node> result = new ArrayList<Node>();

		List<Node> rootNodes = getRootNodes(convetData2Node(nodes));

		for (Node node : rootNodes)
		{
			addNode(result, node, defaultExpandLevel, 1);
		}

		return result;

	}

	public static List<Node> filterVisibleNode(List<Node> nodes)
	{
		List<Node> result = new ArrayList<Node>();

		for (Node node : nodes)
		{
			if (node.isRoot() || node.isParentExpand())
			{
				setNodeIcon(node);
				result.add(node);
			}
		}
		return result;
	}

	/**
	 * 根据id和pId建立节点之间的父子关系
	 * 
	 * @param nodes
	 */
	private static List<Node> convetData2Node(List<? extends Node> nodes)
			throws IllegalArgumentException, IllegalAccessException
	{
		List<Node> result = new ArrayList<Node>();
		for (Node node : nodes)
		{
			result.add(node);
		}

		// Each pair is compared once and linked in whichever direction matches, so input order
		// does not matter: for [Y(id 2, pId 1), X(id 1, pId 0)], i=0 and j=1 find X.id == Y.pId,
		// and Y is added to X's children.
		for (int i = 0; i < result.size(); i++)
		{
			Node n = result.get(i);
			for (int j = i + 1; j < result.size(); j++)
			{
				Node m = result.get(j);
				if (m.getpId() == n.getId())
				{
					n.getChildren().add(m);
					m.setParent(n);
				} else if (m.getId() == n.getpId())
				{
					m.getChildren().add(n);
					n.setParent(m);
				}
			}
		}

		// These icons reflect the expand state before addNode applies defaultExpandLevel;
		// filterVisibleNode sets them again for the visible nodes.
		for (Node n : result)
		{
			setNodeIcon(n);
		}

		return result;
	}

	/**
	 * 获得根节点的所有node节点
	 * 
	 * @param allNodes
	 */
	private static List<Node> getRootNodes(List<Node> allNodes)
	{
		List<Node> rootNodes = new ArrayList<Node>();
		for (Node node : allNodes)
		{
			if (node.isRoot())
				rootNodes.add(node);
		}
		return rootNodes;
	}

	/**
	 * 把一个节点上的所有的内容都挂上去
	 * 
	 * @param nodes
	 * @param node
	 * @param defaultExpandLeval
	 * @param currentLevel
	 */
	public static void addNode(List<Node> nodes, Node node, int defaultExpandLeval, int currentLevel)
	{
		addNode(nodes, node, defaultExpandLeval, currentLevel, -1);
	}

	public static void addNode(List<Node> nodes, Node node, int defaultExpandLeval, int currentLevel, int pos)
	{
		/**
		 * 把节点放置到列表中，pos小于0时追加到末尾
		 */
		if (pos < 0)
			nodes.add(node);
		else
			nodes.add(pos, node);

		/**
		 * 如果node 应该默认展开,将其设置为展开
		 */
		if (defaultExpandLeval >= currentLevel)
		{
			node.setExpand(true);
		}

		if (node.isLeaf())
			return;

		// Children go through the four-argument overload and are appended at the end of nodes;
		// only this node honours pos.
		for (int i = 0; i < node.getChildren().size(); i++)
		{
			addNode(nodes, node.getChildren().get(i), defaultExpandLeval, currentLevel + 1);
		}
	}

	private static void setNodeIcon(Node n)
	{
		if(n instanceof Node_User)
			n.setIcon(-1);
		else if (n.getChildren().size() > 0 && n.isExpand())
		{
			n.setIcon(R.drawable.tree_node_icon_expand);
		} else if (n.getChildren().size() > 0 && !n.isExpand())
		{
			n.setIcon(R.drawable.tree_node_icon_normal);
		} else
			n.setIcon(R.drawable.tree_node_icon_normal);
	}

}
