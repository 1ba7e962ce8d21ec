/*
 * Lists replays with an optional banner header at position 0 and a progress footer while more data
 * is expected. The footer flag is set at construction and again with each addData. Every other
 * position is a replay row, and its index is shifted down by one when banners exist.
 */
package com.nd.sdp.live.impl.list.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.sdp.live.R;
import com.nd.sdp.live.core.play.entity.BannerEntity;
import com.nd.sdp.live.core.play.entity.ReplayEntity;
import com.nd.sdp.live.impl.list.viewholder.BannerViewHolder;
import com.nd.sdp.live.impl.list.viewholder.ProgressViewHolder;
import com.nd.sdp.live.impl.list.viewholder.ReplayViewHolder;

import java.util.List;

public class ReplayListAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private LayoutInflater mLayoutInflater;

    private final List<BannerEntity> bannerEntitys;
    /**
     * Not final: addData appends to it in place, so the caller's list grows too.
     */
    private List<ReplayEntity> replayEntitys;


    private boolean mHasMoreData = true;
    public static final int TYPE_BROADCAST = 1;
    public static final int TYPE_PROGRESS = -999;
    public static final int TYPE_BANNER = 0; //顶部广告傏

    /**
     * hasData decides from the start whether the progress footer row is counted.
     */
    public ReplayListAdapter(Context context, List<BannerEntity> bannerEntity, List<ReplayEntity> replayEntity,
                             boolean hasData) {
        mLayoutInflater = LayoutInflater.from(context);
        mContext = context;

        this.bannerEntitys = bannerEntity;
        this.replayEntitys = replayEntity;
        this.mHasMoreData = hasData;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_BANNER) {
            View view = mLayoutInflater.inflate(R.layout.live_layout_banner_header, parent, false);
            return new BannerViewHolder(view);
        } else if (viewType == TYPE_PROGRESS) {
            View view = mLayoutInflater.inflate(R.layout.live_item_progress, parent, false);
            return new ProgressViewHolder(view);
        } else {
            View view = mLayoutInflater.inflate(R.layout.live_item_replay_in_list, parent, false);
            return new ReplayViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof BannerViewHolder) {
            BannerViewHolder bannerViewHolder = (BannerViewHolder) holder;
            // The banner row binds the whole banner list.
            bannerViewHolder.bindData(bannerEntitys);
        } else if (holder instanceof ProgressViewHolder) {
            return;
        } else {
            // 需要判断有无广告的情况
            if (!bannerEntitys.isEmpty()) {
                // Converts the adapter position into a replay index by skipping the banner row.
                --position;
            }
            // An index past the end of the list leaves the holder unbound instead of reading out
            // of range.
            if (position >= replayEntitys.size()) {
                return;
            }

            ReplayViewHolder replayViewHolder = (ReplayViewHolder) holder;
            replayViewHolder.bindData(replayEntitys.get(position));
        }
    }

    @Override
    public int getItemCount() {
        // Example: 3 replays, a non-empty banner list and more data give 5 rows: banner at 0,
        // replays at 1 to 3, progress at 4.
        return replayEntitys.size() + (bannerEntitys.isEmpty() ? 0 : 1) + (mHasMoreData ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (!bannerEntitys.isEmpty() && position == 0) {
            return TYPE_BANNER;
        }
        final int lastPosition = getItemCount() - 1;
        // Checked after the banner case, so a list with banners, no replays and more data has the
        // banner at 0 and the footer at 1.
        if (position == lastPosition && mHasMoreData) {
            return TYPE_PROGRESS;
        }
        // Every other position is a replay row, even though its constant is named TYPE_BROADCAST.
        return TYPE_BROADCAST;
    }


    /**
     * The flag and the new items change before a single full refresh, so the footer appears or
     * disappears in the same redraw as the new rows.
     */
    public void addData(List<ReplayEntity> replayEntity, boolean hasData) {
        this.mHasMoreData = hasData;
        this.replayEntitys.addAll(replayEntity);
        notifyDataSetChanged();
    }

}
