/*
 * Drives a RecyclerView of followed anchors with a trailing loading row, and acts on row clicks in
 * two modes. While the static isEdited flag of LiveUserCenterMyConcernActivity is false, tapping a
 * row opens that user's home page. While it is true, tapping toggles the row's selected state and
 * reports the new selected count and the whole list to the OnSwipeListener. The entity list is
 * shared with the caller, and the selection flags live on its entries.
 */
package com.nd.sdp.live.impl.list.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.sdp.live.R;
import com.nd.sdp.live.core.play.entity.ConcernAnchorListEntity;
import com.nd.sdp.live.core.play.entity.ConcernDetailedAnchorListEntity;
import com.nd.sdp.live.impl.list.viewholder.ConcernAnchorViewHolder;
import com.nd.sdp.live.impl.list.viewholder.ProgressViewHolder;
import com.nd.sdp.live.impl.mmyzone.ui.LiveOtherUserHomeActivity;
import com.nd.sdp.live.impl.mmyzone.ui.LiveUserCenterMyConcernActivity;

import java.util.List;

/**
 *关注列表适配器
 *
 */
public class ConcernAnchorsListAdapter extends RecyclerView.Adapter implements ConcernAnchorViewHolder.OnClickWork{
    private List<ConcernAnchorListEntity> concernAnchorListEntities;
    private LayoutInflater mLayoutInflater;
    public static final int TYPE_BANNER = 0;
    public static final int TYPE_ANCHOR = 1;
    public static final int TYPE_PROGRESS = -999;
    private boolean mHasMoreData = true;
    private OnSwipeListener onSwipeListener;
    private Context mContext;
    /**
     * Holds the last selected count computed in edit mode; replacing the list does not recalculate
     * it.
     */
    public int index = 0;

    public ConcernAnchorsListAdapter(Context mContext,OnSwipeListener onSwipeListener,List<ConcernAnchorListEntity> concernAnchorListEntities) {
        mLayoutInflater = LayoutInflater.from(mContext);
        this.mContext = mContext;
        this.concernAnchorListEntities = concernAnchorListEntities;
        this.onSwipeListener = onSwipeListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == TYPE_PROGRESS) {
            View progressView = mLayoutInflater.inflate(R.layout.live_item_progress, parent, false);
            return new ProgressViewHolder(progressView);
        }

        View broadcastView = mLayoutInflater.inflate(R.layout.live_list_myconcern_anchor, parent, false);

        return new ConcernAnchorViewHolder(broadcastView, this);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ProgressViewHolder) {
            return;
        } else {
            ConcernAnchorViewHolder viewHolder = (ConcernAnchorViewHolder) holder;
            // Positions map straight to list indices because this list has no header row.
            final ConcernAnchorListEntity concernEntity = concernAnchorListEntities.get(position);

            //跳转个人主页
            viewHolder.ivHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intentSelf = new Intent(mContext, LiveOtherUserHomeActivity.class);
                    intentSelf.putExtra("user_id", concernEntity.getConcernDetailedAnchorListEntity().getUser_id()+"");
                    mContext.startActivity(intentSelf);
                }
            });
            // Each bound holder is kept out of the recycle pool, so every row keeps its own view.
            viewHolder.setIsRecyclable(false);
            viewHolder.bindData(concernEntity);
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, with no progress row even if more data is expected.
        // Otherwise, for example, 10 anchors and more data give 11 rows, the last being progress.
        return concernAnchorListEntities != null ? concernAnchorListEntities.size() + (mHasMoreData ? 1 : 0) : 0;
    }

    public void addData(List<ConcernAnchorListEntity> concernAnchors) {
        concernAnchorListEntities.addAll(concernAnchors);
        notifyDataSetChanged();

    }

    @Override
    public int getItemViewType(int position) {

        if (position == getItemCount()-1 && mHasMoreData){
            return TYPE_PROGRESS;
        }

        return TYPE_ANCHOR;
    }

    /**
     * Does not notify; the list must be refreshed before the progress row appears or vanishes.
     */
    public void setHasMoreData(boolean hasMoreData) {
        mHasMoreData = hasMoreData;
    }
    @Override
    public void onItemClick(View root, ConcernAnchorListEntity concernAnchorListEntity) {
        final ConcernDetailedAnchorListEntity concernDetailedAnchorList = concernAnchorListEntity.getConcernDetailedAnchorListEntity();
        // Read before the loops, so the toggle direction comes from the tapped entry's state at
        // click time.
        boolean isSelected = concernAnchorListEntity.isSelected();
        if(!LiveUserCenterMyConcernActivity.isEdited){
            if (!TextUtils.isEmpty(String.valueOf(concernDetailedAnchorList.getUser_id()))) {
                Intent intent = new Intent(mContext, LiveOtherUserHomeActivity.class);
                intent.putExtra("user_id", String.valueOf(concernDetailedAnchorList.getUser_id()));
                mContext.startActivity(intent);
            }
        }else{
            // Every entry with the same user_id is set, so duplicate entries for one anchor change
            // together; the two branches differ only in the value written.
            if (!isSelected) {
                for (int i = 0; i < concernAnchorListEntities.size(); i++) {
                    if (concernAnchorListEntities.get(i).getConcernDetailedAnchorListEntity().getUser_id() == concernDetailedAnchorList.getUser_id()) {
                        concernAnchorListEntities.get(i).setSelected(true);
                    }
                }
            } else {
                for (int i = 0; i < concernAnchorListEntities.size(); i++) {
                    if (concernAnchorListEntities.get(i).getConcernDetailedAnchorListEntity().getUser_id() == concernDetailedAnchorList.getUser_id()) {
                        concernAnchorListEntities.get(i).setSelected(false);
                    }
                }
            }

            // Example: if two rows are selected and a third is tapped, the listener receives 3.
            index = getSelecteItemCount(concernAnchorListEntities);
            onSwipeListener.onItemClickListener(index, concernAnchorListEntities);
        }





    }

    /**
     * Counts by a full scan of the given list rather than the adapter's own field; an empty list
     * gives 0.
     */
    public int getSelecteItemCount(List<ConcernAnchorListEntity> concernAnchorListEntities) {
        int index = 0;
        for (int i = 0; i < concernAnchorListEntities.size(); i++) {
            if (concernAnchorListEntities.get(i).isSelected()) {
                index++;
            }
        }

        return index;
    }


    public List<ConcernAnchorListEntity> getConcernAnchorListEntities() {
        return concernAnchorListEntities;
    }

    /**
     * Replaces the list without notifying; later clicks and counts use the new list.
     */
    public void setConcernAnchorListEntities(List<ConcernAnchorListEntity> concernAnchorListEntities) {
        this.concernAnchorListEntities = concernAnchorListEntities;
    }

    /**
     * Receives the selected count and the full list after each edit-mode toggle.
     */
    public interface OnSwipeListener {
        void onItemClickListener(int index, List<ConcernAnchorListEntity> concernAnchorListEntities);
    }
}
