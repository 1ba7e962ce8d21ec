/*
 * Binds exam sessions to list rows for the header/footer RecyclerView adapter, holding the data
 * list that the activity fills and the total used to number each row. Each row shows an attempt
 * number and the submit time, plus accuracy, score or a waiting-for-marking label depending on the
 * status and pass model. Taps are forwarded to the OnItemClick callback.
 */
package com.nd.ele.android.exp.ability.vp.history;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.ele.android.exp.ability.R;
import com.nd.ele.android.exp.common.utils.TimeUtils;
import com.nd.ele.android.exp.common.widget.RecyclerViewHeaderFooterAdapter;
import com.nd.ele.android.exp.core.common.utils.NumberUtil;
import com.nd.ele.android.exp.data.model.UserExamSession;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 历史列表adapter
 */
public class AbilityHistoryListIntermediary implements RecyclerViewHeaderFooterAdapter.IRecyclerViewIntermediary<AbilityHistoryListIntermediary.SimpleViewHolder> {
    private List<UserExamSession> mData = new ArrayList<>();

    private OnItemClick mOnItemClick;
    /**
     * Server total of sessions, not the loaded count; rows are numbered down from it.
     */
    private int mTotal;
    private int mPassModel;
    private AbilityHistoryListActivity.Config mOnlineHistoryListConfig;

    public AbilityHistoryListIntermediary(AbilityHistoryListActivity.Config config, OnItemClick itemClick) {
        mPassModel = config.getPassModel();
        mOnItemClick = itemClick;
        mOnlineHistoryListConfig = config;
    }

    public void setTotal(int total) {
        mTotal = total;
    }

    /**
     * Replaces the list reference itself, whereas clearData and addData change the current list in
     * place.
     */
    public void setData(List<UserExamSession> data) {
        this.mData = data;
    }

    public List<UserExamSession> getData() {
        return mData;
    }

    public void clearData() {
        mData.clear();
    }

    public void addData(List<UserExamSession> data) {
        mData.addAll(data);
    }

    @Override
    public SimpleViewHolder getViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ele_exp_ability_item_history, parent, false);
        return new SimpleViewHolder(view);
    }

    @Override
    public void populateViewHolder(SimpleViewHolder holder, int position) {
        UserExamSession item = getItem(position);
        if (item != null) {
            populateView(holder, item, position);
        }
    }

    private void populateView(final SimpleViewHolder holder, final UserExamSession examSession, final int postion) {
        if (examSession == null) {
            return;
        }

        // Rows arrive newest first, so the numbers count down: with a total of 45, position 0
        // shows 45 and position 44 shows 1.
        String times = String.format(AppContextUtil.getString(R.string.ele_exp_ability_history_times), mTotal - postion);
        holder.mTvTimes.setText(times);
        String submitTime = TimeUtils.isoToDateString(examSession.getSubmitTime());
        holder.mTvSubmitTime.setText(submitTime);
        // The content description puts the label in front of the date so a screen reader announces
        // what the date is.
        holder.mTvSubmitTime.setContentDescription(AppContextUtil.getString(R.string.ele_exp_core_submit_time) + submitTime);

        // Status 2 shows the accuracy (pass model 1 or 2) or the score, status 1 waits for marking.
        if (examSession.getStatus() == 2) {
            // Pass models 1 and 2 show accuracy as a percentage with its title; any other value
            // shows the formatted score with the score unit.
            boolean showAccuracy = mPassModel == 1 || mPassModel == 2;
            holder.mTvAccuracyTitle.setVisibility(showAccuracy ? View.VISIBLE : View.GONE);
            holder.mTvResult.setVisibility(View.VISIBLE);
            holder.mTvResultUnit.setVisibility(View.VISIBLE);
            holder.mTvResult.setText(showAccuracy ? String.valueOf(examSession.getAccuracy()) : NumberUtil.decimalFormatScore(examSession.getScore(), 1));
            holder.mTvResultUnit.setText(showAccuracy ? "%" : AppContextUtil.getString(R.string.ele_exp_ped_score_unit));
            //及格模式为 2 时不显示是否通过
            if (mPassModel != 2) {
                holder.mTvResult.setTextColor(AppContextUtil.getColor(examSession.isPassed() ? R.color.ele_exp_color20 : R.color.ele_exp_color16));
            }
        } else {
            holder.mTvAccuracyTitle.setVisibility(View.GONE);
            holder.mTvResult.setVisibility(View.GONE);
            // Both branches set every visibility because rows are recycled and would otherwise
            // keep a previous session's layout; the waiting label shows only for status 1.
            holder.mTvResultUnit.setVisibility(examSession.getStatus() == 1 ? View.VISIBLE : View.GONE);
            holder.mTvResultUnit.setText(R.string.ele_exp_ped_status_wait_for_mark);
        }

        // The listener is set again on each bind, so a recycled row reports the session it
        // currently shows.
        holder.mMainContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClick != null) {
                    mOnItemClick.onClick(examSession);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Counts only the data items, and a null list counts as 0.
        return getData() == null ? 0 : getData().size();
    }

    @Override
    public UserExamSession getItem(int position) {
        return getData() == null ? null : getData().get(position);
    }

    @Override
    public int getItemViewType(int position) {
        // Every position uses one row type.
        return 0;
    }

    class SimpleViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout mMainContainer;
        private TextView mTvTimes;
        private TextView mTvSubmitTime;
        private TextView mTvAccuracyTitle;
        private TextView mTvResult;
        private TextView mTvResultUnit;

        SimpleViewHolder(View itemView) {
            super(itemView);
            mMainContainer = (RelativeLayout) itemView.findViewById((R.id.rl_main_container));
            mTvTimes = (TextView) itemView.findViewById(R.id.tv_times);
            mTvSubmitTime = (TextView) itemView.findViewById(R.id.tv_submit_time);
            mTvAccuracyTitle = (TextView) itemView.findViewById(R.id.tv_accuracy_title);
            mTvResult = (TextView) itemView.findViewById(R.id.tv_result);
            mTvResultUnit = (TextView) itemView.findViewById(R.id.tv_result_unit);
        }
    }

    /**
     * 子项点击回调
     */
    public interface OnItemClick {
        void onClick(UserExamSession examSession);
    }
}
