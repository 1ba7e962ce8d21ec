/*
 * Lists organization tree nodes from a TreeNodeBinder, each row with an optional icon, a name and
 * a select button. getView builds or reuses the row through getConvertView, then indents it by 30
 * px per level on the start side for the current layout direction. Tapping the button reports the
 * node's id, name and Organization to the IOrgSelListener. mIConWidth is measured from the first
 * laid-out icon and shared by all rows, so icon-less rows are pushed right by the same amount and
 * their labels align with rows that have icons.
 */
package com.nd.android.mycontact.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.nd.android.mycontact.R;
import com.nd.android.mycontact.common.CommonUtil;
import com.nd.android.mycontact.inter.IOrgSelListener;
import com.nd.android.mycontact.tree.TreeNodeBinder;
import com.nd.android.mycontact.tree.node.Node_Org;
import com.nd.smartcan.accountclient.core.Organization;

public class VOrgTreeAdapter extends BaseAdapter {
	private IOrgSelListener mSelector;
	private TreeNodeBinder mBinder;

	/**
	 * Icon width plus horizontal margins; 0 until some icon has been measured in getConvertView.
	 */
	private int mIConWidth = 0;

	public VOrgTreeAdapter(TreeNodeBinder binder) {
		this.mBinder = binder;
	}

	public void setOrgSelListener(IOrgSelListener selector) {
		this.mSelector = selector;
	}

	@Override
	public int getCount() {
		return mBinder.getCount();
	}

	@Override
	public Node_Org getItem(int location) {
		return (Node_Org) mBinder.getItem(location);
	}

	@Override
	public long getItemId(int location) {
		return location;
	}

	@Override
	public View getView(int location, View convertView, ViewGroup parent) {
		Node_Org treeNode = getItem(location);
		View view = null;
		view = getConvertView(treeNode, location, convertView, parent);

		// No icon is shown when the icon is -1 or the node has no child organizations, so
		// mIConWidth is added; e.g. level 1 with mIConWidth 40 gives 40 + 30 = 70, while a level 1
		// row with an icon gets 30.
		if (treeNode.getIcon() == -1 || treeNode.getHasSonOrg() == false) {
			if (CommonUtil.getLayoutDirection() == View.LAYOUT_DIRECTION_LTR) {
				view.setPadding(mIConWidth + treeNode.getLevel() * 30, 3, 3, 3);
			} else {
				view.setPadding(3, 3, mIConWidth + treeNode.getLevel() * 30, 3);
			}
		} else {
			if (CommonUtil.getLayoutDirection() == View.LAYOUT_DIRECTION_LTR) {
				view.setPadding(treeNode.getLevel() * 30, 3, 3, 3);
			} else {
				view.setPadding(3, 3, treeNode.getLevel() * 30, 3);
			}
		}
		return view;
	}

	private final class ViewHolder {
		ImageView icon;
		TextView label;
		AppCompatButton sel;
	}

	/**
	 * The node is read from the button's tag, which is set on each bind; the Organization passed
	 * is null when the node has none.
	 */
	private View.OnClickListener mOnClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (v.getTag() != null && v.getTag() instanceof Node_Org) {
				Node_Org o = (Node_Org) v.getTag();

				if (mSelector != null) {
					Organization org = null;
					org = o.getOrg() != null ? o.getOrg() : org;
					mSelector.onSelect(o.getId(), o.getName(), org);
				}
			}
		}
	};

	private View getConvertView(Node_Org treeNode, int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		Context context = parent.getContext();

		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.vtree_list_item, parent, false);
			viewHolder = new ViewHolder();
			viewHolder.icon = (ImageView) convertView.findViewById(R.id.id_treenode_icon);
			viewHolder.label = (TextView) convertView.findViewById(R.id.id_treenode_label);
			viewHolder.sel = (AppCompatButton) convertView.findViewById(R.id.btn_sel);
			// The transparent tint is applied only at inflation, since recycled rows keep it.
			viewHolder.sel.setSupportBackgroundTintList(ColorStateList.valueOf(Color.TRANSPARENT));
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		if (treeNode.getIcon() == -1 || treeNode.getHasSonOrg() == false) {
			viewHolder.icon.setVisibility(View.GONE);
		} else {
			viewHolder.icon.setVisibility(View.VISIBLE);
			CommonUtil.setImageViewDrawable(viewHolder.icon, treeNode.getIcon());
		}

		viewHolder.sel.setVisibility(View.VISIBLE);
		// The tag is reset on every bind so a recycled button reports the node it now shows.
		viewHolder.sel.setTag(treeNode);
		viewHolder.sel.setOnClickListener(mOnClick);

		convertView.setBackgroundColor(context.getResources().getColor(R.color.tree_bg));
		viewHolder.label.setVisibility(View.VISIBLE);
		viewHolder.label.setText(treeNode.getName());

		// getWidth() is 0 before layout, so the measurement is retried on each bind until it
		// succeeds, then kept.
		if (mIConWidth == 0 && viewHolder.icon.getWidth() != 0) {
			RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) viewHolder.icon.getLayoutParams();
			mIConWidth = viewHolder.icon.getWidth() + param.leftMargin + param.rightMargin;
		}
		return convertView;
	}
}
