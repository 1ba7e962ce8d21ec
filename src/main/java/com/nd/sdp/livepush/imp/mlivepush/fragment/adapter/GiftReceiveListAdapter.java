/*
 * Supplies RecyclerView rows for a list of received gifts, with one extra progress row at the end
 * while more data is expected. getItemCount adds that slot when mHasMoreData is true, and
 * getItemViewType marks the last position as TYPE_PROGRESS. onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder fills only the gift rows from data.
 */
package com.nd.sdp.livepush.imp.mlivepush.fragment.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.sdp.livepush.R;
import com.nd.sdp.livepush.core.mlivepush.entity.LiveGiftReceiveItems;
import com.nd.sdp.livepush.imp.base.PullRefreshAdapter;

import java.util.List;

public class GiftReceiveListAdapter extends PullRefreshAdapter<LiveGiftReceiveItems> {
    public static final int TYPE_ITEM = 1;
    public static final int TYPE_PROGRESS = -999;
    private boolean mHasMoreData = true;

    public GiftReceiveListAdapter(Context context, List<LiveGiftReceiveItems> list) {
        super(context, list);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_PROGRESS) {
            View v = mLayoutInflater.inflate(R.layout.sl_mpush_item_progress, parent, false);
            return new ProgressViewHolder(v);
        } else {
            View v = mLayoutInflater.inflate(R.layout.sl_mpush_fragment_gift_receive_list_item, parent, false);
            return new GiftReceiveListViewHolder(v,v.getContext());
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The progress row has nothing to bind, so data.get(position) is reached only for gift
        // rows and never at index data.size().
        if (holder instanceof GiftReceiveListViewHolder) {
            LiveGiftReceiveItems content = data.get(position);
            ((GiftReceiveListViewHolder) holder).bindData(content);
        }
    }

    @Override
    public int getItemCount() {
        int itemCount = data.size();
        // Example: 5 gifts with more data expected gives 6 rows, and position 5 is the progress
        // row; with no more data it gives 5 rows.
        return itemCount + (mHasMoreData ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (position == getItemCount() - 1 && mHasMoreData) {
            return TYPE_PROGRESS;
        }
        return TYPE_ITEM;
    }

    @Override
    public void setHasMoreData(boolean hasMoreData) {
        // Only stores the flag; no notify call is made here, so the count and the trailing row
        // change on the next layout pass.
        mHasMoreData = hasMoreData;
    }

}
