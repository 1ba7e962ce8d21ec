/*
 * A RecyclerView adapter that shows a list of strings, one row each. Tapping a row's first text
 * toggles its second text between VISIBLE and GONE. The choice is saved by adapter position, and
 * binding restores it, so a recycled holder shows the state of the row it now displays. Replacing
 * the data clears every saved state.
 */
package com.nd.hy.ele.channel.view.test;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.hy.ele.channel.R;
import com.nd.hy.ele.channel.module.ChannelSectionVo;

import java.util.List;

public class TestListAddapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<String> mData;
    /**
     * Maps adapter position to a View visibility constant. A position with no entry falls back to
     * the holder's layout default.
     */
    private final SparseIntArray mTv2Visibility = new SparseIntArray();
    Fragment mFragment;

    List<ChannelSectionVo> mChannelSectionVos;

    public TestListAddapter(Fragment mFragment) {
        this.mFragment = mFragment;
    }

    /**
     * Clearing is required because states are keyed by position; otherwise old toggles would land
     * on the new list's rows.
     */
    public void setData(List<String> amData) {
        this.mData = amData;
        mTv2Visibility.clear();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.el_channel_item_conent_test, viewGroup, false);
        return new ListHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Binding reads mData directly. When it is null, getItemCount reports 0, so no row is
        // bound.
        final String mCategory = mData.get(position);
        if (holder instanceof ListHolder) {
            ((ListHolder) holder).doView(mCategory);
            ListHolder listHolder = (ListHolder) holder;
            // Example: position 3 toggled to GONE gives GONE here, while an untouched position 4
            // gets mTv2Default.
            listHolder.mTv2.setVisibility(mTv2Visibility.get(position, listHolder.mTv2Default));
        }
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }


    class ListHolder extends RecyclerView.ViewHolder {
        TextView mTv;
        TextView mTv2;
        /**
         * Read right after inflation, before any toggle, so it is the visibility the item layout
         * declares.
         */
        final int mTv2Default;


        public ListHolder(View view) {
            super(view);
            mTv = (TextView) view.findViewById(R.id.tt);
            mTv2 = (TextView) view.findViewById(R.id.tt2);
            mTv2Default = mTv2.getVisibility();
            mTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The toggle state is kept per position, so a recycled row shows its own
                    // mTv2 visibility.
                    if (mTv2.getVisibility() == View.VISIBLE) {
                        mTv2.setVisibility(View.GONE);
                    } else {
                        mTv2.setVisibility(View.VISIBLE);
                    }
                    // NO_POSITION comes back while the holder is not attached to a live adapter
                    // row. The toggle is then shown but not saved.
                    int pos = getAdapterPosition();
                    if (pos != RecyclerView.NO_POSITION) {
                        mTv2Visibility.put(pos, mTv2.getVisibility());
                    }
                }
            });
        }

        public void doView(String mChannelSortBean) {
            mTv.setText(mChannelSortBean);
        }
    }

}
