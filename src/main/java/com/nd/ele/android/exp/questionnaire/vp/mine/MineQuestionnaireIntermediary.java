/*
 * Holds the questionnaire items behind a RecyclerViewHeaderFooterAdapter. For each item it
 * inflates one row layout and binds the title and a Glide-loaded cover. The activity appends or
 * clears data and then notifies the adapter itself. Tapping a row forwards that row's item to the
 * OnItemClickListener.
 */
package com.nd.ele.android.exp.questionnaire.vp.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.nd.ele.android.exp.common.widget.RecyclerViewHeaderFooterAdapter;
import com.nd.ele.android.exp.data.model.questionnaire.ResourceVo;
import com.nd.ele.android.exp.questionnaire.R;
import com.nd.hy.ele.common.widget.util.FastClickUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的问卷 Adapter中间类
 */

public class MineQuestionnaireIntermediary
        implements RecyclerViewHeaderFooterAdapter.IRecyclerViewIntermediary<MineQuestionnaireIntermediary.SimpleViewHolder> {

    private List<ResourceVo> mData;
    private Context mContext;
    private OnItemClickListener mListener;

    public MineQuestionnaireIntermediary(Context context) {
        mContext = context;
    }

    /**
     * Stores the given list itself, so later calls to clearData or addData change the caller's
     * list.
     */
    public void setData(List<ResourceVo> data) {
        mData = data;
    }

    public List<ResourceVo> getData() {
        return mData;
    }

    /**
     * Empties the list in place and keeps the same instance. With no list yet, it does nothing.
     */
    public void clearData() {
        if (mData != null) {
            mData.clear();
        }
    }

    /**
     * Creates the list on the first add. data must not be null, because addAll rejects a null
     * collection.
     */
    public void addData(List<ResourceVo> data) {
        if (mData == null) {
            mData = new ArrayList<>();
        }
        mData.addAll(data);
    }

    @Override
    public SimpleViewHolder getViewHolder(ViewGroup parent, int viewType) {
        return new SimpleViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.ele_exp_questionnaire_item_mine, parent, false));
    }

    @Override
    public void populateViewHolder(SimpleViewHolder holder, int position) {
        final ResourceVo resourceVo = getItem(position);

        if (resourceVo != null) {
            holder.mTvTitle.setText(resourceVo.getTitle());
            // The placeholder shows while the cover loads. Glide is bound to mContext, the context
            // passed to the constructor.
            Glide.with(mContext).load(resourceVo.getCoverUrl())
                    .placeholder(R.drawable.ele_exp_questionnaire_bg_cover).into(holder.mIvCover);

            // Each bind replaces the row's listener, so a recycled row reports the item it now
            // shows. Fast repeat taps are dropped.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (FastClickUtils.isFastClick()) {
                        return;
                    }
                    if (mListener != null) {
                        mListener.onItemClick(resourceVo);
                    }
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the same view type.
        return 0;
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public ResourceVo getItem(int position) {
        // Position is not range checked: with a list present, an out-of-range position throws from
        // List.get, and with no list the result is null.
        return mData == null ? null : mData.get(position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    class SimpleViewHolder extends RecyclerView.ViewHolder {

        private ImageView mIvCover;
        private TextView mTvTitle;

        public SimpleViewHolder(View itemView) {
            super(itemView);

            mIvCover = (ImageView) itemView.findViewById(R.id.iv_cover);
            mTvTitle = (TextView) itemView.findViewById(R.id.tv_title);
        }
    }

    public interface OnItemClickListener {

        void onItemClick(ResourceVo resourceVo);
    }
}
