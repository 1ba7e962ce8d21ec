/*
 * Lists org nodes returned by a search, each row showing the node name and a checkbox. setData
 * replaces and addData appends to a list the adapter owns, so elements are added to it rather than
 * the caller's list being kept. Tapping anywhere on a row reports the node to the
 * IOrgNodeSelListener, together with the checked state the tap requests. The displayed checked
 * state comes from the context when that context implements IGetCurSelOrgNodeId.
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
import com.nd.android.mycontact.inter.IGetCurSelOrgNodeId;
import com.nd.android.mycontact.inter.IOrgNodeSelListener;
import com.nd.smartcan.accountclient.core.OrgNode;

import java.util.LinkedList;
import java.util.List;

public class SearchOrgNodeAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Owned LinkedList created in the constructor; it is non-null from then on.
     */
    private List<OrgNode> mItems;
    
    private IOrgNodeSelListener mSelector;
    
    public void setOrgNodeSelListener(IOrgNodeSelListener listener)
    {
    	mSelector = listener;
    }

    public SearchOrgNodeAdapter(Context context) {
        this.mContext = context;
        this.mItems = new LinkedList<OrgNode>();
    }

    public void setData(List<OrgNode> orgs) {
        // A null argument just leaves the list empty.
        mItems.clear();
        if(null != orgs)
            mItems.addAll(orgs);
    }

    public void addData(List<OrgNode> orgs) {
        
        if(null != orgs)
            mItems.addAll(orgs);
    }

    @Override
    public int getCount() {
        return null == mItems ? 0 : mItems.size();
    }

    @Override
    public OrgNode getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    class ViewHolder {
        public TextView textView;
        public CheckBox cbSel;
    }

    @Override
    public View getView(int position, View view, ViewGroup ViewGroup) {
        ViewHolder holder = null;
        if (view == null) {
            holder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(mContext);
            view = inflater.inflate(R.layout.node_srch_list_item, null);
            holder.textView = (TextView) view.findViewById(R.id.label);
            holder.cbSel = (AppCompatCheckBox) view.findViewById(R.id.cb_sel);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        OrgNode org = mItems.get(position);
        
        // The checkbox is set only when mContext implements IGetCurSelOrgNodeId. It is checked
        // when that id equals this node's id.
        if (mContext instanceof IGetCurSelOrgNodeId) {
        	final IGetCurSelOrgNodeId iGetBaseId = (IGetCurSelOrgNodeId)mContext;
            if (iGetBaseId.getId() == org.getNodeId()) {
                holder.cbSel.setChecked(true);
            } else {
                holder.cbSel.setChecked(false);
            }
        }
        
        holder.textView.setText(org.getNodeName());
        // The node is kept on the label's tag, while the row's own tag holds the ViewHolder; the
        // click handler goes from the row tag to the holder, then to the label tag.
        holder.textView.setTag(org);
        view.setOnClickListener(mOnClick);

        return view;
    }

    private View.OnClickListener mOnClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            final Object vTag  = v.getTag();
            if (vTag == null) {
                return;
            }
            
            if(vTag instanceof ViewHolder)
            {          	
            	ViewHolder holder = (ViewHolder) vTag;
            	Object o  = holder.textView.getTag();
            	if(o == null)
            	{
            		return;
            	}
            	if (o instanceof OrgNode) {
                final OrgNode dep = (OrgNode)o;
                if(null != mSelector)
                {                
                	// The checkbox is not toggled here. The listener receives the inverse of its
                	// current state, which is the state the tap asks for.
                	mSelector.onSelect(dep.getNodeId(), dep.getNodeName(), dep, !holder.cbSel.isChecked());
                }
            }
        
        	}
        }
    };
}
