/*
 * Shows replay segments from the data list inherited from PullRefreshAdapter, with a progress
 * footer while more data is expected. It highlights one title: the row whose segment id matches
 * the focused id, or the first row while no focus is set. setFocusItemID stores the id and redraws
 * every row. Clicks on a segment image go to the ISegmentFragmentCallback that each holder
 * receives when bound. Both title colors are resolved once, in the constructor.
 */
package com.nd.sdp.live.impl.list.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.sdp.live.R;
import com.nd.sdp.live.core.play.entity.ReplaySegment;
import com.nd.sdp.live.impl.base.pullrefresh.PullRefreshAdapter;
import com.nd.sdp.live.impl.list.viewholder.ProgressViewHolder;
import com.nd.sdp.live.impl.play.infs.ISegmentFragmentCallback;

import java.util.List;

public class ReplaySegmentListAdapter extends PullRefreshAdapter<ReplaySegment> {
    /**
     * Passed to every segment holder on each bind.
     */
    private ISegmentFragmentCallback callback;
    private boolean mHasMoreData = true;

    public final static int TYPE_PROGRESS = -999;
    public final static int TYPE_ITEM = 1;

    /**
     * -1 means no segment has been chosen yet.
     */
    private long focusSegmentID  = -1;

    /**
     * Resolved once from resources, so binding never looks up colors again.
     */
    private int colorFocus;
    private int colorNormal;

    public ReplaySegmentListAdapter(Context context, ISegmentFragmentCallback callback, List<ReplaySegment> replaySegmentList) {
        super(context, replaySegmentList);
        this.callback = callback;
        colorFocus = context.getResources().getColor(R.color.smart_live_segment_title_focus);
        colorNormal = context.getResources().getColor(R.color.smart_live_segment_title_normal);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_PROGRESS) {
            View view = mLayoutInflater.inflate(R.layout.live_item_progress, parent, false);
            return new ProgressViewHolder(view);
        } else {
            View view = mLayoutInflater.inflate(R.layout.live_item_live_play_highlight, parent, false);
            // Every non-progress type produces a segment holder.
            return new ReplaySegmentViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ReplaySegmentViewHolder) {
            // There is no header, so the position indexes data directly. The footer holder never
            // reaches this branch because of the instanceof check.
            ReplaySegment replaySegmentItem = data.get(position);
            ReplaySegmentViewHolder ReplaySegmentViewHolder = (ReplaySegmentViewHolder) holder;
            ReplaySegmentViewHolder.bindData(replaySegmentItem, callback);

            //处理点击后选种状态的样式的改变:

            if (focusSegmentID == -1) {
                //没有聚焦时,默认选中第一项
                if (position == 0) {
                    // Example: with focus -1 and three rows, row 0 gets the focus color and rows 1
                    // and 2 get the normal color.
                    ReplaySegmentViewHolder.setSelectedColor(colorFocus);
                } else {
                    ReplaySegmentViewHolder.setSelectedColor(colorNormal);
                }
            } else {
                // Example: with focus 42, only the row whose segment id is 42 is highlighted. If
                // no row has that id, every title uses the normal color.
                if (focusSegmentID == replaySegmentItem.getSegment_id()) {
                    ReplaySegmentViewHolder.setSelectedColor(colorFocus);
                } else {
                    ReplaySegmentViewHolder.setSelectedColor(colorNormal);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // Example: 6 segments with more data give 7 rows, the last being the progress footer.
        return data.size() + (mHasMoreData ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        final int lastPosition = getItemCount() - 1;
        if (position == lastPosition && mHasMoreData) {
            return TYPE_PROGRESS;
        }
        return TYPE_ITEM;
    }

    @Override
    public void setHasMoreData(boolean hasMoreData) {
        this.mHasMoreData = hasMoreData;
    }


    public void setFocusItemID(long segmentID) {
        // A full refresh is needed so the previously highlighted row is redrawn in the normal
        // color. Passing -1 returns the highlight to the first row.
        this.focusSegmentID = segmentID;
        notifyDataSetChanged();
    }
}
