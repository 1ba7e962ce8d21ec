/*
 * Shows icon groups as rows, each holding its own nested four-column grid of icons driven by
 * IconAppraiseIconAdapter. A group whose isSelected is 0 has its grid hidden, and any other value
 * shows it.
 */
package com.nd.sdp.android.appraise.view.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.sdp.android.appraise.R;
import com.nd.sdp.android.appraise.model.dto.icon.IconAppraiseGroup;

import java.util.List;

public class IconAppraiseGroupAdapter extends RecyclerView.Adapter<IconAppraiseGroupAdapter.IconGroupHolder> {

    /**
     * Kept as an Activity because the nested icon adapter takes one.
     */
    private Activity mContext;
    private List<IconAppraiseGroup> mIconAppraiseGroupList;
    private LayoutInflater mInflater;

    public IconAppraiseGroupAdapter(Activity context, List<IconAppraiseGroup> iconAppraiseGroupList) {
        this.mContext = context;
        this.mIconAppraiseGroupList = iconAppraiseGroupList;
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public IconGroupHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new IconGroupHolder(mInflater.inflate(R.layout.apc_item_icon_appraise, parent, false));
    }

    @Override
    public void onBindViewHolder(IconGroupHolder holder, int position) {
        final IconAppraiseGroup iconAppraiseGroup = mIconAppraiseGroupList.get(position);
        if (iconAppraiseGroup.isSelected == 0) {
            holder.iconGroupRv.setVisibility(View.GONE);
        } else {
            holder.iconGroupRv.setVisibility(View.VISIBLE);
        }

        // A new layout manager and icon adapter are made on every bind. Which icon is chosen is
        // therefore kept only on the icon models in the group's list, and it survives rebinding
        // and scrolling.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 4);
        holder.iconGroupRv.setLayoutManager(gridLayoutManager);

        IconAppraiseIconAdapter iconAppraiseIconAdapter = new IconAppraiseIconAdapter(mContext, iconAppraiseGroup.iconList);
        holder.iconGroupRv.setAdapter(iconAppraiseIconAdapter);

    }

    @Override
    public int getItemCount() {
        return mIconAppraiseGroupList.size();
    }


    class IconGroupHolder extends RecyclerView.ViewHolder {

        private RecyclerView iconGroupRv;

        public IconGroupHolder(View itemView) {
            super(itemView);
            iconGroupRv = (RecyclerView) itemView.findViewById(R.id.rv_icons);
        }
    }
}
