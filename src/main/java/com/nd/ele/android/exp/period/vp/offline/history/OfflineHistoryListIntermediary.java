/*
 * Supplies rows to RecyclerViewHeaderFooterAdapter for the exam history list. It owns the list of
 * session infos, inflates one row layout, and binds each entry's exam time window, highest score,
 * submit time and pass status. The activity replaces the rows with clearData and addData and then
 * notifies the adapter. Tapping a row hands that entry's user record, which may be null, to the
 * OnItemClick callback given at construction.
 */
package com.nd.ele.android.exp.period.vp.offline.history;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.ele.android.exp.common.utils.TimeUtils;
import com.nd.ele.android.exp.common.widget.RecyclerViewHeaderFooterAdapter;
import com.nd.ele.android.exp.core.common.utils.NumberUtil;
import com.nd.ele.android.exp.data.model.period.PeriodicExamSession;
import com.nd.ele.android.exp.data.model.period.PeriodicExamSessionInfo;
import com.nd.ele.android.exp.data.model.period.PeriodicExamSessionUser;
import com.nd.ele.android.exp.period.R;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;

import java.util.ArrayList;
import java.util.List;

class OfflineHistoryListIntermediary implements RecyclerViewHeaderFooterAdapter.IRecyclerViewIntermediary<OfflineHistoryListIntermediary.SimpleViewHolder> {

    /**
     * Starts as an empty ArrayList, so clearData and addData work right away. After setData, those
     * two act on the list passed in, which then has to be non-null and mutable.
     */
    private List<PeriodicExamSessionInfo> mData = new ArrayList<>();

    void setData(List<PeriodicExamSessionInfo> data) {
        mData = data;
    }


    List<PeriodicExamSessionInfo> getData() {
        return mData;
    }

    void clearData() {
        mData.clear();
    }

    void addData(List<PeriodicExamSessionInfo> data) {
        mData.addAll(data);
    }

    private OnItemClick mOnItemClick;

    public interface OnItemClick {
        void onClick(PeriodicExamSessionUser user);
    }

    OfflineHistoryListIntermediary(OnItemClick onItemClick) {
        mOnItemClick = onItemClick;
    }

    @Override
    public SimpleViewHolder getViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ele_exp_ped_item_period_history,
                parent, false);
        return new SimpleViewHolder(view);
    }

    @Override
    public void populateViewHolder(SimpleViewHolder holder, int position) {
        // getItem uses List.get, so the position must stay below getItemCount.
        PeriodicExamSessionInfo periodicExamSessionInfo = getItem(position);

        if (periodicExamSessionInfo != null) {
            populateView(holder, periodicExamSessionInfo);
        }
    }

    /**
     * Holders are reused for other positions, which is why the no-user branch below empties each
     * text and hides the pass label instead of leaving the earlier values.
     */
    private void populateView(SimpleViewHolder holder, final PeriodicExamSessionInfo info) {
        if (info == null) {
            return;
        }

        //考试时间
        PeriodicExamSession exam = info.getPeriodicExamSession();
        if (exam != null) {
            // The formatted start time and end time fill the localized template's placeholders in
            // that order.
            holder.mTvExamTime.setText(String.format(AppContextUtil.getString(R.string.ele_exp_ped_history_exam_time),
                    TimeUtils.dateToYMDhhmmString(exam.getStartTime()),
                    TimeUtils.dateToYMDhhmmString(exam.getEndTime())));
        }

        final PeriodicExamSessionUser user = info.getPeriodicExamSessionUser();
        if (user != null) {
            //成绩
            showScore(holder, info.getPeriodicExamSessionUser());
            //提交时间
            holder.mTvSubmitTime.setText(TimeUtils.isoToDateString(user.getCreateTime()));
            holder.mTvSubmitTime.setContentDescription(AppContextUtil.getString(R.string.ele_exp_ped_start_time)
                    + TimeUtils.isoToDateString(user.getCreateTime()));
            //通过状态
            if (user.isPassed() == null) {
                // With no pass flag the label is hidden. Otherwise it shows the pass text on one
                // color or the fail text on the other.
                holder.mTvPassStatus.setVisibility(View.GONE);
            } else {
                holder.mTvPassStatus.setVisibility(View.VISIBLE);
                // isPassed is a Boolean that is unboxed here; this branch only runs when it is
                // non-null.
                holder.mTvPassStatus.setText(user.isPassed() ? R.string.ele_exp_ped_pass : R.string.ele_exp_ped_not_pass);
                holder.mTvPassStatus.setBackgroundColor(
                        AppContextUtil.getColor(user.isPassed() ? R.color.ele_exp_color20 : R.color.ele_exp_color16));
            }
        } else {
            holder.mTvResult.setText("");
            holder.mTvResult.setContentDescription(null);
            holder.mTvResultUnit.setText("");
            holder.mTvSubmitTime.setText("");
            holder.mTvSubmitTime.setContentDescription(null);
            holder.mTvPassStatus.setVisibility(View.GONE);
        }

        // The listener is set again on each bind, so a reused row reports the user of the item it
        // now shows.
        holder.mMainContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClick != null) {
                    mOnItemClick.onClick(user);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Guards against a null list stored by setData.
        return getData() == null ? 0 : getData().size();
    }

    @Override
    public PeriodicExamSessionInfo getItem(int position) {
        return getData() == null ? null : getData().get(position);
    }

    @Override
    public int getItemViewType(int position) {
        // There is a single row type, so every position uses the layout from getViewHolder.
        return 0;
    }

    private void showScore(SimpleViewHolder holder, PeriodicExamSessionUser periodicExamSessionUser) {
        if (periodicExamSessionUser == null) {
            return;
        }
        int decimalsDigits = 1;
        String score = NumberUtil.decimalFormatScore(periodicExamSessionUser.getHighestScore(), decimalsDigits);
        String unit = AppContextUtil.getString(R.string.ele_exp_ped_score_unit);

        holder.mTvResult.setText(score);
        holder.mTvResult.setContentDescription(AppContextUtil.getString(R.string.ele_exp_ped_score) + score);
        holder.mTvResultUnit.setText(unit);
        // Only a non-null true counts as passed, the same rule the activity uses, so a null flag
        // and false both get the fail color.
        holder.mTvResult.setTextColor(AppContextUtil.getColor(periodicExamSessionUser.isPassed() != null && periodicExamSessionUser.isPassed()
                ? R.color.ele_exp_color20 : R.color.ele_exp_color16));
    }

    class SimpleViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout mMainContainer;
        private TextView mTvExamTime;
        private TextView mTvSubmitTime;
        private TextView mTvResult;
        private TextView mTvResultUnit;
        private TextView mTvPassStatus;

        SimpleViewHolder(View itemView) {
            super(itemView);

            mMainContainer = (RelativeLayout) itemView.findViewById(R.id.rl_main_container);
            // The exam time window is written into the view with id tv_cost_time.
            mTvExamTime = (TextView) itemView.findViewById(R.id.tv_cost_time);
            mTvSubmitTime = (TextView) itemView.findViewById(R.id.tv_submit_time);
            mTvResult = (TextView) itemView.findViewById(R.id.tv_result);
            mTvResultUnit = (TextView) itemView.findViewById(R.id.tv_result_unit);
            mTvPassStatus = (TextView) itemView.findViewById(R.id.tv_pass_status);
        }
    }
}
