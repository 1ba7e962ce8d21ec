/*
 * Lists groups for a selection screen. setData stores the selection parameters and a copy of the
 * group infos. getView asks the parameters whether each group's gid is selected and passes that
 * flag and the limit to the row view. setData must run before rows are drawn, because the check
 * reads the parameters.
 */
package com.nd.module_im.group.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nd.module_im.R;
import com.nd.module_im.group.bean.CheckableGroupInfo;
import com.nd.module_im.group.bean.SelGroupsParam;
import com.nd.module_im.group.views.SelGroupsItemView;
import com.nd.sdp.android.common.res.StyleUtils;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.sdk.group.Group;

public class SelGroupMyGroupsAdapter extends BaseAdapter {
	private List<CheckableGroupInfo> mGroups;
	private SelGroupsParam mSelGroupsParam;
	
	public SelGroupMyGroupsAdapter() {
		mGroups = new ArrayList<CheckableGroupInfo>();
	}

	/**
	 * Selection is looked up by gid as a string in the current selected set; it is not stored on
	 * the item.
	 */
	private boolean isGroupCheck(Group group) {
		String gidStr = group.getGid() + "";
		return mSelGroupsParam.isContainCurSelGids(gidStr);
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup)
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = StyleUtils
					.getThemeInflater(parent.getContext(), R.style.im_chat_IMModuleTheme)
					.inflate(R.layout.im_chat_sel_groups_list_item, parent, false);
		}
		
		CheckableGroupInfo data = getItem(position);
		boolean isSel = isGroupCheck(data.getGroup());

		// Requires the root view of the item layout to be a SelGroupsItemView.
		SelGroupsItemView itemView = (SelGroupsItemView) convertView;
		itemView.setData(isSel, mSelGroupsParam.getLimit(), data);
		
		return itemView;
	}

	public void setData(SelGroupsParam selGroupsParam, List<CheckableGroupInfo> groupInfos) {
		mSelGroupsParam = selGroupsParam;
		mGroups.clear();
		// A null list leaves the adapter empty.
		if (groupInfos != null) {
			mGroups.addAll(groupInfos);
		}
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return mGroups.size();
	}

	@Override
	public CheckableGroupInfo getItem(int position) {
		// Out-of-range positions give null.
		if (position < 0 || position >= mGroups.size()) {
			return null;
		}
		return mGroups.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

}
