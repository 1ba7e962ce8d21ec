/*
 * Renders a flattened department tree as a list. TreeNodeBinder supplies the visible Node_Depart
 * rows by position, getConvertView fills each row's icon, checkbox and name, and getView then
 * indents the row by its depth. The icon's measured width is cached in mIConWidth once it is
 * non-zero. Rows that hide the icon are shifted by that width so their labels line up with sibling
 * rows that show one. A tap on a row's checkbox reports the department to the IOrgNodeSelListener
 * set through setOrgNodeSelListener.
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
import com.nd.android.mycontact.common.CommonUtil;
import com.nd.android.mycontact.inter.IGetCurSelOrgNodeId;
import com.nd.android.mycontact.inter.IOrgNodeSelListener;
import com.nd.android.mycontact.tree.TreeNodeBinder;
import com.nd.android.mycontact.tree.node.Node_Depart;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.smartcan.accountclient.core.OrgNode;

public class OrgNodeAdapter extends BaseAdapter {

    /**
     * Source of all rows: count and items are delegated to it, so the list shows whatever nodes
     * the binder currently exposes.
     */
    private TreeNodeBinder mBinder;
	/**
	 * Icon width plus its left and right margins, in pixels, measured from the first laid-out
	 * icon. It stays 0 until then, so rows bound before layout get no extra offset.
	 */
	private int mIConWidth = 0;


    public OrgNodeAdapter(TreeNodeBinder binder) {
        super();

        mBinder = binder;
    }
    
    /**
     * Receives checkbox taps; while null, taps are ignored.
     */
    private IOrgNodeSelListener mSelector;
    
    public void setOrgNodeSelListener(IOrgNodeSelListener listener)
    {
    	mSelector = listener;
    }

    @Override
    public int getCount() {
        return mBinder.getCount();
    }

    @Override
    public Node_Depart getItem(int position) {
        return (Node_Depart)mBinder.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Node_Depart node = getItem(position);
        
        View userView = getConvertView(node, position, convertView, parent);

        // Rows whose icon is hidden (no icon, or no child departments) add the icon width so their
        // text lines up with rows that show an icon. For example, at level 2 with a 40 px icon
        // width, a leaf gets 40 + 2*30 = 100 px of start padding, while a parent with an icon gets
        // 60.
        if(node.getIcon() == -1 || false == node.isHasSonDepartNode())
        {
        	// The indent goes on the left in left-to-right layouts and on the right otherwise; the
        	// other three sides keep a fixed 3 px.
        	if ( CommonUtil.getLayoutDirection() == View.LAYOUT_DIRECTION_LTR )
        	{
        		userView.setPadding(mIConWidth + node.getLevel() * 30, 3, 3, 3);
        	}
        	else
        	{
        		userView.setPadding(3, 3,  mIConWidth + node.getLevel() * 30, 3);
        	}
        }
        else
        {
        	if ( CommonUtil.getLayoutDirection() == View.LAYOUT_DIRECTION_LTR )
        	{
        		userView.setPadding(node.getLevel() * 30, 3, 3, 3);
        	}
        	else
        	{
        		userView.setPadding(3, 3,  node.getLevel() * 30, 3);
        	}
        }
        
        return userView;
    }

    private View getConvertView(Node_Depart node, int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        Context context = parent.getContext();
        // Child views are looked up only for a freshly inflated row; recycled rows reuse the
        // holder stored in their tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.node_tree_list_item, parent, false);
            holder = new ViewHolder();
            holder.icon = (ImageView) convertView.findViewById(R.id.id_treenode_icon);
            holder.label = (TextView) convertView.findViewById(R.id.id_treenode_label);
            holder.sel = (CheckBox) convertView.findViewById(R.id.cb_sel);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Same condition as the padding choice in getView, so the icon is visible exactly when the
        // indent leaves out the icon width.
        if (node.getIcon() != -1 && node.isHasSonDepartNode()) {
            holder.icon.setVisibility(View.VISIBLE);
            CommonUtil.setImageViewDrawable(holder.icon, node.getIcon());
        } else {
            holder.icon.setVisibility(View.GONE);
        }
        holder.sel.setVisibility(View.VISIBLE);
        // The node is stored on the checkbox tag so the shared click listener can tell which
        // department was tapped.
        holder.sel.setTag(node);
        holder.sel.setOnClickListener(mOnClick);
        // Checked state is set only when the hosting activity implements IGetCurSelOrgNodeId: the
        // row is checked when its id equals the activity's id. Otherwise a recycled checkbox keeps
        // the state it already had.
        Activity activity = StyleUtils.contextThemeWrapperToActivity(context);
        if (activity instanceof IGetCurSelOrgNodeId) {
        	final IGetCurSelOrgNodeId iGetBaseId = (IGetCurSelOrgNodeId)activity;
            if (iGetBaseId.getId() == node.getId()) {
                holder.sel.setChecked(true);
            } else {
                holder.sel.setChecked(false);
            }
        }
        convertView.setBackgroundColor(context.getResources().getColor(R.color.tree_bg));
        holder.label.setVisibility(View.VISIBLE);
        holder.label.setText(node.getName());

        //计算图标宽度
        if(0 == mIConWidth && 0 != holder.icon.getWidth())
        {
        	final RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)holder.icon.getLayoutParams();
        	mIConWidth = holder.icon.getWidth() + params.leftMargin + params.rightMargin;
    	}

        return convertView;
    }

    private final class ViewHolder {
        ImageView icon;
        TextView label;
        CheckBox sel;
    }
    
    /**
     * Shared handler for every row checkbox. It passes the department id, its name, its OrgNode
     * (null when the node has none) and the checkbox state after the tap.
     */
    private View.OnClickListener mOnClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            final Object o  = v.getTag();
            if (o == null) {
                return;
            }
            if (o instanceof Node_Depart) {
                final Node_Depart dep = (Node_Depart)o;

                if(null != mSelector)
                {
                    OrgNode theOrgNode = null;

                    if(null != dep.getNode())
                    {
                    	theOrgNode = dep.getNode();
                    }
                	
                    mSelector.onSelect(dep.getId(), dep.getName(), theOrgNode, ((AppCompatCheckBox)v).isChecked());
                }
            }
        
        }
    };
}
