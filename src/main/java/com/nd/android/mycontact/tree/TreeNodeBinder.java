/*
 * Holds the tree as two lists: mAllNodes, every node in depth-first order, and mNodes, the visible
 * subset that list positions refer to. setData must run first, because every other method reads
 * these lists and the locked methods synchronize on mAllNodes. Expanding or collapsing flips a
 * node's flag and then rebuilds mNodes from mAllNodes.
 */
package com.nd.android.mycontact.tree;

import com.nd.android.mycontact.tree.node.Node;

import java.util.ArrayList;
import java.util.List;

/**
 * 整棵树的数据，对这些数据进行操作
 * 1，收缩
 * 2，展开
 */
public class TreeNodeBinder
{
	/**
	 * 存储所有Node
	 */
	protected List<Node> mAllNodes;
	/**
	 * 存储所有需要在TreeView显示的Node
	 */
	protected List<Node> mNodes;
	
	public void setData(List<? extends Node> list, int defaultExpandLevel)
			throws IllegalArgumentException, IllegalAccessException
	{
		mAllNodes=TreeHelper.getSortedNodes(list, defaultExpandLevel);
		// 过滤出需要显示的Node
		mNodes = TreeHelper.filterVisibleNode(mAllNodes);
	}
	
	/**
	 * mNodes is not refiltered here, so the new kid shows in getCount and getItem only after the
	 * next expand or collapse.
	 */
	public void addNode(Node parent,Node kid)
	{
		synchronized(mAllNodes)
		{
			try {
				//在所有节点里添加数据
				List<Node> kids = parent.getChildren();
				if(kids==null)
					kids = new ArrayList<Node>();
				kids.add(kid);
				parent.setChildren(kids);
				kid.setParent(parent);
				addNodeToAll(parent,kid);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	private void addNodeToAll(Node parent,Node kid)
	{
		// If the parent is not found, pos stays at the child count, which already includes kid.
		int pos = parent.getChildren().size();
		// The parent's subtree ends at the first later node whose level is not greater: with
		// [A(1), B(2), C(3), D(1)] and parent A, pos moves from 1 past B and C to 3, so kid lands
		// before D.
		for(int i=0;i<mAllNodes.size();i++)
		{
			if(mAllNodes.get(i).getId()==parent.getId())
			{
				pos = i+1;
				while(pos<mAllNodes.size() && mAllNodes.get(pos).getLevel()>parent.getLevel())
					pos++;
				break;
			}
		}
		// kid is placed after the parent's whole subtree. A default level of 0 never
		// auto-expands it.
		TreeHelper.addNode(mAllNodes, kid, 0, parent.getLevel()+1, pos);
	}

	/**
	 * 相应ListView的点击事件 展开或收缩事件
	 * 
	 * @param position
	 */
	public boolean expandOrCollapse(int position)
	{
		synchronized (mAllNodes) {
			// position indexes the visible list mNodes, not mAllNodes.
			Node n = mNodes.get(position);
			
			if (n != null)// 排除传入参数错误异常
			{
				if (n.isLeaf())
				{
					return false;
				}
				
				n.setExpand(!n.isExpand());
				mNodes = TreeHelper.filterVisibleNode(mAllNodes);
				return true;
				
			}
			return false;
		}
	}

	/**
	 * 展开指定位置的节点
	 * @param position
	 */
	public void expandNode(int position)
	{
		synchronized (mAllNodes) {
			if(position >= mNodes.size())
				return;
			Node n = mNodes.get(position);
			
			if (n != null)// 排除传入参数错误异常
			{
				if (n.isLeaf())
				{
					return;
				}
				
				n.setExpand(true);
				mNodes = TreeHelper.filterVisibleNode(mAllNodes);
			}
		}
	}
	
	/**
	 * 展开指定的节点，返回其在显示列表中的位置
	 * @param node
	 */
	public int expandNode(Node node)
	{
		synchronized (mAllNodes) {
			if(node==null)
				return -1;
			if (node != null)// 排除传入参数错误异常
			{
				if (node.isLeaf())
				{
					return -1;
				}
				
				node.setExpand(true);
				mNodes = TreeHelper.filterVisibleNode(mAllNodes);
				// indexOf gives -1 when the node is not in the refiltered visible list.
				return mNodes.indexOf(node);
			}
			return -1;
		}
	}
	
	public int getCount()
	{
		return mNodes.size();
	}

	public Node getItem(int position)
	{
		return mNodes.get(position);
	}

	public Node getItemById(long nodeId){
		// Scans all nodes, visible or not, and returns the first id match.
		for(Node node:mAllNodes)
		{
			if(node.getId()==nodeId)
				return node;
		}
		return null;
	}
	
}
