/*
 * Feeds the visible nodes of a TreeNodeBinder into a list of SelNodesItemView rows for the
 * selected-nodes screen. Each row receives its node, the node after it (null for the last row) and
 * the hosting activity as IOnSelectUserListener. SelNodesItemView.setData then does all the
 * rendering.
 */
package com.nd.android.mycontact.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nd.android.mycontact.R;
import com.nd.android.mycontact.inter.IOnSelectUserListener;
import com.nd.android.mycontact.tree.TreeNodeBinder;
import com.nd.android.mycontact.tree.node.Node;
import com.nd.android.mycontact.view.SelNodesItemView;
import com.nd.sdp.android.common.res.StyleUtils;

public class SelNodesTreeAdapter extends BaseAdapter {
	private TreeNodeBinder mBinder;
	
	public SelNodesTreeAdapter(TreeNodeBinder binder) {
		this.mBinder = binder;
	}
	
	@Override
	public int getCount() {
		return mBinder.getCount();
	}

	@Override
	public Node getItem(int position) {
		return mBinder.getItem(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Node node = getItem(position);
        // 下一个节点，最后一项时为 null
        Node nextNode = null;
        // The bounds check keeps the last row from reading past the binder. For example, with 5
        // rows, position 4 gets a null next node.
        if( position+1 <getCount()) {
            nextNode=getItem(position + 1);
        }

        return getConvertView(node, nextNode , position, convertView, parent);
  }

	/**
	 * 获得item view
	 * @param node
	 * @param nextNode
	 * @param position
	 * @param convertView
	 * @param parent
	 * @return
	 */
	private View getConvertView(Node node, Node nextNode , int position, View convertView, ViewGroup parent) {
		// The hosting activity must implement IOnSelectUserListener, or this cast throws.
		final IOnSelectUserListener onSelectUserListener = (IOnSelectUserListener)StyleUtils.contextThemeWrapperToActivity(parent.getContext());
		Context context = parent.getContext();
		SelNodesItemView orgItemView = null;
		if (convertView == null) {
		    // The layout's root view must be a SelNodesItemView, because both inflated and
		    // recycled views are cast to it.
		    orgItemView = (SelNodesItemView) LayoutInflater.from(context).inflate(
					R.layout.sel_node_tree_list_item, parent, false);
		} else {
		    orgItemView = (SelNodesItemView)convertView;
		}
		orgItemView.setData(context, node,nextNode , onSelectUserListener);
		return orgItemView;
	}
	
	/**
	 * Exposes the binder so callers can work on the same tree state this adapter shows.
	 */
	public TreeNodeBinder getData(){
		return mBinder;
	}
}
