/*
 * Feeds a RecyclerView with an optional banner header, a list of broadcasts and a trailing loading
 * row, and handles clicks from the broadcast rows. Row positions come from three pieces of state:
 * whether the banner list is empty, the broadcast list size and mHasMoreData, and getItemCount,
 * getItemViewType and onBindViewHolder must agree on that layout. Clicks open a replay or a live
 * play screen, and subscribe toggles update the matching broadcast in place.
 */
package com.nd.sdp.live.impl.list.adapter;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.torsavio.chatroom.core.cloudatlas.VLCEventDao;
import com.nd.sdp.live.R;
import com.nd.sdp.live.core.play.entity.BannerEntity;
import com.nd.sdp.live.core.play.entity.VideoLiveBroadcast;
import com.nd.sdp.live.impl.list.viewholder.BannerViewHolder;
import com.nd.sdp.live.impl.list.viewholder.BroadcastViewHolder;
import com.nd.sdp.live.impl.list.viewholder.ProgressViewHolder;
import com.nd.sdp.live.impl.play.SmartLivePlayActivity;

import java.util.List;

/**
 * 流畅直播列表
 *
 */
public class BroadcastListAdapter extends RecyclerView.Adapter implements BroadcastViewHolder.OnClickWork{
    /**
     * Controls the trailing progress row; it starts true, so a loading row shows until a caller
     * reports there is no more data.
     */
    private boolean mHasMoreData = true;

    public static final int TYPE_BANNER = 0;
    public static final int TYPE_BROADCAST = 1;
    public static final int TYPE_PROGRESS = -999;
    private LayoutInflater mLayoutInflater;
    private final List<BannerEntity> mBannerBroadcasts;
    private List<VideoLiveBroadcast> mVideoLiveBroadcasts;

    /**
     * Read only when a broadcast holder is created, so setServerTime affects holders made after
     * the call, not ones already on screen.
     */
    private long serverTime = 0;

    public int subscribeFlag = 0;//我的预约列表入口

    public BroadcastListAdapter(Context context, List<BannerEntity> bannerBroadcasts, List<VideoLiveBroadcast> videoLiveBroadcasts) {
        mLayoutInflater = LayoutInflater.from(context);
        mBannerBroadcasts = bannerBroadcasts;
        mVideoLiveBroadcasts = videoLiveBroadcasts;
    }

    public BroadcastListAdapter(Context context, List<BannerEntity> bannerBroadcasts, List<VideoLiveBroadcast> videoLiveBroadcasts,int subscribeFlag) {
        mLayoutInflater = LayoutInflater.from(context);
        mBannerBroadcasts = bannerBroadcasts;
        mVideoLiveBroadcasts = videoLiveBroadcasts;
        this.subscribeFlag = subscribeFlag;
    }

    @Override

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_BANNER) {
            View bannerView = mLayoutInflater.inflate(R.layout.live_layout_banner_header, parent, false);
            return new BannerViewHolder(bannerView);
        } else if (viewType == TYPE_PROGRESS) {
            View progressView = mLayoutInflater.inflate(R.layout.live_item_progress, parent, false);
            return new ProgressViewHolder(progressView);
        }

        View broadcastView = mLayoutInflater.inflate(R.layout.live_item_broadcast_in_list, parent, false);
        return new BroadcastViewHolder(broadcastView, serverTime, this.subscribeFlag, this);
    }

    public void setServerTime(long serverTime) {
        this.serverTime = serverTime;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof BannerViewHolder) {
            BannerViewHolder bannerViewHolder = (BannerViewHolder) holder;
            bannerViewHolder.bindData(mBannerBroadcasts);
        } else if (holder instanceof ProgressViewHolder) {
            return;
        }
        else {
            BroadcastViewHolder viewHolder = (BroadcastViewHolder) holder;
            // the banner header, when shown, takes position 0
            viewHolder.bindData(mVideoLiveBroadcasts.get(position - (mBannerBroadcasts.isEmpty() ? 0 : 1)));
        }
    }

    @Override
    public int getItemCount() {
        // Example: banners present, 3 broadcasts and more data give 1 + 3 + 1 = 5 rows: position 0
        // is the banner, 1 to 3 are broadcasts and 4 is progress. With no banners and no more data
        // the count is just 3.
        return (mBannerBroadcasts.isEmpty() ? 0 : 1) + mVideoLiveBroadcasts.size() + (mHasMoreData ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (!mBannerBroadcasts.isEmpty() && position == 0) {
            return TYPE_BANNER;
        }

        // Checked after the banner case, so with banners, no broadcasts and more data, position 0
        // is the banner and position 1 the progress row.
        if (position == getItemCount()-1 && mHasMoreData){
            return TYPE_PROGRESS;
        }

        return TYPE_BROADCAST;
    }

    /**
     * Does not notify the RecyclerView; the row count changes on screen only at the next notify
     * call, such as the one in addData.
     */
    public void setHasMoreData(boolean hasMoreData) {
        mHasMoreData = hasMoreData;
    }

    /**
     * Appends to the same list passed to the constructor, so the caller's list grows too, then
     * redraws every row.
     */
    public void addData(List<VideoLiveBroadcast> broadcasts) {
        mVideoLiveBroadcasts.addAll(broadcasts);
        notifyDataSetChanged();
    }

    private long lastClickTime = 0;
    @Override
    public void onItemClick(View root,VideoLiveBroadcast videoLiveBroadcast) {
        //防止快速点击产生多个相同界面
        if (SystemClock.elapsedRealtime() - lastClickTime < 500) {
            return;
        }
        lastClickTime =SystemClock.elapsedRealtime();
        // A finished broadcast with a replay id opens its replay. If starting the replay throws,
        // it falls back to live play by bid, and every other case also goes to live play.
        if (!videoLiveBroadcast.isLiving() && !TextUtils.isEmpty(videoLiveBroadcast.getReplay_id())) {
            try {
                String id = videoLiveBroadcast.getReplay_id();
                SmartLivePlayActivity.startLiveReplay(root.getContext(), id);
            } catch (Exception e) {
                SmartLivePlayActivity.startLivePlay(root.getContext(), videoLiveBroadcast.getBid());

            }
        } else {
            SmartLivePlayActivity.startLivePlay(root.getContext(), videoLiveBroadcast.getBid());
        }

    }

    @Override
    public void onSubscribeClick(String bid, boolean isSubscribe) {
        // Only the first broadcast whose bid matches is updated, and an event is recorded through
        // VLCEventDao for it; no row is redrawn here.
        for (VideoLiveBroadcast videoLiveBroadcast : mVideoLiveBroadcasts) {
            if (videoLiveBroadcast.getBid().equals(bid)) {
                VLCEventDao.onEvent("vlc_live_appoint", isSubscribe ?"预约" :"取消预约");
                videoLiveBroadcast.setSubscribe(isSubscribe);
                break;
            }
        }
    }
}
