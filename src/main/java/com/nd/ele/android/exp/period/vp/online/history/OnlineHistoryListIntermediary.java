/*
 * Turns a mixed list of objects into RecyclerView rows for the header/footer adapter: SessionInfo
 * items become session headers, UserExamSession items become attempt rows, and anything else
 * becomes a "more" row. getItemViewType chooses the type per position with instanceof,
 * getViewHolder inflates the matching layout, and populateViewHolder hands the int to the holder,
 * which reads its item back from mData. The activity fills mData with clearData and addData and
 * receives row clicks through OnItemClick.
 */
package com.nd.ele.android.exp.period.vp.online.history;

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
import com.nd.ele.android.exp.period.vp.online.history.model.SessionInfo;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 练习历史列表--ExamHistory List Intermediary
 * <p>
 *    根据 data model 生成不同的 ViewHolder
 * </p>
 */
class OnlineHistoryListIntermediary implements RecyclerViewHeaderFooterAdapter.IRecyclerViewIntermediary<OnlineHistoryListIntermediary.BaseViewHolder> {

    /**
     * Row types returned by getItemViewType; TYPE_MORE is the fallback for any item that is
     * neither a session nor an exam attempt.
     */
    private static final int TYPE_SESSION = 1;
    private static final int TYPE_EXAM = 2;
    private static final int TYPE_MORE = 3;
    /**
     * Starts as an empty list so clearData and addData work before any setData call.
     */
    private List<Object> mData = new ArrayList<>();
    private OnItemClick mOnItemClick;
    /**
     * Pass model copied from the config at construction; showScore uses it to choose between
     * accuracy and score.
     */
    private int mPassModel;
    private OnlineHistoryListActivity.Config mOnlineHistoryListConfig;

    OnlineHistoryListIntermediary(OnlineHistoryListActivity.Config config, OnItemClick onItemClick) {
        mPassModel = config.getPassModel();
        mOnItemClick = onItemClick;
        mOnlineHistoryListConfig = config;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list show up in this
     * adapter.
     */
    void setData(List<Object> objectList) {
        mData = objectList;
    }

    List<Object> getData() {
        return mData;
    }

    void clearData() {
        mData.clear();
    }

    void addData(List<Object> objectList) {
        mData.addAll(objectList);
    }

    @Override
    public BaseViewHolder getViewHolder(ViewGroup viewGroup, int viewType) {
        // With session display off, sessions still take a position but render an empty holder,
        // which keeps positions aligned with mData.
        if (viewType == TYPE_SESSION) {

            if (mOnlineHistoryListConfig.isShowSession()) {
                return new SessionViewHolder(LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.ele_exp_ped_item_period_session, viewGroup, false));
            }
            return new EmptyViewHolder(LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.ele_exp_ped_empty_view_holder, viewGroup, false));
        } else if (viewType == TYPE_EXAM) {
            return new ExamViewHolder(LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.ele_exp_ped_item_period_history, viewGroup, false));
        } else {
            return new MoreViewHolder(LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.ele_exp_ped_item_period_history_more, viewGroup, false));
        }
    }

    @Override
    public void populateViewHolder(BaseViewHolder baseViewHolder, int viewType) {
        // The int is forwarded unchanged; every holder's onPopulateView uses it as an index into
        // mData.
        baseViewHolder.onPopulateView(viewType);
    }

    @Override
    public int getItemViewType(int position) {
        // The position indexes mData directly.
        Object object = getData().get(position);
        if (object instanceof SessionInfo) {
            return TYPE_SESSION;
        }
        if (object instanceof UserExamSession) {
            return TYPE_EXAM;
        }
        return TYPE_MORE;
    }

    @Override
    public int getItemCount() {
        // A null list reads as zero rows, and getItem below returns null.
        return getData() == null ? 0 : getData().size();
    }

    @Override
    public Object getItem(int position) {
        return getData() == null ? null :  getData().get(position);
    }

    abstract class BaseViewHolder extends RecyclerView.ViewHolder {

        BaseViewHolder(View itemView) {
            super(itemView);
        }

        public abstract void onPopulateView(int position);
    }

    private class SessionViewHolder extends BaseViewHolder {

        private TextView mTvFieldTime;
        private TextView mTvPassStatus;

        public SessionViewHolder(View itemView) {
            super(itemView);
            mTvFieldTime = (TextView) itemView.findViewById(R.id.tv_filed_time);
            mTvPassStatus = (TextView) itemView.findViewById(R.id.tv_pass_status);
        }

        @Override
        public void onPopulateView(int position) {
            // Renders "start to end" from the session times. isPassed is a Boolean: null hides the
            // badge, and otherwise it shows pass or not pass with color20 or color16.
            SessionInfo session = (SessionInfo) getData().get(position);
            mTvFieldTime.setText(AppContextUtil.getString(R.string.ele_exp_ped_time_to_time, TimeUtils.dateToYMDhhmmString(session.getStartTime()),
                    TimeUtils.dateToYMDhhmmString(session.getEndTime())));
            if (session.isPassed() == null) {
                mTvPassStatus.setVisibility(View.GONE);
            } else {
                mTvPassStatus.setVisibility(View.VISIBLE);
                mTvPassStatus.setText(session.isPassed() ? R.string.ele_exp_ped_pass : R.string.ele_exp_ped_not_pass);
                mTvPassStatus.setBackgroundColor(AppContextUtil.getColor(session.isPassed() ? R.color.ele_exp_color20 : R.color.ele_exp_color16));
            }
        }
    }

    class ExamViewHolder extends BaseViewHolder {

        private RelativeLayout mMainContainer;
        private TextView mTvCostTime;
        private TextView mTvSubmitTime;
        private TextView mTvAccuracyTitle;
        private TextView mTvResult;
        private TextView mTvResultUnit;

        ExamViewHolder(View viewItem) {
            super(viewItem);
            mMainContainer = (RelativeLayout) viewItem.findViewById(R.id.rl_main_container);
            mTvCostTime = (TextView) viewItem.findViewById(R.id.tv_cost_time);
            mTvSubmitTime = (TextView) viewItem.findViewById(R.id.tv_submit_time);
            mTvAccuracyTitle = (TextView) viewItem.findViewById(R.id.tv_accuracy_title);
            mTvResult = (TextView) viewItem.findViewById(R.id.tv_result);
            mTvResultUnit = (TextView) viewItem.findViewById(R.id.tv_result_unit);
        }

        @Override
        public void onPopulateView(int position) {
            // A null item returns before any binding is done.
            final UserExamSession historyItem = (UserExamSession) getData().get(position);
            if (historyItem == null) {
                return;
            }

            showScore(historyItem, historyItem.getUserPaperMark());
            mTvCostTime.setText(
                    String.format(AppContextUtil.getString(R.string.ele_exp_ped_history_cost_time), DateUtils.formatRemainTime(
                            AppContextUtil.getContext(), historyItem.getFixCostTime())));

            String createTime = TimeUtils.isoToDateString(historyItem.getCreateTime());
            // Appends a disabled marker to the visible time when the period exam session is not
            // enabled.
            if (!historyItem.isPeriodExamSessionEnable()) {
                createTime += AppContextUtil.getString(R.string.ele_exp_ped_exam_disable);
            }

            mTvSubmitTime.setText(createTime);
            // The spoken description uses the unsuffixed time with a start-time label, so the
            // disabled marker is not read out.
            mTvSubmitTime.setContentDescription(AppContextUtil.getString(R.string.ele_exp_core_start_time) + TimeUtils.isoToDateString(historyItem.getCreateTime()));

            // The listener is set again on every bind so it captures the item now at this
            // position.
            mMainContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClick != null) {
                        mOnItemClick.onClick(historyItem);
                    }
                }
            });
        }

        private void showScore(UserExamSession historyItem, UserPaperMark mark) {
            // Checks in order: autonomous mark still pending, then status 2 (scored), then status
            // 1 (waiting for marking), and otherwise both result views are hidden. Each branch
            // sets visibility explicitly because holders are reused.
            boolean isAutonomousMark = false;
            mTvAccuracyTitle.setVisibility(View.GONE);
            if (mark != null) {
                MarkStrategy ms = mark.getMarkStrategy();
                if (ms != null && ms.getSubjectiveMarkStrategy() == 2) {
                    isAutonomousMark = true;
                }
            }

            if (isAutonomousMark && historyItem.getSubjectiveScore() == null) {
                mTvResult.setVisibility(View.GONE);
                mTvResultUnit.setVisibility(View.VISIBLE);
                mTvResultUnit.setText(R.string.ele_exp_ped_status_wait_for_autonomous_mark);
            } else if (historyItem.getStatus() == 2) {
                String num;
                String unitStr;
                // Pass models 1 and 2 show accuracy as a percent with the accuracy title, e.g.
                // accuracy 85 shows "85" and "%". Other models show the score with the score unit.
                if (mPassModel == 1 || mPassModel == 2) {
                    mTvAccuracyTitle.setVisibility(View.VISIBLE);
                    num = String.valueOf(historyItem.getAccuracy());
                    mTvResult.setContentDescription(num + "%");
                    unitStr = "%";
                    AccessibilityUtils.setNoAccessibility(mTvResultUnit);
                } else {
                    mTvAccuracyTitle.setVisibility(View.GONE);
                    num = NumberUtil.decimalFormatScore(historyItem.getScore(), 1);
                    unitStr = AppContextUtil.getString(R.string.ele_exp_ped_score_unit);
                    mTvResult.setContentDescription(AppContextUtil.getString(R.string.ele_exp_ped_score) + num);
                    mTvResultUnit.setContentDescription(null);
                }
                mTvResult.setVisibility(View.VISIBLE);
                mTvResultUnit.setVisibility(View.VISIBLE);
                mTvResult.setText(num);
                mTvResultUnit.setText(unitStr);
                // Under pass model 2 the text color is left as is; otherwise it is color20 when
                // passed and color16 when not.
                if (mPassModel != 2) {
                    mTvResult.setTextColor(AppContextUtil.getColor(historyItem.isPassed() ? R.color.ele_exp_color20 : R.color.ele_exp_color16));
                }
            } else if (historyItem.getStatus() == 1) {
                mTvResult.setVisibility(View.GONE);
                mTvResultUnit.setVisibility(View.VISIBLE);
                mTvResultUnit.setText(R.string.ele_exp_ped_status_wait_for_mark);
                // Sets AUTO accessibility importance explicitly, since this reused holder may have
                // gone through the percent branch, which calls setNoAccessibility on the same
                // view.
                mTvResultUnit.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_AUTO);
                mTvResultUnit.setContentDescription(AppContextUtil.getString(R.string.ele_exp_ped_score) + AppContextUtil.getString(R.string.ele_exp_ped_status_wait_for_mark));
            } else {
                mTvResult.setVisibility(View.GONE);
                mTvResultUnit.setVisibility(View.GONE);
            }
        }
    }

    private class EmptyViewHolder extends BaseViewHolder {

        public EmptyViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Placeholder for session items when showSession is off; there is nothing to bind.
         */
        @Override
        public void onPopulateView(int position) {

        }
    }

    private class MoreViewHolder extends BaseViewHolder {

        private TextView mTvMore;

        public MoreViewHolder(View itemView) {
            super(itemView);
            mTvMore = (TextView) itemView.findViewById(R.id.tv_more);
        }

        @Override
        public void onPopulateView(int position) {
            // Items that are neither sessions nor attempts are cast to the periodic exam session
            // id string passed to goHistoryFieldPage.
            final String periodicExamSessionId = (String) getData().get(position);

            mTvMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClick != null) {
                        mOnItemClick.goHistoryFieldPage(periodicExamSessionId);
                    }
                }
            });
        }
    }

    /**
     * Implemented by the activity: onClick for attempt rows and goHistoryFieldPage for "more"
     * rows.
     */
    public interface OnItemClick {
        void onClick(UserExamSession historyItem);
        void goHistoryFieldPage(String periodicExamSessionId);
    }
}
