/*
 * Adapter intermediary for search history rows. It holds the keyword list given to setData,
 * inflates one row layout per item, binds the keyword text, and forwards a tap with that row's
 * keyword to the listener. A null list counts as zero rows.
 */
package com.nd.ele.android.exp.ability.vp.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.ele.android.exp.ability.R;
import com.nd.ele.android.exp.common.widget.RecyclerViewHeaderFooterAdapter;

import java.util.List;

public class AbilitySearchHistoryListIntermediary implements RecyclerViewHeaderFooterAdapter.IRecyclerViewIntermediary<AbilitySearchHistoryListIntermediary.ViewHolder> {
    private Context mContext;
    private List<String> mData;
    private OnItemClickListener mOnItemClickListener;

    public AbilitySearchHistoryListIntermediary(Context context, OnItemClickListener listener) {
        this.mContext = context;
        this.mOnItemClickListener = listener;
    }

    /**
     * Keeps the caller's list reference rather than a copy, and the caller must notify the adapter
     * after a change.
     */
    public void setData(List<String> data) {
        mData = data;
    }

    @Override
    public ViewHolder getViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.ele_exp_ability_item_search_history, parent, false));
    }

    @Override
    public void populateViewHolder(ViewHolder viewHolder, int position) {
        // A null entry is shown as empty text. The click listener is set again on every bind, so a
        // recycled row reports the keyword it currently shows.
        final String searchKeywordHistory = mData.get(position);
        viewHolder.mTvKeyword.setText(searchKeywordHistory == null ? "" : searchKeywordHistory);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener, taps are ignored.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onClick(searchKeywordHistory);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public String getItem(int position) {
        return mData == null ? null : mData.get(position);
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        private TextView mTvKeyword;

        public ViewHolder(View itemView) {
            super(itemView);
            mTvKeyword = (TextView) itemView.findViewById(R.id.tv_search_keyword);
        }
    }

    public interface OnItemClickListener {
        void onClick(String keyword);
    }
}
