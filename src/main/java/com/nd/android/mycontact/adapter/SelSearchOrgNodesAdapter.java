/*
 * Shows a flat list of OrgNode search results, each with a name and a checkbox. setData replaces
 * the list and addData appends to it; neither calls notifyDataSetChanged, so callers must refresh
 * the list themselves. The checkbox state is read from the adapter's Context when it implements
 * ISearchAdapterGetNodeState. A tap anywhere on the row reports the node and the opposite of the
 * checkbox's current state to the ISearchOrgNodeSelListener.
 */
package com.nd.android.mycontact.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.nd.android.mycontact.R;
import com.nd.android.mycontact.bean.CheckNodeState;
import com.nd.smartcan.accountclient.core.OrgNode;

import java.util.LinkedList;
import java.util.List;

public class SelSearchOrgNodesAdapter extends BaseAdapter {
	private List<OrgNode> mItems;
	private Context mContext;

	private ISearchOrgNodeSelListener mSelector;

	public void setOrgNodeSelListener(ISearchOrgNodeSelListener selector) {
		this.mSelector = selector;
	}

	public SelSearchOrgNodesAdapter(Context context) {
		this.mContext = context;
		mItems = new LinkedList<>();
	}

	/**
	 * A null list leaves the adapter empty rather than keeping the old items.
	 */
	public void setData(List<OrgNode> data) {
		mItems.clear();
		if (data != null) {
			mItems.addAll(data);
		}
	}

	public void addData(List<OrgNode> data) {
		if (data != null) {
			mItems.addAll(data);
		}
	}

	@Override
	public int getCount() {
		return mItems == null ? 0 : mItems.size();
	}

	@Override
	public OrgNode getItem(int location) {
		return mItems.get(location);
	}

	@Override
	public long getItemId(int location) {
		return 0;
	}

	class ViewHolder {
		public CheckBox cbSel;
		public TextView textView;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.sel_nodes_srch_list_item, null);
			holder.textView = (TextView) convertView.findViewById(R.id.label);
			holder.cbSel = (AppCompatCheckBox) convertView.findViewById(R.id.cb_sel);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		OrgNode o = mItems.get(position);

		// Only check shows as checked and all other states show unchecked, both enabled; without
		// the interface the recycled checkbox state is left as it was.
		if(mContext instanceof ISearchAdapterGetNodeState){
			CheckNodeState nodeState = ((ISearchAdapterGetNodeState) mContext).checkNodeState(o.getNodeId());
			switch(nodeState){
				case check:
					holder.cbSel.setEnabled(true);
					holder.cbSel.setChecked(true);
					break;
				default:
					holder.cbSel.setEnabled(true);
					holder.cbSel.setChecked(false);
					break;
			}
		}

		holder.textView.setText(o.getNodeName());
		// The node is stored on the label so the row click listener can recover it through the
		// ViewHolder kept as the row's tag.
		holder.textView.setTag(o);

		// The click is set on the whole row, whose tag is the ViewHolder, not on the checkbox.
		convertView.setOnClickListener(mOnClick);
		return convertView;
	}

	private View.OnClickListener mOnClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (v.getTag() != null && v.getTag() instanceof ViewHolder) {
				ViewHolder holder = (ViewHolder) v.getTag();

				if (holder.textView.getTag() != null && holder.textView.getTag() instanceof OrgNode) {
					OrgNode o = (OrgNode) holder.textView.getTag();

					if (mSelector != null) {
						// The flag sent is the inverse of the checkbox's current state, i.e. the
						// state the tap asks for; the box itself is only redrawn from
						// checkNodeState on the next bind.
						mSelector.onSearchSelect(o.getNodeId(), o.getNodeName(), o, !holder.cbSel.isChecked());
					}
				}
			}
		}
	};

	/**搜索结果点击选择事件处理回调*/
	public interface ISearchOrgNodeSelListener{
		/**
		 * full carries the requested checked state for the node.
		 */
		void onSearchSelect(long id, String name, OrgNode node, boolean full);
	}

	/**
	 * 搜索结果获取联系人或组织checkbox的状态
	 *
	 */
	public interface ISearchAdapterGetNodeState{
		/**
		 * Gives the check state for a node id; only check is shown as checked.
		 */
		CheckNodeState checkNodeState(long nodeId);
	}
}
