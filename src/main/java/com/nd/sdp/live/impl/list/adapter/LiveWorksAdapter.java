/*
 * Shows mixed search results, live broadcasts and replays, in one RecyclerView, with a spinner
 * footer while more pages are expected. Each LiveSearchBean's business_type is used directly as
 * the view type: 1 gives a BroadcastViewHolder and 2 gives a ReplayViewHolder that shows its
 * status. Broadcast holders call back into the adapter for taps, which open live play or replay,
 * and for subscribe toggles, which update the matching broadcast and log an event. setServerTime
 * should come before rows are created, because broadcast holders receive the value in their
 * constructor.
 */
package com.nd.sdp.live.impl.list.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.torsavio.chatroom.core.cloudatlas.VLCEventDao;
import com.nd.sdp.live.R;
import com.nd.sdp.live.core.list.bean.LiveSearchBean;
import com.nd.sdp.live.core.play.entity.ReplayEntity;
import com.nd.sdp.live.core.play.entity.VideoLiveBroadcast;
import com.nd.sdp.live.impl.list.viewholder.BroadcastViewHolder;
import com.nd.sdp.live.impl.list.viewholder.ProgressViewHolder;
import com.nd.sdp.live.impl.list.viewholder.ReplayViewHolder;
import com.nd.sdp.live.impl.play.SmartLivePlayActivity;

import java.util.ArrayList;
import java.util.List;

public class LiveWorksAdapter extends RecyclerView.Adapter implements BroadcastViewHolder.OnClickWork {

    /**
     * Footer sentinel; the two constants below match the business_type values stored in
     * LiveSearchBean.
     */
    public static final int TYPE_PROGRESS = -999;
    public final static int TYPE_BROADCAST = 1;
    public final static int TYPE_REPLAY = 2;

    private long serverTime = 0;
    /**
     * Starts true, so the spinner footer appears until the screen reports the last page.
     */
    private boolean mHasMoreData = true;

    //数据源
    private List<LiveSearchBean> mLiveSearchBeans = new ArrayList<>();

    private LayoutInflater mLayoutInflater;

    public LiveWorksAdapter(Context context, List<LiveSearchBean> liveSearchBeans) {
        mLayoutInflater = LayoutInflater.from(context);
        mLiveSearchBeans = liveSearchBeans;
    }

    /**
     * Changes the row count without notifying; the new footer state appears at the next notify,
     * for example from addData.
     */
    public void setHasMoreData(boolean hasMoreData) {
        this.mHasMoreData = hasMoreData;

    }

    /**
     * Appends to the caller's list and redraws all rows; data must be non-null.
     */
    public void addData(List<LiveSearchBean> data) {
        mLiveSearchBeans.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public void onItemClick(View v, VideoLiveBroadcast broadcast) {
        // Live broadcasts, or broadcasts with no replay id, open by bid; otherwise the replay
        // opens, and live play by bid is the fallback if that launch throws.
        if (broadcast.isLiving()|| TextUtils.isEmpty(broadcast.getReplay_id())) {
            SmartLivePlayActivity.startLivePlay(v.getContext(), broadcast.getBid());
        } else {
            try {
                String rid = broadcast.getReplay_id();
                SmartLivePlayActivity.startLiveReplay(v.getContext(), rid);
            } catch (Exception e) {
                SmartLivePlayActivity.startLivePlay(v.getContext(), broadcast.getBid());
            }
        }
    }

    @Override
    public void onSubscribeClick(String bid, boolean subscribe) {
        // Scans every result and updates every broadcast with this bid, not only the first; no
        // notify is issued here.
        for (LiveSearchBean liveSearchBean : mLiveSearchBeans) {
            // Type 1 entries are the ones bound as broadcasts, so their content is cast to
            // VideoLiveBroadcast.
            if (liveSearchBean.business_type == 1) {
                VideoLiveBroadcast videoLiveBroadcast = (VideoLiveBroadcast) liveSearchBean.content;
                if (videoLiveBroadcast.getBid().equals(bid)) {
                    // Logs the reservation event with one of two labels, chosen by the new
                    // subscribe state, before the flag is stored.
                    VLCEventDao.onEvent("vlc_live_appoint", subscribe ? "预约":"取消预约");
                    videoLiveBroadcast.setSubscribe(subscribe);
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_BROADCAST:
                return new BroadcastViewHolder(mLayoutInflater.inflate(R.layout.live_item_broadcast_in_list, parent, false), serverTime, this);
            case TYPE_REPLAY:
                ReplayViewHolder viewHolder = new ReplayViewHolder(mLayoutInflater.inflate(R.layout.live_item_replay_in_list, parent, false));
                // Replay rows in this list always show their status.
                viewHolder.setShowStatus(true);
                return viewHolder;
            case TYPE_PROGRESS:
                return new ProgressViewHolder(mLayoutInflater.inflate(R.layout.live_item_progress, parent, false));
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The spinner footer has nothing to bind.
        if (holder instanceof ProgressViewHolder) {

        } else if (holder instanceof BroadcastViewHolder) {
            LiveSearchBean liveSearchBean = mLiveSearchBeans.get(position);
            // Binds only when the content's class matches the holder; otherwise the holder is left
            // as it was.
            if (liveSearchBean.content instanceof VideoLiveBroadcast) {
                ((BroadcastViewHolder) holder).bindData((VideoLiveBroadcast) liveSearchBean.content);
            }
        } else if (holder instanceof ReplayViewHolder) {
            LiveSearchBean liveSearchBean = mLiveSearchBeans.get(position);
            if (liveSearchBean.content instanceof ReplayEntity) {
                ((ReplayViewHolder) holder).bindData((ReplayEntity) liveSearchBean.content);
            }
        }
    }

    public void setServerTime(long serverTime) {
        this.serverTime = serverTime;
    }

    @Override
    public int getItemCount() {
        // Reserves one extra slot while more data is expected: 8 results give 9 rows, or 8 once
        // the last page is in, and a null list gives 0.
        return mLiveSearchBeans!=null?mLiveSearchBeans.size()+((mHasMoreData)?1:0):0;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the spinner slot is excluded from the list lookup; there is no closing-row type, so
        // the last result keeps its own type.
        if (position == getItemCount() - 1 && mHasMoreData){
            return TYPE_PROGRESS;
        } else {
            // The bean's business_type is narrowed to int and used as the view type, so a result
            // with type 2 becomes a replay row.
            return (int)mLiveSearchBeans.get(position).business_type;
        }
    }

    public List<LiveSearchBean> getmLiveSearchBeans() {
        // Returns the list the adapter reads from, not a copy.
        return mLiveSearchBeans;
    }
}
