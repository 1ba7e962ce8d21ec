/*
 * Lists department tree nodes from a TreeNodeBinder, each row with an optional icon, a name and a
 * checkbox. getView first builds or reuses the row through getConvertView, then indents it by 30
 * px per tree level on the start side, which is left or right depending on the layout direction.
 * The checkbox state is read from the hosting Activity when it implements IGetCurOrgNodeCheck.
 * Tapping a checkbox reports the node's id, name, OrgNode and new checked state to the
 * IOrgNodeSelListener. mIConWidth is shared across rows and is added to the indent of icon-less
 * rows so their labels line up with rows that show an icon.
 */
package com.nd.android.mycontact.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.nd.android.mycontact.R;
import com.nd.android.mycontact.bean.CheckNodeState;
import com.nd.android.mycontact.common.CommonUtil;
import com.nd.android.mycontact.inter.IOrgNodeSelListener;
import com.nd.android.mycontact.tree.TreeNodeBinder;
import com.nd.android.mycontact.tree.node.Node_Depart;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.smartcan.accountclient.core.OrgNode;

public class SelOrgNodesAdapter extends BaseAdapter {
	private IOrgNodeSelListener mSelector;
	private TreeNodeBinder mBinder;

	/**
	 * Icon width plus its left and right margins, measured in getConvertView; it stays 0 until an
	 * icon has been laid out, so rows bound before that get no icon offset.
	 */
	private int mIConWidth = 0;

	public SelOrgNodesAdapter(TreeNodeBinder binder) {
		this.mBinder = binder;
	}

	public void setOrgNodeSelListener(IOrgNodeSelListener selector) {
		this.mSelector = selector;
	}

	@Override
	public int getCount() {
		return mBinder.getCount();
	}

	@Override
	public Node_Depart getItem(int location) {
		return (Node_Depart) mBinder.getItem(location);
	}

	@Override
	public long getItemId(int location) {
		return location;
	}

	@Override
	public View getView(int location, View convertView, ViewGroup parent) {
		Node_Depart treeNode = getItem(location);
		View view = null;
		view = getConvertView(treeNode, location, convertView, parent);

		// A row hides its icon when the icon is -1 or the node has no child departments, so it
		// gets mIConWidth extra indent instead; e.g. level 2 with mIConWidth 40 gives 40 + 2*30 =
		// 100, while the same level with an icon gives 60. Padding is set after getConvertView, so
		// it uses the width just measured there.
		if (treeNode.getIcon() == -1 || treeNode.isHasSonDepartNode() == false) {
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
		CheckBox sel;
	}

	/**
	 * One listener shared by every row; the node comes from the checkbox tag set on each bind, and
	 * isChecked already holds the toggled value when onClick runs.
	 */
	private View.OnClickListener mOnClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (v.getTag() != null && v.getTag() instanceof Node_Depart) {
				Node_Depart o = (Node_Depart) v.getTag();

				if (mSelector != null) {
					OrgNode org = null;
					// org stays null when the node carries no OrgNode, and the listener is still
					// called.
					org = o.getNode() != null ? o.getNode() : org;
					mSelector.onSelect(o.getId(), o.getName(), org, ((AppCompatCheckBox)v).isChecked());
				}
			}
		}
	};

	private View getConvertView(Node_Depart treeNode, int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		Context context = parent.getContext();

		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.sel_nodes_tree_list_item, parent, false);
			viewHolder = new ViewHolder();
			viewHolder.icon = (ImageView) convertView.findViewById(R.id.id_treenode_icon);
			viewHolder.label = (TextView) convertView.findViewById(R.id.id_treenode_label);
			viewHolder.sel = (CheckBox) convertView.findViewById(R.id.cb_sel);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		if (treeNode.getIcon() == -1 || treeNode.isHasSonDepartNode() == false) {
			viewHolder.icon.setVisibility(View.GONE);
		} else {
			viewHolder.icon.setVisibility(View.VISIBLE);
			CommonUtil.setImageViewDrawable(viewHolder.icon, treeNode.getIcon());
		}

		viewHolder.sel.setVisibility(View.VISIBLE);
		// The tag is reset on every bind because a recycled row may have shown a different node.
		viewHolder.sel.setTag(treeNode);
		viewHolder.sel.setOnClickListener(mOnClick);

		// The theme-wrapped context is unwrapped to its Activity; if that Activity does not
		// implement IGetCurOrgNodeCheck, the checkbox keeps whatever state the recycled row had.
		// Only the check state shows as checked; every other state shows unchecked, and both leave
		// the box enabled.
		Activity wrapActivity = StyleUtils.contextThemeWrapperToActivity(context);
		if(wrapActivity instanceof IGetCurOrgNodeCheck){
			CheckNodeState nodeState = ((IGetCurOrgNodeCheck) wrapActivity).checkState(treeNode.getId());
            switch (nodeState) {
                case check:
                    viewHolder.sel.setEnabled(true);
                    viewHolder.sel.setChecked(true);
                    break;
                default:
                    viewHolder.sel.setEnabled(true);
                    viewHolder.sel.setChecked(false);
                    break;
            }
		}

		convertView.setBackgroundColor(context.getResources().getColor(R.color.tree_bg));
		viewHolder.label.setVisibility(View.VISIBLE);
		viewHolder.label.setText(treeNode.getName());

		// Before the first layout getWidth() returns 0, so the measurement is retried on later
		// binds until an icon has a real width; after that it is never updated.
		if (mIConWidth == 0 && viewHolder.icon.getWidth() != 0) {
			RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) viewHolder.icon.getLayoutParams();
			mIConWidth = viewHolder.icon.getWidth() + param.leftMargin + param.rightMargin;
		}
		return convertView;
	}

	/**
	 * 获取对应左侧控件的状态接口
	 *
	 */
	public interface IGetCurOrgNodeCheck{
		/**
		 * Gives the check state for a department id; the adapter treats only CheckNodeState.check
		 * as checked.
		 */
		CheckNodeState checkState(long id);
	}
}
