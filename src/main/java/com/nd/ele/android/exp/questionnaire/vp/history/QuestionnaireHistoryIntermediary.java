/*
 * Supplies the data rows to RecyclerViewHeaderFooterAdapter. It owns the session list, creates a
 * single kind of view holder, and binds each session's cost time and submit time. The activity
 * calls clearData or addData and then notifies the adapter. getItemCount and getItem read the same
 * list, so a position is an index into it, while the footer is handled by the adapter. A row click
 * hands its bound session to the OnItemClick given at construction.
 */
package com.nd.ele.android.exp.questionnaire.vp.history;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.ele.android.exp.common.utils.DateUtils;
import com.nd.ele.android.exp.common.utils.TimeUtils;
import com.nd.ele.android.exp.common.widget.RecyclerViewHeaderFooterAdapter;
import com.nd.ele.android.exp.data.model.UserExamSession;
import com.nd.ele.android.exp.questionnaire.R;

import java.util.ArrayList;
import java.util.List;

public class QuestionnaireHistoryIntermediary implements RecyclerViewHeaderFooterAdapter.IRecyclerViewIntermediary<QuestionnaireHistoryIntermediary.SimpleViewHolder> {

    private Context mContext;
    /**
     * Null until the first addData or setData; clearData empties it in place rather than replacing
     * it.
     */
    private List<UserExamSession> mData;
    private OnItemClick mOnItemClick;

    class SimpleViewHolder extends RecyclerView.ViewHolder {

        private TextView mTvCostTime;
        private TextView mTvSubmitTime;
        private RelativeLayout mMainContainer;

        public SimpleViewHolder(View itemView) {
            super(itemView);
            mMainContainer = itemView.findViewById(R.id.rl_main_container);
            mTvCostTime = itemView.findViewById(R.id.tv_cost_time);
            mTvSubmitTime = itemView.findViewById(R.id.tv_submit_time);
        }
    }

    QuestionnaireHistoryIntermediary(Context context, OnItemClick onItemClick) {
        this.mContext = context;
        this.mOnItemClick = onItemClick;
    }

    void setData(List<UserExamSession> data) {
        // Keeps the caller's list itself, so later clearData or addData calls modify that same
        // list.
        this.mData = data;
    }

    List<UserExamSession> getData() {
        return mData;
    }

    void clearData() {
        if (mData != null) {
            mData.clear();
        }
    }

    void addData(List<UserExamSession> data) {
        if (this.mData == null) {
            // Created on first use, so before any data arrives getItemCount reports zero.
            this.mData = new ArrayList<>();
        }
        this.mData.addAll(data);
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the same layout, so a single view type is enough.
        return 0;
    }

    @Override
    public SimpleViewHolder getViewHolder(ViewGroup parent, int viewType) {
        return new SimpleViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.ele_exp_questionnaire_item_history, parent, false));
    }

    @Override
    public void populateViewHolder(SimpleViewHolder genericHolder, int position) {
        UserExamSession item = getItem(position);
        if(item != null) {
            populateView(genericHolder, item);
        }
    }

    private void populateView(SimpleViewHolder holder, final UserExamSession data) {
        if (data == null) {
            return;
        }
        // The cost time is formatted by DateUtils and inserted into the format string resource.
        holder.mTvCostTime.setText(String.format(mContext.getString(R.string.ele_exp_questionnaire_history_cost_time)
                , DateUtils.formatRemainTime(mContext, data.getFixCostTime())));

        String submitTime = TimeUtils.isoToDateString(data.getSubmitTime());
        holder.mTvSubmitTime.setText(submitTime);
        // The content description puts the submit-time label before the date, so screen readers
        // announce what the date means.
        holder.mTvSubmitTime.setContentDescription(mContext.getString(R.string.ele_exp_core_submit_time) + submitTime);

        // The listener is replaced on every bind and captures the bound session, so a recycled
        // holder reports the item it currently shows.
        holder.mMainContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mOnItemClick != null) {
                    mOnItemClick.onClick(data);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return getData() == null ? 0 : getData().size();
    }

    @Override
    public UserExamSession getItem(int positionInItems) {
        // The position must be below getItemCount, because List.get throws for an index out of
        // range.
        return getData() == null ? null : getData().get(positionInItems);
    }

    public interface OnItemClick {
        /**
         * 点击条目
         */
        void onClick(UserExamSession userExamSession);
    }
}
