/*
 * Binds a list of user exam sessions to RecyclerView rows through a header/footer adapter, which
 * calls getViewHolder, populateViewHolder, getItemCount and getItem. Each row shows a result area,
 * the time used and the submission time. A click on the row container hands that row's session to
 * the OnItemClick callback. The result area depends on the pass model taken from the config and on
 * the session's status and attached paper mark. It shows one of four states: pending self-marking,
 * an accuracy percentage or a score, waiting for marking, or nothing. The owner replaces, clears
 * or extends the list held in mData.
 */
package com.nd.ele.android.exp.period.vp.online.history.field;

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
import com.nd.ele.android.exp.data.model.MarkStrategy;
import com.nd.ele.android.exp.data.model.UserExamSession;
import com.nd.ele.android.exp.data.model.UserPaperMark;
import com.nd.ele.android.exp.period.R;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 考试历史记录 Mediator
 * 实现 RecyclerView 数据绑定
 */
class OnlineHistoryFieldListIntermediary implements RecyclerViewHeaderFooterAdapter.IRecyclerViewIntermediary<OnlineHistoryFieldListIntermediary.SimpleViewHolder> {

    /**
     * 历史记录列表数据
     */
    private List<UserExamSession> mData = new ArrayList<>();

    /**
     * 及格模式
     */
    private int mPassModel;

    /**
     * Click callback; when it is null, row clicks do nothing.
     */
    private OnItemClick mOnItemClick;

    private OnlineHistoryFieldListActivity.Config mOnlineHistoryListConfig;

    /**
     * The pass model is copied once here, so every row is drawn with the value the config had at
     * construction.
     */
    OnlineHistoryFieldListIntermediary(OnlineHistoryFieldListActivity.Config config, OnItemClick onItemClick) {
        mPassModel = config.getPassModel();
        mOnItemClick = onItemClick;
        mOnlineHistoryListConfig = config;
    }

    /**
     * 设置 数据
     *
     * @param data 历史记录列表
     */
    void setData(List<UserExamSession> data) {
        // Keeps the caller's list itself, not a copy, so clearData and addData later change that
        // same list; a null list gives zero items, but clearData or addData would then throw.
        mData = data;
    }

    /**
     * 获取 数据
     *
     * @return 历史记录列表
     */
    List<UserExamSession> getData() {
        return mData;
    }

    /**
     * 清空数据
     */
    void clearData() {
        mData.clear();
    }

    /**
     * 追加数据到 {@link #mData}
     *
     * @param data 要追加的历史记录列表
     */
    void addData(List<UserExamSession> data) {
        mData.addAll(data);
    }

    @Override
    public SimpleViewHolder getViewHolder(ViewGroup parent, int viewType) {
        return new SimpleViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.ele_exp_ped_item_period_history, parent, false));
    }

    @Override
    public void populateViewHolder(final SimpleViewHolder holder, int position) {
        // getItem returns null when the list is null, and such a position is left unbound.
        final UserExamSession examSession = getItem(position);
        if (examSession != null) {
            populateView(holder, examSession);
        }
    }

    private void populateView(final SimpleViewHolder holder, final UserExamSession examSession) {
        if (examSession == null) {
            return;
        }
        // The score area is filled first; the cost-time and submit-time lines below are set for
        // every session regardless of status.
        showScore(holder, examSession, examSession.getUserPaperMark());
        //用时
        holder.mTvCostTime.setText(String.format(AppContextUtil.getString(R.string.ele_exp_ped_history_cost_time),
                DateUtils.formatRemainTime(AppContextUtil.getContext(), examSession.getFixCostTime())));
        //考试提交时间
        String time = TimeUtils.isoToDateString(examSession.getCreateTime());
        // For a disabled periodic session the disabled label is appended to the visible time only.
        time = !examSession.isPeriodExamSessionEnable() ? time + AppContextUtil.getString(R.string.ele_exp_ped_exam_disable) : time;
        holder.mTvSubmitTime.setText(time);
        // The spoken description is built from the start-time label and the plain date, without
        // the disabled suffix.
        holder.mTvSubmitTime.setContentDescription(AppContextUtil.getString(R.string.ele_exp_core_start_time) + TimeUtils.isoToDateString(examSession.getCreateTime()));

        // The listener is replaced on every bind and captures this bind's session, so a recycled
        // holder reports its current row.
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
        return getData() == null ? 0 : getData().size();
    }

    @Override
    public UserExamSession getItem(int position) {
        return getData() == null ? null : getData().get(position);
    }

    /**
     * The holder may be recycled, so every branch sets the visibility of the result and unit views
     * itself rather than relying on their previous state.
     */
    private void showScore(final SimpleViewHolder holder, final UserExamSession examSession, UserPaperMark userPaperMark) {

        //自主判分打开状态等待自主判分
        boolean isWaitForMark = false;
        // Hidden by default; only the accuracy branch below turns it back on.
        holder.mTvAccuracyTitle.setVisibility(View.GONE);
        if (userPaperMark != null) {
            MarkStrategy markStrategy = userPaperMark.getMarkStrategy();
            // A subjective mark strategy of 2 flags the session as waiting for self-marking; a
            // missing mark or strategy leaves the flag false.
            if (markStrategy != null && markStrategy.getSubjectiveMarkStrategy() == 2) {
                isWaitForMark = true;
            }
        }
        // The pending label is shown only while the subjective score is still null; once it is
        // set, the status checks below decide the display.
        if (isWaitForMark && examSession.getSubjectiveScore() == null) {
            holder.mTvResult.setVisibility(View.GONE);
            //成绩符号
            holder.mTvResultUnit.setVisibility(View.VISIBLE);
            holder.mTvResultUnit.setText(R.string.ele_exp_ped_status_wait_for_autonomous_mark);
            return;
        }

        // Status 2 shows a result, status 1 shows the waiting-for-mark label, and any other status
        // hides both result views.
        if (examSession.getStatus() == 2) {
            String score;
            String tempScoreUnit = "%";
            //及格模式为 1 或 2 时显示正确率
            if (mPassModel == 1 || mPassModel == 2) {
                //用于区别分数和正确率
                holder.mTvAccuracyTitle.setVisibility(View.VISIBLE);
                // Accuracy is shown as given, e.g. an accuracy of 85 displays "85" followed by the
                // unit "%", and is read out as "85%".
                score = String.valueOf(examSession.getAccuracy());

                holder.mTvResult.setContentDescription(score + "%");
                //正确率的朗读已包含百分号，单位不再单独朗读
                AccessibilityUtils.setNoAccessibility(holder.mTvResultUnit);
            } else {
                holder.mTvAccuracyTitle.setVisibility(View.GONE);
                // The score is formatted with the precision argument 1 and paired with the score
                // unit string instead of "%".
                score = NumberUtil.decimalFormatScore(examSession.getScore(), 1);
                tempScoreUnit = AppContextUtil.getString(R.string.ele_exp_ped_score_unit);
                holder.mTvResult.setContentDescription(AppContextUtil.getString(R.string.ele_exp_ped_score) + score);
                // Clears any description left on a recycled unit view, so the unit is read with
                // its own text.
                holder.mTvResultUnit.setContentDescription(null);
            }
            //成绩
            holder.mTvResult.setVisibility(View.VISIBLE);
            //成绩符号
            holder.mTvResultUnit.setVisibility(View.VISIBLE);

            holder.mTvResult.setText(score);
            holder.mTvResultUnit.setText(tempScoreUnit);
            //及格模式为 2 时不显示是否通过
            if (mPassModel != 2) {
                // Text colour reflects isPassed; under pass model 2 no colour is set here.
                holder.mTvResult.setTextColor(AppContextUtil.getColor(examSession.isPassed() ? R.color.ele_exp_color20 : R.color.ele_exp_color16));
            }

        } else if (examSession.getStatus() == 1) {
            holder.mTvResult.setVisibility(View.GONE);
            //成绩符号
            holder.mTvResultUnit.setVisibility(View.VISIBLE);
            holder.mTvResultUnit.setText(R.string.ele_exp_ped_status_wait_for_mark);
            // Turns accessibility back on for the unit view, which the accuracy branch may have
            // switched off on a recycled holder.
            holder.mTvResultUnit.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_AUTO);
            holder.mTvResultUnit.setContentDescription(AppContextUtil.getString(R.string.ele_exp_ped_score) + AppContextUtil.getString(R.string.ele_exp_ped_status_wait_for_mark));

        } else {
            holder.mTvResult.setVisibility(View.GONE);
            //成绩符号
            holder.mTvResultUnit.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the same layout, so a single view type is returned.
        return 0;
    }

    public interface OnItemClick {
        void onClick(UserExamSession result);
    }

    /**
     * Looks up the row's views once when the layout is inflated, so binding only sets their
     * content.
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
            mMainContainer = (RelativeLayout) itemView.findViewById(R.id.rl_main_container);
            mTvCostTime = (TextView) itemView.findViewById(R.id.tv_cost_time);
            mTvSubmitTime = (TextView) itemView.findViewById(R.id.tv_submit_time);
            mTvAccuracyTitle = (TextView) itemView.findViewById(R.id.tv_accuracy_title);
            mTvResult = (TextView) itemView.findViewById(R.id.tv_result);
            mTvResultUnit = (TextView) itemView.findViewById(R.id.tv_result_unit);
        }
    }
}
