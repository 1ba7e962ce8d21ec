/*
 * Adapter that binds permission entries to the rows of the check dialog's list. Each row is
 * inflated once and then recycled through a ViewHolder kept as the row's tag. Each bind copies the
 * name, the description and the enabled state from the entry at that position. setListPermissions
 * swaps in a whole new backing list and then notifies the list view to redraw.
 */
package com.nd.sdp.android.common.permission.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nd.sdp.android.common.permission.R;
import com.nd.sdp.android.common.permission.data.IApfPermissionData;

import java.util.ArrayList;
import java.util.List;

public class PermissionCheckAdapter extends BaseAdapter {
    private static final String TAG = PermissionCheckAdapter.class.getSimpleName();
    private List<IApfPermissionData> listPermissions = new ArrayList<>();
    private Context mContext;

    public PermissionCheckAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getCount() {
        return listPermissions.size();
    }

    @Override
    public IApfPermissionData getItem(int position) {
        return listPermissions.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids hold only while the list order stays the same.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A null convertView means there is no row to recycle, so the layout is inflated and its
        // three text views are cached in a holder. Recycled rows take that holder back from their
        // tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_check_dialog_item, parent
                    , false);

            viewHolder = new ViewHolder();
            viewHolder.mTvPermissionName = (TextView) convertView.findViewById(R.id
                    .tv_permission_name);
            viewHolder.mTvPermissionDesc = (TextView) convertView.findViewById(R.id
                    .tv_permission_desc);
            viewHolder.mTvDisable = (TextView) convertView.findViewById(R.id.tv_permission_disable);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        IApfPermissionData itemData = listPermissions.get(position);

        if (itemData != null) {
            viewHolder.mTvPermissionName.setText(itemData.getPermissionName());
            viewHolder.mTvPermissionDesc.setText(itemData.getPermissionDesc());

            // Disabled entries show the disable label, and enabled ones hide it with GONE so that
            // it takes no space in the row.
            viewHolder.mTvDisable.setVisibility(itemData.isEnable() ? View.GONE : View.VISIBLE);

        }

        return convertView;
    }

    public void setListPermissions(List<IApfPermissionData> listPermissions) {
        // clear() empties the list object held before, which may be a list an earlier caller
        // passed in, unless it is the same object passed again. The new list is then kept by
        // reference, not copied.
        if (this.listPermissions != listPermissions) {
            this.listPermissions.clear();
        }
        this.listPermissions = listPermissions;

        notifyDataSetChanged();
    }

    /**
     * Returns the held list itself, so changes made through it reach the adapter once
     * notifyDataSetChanged runs.
     */
    public List<IApfPermissionData> getListPermissions() {
        return listPermissions;
    }


    static class ViewHolder {
        TextView mTvPermissionName;
        TextView mTvPermissionDesc;
        TextView mTvDisable;

    }
}
