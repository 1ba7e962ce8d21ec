/*
 * Adapts tree nodes to NodeCheckStateDataIter: queries that take a Node read its own parent and
 * children, while queries that take an id first look the node up through
 * TreeNodeBinder.getItemById.
 */
package com.nd.android.mycontact.tree;

import com.nd.android.mycontact.inter.NodeCheckStateDataIter;
import com.nd.android.mycontact.tree.node.Node;

import java.util.List;

public class NodeCheckBinderAdapter implements NodeCheckStateDataIter<Node> {

	private TreeNodeBinder mBinder;
	public NodeCheckBinderAdapter(TreeNodeBinder binder)
	{
		mBinder = binder;
	}
	
	@Override
	public long getId(Node data) {
		return data.getId();
	}

	@Override
	public Node getParent(Node data) {
		return data.getParent();
	}

	@Override
	public Node getParent(long id) {
		// The lookup is a linear scan of all nodes, and an unknown id yields null here, as it does
		// in getSonsByPid.
		Node item = mBinder.getItemById(id);
		if(item==null)
			return null;
		else
			return item.getParent();
	}

	@Override
	public Node getItem(long id) {
		return mBinder.getItemById(id);
	}

	@Override
	public List<Node> getSons(Node data) {
		return data.getChildren();
	}

	@Override
	public List getSonsByPid(long id) {
		Node item = mBinder.getItemById(id);
		if(item==null)
			return null;
		else
			return item.getChildren();
	}

}
