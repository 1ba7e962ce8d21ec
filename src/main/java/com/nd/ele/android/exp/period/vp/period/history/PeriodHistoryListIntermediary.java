/*
 * Supplies the rows for a list of exam-session history entries, plugged into a header/footer
 * RecyclerView adapter through its intermediary interface. The adapter asks for counts, view types
 * and holders, and populateViewHolder looks up the session at a position. Each row shows cost
 * time, submit time and a result area whose content depends on the session status and the
 * configured pass model. Tapping a row hands its session to the OnItemClick callback. The session
 * list is held here and is replaced, appended to or cleared by the owner; none of these data
 * methods notify the adapter themselves.
 */
package com.nd.ele.android.exp.period.vp.period.history;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.ele.android.exp.common.utils.AccessibilityUtils;
import com.nd.ele.android.exp.common.utils.DateUtils;
import com.nd.ele.android.exp.common.utils.TimeUtils;
import com.nd.ele.android.exp.common.widget.RecyclerViewHeaderFooterAdapter;
import com.nd.ele.android.exp.core.common.utils.NumberUtil;
import com.nd.ele.android.exp.data.model.UserExamSession;
import com.nd.ele.android.exp.period.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The pass model is read from the config once, in the constructor, and decides whether a finished
 * session shows accuracy or score.
 */
class PeriodHistoryListIntermediary implements RecyclerViewHeaderFooterAdapter.IRecyclerViewIntermediary<PeriodHistoryListIntermediary.SimpleViewHolder> {
    private Context mContext;
    private List<UserExamSession> mData = new ArrayList<>();
    private PeriodHistoryListIntermediary.OnItemClick mOnItemClick;
    private int mPassModel;
    private PeriodHistoryListConfig mPeriodHistoryListConfig;

    /**
     * Looks up the row's views once per inflated row, so binding a recycled row does not search
     * the layout again.
     */
    class SimpleViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout mMainContainer;
        private TextView mTvCostTime;
        private TextView mTvSubmitTime;
        private TextView mTvAccuracyTitle;
        private TextView mTvResult;
        private TextView mTvResultUnit;

        SimpleViewHolder(View itemView) {
            super(itemView);
            mMainContainer = itemView.findViewById(R.id.rl_main_container);
            mTvCostTime = itemView.findViewById(R.id.tv_cost_time);
            mTvSubmitTime = itemView.findViewById(R.id.tv_submit_time);
            mTvAccuracyTitle = itemView.findViewById(R.id.tv_accuracy_title);
            mTvResult = itemView.findViewById(R.id.tv_result);
            mTvResultUnit = itemView.findViewById(R.id.tv_result_unit);
        }
    }

    public interface OnItemClick {
        void onClick(UserExamSession userExamSession);
    }

    PeriodHistoryListIntermediary(Context context, PeriodHistoryListConfig periodHistoryListConfig, PeriodHistoryListIntermediary.OnItemClick onItemClick) {
        mContext = context;
        mPassModel = periodHistoryListConfig.getPassModel();
        mOnItemClick = onItemClick;
        mPeriodHistoryListConfig = periodHistoryListConfig;
    }

    /**
     * Keeps the caller's list by reference, so later clearData and addData calls modify that same
     * list; a null list makes getItemCount return 0 and getItem return null.
     */
    void setData(List<UserExamSession> data) {
        this.mData = data;
    }

    List<UserExamSession> getData() {
        return mData;
    }

    void clearData() {
        mData.clear();
    }

    void addData(List<UserExamSession> data) {
        mData.addAll(data);
    }

    @Override
    public SimpleViewHolder getViewHolder(ViewGroup parent, int viewType) {
        // Passes the parent so layout params come from the RecyclerView, but does not attach,
        // since RecyclerView adds the view itself.
        return new SimpleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ele_exp_ped_item_period_history, parent, false));
    }

    @Override
    public void populateViewHolder(SimpleViewHolder holder, int position) {
        UserExamSession userExamSession = getItem(position);
        if (userExamSession == null) {
            return;
        }
        populateView(holder, userExamSession);
    }

    private void populateView(SimpleViewHolder holder, final UserExamSession userExamSession) {
        if (userExamSession == null) {
            return;
        }

        showScore(holder, userExamSession);

        // The remaining-time formatter's output is inserted into the localized cost-time template.
        holder.mTvCostTime.setText(String.format(mContext.getString(R.string.ele_exp_ped_history_cost_time), DateUtils.formatRemainTime(mContext, userExamSession.getFixCostTime())));
        holder.mTvSubmitTime.setText(TimeUtils.isoToDateString(userExamSession.getSubmitTime()));
        // Prefixes the submit-time label so a screen reader announces what the date means, not
        // just the date.
        holder.mTvSubmitTime.setContentDescription(mContext.getString(R.string.ele_exp_core_submit_time) + TimeUtils.isoToDateString(userExamSession.getSubmitTime()));

        // A new listener is set on every bind and replaces the previous one, so a recycled row
        // always reports the session it currently shows.
        holder.mMainContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClick != null) {
                    mOnItemClick.onClick(userExamSession);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return getData() == null ? 0 : getData().size();
    }

    @Override
    public int getItemViewType(int sectionIndex) {
        // Every row uses the same layout, so there is one view type.
        return 0;
    }

    @Override
    public UserExamSession getItem(int position) {
        // Positions must be below getItemCount, because List.get throws for an index out of range.
        return getData() == null ? null : getData().get(position);
    }


    /**
     * Each branch sets the visibility of the result and unit views itself, because holders are
     * recycled and would otherwise keep the previous row's state. For example, with pass model 1
     * and accuracy 85, the row shows "85" with unit "%" and is read as "85%".
     */
    private void showScore(SimpleViewHolder holder, final UserExamSession userExamSession) {
        // status 2: finished, status 1: waiting for marking
        holder.mTvAccuracyTitle.setVisibility(View.GONE);
        if (userExamSession.getStatus() == 2) {
            String contentUnit;
            String finalScore;

            // pass models 1 and 2 show accuracy as a percentage, others show the score
            if ((mPassModel == 1) || (mPassModel == 2)) {
                holder.mTvAccuracyTitle.setVisibility(View.VISIBLE);
                contentUnit = "%";
                finalScore = String.valueOf(userExamSession.getAccuracy());
                holder.mTvResult.setContentDescription(finalScore + contentUnit);
                // The unit view is hidden from accessibility because the result's description
                // already ends with "%".
                AccessibilityUtils.setNoAccessibility(holder.mTvResultUnit);
            } else {
                holder.mTvAccuracyTitle.setVisibility(View.GONE);
                finalScore = NumberUtil.decimalFormatScore(userExamSession.getScore(), 1);
                contentUnit = mContext.getString(R.string.ele_exp_ped_score_unit);
                holder.mTvResult.setContentDescription(mContext.getString(R.string.ele_exp_ped_score) + finalScore);
                // Clears any description left on a recycled view, so the unit is read by its own
                // text.
                holder.mTvResultUnit.setContentDescription(null);
            }
            holder.mTvResult.setVisibility(View.VISIBLE);
            holder.mTvResultUnit.setVisibility(View.VISIBLE);

            holder.mTvResult.setText(finalScore);
            holder.mTvResultUnit.setText(contentUnit);

            // Pass model 2 leaves the result color untouched; other models color it by whether the
            // session passed.
            if (mPassModel != 2) {
                holder.mTvResult.setTextColor(mContext.getResources().getColor(userExamSession.isPassed() ? R.color.ele_exp_color20 : R.color.ele_exp_color16));
            }

        } else if (userExamSession.getStatus() == 1) {
            holder.mTvResult.setVisibility(View.GONE);
            holder.mTvResultUnit.setVisibility(View.VISIBLE);
            holder.mTvResultUnit.setText(R.string.ele_exp_ped_status_wait_for_mark);
            // Turns accessibility back on for the unit view, since the percentage branch may have
            // changed it on this recycled view.
            holder.mTvResultUnit.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_AUTO);
            holder.mTvResultUnit.setContentDescription(mContext.getString(R.string.ele_exp_ped_score) + mContext.getString(R.string.ele_exp_ped_status_wait_for_mark));
        } else {
            // Any other status shows neither result nor unit, so only the cost and submit times
            // remain; the accuracy title was already hidden above.
            holder.mTvResult.setVisibility(View.GONE);
            holder.mTvResultUnit.setVisibility(View.GONE);
        }
    }
}
