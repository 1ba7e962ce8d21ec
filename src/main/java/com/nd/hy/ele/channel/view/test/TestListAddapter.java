package com.nd.hy.ele.channel.view.test;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.hy.ele.channel.R;
import com.nd.hy.ele.channel.module.ChannelSectionVo;

import java.util.List;

/**
 * Adapter over a plain string list. Each row shows one string, and tapping it toggles the second
 * text.
 */
public class TestListAddapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<String> mData;
    Fragment mFragment;

    List<ChannelSectionVo> mChannelSectionVos;

    public TestListAddapter(Fragment mFragment) {
        this.mFragment = mFragment;
    }

    /**
     * Does not notify the adapter, so the caller must refresh the list after setting data.
     */
    public void setData(List<String> amData) {
        this.mData = amData;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.el_channel_item_conent_test, viewGroup, false);
        return new ListHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // mData is non-null here because getItemCount reports 0 rows while it is null.
        final String mCategory = mData.get(position);
        if (holder instanceof ListHolder) {
            ((ListHolder) holder).doView(mCategory);
        }
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }


    class ListHolder extends RecyclerView.ViewHolder {
        TextView mTv;
        TextView mTv2;


        public ListHolder(View view) {
            super(view);
            mTv = (TextView) view.findViewById(R.id.tt);
            mTv2 = (TextView) view.findViewById(R.id.tt2);
            mTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The toggle state belongs to the holder. doView only sets mTv, so a recycled
                    // row keeps the previous row's mTv2 visibility.
                    if (mTv2.getVisibility() == View.VISIBLE) {
                        mTv2.setVisibility(View.GONE);
                    } else {
                        mTv2.setVisibility(View.VISIBLE);
                    }
                }
            });
        }

        public void doView(String mChannelSortBean) {
            mTv.setText(mChannelSortBean);
        }
    }

}
