/*
 * Renders TreeNodeBinder nodes as TreeItemView rows, handing each row its node, the node after it
 * and the multi-select flag. The adapter registers a data-change listener with the
 * ListenersManager singleton when constructed, and any change it reports redraws every row.
 * clear() removes that listener; until it is called, the singleton keeps a reference to this
 * adapter.
 */
package com.nd.android.mycontact.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nd.android.mycontact.R;
import com.nd.android.mycontact.common.ListenersManager;
import com.nd.android.mycontact.tree.TreeNodeBinder;
import com.nd.android.mycontact.tree.node.Node;
import com.nd.android.mycontact.view.TreeItemView;

public class SimpleTreeAdapter extends BaseAdapter {
	private TreeNodeBinder mBinder;
	/**
	 * Passed to every row on bind; changing it does not redraw existing rows until the next
	 * getView.
	 */
	private boolean isMultiSelect;

	public SimpleTreeAdapter(TreeNodeBinder binder) {
		this.mBinder = binder;
		init();
	}

	private void init() {
		ListenersManager.getInstance().addDataChangeListener(onSelectDataChangeListener);
	}
	
	@Override
	public int getCount() {
		return mBinder.getCount();
	}

	@Override
	public Node getItem(int location) {
		return mBinder.getItem(location);
	}

	@Override
	public long getItemId(int location) {
		return location;
	}
	
	@Override
	public View getView(int location, View convertView, ViewGroup parent) {
		Node treeNode = getItem(location);
		Node nextNode = null;
		// The next node is passed to TreeItemView.setData; it is null for the last row.
		if(location + 1 < getCount()){
			nextNode = getItem(location + 1);
		}
		return getConvertView(treeNode, nextNode, convertView, parent);
	}

	private View getConvertView(Node treeNode, Node nextNode, View convertView, ViewGroup parent) {
		TreeItemView itemView = null;
		Context context = parent.getContext();
		
		if(convertView == null){
			// The root of tree_list_item must be a TreeItemView, since both new and recycled rows
			// are cast to it.
			itemView = (TreeItemView)LayoutInflater.from(context).inflate(R.layout.tree_list_item, parent, false);
		}
		else{
			itemView = (TreeItemView)convertView;
		}
		
		itemView.setData(context, treeNode, nextNode, isMultiSelect);
		return itemView;
	}

	private ListenersManager.OnSelectDataChangeListener onSelectDataChangeListener = new ListenersManager.OnSelectDataChangeListener() {
		
        @Override
        public void onChange(long id, boolean isMultiSelect) {
        	notifyDataSetChanged();
        }
    };
    
    /**
     * Unregisters from ListenersManager; after this, selection changes no longer refresh the list.
     */
    public void clear(){
        ListenersManager.getInstance().removeDataChangeListener(onSelectDataChangeListener);
    }
	
	public boolean isMultiSelect() {
		return isMultiSelect;
	}

	public void setMultiSelect(boolean isMultiSelect) {
		this.isMultiSelect = isMultiSelect;
	}
}
