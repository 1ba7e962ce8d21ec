/*
 * Builds a mixed recommendation list: an optional banner header at position 0, then search results
 * whose row type is each bean's business_type, then a progress footer while more data is expected.
 * getItemViewType and onBindViewHolder map positions the same way, subtracting one from the
 * position whenever the banner list is non-empty. Broadcast rows report clicks back through
 * OnClickWork. An item click opens live playback, and a subscribe click updates the matching
 * broadcast's flag in the backing list. Both lists are the caller's own objects: addData appends
 * to the bean list in place and then redraws everything.
 */
package com.nd.sdp.live.impl.list.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.sdp.live.R;
import com.nd.sdp.live.core.list.bean.LiveSearchBean;
import com.nd.sdp.live.core.play.entity.BannerEntity;
import com.nd.sdp.live.core.play.entity.ReplayEntity;
import com.nd.sdp.live.core.play.entity.VideoLiveBroadcast;
import com.nd.sdp.live.impl.list.viewholder.BannerViewHolder;
import com.nd.sdp.live.impl.list.viewholder.BroadcastViewHolder;
import com.nd.sdp.live.impl.list.viewholder.ProgressViewHolder;
import com.nd.sdp.live.impl.list.viewholder.ReplayViewHolder;
import com.nd.sdp.live.impl.play.SmartLivePlayActivity;

import java.util.List;

public class ReCommendListAdapter extends RecyclerView.Adapter implements BroadcastViewHolder.OnClickWork {
    private Activity mContext;
    private LayoutInflater mLayoutInflater;

    private List<LiveSearchBean> mLiveSearchBeans;
    /**
     * Whether this list is empty decides if position 0 is the banner, so changing it without
     * notifying shifts every other row's index.
     */
    private final List<BannerEntity> mBannerBroadcasts;
    /**
     * Starts true, so a footer row is counted until setHasMoreData(false) is called.
     */
    private boolean mHasMoreData = true;
    /**
     * Handed to each BroadcastViewHolder at creation as a primitive, so holders created before
     * setServerTime keep the value they were given (initially 0).
     */
    private long serverTime = 0L;


    /**
     * The other three codes double as business_type values, because getItemViewType returns
     * business_type unchanged; the progress code sits far from them.
     */
    public static final int TYPE_PROGRESS = -999;
    public static final int TYPE_BANNER = 0;
    public static final int TYPE_BROADCAST = 1;
    public static final int TYPE_REPLY = 2;

    public ReCommendListAdapter(Activity context, List<BannerEntity> bannerEntities, List<LiveSearchBean> broadcasts) {
        mLayoutInflater = LayoutInflater.from(context);
        this.mContext = context;
        this.mBannerBroadcasts = bannerEntities;
        mLiveSearchBeans = broadcasts;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_PROGRESS: {
                View view = mLayoutInflater.inflate(R.layout.live_item_progress, parent, false);
                return new ProgressViewHolder(view);
            }

            case TYPE_BANNER: {
                View view = mLayoutInflater.inflate(R.layout.live_layout_banner_header, parent, false);
                return new BannerViewHolder(view);
            }

            case TYPE_BROADCAST: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.live_item_broadcast_in_list, parent, false);
                // The adapter itself is the click target, so item and subscribe clicks come back
                // to onItemClick and onSubscribeClick.
                return new BroadcastViewHolder(view, serverTime,this);
            }

            case TYPE_REPLY: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.live_item_replay_in_list, parent, false);
                ReplayViewHolder replayViewHolder = new ReplayViewHolder(view, mContext, true);
                replayViewHolder.setShowStatus(true);
                return replayViewHolder;
            }
        }
        return null;
    }

    /**
     * Does not notify; only holders created after this call see the new time.
     */
    public void setServerTime(long serverTime) {
        this.serverTime = serverTime;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The banner row always receives the whole banner list, whatever its position.
        if (holder instanceof BannerViewHolder) {
            BannerViewHolder bannerViewHolder = (BannerViewHolder) holder;
            bannerViewHolder.bindData(mBannerBroadcasts);
            return;
        }

        if (holder instanceof ProgressViewHolder) {
            return;
        }

        // the banner header occupies position 0 when present
        int index = mBannerBroadcasts.isEmpty() ? position : position - 1;

        if (holder instanceof BroadcastViewHolder) {
            BroadcastViewHolder broadcastViewHolder = (BroadcastViewHolder) holder;
            // The content is checked with instanceof, so a bean whose content type does not match
            // its business_type leaves the holder as it was.
            if (mLiveSearchBeans.get(index).content instanceof VideoLiveBroadcast) {
                broadcastViewHolder.bindData((VideoLiveBroadcast) mLiveSearchBeans.get(index).content);
            }
        }

        if (holder instanceof ReplayViewHolder) {
            ReplayViewHolder replayViewHolder = (ReplayViewHolder) holder;
            if (mLiveSearchBeans.get(index).content instanceof ReplayEntity) {
                replayViewHolder.bindData((ReplayEntity) mLiveSearchBeans.get(index).content);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Example: 5 beans, a non-empty banner list and more data give 7 rows: banner at 0, beans
        // at 1 to 5, progress at 6.
        return mLiveSearchBeans.size() + (mBannerBroadcasts.isEmpty() ? 0 : 1) + (mHasMoreData ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // Checked first so position 0 is never mapped into the bean list while a banner exists.
        if (!mBannerBroadcasts.isEmpty() && position == 0) {
            return TYPE_BANNER;
        }
        final int lastPosition = getItemCount() - 1;
        // Must come before the index mapping: in the 7-row example position 6 would map to index
        // 5, one past the last bean.
        if (position == lastPosition && mHasMoreData) {
            return TYPE_PROGRESS;
        }
        int index = mBannerBroadcasts.isEmpty() ? position : position - 1;
        // business_type is cast straight to a view type, so a bean's value must match a TYPE_
        // constant for onCreateViewHolder to recognise it.
        return (int) mLiveSearchBeans.get(index).business_type;
    }

    /**
     * Only sets the flag; the caller must refresh the list for the footer to appear or disappear.
     */
    public void setHasMoreData(boolean hasMoreData) {
        mHasMoreData = hasMoreData;
    }

    /**
     * Appends to the list passed to the constructor and redraws every row.
     */
    public void addData(List<LiveSearchBean> liveSearchBeans) {
        int start = mLiveSearchBeans.size();
        this.mLiveSearchBeans.addAll(liveSearchBeans);
        notifyDataSetChanged();
    }

    @Override
    public void onItemClick(View view, VideoLiveBroadcast videoLiveBroadcast) {
        // Uses the Activity held by the adapter as the launch context.
        SmartLivePlayActivity.startLivePlay(mContext, videoLiveBroadcast);
    }

    @Override
    public void onSubscribeClick(String bid,boolean subscribe) {
        // Linear scan over business_type 1 beans with VideoLiveBroadcast content; the first bid
        // match is updated and the scan stops. Nothing is notified, so no row is redrawn here.
        for (LiveSearchBean liveSearchBean: mLiveSearchBeans) {
            if (liveSearchBean.getBusiness_type() == 1 && liveSearchBean.content instanceof VideoLiveBroadcast) {
                VideoLiveBroadcast videoLiveBroadcast = (VideoLiveBroadcast) liveSearchBean.content;
                if (videoLiveBroadcast.getBid().equals(bid)) {
                    videoLiveBroadcast.setSubscribe(subscribe);
                    return;
                }
            }
        }
    }
}
