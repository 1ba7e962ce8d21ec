/*
 * Shows organizations from a search as a single-line list and reports a tapped organization to the
 * IOrgSelListener set by setOrgSelListener. Data lives in an owned list that setData replaces and
 * addData appends to; neither method notifies the list view. Each label's text comes from
 * CommonUtil.getOrgName, while the listener receives the organization's getOrgName value.
 */
package com.nd.android.mycontact.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nd.android.mycontact.R;
import com.nd.android.mycontact.common.CommonUtil;
import com.nd.android.mycontact.inter.IOrgSelListener;
import com.nd.smartcan.accountclient.core.Organization;

import java.util.LinkedList;
import java.util.List;

public class SearchVOrgAdapter extends BaseAdapter {

    private Context mContext;
    private List<Organization> mItems;

    private IOrgSelListener mSelector;

    public void setOrgSelListener(IOrgSelListener listener) {
        mSelector = listener;
    }

    public SearchVOrgAdapter(Context context) {
        this.mContext = context;
        this.mItems = new LinkedList<Organization>();
    }

    public void setData(List<Organization> orgs) {
        // A null argument just empties the list.
        mItems.clear();
        if (null != orgs)
            mItems.addAll(orgs);
    }

    public void addData(List<Organization> orgs) {

        if (null != orgs)
            mItems.addAll(orgs);
    }

    @Override
    public int getCount() {
        return null == mItems ? 0 : mItems.size();
    }

    @Override
    public Organization getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    class ViewHolder {
        public TextView textView;
    }

    @Override
    public View getView(int position, View view, ViewGroup ViewGroup) {
        ViewHolder holder = null;
        if (view == null) {
            holder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(mContext);
            view = inflater.inflate(R.layout.vorg_srch_list_item, null);
            holder.textView = (TextView) view.findViewById(R.id.label);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        Organization org = mItems.get(position);

        // The display text comes from CommonUtil.getOrgName; the click handler sends
        // dep.getOrgName() instead.
        String orgName = CommonUtil.getOrgName(org);
        holder.textView.setText(orgName);
        // The organization is stored on the label, while the row's tag holds the ViewHolder. The
        // click handler reads the row tag, then the holder, then the label tag.
        holder.textView.setTag(org);
        view.setOnClickListener(mOnClick);

        return view;
    }

    private View.OnClickListener mOnClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            final Object vTag = v.getTag();
            if (vTag == null) {
                return;
            }

            if (vTag instanceof ViewHolder) {
                ViewHolder holder = (ViewHolder) vTag;
                Object o = holder.textView.getTag();
                if (o == null) {
                    return;
                }
                if (o instanceof Organization) {
                    final Organization dep = (Organization) o;
                    // With no listener set, taps do nothing.
                    if (null != mSelector) {
                        mSelector.onSelect(dep.getOrgId(), dep.getOrgName(), dep);
                    }
                }

            }
        }
    };
}
