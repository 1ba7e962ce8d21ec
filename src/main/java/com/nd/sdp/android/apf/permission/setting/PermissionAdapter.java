/*
 * Backs a ListView of permission rows. setData copies a list of PermissionItem into the adapter's
 * own list and triggers a redraw. getView then fills a row's title, intro and set-label from the
 * item at that position. Each inflated row caches its three TextViews in a ViewHolder stored as
 * the view tag, so a recycled row skips the findViewById lookups.
 */
package com.nd.sdp.android.apf.permission.setting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nd.sdp.android.apf.permission.R;

import java.util.ArrayList;
import java.util.List;

public class PermissionAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private List<PermissionItem> mPermissionDatas = new ArrayList<PermissionItem>();

	public PermissionAdapter(Context context) {
		mInflater = LayoutInflater.from(context);
	}

	/**
	 * Clears before copying so the adapter keeps its own list; a null argument leaves it empty,
	 * and later changes to the caller's list are not seen until setData runs again.
	 */
	public void setData(List<PermissionItem> permissionItems) {
		mPermissionDatas.clear();
		if (permissionItems != null) {
			mPermissionDatas.addAll(permissionItems);
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mPermissionDatas.size();
	}

	@Override
	public Object getItem(int position) {
		// Only the upper bound is checked: a position at or past the count yields null, which the
		// list screen's click handler skips.
		if (position < getCount()) {
			return mPermissionDatas.get(position);
		} else {
			return null;
		}
	}

	@Override
	public long getItemId(int position) {
		return position;
	}


	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		PermissionItem permissionItem = null;

		if (convertView == null && null != mInflater) {
			convertView = mInflater.inflate(R.layout.apfpermissioncomponent_permission_list_item, null);
			holder = new ViewHolder();
			holder.tvContent = (TextView) convertView.findViewById(R.id.tv_intro);
			holder.tvSet = (TextView) convertView.findViewById(R.id.tv_set);
			holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
			convertView.setTag(holder);
		} else if (null != convertView) {
			holder = (ViewHolder) convertView.getTag();
		}
		permissionItem = mPermissionDatas.get(position);
		if (null != holder && null != permissionItem) {
			holder.tvTitle.setText(permissionItem.getStrTitle());
			holder.tvContent.setText(permissionItem.getStrIntro());
			holder.tvSet.setText(permissionItem.getStrSet());
			holder.tvSet.setTextColor(permissionItem.getColor());
		}

		return convertView;
	}

	static class ViewHolder {
		public TextView tvTitle;
		public TextView tvContent;
		public TextView tvSet;
	}
}
