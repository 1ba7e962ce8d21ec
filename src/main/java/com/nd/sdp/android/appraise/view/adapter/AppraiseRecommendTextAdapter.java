/*
 * Shows a list of suggested texts, one TextView per item with the item's name, and reports taps to
 * an optional listener with the item's position and model. Each holder keeps the model that was
 * last bound to it. The click handler is created once per holder, so it reads the current item
 * through the holder.
 */
package com.nd.sdp.android.appraise.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.sdp.android.appraise.R;
import com.nd.sdp.android.appraise.model.dto.tele_text.TeleTextAppraiseGuidingModel;

import java.util.List;

public class AppraiseRecommendTextAdapter extends RecyclerView.Adapter<AppraiseRecommendTextAdapter.RecommendTextHolder> {

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Kept by reference, not copied. The caller's later changes to this list appear after a notify
     * call, and getItemCount reads its size each time.
     */
    private List<TeleTextAppraiseGuidingModel> mRecommendTextList;
    private OnItemClickListener mOnItemClickListener;

    public AppraiseRecommendTextAdapter(Context context, List<TeleTextAppraiseGuidingModel> recommendTextList) {
        this.mContext = context;
        this.mRecommendTextList = recommendTextList;
        mInflater = LayoutInflater.from(context);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public RecommendTextHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final RecommendTextHolder recommendTextHolder = new RecommendTextHolder(mInflater.inflate(R.layout.apc_item_recommend_text, parent, false));
        // The listener is attached once, when the holder is created, rather than on every bind. It
        // must therefore find the current item through the holder instead of capturing a position.
        recommendTextHolder.recommendTextTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // The position comes from indexOf, which compares with equals. If two equal
                    // models are in the list, the first index is reported. A model that is no
                    // longer in the list gives -1.
                    mOnItemClickListener.onClick(mRecommendTextList.indexOf(recommendTextHolder.teleTextAppraiseGuidingModel), recommendTextHolder.teleTextAppraiseGuidingModel);
                }
            }
        });
        return recommendTextHolder;
    }

    @Override
    public void onBindViewHolder(RecommendTextHolder holder, int position) {
        // Stored on the holder so the click handler above can still find the right item after the
        // holder is recycled.
        holder.teleTextAppraiseGuidingModel = mRecommendTextList.get(position);
        holder.recommendTextTv.setText(holder.teleTextAppraiseGuidingModel.name);
    }

    @Override
    public int getItemCount() {
        return mRecommendTextList.size();
    }


    class RecommendTextHolder extends RecyclerView.ViewHolder {
        private TextView recommendTextTv;

        TeleTextAppraiseGuidingModel teleTextAppraiseGuidingModel;

        public RecommendTextHolder(View itemView) {
            super(itemView);
            recommendTextTv = (TextView) itemView.findViewById(R.id.tv_recommend_text);
        }
    }

    public interface OnItemClickListener {
        void onClick(int position, TeleTextAppraiseGuidingModel teleTextAppraiseGuidingModel);
    }
}
