/*
 * Drives a RecyclerView of followed broadcasts with a trailing loading row, wrapping each
 * VideoLiveBroadcast in a ConcernLiveListEntity that carries a selected flag. The static isEdited
 * flag of LiveUserCenterMyConcernActivity picks the mode. Outside edit mode a row tap opens the
 * replay or the live play screen; in edit mode it toggles selection by bid and reports the
 * selected count, the list and the server time to the OnSwipeListener. addData converts raw
 * broadcasts into wrapped entries, so all the state the rows read lives in the shared list.
 */
package com.nd.sdp.live.impl.list.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.sdp.live.R;
import com.nd.sdp.live.core.play.entity.ConcernLiveListEntity;
import com.nd.sdp.live.core.play.entity.VideoLiveBroadcast;
import com.nd.sdp.live.impl.list.viewholder.ConcernLiveViewHolder;
import com.nd.sdp.live.impl.list.viewholder.ProgressViewHolder;
import com.nd.sdp.live.impl.mmyzone.ui.LiveUserCenterMyConcernActivity;
import com.nd.sdp.live.impl.play.SmartLivePlayActivity;

import java.util.List;

/**
 * 我的关注列表适配器
 *
 */
public class ConcernLiveBroadcastListAdapter extends RecyclerView.Adapter implements ConcernLiveViewHolder.OnClickWork {
    private boolean mHasMoreData = true;

    public static final int TYPE_BANNER = 0;
    public static final int TYPE_BROADCAST = 1;
    public static final int TYPE_PROGRESS = -999;

    private LayoutInflater mLayoutInflater;
    private List<ConcernLiveListEntity> concernLiveListEntities;
    private OnSwipeListener onSwipeListener;
    /**
     * Passed to each holder when it is created and to the listener on every toggle; setServerTime
     * does not reach holders that already exist.
     */
    private long serverTime = 0;
    private Context mContext;
    public int index = 0;

    public ConcernLiveBroadcastListAdapter(Context context, OnSwipeListener onSwipeListener, List<ConcernLiveListEntity> concernLiveListEntities) {
        mLayoutInflater = LayoutInflater.from(context);
        this.mContext = context;
        this.concernLiveListEntities = concernLiveListEntities;
        this.onSwipeListener = onSwipeListener;
    }

    @Override

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_PROGRESS) {
            View progressView = mLayoutInflater.inflate(R.layout.live_item_progress, parent, false);
            return new ProgressViewHolder(progressView);
        }

        View broadcastView;
        broadcastView = mLayoutInflater.inflate(R.layout.live_list_broadcast_in_myconcern_live_list, parent, false);


        return new ConcernLiveViewHolder(broadcastView, serverTime, this);
    }

    public void setServerTime(long serverTime) {
        this.serverTime = serverTime;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof ProgressViewHolder) {
            return;
        } else {
            ConcernLiveViewHolder viewHolder = (ConcernLiveViewHolder) holder;

            // There is no header row here, so the adapter position is the list index.
            final ConcernLiveListEntity concernEntity = concernLiveListEntities.get(position);
            // Binding always marks the holder non-recyclable, so each row keeps its own view.
            viewHolder.setIsRecyclable(false);
            viewHolder.bindData(concernEntity);
        }

    }

    @Override
    public int getItemCount() {

        // Example: 5 entries with more data give 6 rows, position 5 being the progress row; a null
        // list gives 0.
        return concernLiveListEntities != null ? concernLiveListEntities.size() + (mHasMoreData ? 1 : 0) : 0;

    }

    @Override
    public int getItemViewType(int position) {

        if (position == getItemCount() - 1 && mHasMoreData) {
            return TYPE_PROGRESS;
        }

        return TYPE_BROADCAST;
    }

    /**
     * Only sets the flag; the progress row appears or disappears at the next notify, such as the
     * one in addData.
     */
    public void setHasMoreData(boolean hasMoreData) {
        mHasMoreData = hasMoreData;
    }

    /**
     * Each raw broadcast is wrapped in a new entity and appended to the shared list, then every
     * row is redrawn; an empty input still triggers the redraw.
     */
    public void addData(List<VideoLiveBroadcast> broadcasts) {
        for (int i = 0; i < broadcasts.size(); i++) {
            ConcernLiveListEntity entity = new ConcernLiveListEntity(broadcasts.get(i));
            concernLiveListEntities.add(entity);
        }
        notifyDataSetChanged();
    }

    @Override
    public void onItemClick(View root, ConcernLiveListEntity concernLiveListEntity) {
        final VideoLiveBroadcast concernListEntity = concernLiveListEntity.getVideoLiveBroadcast();
        // Captured before the loops, so the toggle direction is the tapped entry's state at click
        // time.
        boolean isSelected = concernLiveListEntity.getSelected();
        if(!LiveUserCenterMyConcernActivity.isEdited){
            // Same choice as the main list: a finished broadcast with a replay id opens its
            // replay, falling back to live play by bid if that throws.
            if (!concernListEntity.isLiving() && !TextUtils.isEmpty(concernListEntity.getReplay_id())) {
                try {
                    String id = concernListEntity.getReplay_id();
                    SmartLivePlayActivity.startLiveReplay(root.getContext(), id);
                } catch (Exception e) {
                    SmartLivePlayActivity.startLivePlay(root.getContext(), concernListEntity.getBid());
                }
            } else {
                SmartLivePlayActivity.startLivePlay(root.getContext(), concernListEntity.getBid());
            }

        }else{
            // All entries that share the tapped bid get the same new value, so repeated broadcasts
            // change together.
            if (!isSelected) {
                for (int i = 0; i < concernLiveListEntities.size(); i++) {
                    if (concernLiveListEntities.get(i).getVideoLiveBroadcast().getBid().equals(concernLiveListEntity.getVideoLiveBroadcast().getBid())) {
                        concernLiveListEntities.get(i).setSelected(true);
                    }
                }
            } else {
                for (int i = 0; i < concernLiveListEntities.size(); i++) {
                    if (TextUtils.equals(concernLiveListEntities.get(i).getVideoLiveBroadcast().getBid(), concernLiveListEntity.getVideoLiveBroadcast().getBid())) {
                        concernLiveListEntities.get(i).setSelected(false);
                    }
                }
            }

            // Example: with one row already selected, selecting another sends 2 along with the
            // current server time.
            index = getSelecteItemCount(concernLiveListEntities);
            onSwipeListener.onItemClickListener(index, concernLiveListEntities, serverTime);
        }
    }

    public List<ConcernLiveListEntity> getConcernLiveListEntities() {
        return concernLiveListEntities;
    }

    /**
     * Full scan of the passed list; an empty list gives 0.
     */
    public int getSelecteItemCount(List<ConcernLiveListEntity> concernAnchorListEntities) {
        int index = 0;
        for (int i = 0; i < concernAnchorListEntities.size(); i++) {
            if (concernAnchorListEntities.get(i).getSelected()) {
                index++;
            }
        }

        return index;
    }

    /**
     * Swaps the list without notifying; later clicks, counts and addData use the new one.
     */
    public void setConcernLiveListEntities(List<ConcernLiveListEntity> concernLiveListEntities) {
        this.concernLiveListEntities = concernLiveListEntities;
    }

    public interface OnSwipeListener {
        void onItemClickListener(int index, List<ConcernLiveListEntity> concernLiveListEntities, Long serverTime);
    }
}
