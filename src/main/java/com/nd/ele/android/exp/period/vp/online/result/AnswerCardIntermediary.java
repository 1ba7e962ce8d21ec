/*
 * Drives the answer-card grid on the online exam result screen. Each ResultAnswerCardInfo passed
 * in is flattened into its subs, and each sub becomes one cell. A cell's background level and text
 * colour come from the sub's status together with the session state. Tapping a cell either shows a
 * toast or opens the standard analyse container on the tapped question. The host must push
 * session, exam and display settings through the setters before the cells are tapped, because the
 * click path reads the fields when the tap happens, not when the cell was bound.
 */
package com.nd.ele.android.exp.period.vp.online.result;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.ele.android.exp.common.widget.CommonToast;
import com.nd.ele.android.exp.common.widget.RecyclerViewHeaderFooterAdapter;
import com.nd.ele.android.exp.core.config.BusinessFragmentConfig;
import com.nd.ele.android.exp.core.container.analyse.StandardAnalyseContainerActivity;
import com.nd.ele.android.exp.core.container.analyse.StandardAnalyseContainerConfig;
import com.nd.ele.android.exp.core.player.paper.ExpFloatBtnConfig;
import com.nd.ele.android.exp.period.R;
import com.nd.ele.android.exp.period.director.OnlineDramaAnalyseDirector;
import com.nd.ele.android.exp.period.vp.online.fragment.OnlineBusinessFragment;
import com.nd.hy.android.problem.util.ui.FastClickUtil;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 答题卡数据和显示的中介
 */
public class AnswerCardIntermediary implements RecyclerViewHeaderFooterAdapter.IRecyclerViewIntermediary<AnswerCardIntermediary.ComViewHolder> {

    /**
     * Span count of the host's GridLayoutManager; the host also uses it as the one-row limit
     * before fixing the grid height.
     */
    public static final int ANSWER_CARD_COLUMN = 6;
    public static final int PAGE_SIZE = 11;

    private final Context mContext;

    /**
     * Flat list of cells in the order they were added; it is only assigned here, so the null
     * checks in getItemCount and getItem never trigger.
     */
    private List<ResultAnswerCardInfo.Sub> mData = new ArrayList<>();

    /**
     * Only value 2 lets a tap open the analysis. It also turns status-0 cells to level 7.
     */
    private int mUserExamSessionState;
    private boolean mCanAnalyse;
    private String mSessionId;
    private String mExamName;
    private String mOnlineExamId;
    private int mResultMode;
    private boolean mIsShowQa;
    private Map<String, String> mQaParam;
    private boolean mShowSubQuestion;
    private boolean mCollectQuestion;

    /**
     * Leaves state 0, canAnalyse false and the ids null, so taps show the un-scored toast until
     * setUserExamSessionState(2) is called.
     */
    public AnswerCardIntermediary(Context context, int resultMode) {
        mContext = context;
        mResultMode = resultMode;
    }

    public AnswerCardIntermediary(Context context, int userExamSessionState, boolean canAnalyse, String sessionId, String examName, int resultMode, String onlineExamId) {
        mContext = context;
        mUserExamSessionState = userExamSessionState;
        mCanAnalyse = canAnalyse;
        mSessionId = sessionId;
        mExamName = examName;
        mResultMode = resultMode;
        mOnlineExamId = onlineExamId;
    }

    public void setUserExamSessionState(int userExamSessionState) {
        mUserExamSessionState = userExamSessionState;
    }

    public void setCanAnalyse(boolean canAnalyse) {
        mCanAnalyse = canAnalyse;
    }

    public void setSessionId(String sessionId) {
        mSessionId = sessionId;
    }

    public void setExamName(String examName) {
        mExamName = examName;
    }

    public void setOnlineExamId(String onlineExamId) {
        mOnlineExamId = onlineExamId;
    }

    public void setResultMode(int resultMode) {
        mResultMode = resultMode;
    }

    public void setIsShowQa(boolean isShowQa) {
        mIsShowQa = isShowQa;
    }

    public void setQaParam(Map<String, String> qaParam) {
        mQaParam = qaParam;
    }

    private List<ResultAnswerCardInfo.Sub> getData() {
        return mData;
    }

    public void setShowSubQuestion(boolean showSubQuestion) {
        mShowSubQuestion = showSubQuestion;
    }

    public void setCollectQuestion(boolean collectQuestion) {
        mCollectQuestion = collectQuestion;
    }

    /**
     * Appends every sub of every info in list order and never clears, so call clearData first to
     * replace the contents; a null list is ignored.
     */
    public void addData(List<ResultAnswerCardInfo> data) {
        if (data == null) {
            return;
        }

        for (ResultAnswerCardInfo resultAnswerCardInfo : data) {
            mData.addAll(resultAnswerCardInfo.getSubs());
        }

    }

    public void clearData() {
        mData.clear();
    }

    @Override
    public ComViewHolder getViewHolder(ViewGroup parent, int type) {
        // Passes the parent with attach=false so the item gets RecyclerView layout params while
        // the adapter does the attaching.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ele_exp_ped_item_answer_card_num, parent, false);
        return new ComViewHolder(view);
    }

    @Override
    public void populateViewHolder(ComViewHolder holder, int position) {
        final ResultAnswerCardInfo.Sub sub = getItem(position);//对应当前试题的回答结果
        int type = sub.getType();
        // Type 0 is a numbered cell. Type 1 is the "more" cell, which gets its own background and
        // an empty text, but no colour here.
        if(type == 0){
            // background level: 1 = unanswered look, 5 and 7 = answered looks
            int level = 1;
            // Worked cases: status 0 with state 2 gives 7; status 0 otherwise stays 1; status 2
            // gives 5; statuses 3 and 5 give 7; any other status keeps 1.
            switch (sub.getStatus()) {
                case 0:
                    if(mUserExamSessionState == 2){
                        level = 7;
                    }
                    break;
                case 2:
                    level = 5;
                    break;
                case 3:
                case 5:
                    level = 7;
                    break;
                default:
                    break;
            }
            // The background is set again on every bind because a recycled holder may still carry
            // the "more" drawable; the level is then applied to this fresh selector.
            holder.mTvNum.setBackgroundResource(R.drawable.ele_exp_core_selector_card_item);
            Drawable drawable = holder.mTvNum.getBackground();
            drawable.setLevel(level);
            holder.mTvNum.setText(getName(sub));
            int maxTextSize = mContext.getResources().getDimensionPixelSize(com.nd.ele.android.exp.core.R.dimen.fontsize4);
            int minTextSize = mContext.getResources().getDimensionPixelSize(com.nd.ele.android.exp.core.R.dimen
                    .ele_exp_core_auto_text_size_min);
            int step = 1;
            // Shrinks the text in 1 px steps from fontsize4 down to the minimum so long range
            // labels fit the cell; unit 0 is TypedValue.COMPLEX_UNIT_PX.
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(holder.mTvNum, minTextSize,
                    maxTextSize, step, 0);
            // Level 1 gets color20; levels 5 and 7 share color7.
            int color = level == 1 ? R.color.ele_exp_color20 : R.color.ele_exp_color7;
            holder.mTvNum.setTextColor(mContext.getResources().getColor(color));
        }else if(type == 1){
            holder.mTvNum.setBackgroundResource(R.drawable.ele_exp_ped_answer_card_more);
            holder.mTvNum.setText("");
        }
        // Set for both cell types; the listener keeps this bind's sub, so a recycled holder gets a
        // new listener with its new item.
        holder.mTvNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drops a tap that FastClickUtil reports as a quick repeat for this view id, so
                // one double tap cannot launch two screens.
                if (FastClickUtil.isFastDoubleClick(v.getId())) {
                    return;
                }
                // Session fields are read when the tap happens, so setters called after binding
                // still apply.
                numButtonClick(mUserExamSessionState, mCanAnalyse, mSessionId, sub);
            }
        });
        holder.mTvNum.setTag(sub);
    }

    /**
     * Example: subIndex 4, subCount 3 gives "5-7"; subIndex 4, subCount 1 (or 0) gives "5".
     */
    public String getName(ResultAnswerCardInfo.Sub sub) {
        int subCount = sub.getSubCount();//总数量
        int subIndex = sub.getSubIndex();//位置
        if (subCount > 1) {//有子题
            return (subIndex + 1) + "-" + (subIndex + subCount);
        } else {
            return String.valueOf(subIndex + 1);
        }
    }

    private void numButtonClick(int userExamSessionState, boolean canAnalyse, String sessionId, ResultAnswerCardInfo.Sub sub) {
        // The state check comes before canAnalyse, so an unscored session always shows the
        // un-scored toast, even if analysis is allowed.
        if (userExamSessionState != 2) {
            showToast(R.string.ele_exp_ped_un_sore);
            return;
        }

        if (canAnalyse) {//能够解析
            // Feedback is always on and marking always off; the Q&A entry and its params come from
            // setIsShowQa and setQaParam.
            ExpFloatBtnConfig.Builder builder = new ExpFloatBtnConfig.Builder()
                    .setShowFeedback(true)
                    .setShowQa(mIsShowQa)
                    .setShowMark(false)
                    .setQaParam(mQaParam);

            BusinessFragmentConfig businessFragmentConfig = new BusinessFragmentConfig();
            businessFragmentConfig.setBusinessFragmentClass(OnlineBusinessFragment.class);
            // These three keys are the params handed to OnlineBusinessFragment inside the analyse
            // container.
            MapScriptable mapScriptable = new MapScriptable();
            mapScriptable.put("exam_name", mExamName);
            mapScriptable.put("online_exam_id", mOnlineExamId);
            mapScriptable.put("session_id", sessionId);
            businessFragmentConfig.setFragmentParams(mapScriptable);

            // Opens at the tapped sub's question id; the "more" cell (type 1) also asks the
            // container to show its answer card.
            StandardAnalyseContainerActivity.launch(mContext, new StandardAnalyseContainerConfig.Builder()
                    .setSessionId(sessionId)
                    .setShowSubQuestion(mShowSubQuestion)
                    .setCollectQuestion(mCollectQuestion)
                    .setOnlineExamId(mOnlineExamId)
                    .setDramaDirectorClass(OnlineDramaAnalyseDirector.class)
                    .setBusinessFragmentConfig(businessFragmentConfig)
                    .setLocationQuestionId(sub.getQuestionId())
                    .setShowAnswerCard(sub.getType() == 1)
                    .setFloatBtnConfig(builder.build())
                    .setExamName(mExamName)
                    .setResultMode(mResultMode)
                    .build());
        } else {
            showToast(R.string.ele_exp_ped_not_analyse);
        }
    }

    private void showToast(int text) {
        CommonToast.show(mContext, text);
    }

    @Override
    public int getItemCount() {
        return getData() == null ? 0 : getData().size();
    }

    @Override
    public ResultAnswerCardInfo.Sub getItem(int position) {
        return getData() == null ? null : getData().get(position);
    }

    @Override
    public int getItemViewType(int position) {
        // A single view type serves both cell kinds; populateViewHolder tells them apart by sub
        // type and resets the background each time.
        return 0;
    }


    /**
     * Holds the one TextView that every bind styles and attaches the click listener to.
     */
    class ComViewHolder extends RecyclerView.ViewHolder {

        private TextView mTvNum;

        ComViewHolder(View view) {
            super(view);
            mTvNum = (TextView) view.findViewById(R.id.tv_answer_card_item);
        }
    }

}
