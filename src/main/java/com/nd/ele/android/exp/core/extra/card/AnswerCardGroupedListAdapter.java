/*
 * Binds answer-card data to a grouped RecyclerView. Each AnswerCardInfo becomes a group with a
 * title header and no footer, and each AnswerCardItem becomes a numbered cell. For each cell, a
 * result code is worked out from the user answers and quizzes in the shared ProblemContext. That
 * code, together with whether the cell matches the current position, sets the cell's background
 * level, text colour, click handling and mark icon. The position that is compared and stored in
 * the cell tag depends on the problem type: it is either the item's quiz index or its flat
 * position across all groups.
 */
package com.nd.ele.android.exp.core.extra.card;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;

import com.nd.ele.android.exp.core.R;
import com.nd.ele.android.exp.core.extra.helper.UserAnswerHelper;
import com.nd.hy.android.problem.core.model.answer.Answer;
import com.nd.hy.android.problem.core.model.quiz.Quiz;
import com.nd.hy.android.problem.core.theatre.ProblemContext;
import com.nd.hy.android.problem.util.html.HtmlTagUtils;
import com.nd.hy.ele.common.widget.group.recyclerview.adapter.GroupedRecyclerViewAdapter;
import com.nd.hy.ele.common.widget.group.recyclerview.viewholder.BaseViewHolder;
import com.nd.hy.ele.common.widget.util.RtlUtil;

import java.util.List;

/**
 * 答题卡适配器
 */
public class AnswerCardGroupedListAdapter extends GroupedRecyclerViewAdapter {

    private LayoutInflater mInflater;
    private Context mContext;
    private List<AnswerCardInfo> mAnswerCardInfos;
    private View.OnClickListener mItemClickListener;
    private ProblemContext mProblemContext;
    /**
     * Compared against either a quiz index or a flat position, depending on isResponseType, so the
     * caller must pass a value of the matching kind.
     */
    private int mCurrentPosition;
    /**
     * Consulted only in getAnswerResult, for problem type 3.
     */
    private boolean mPagingEnabled;


    /**
     * The list and listener are kept as given, not copied.
     */
    public AnswerCardGroupedListAdapter(Context context, ProblemContext problemContext, int currentPosition,
                                        List<AnswerCardInfo> answerCardInfos, View.OnClickListener clickListener,
                                        boolean pagingEnabled) {
        super(context);
        this.mContext = context;
        this.mAnswerCardInfos = answerCardInfos;
        this.mItemClickListener = clickListener;
        this.mProblemContext = problemContext;
        this.mCurrentPosition = currentPosition;
        this.mPagingEnabled = pagingEnabled;
        mInflater = LayoutInflater.from(context);
    }


    @Override
    public int getGroupCount() {
        // A null list yields zero groups, so nothing else is bound.
        return mAnswerCardInfos == null ? 0 : mAnswerCardInfos.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // AnswerCardInfo creates an empty list on demand, so a group with no items counts as 0.
        List<AnswerCardItem> answerCardItems = mAnswerCardInfos.get(groupPosition).getAnswerCardItems();
        return answerCardItems == null ? 0 : answerCardItems.size();
    }

    @Override
    public boolean hasHeader(int groupPosition) {
        // Every group gets a title header, and no group gets a footer, so the footer layout of 0
        // is never inflated.
        return true;
    }

    @Override
    public boolean hasFooter(int groupPosition) {
        return false;
    }

    @Override
    public int getHeaderLayout(int viewType) {
        return R.layout.ele_exp_core_item_answer_card_title;
    }

    @Override
    public int getFooterLayout(int viewType) {
        return 0;
    }

    @Override
    public int getChildLayout(int viewType) {
        return R.layout.ele_exp_core_item_answer_card_num;
    }

    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition) {
        AnswerCardInfo answerCardInfo = mAnswerCardInfos.get(groupPosition);
        String title = answerCardInfo.getTitle();
        TextView tvTitle = (TextView) holder.get(R.id.tv_answer_card_item_title);
        if (!TextUtils.isEmpty(title)) {
            // Line feeds are cleaned before Html.fromHtml renders any markup in the title.
            tvTitle.setText(Html.fromHtml(HtmlTagUtils.cleanHtmlLineFeed(title)));
        }
        // Right alignment is applied only in RTL mode.
        if (RtlUtil.isRtl()) {
            tvTitle.setGravity(Gravity.RIGHT);
        }
    }

    @Override
    public void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition) {

    }

    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition) {
        final TextView answerCard = (TextView) holder.get(R.id.tv_answer_card_item);
        ImageView imageView = (ImageView) holder.get(R.id.iv_answer_card_mark);
        AnswerCardItem answerCardItem = getAnswerCardItem(groupPosition, childPosition);
        // Cells with no item, or with quiz index -1, return here before any text, tag or listener
        // is set.
        if(answerCardItem == null){
            return;
        }
        int pageIndex = answerCardItem.getQuizIndex();
        int viewPageIndex = getViewPageIndex(groupPosition, childPosition);
        if (pageIndex == -1) {
            return;
        }
        int size = mContext.getResources().getDimensionPixelSize(R.dimen.fontsize4);
        // Auto-sizes the label between the minimum dimension and fontsize4 in 1px steps, so range
        // labels such as "3-5" can shrink to fit.
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(answerCard,
                mContext.getResources().getDimensionPixelSize(R.dimen.ele_exp_core_auto_text_size_min),
                size, 1, TypedValue.COMPLEX_UNIT_PX);
        answerCard.setText(answerCardItem.getName());
        boolean isResponseType = isResponseType();
        // The tag carries the same position that is compared with mCurrentPosition below, for use
        // by the shared click listener.
        answerCard.setTag(isResponseType ? pageIndex : viewPageIndex);
        int result = getAnswerResult(pageIndex);
        boolean currentChecked = mCurrentPosition == (isResponseType ? pageIndex : viewPageIndex);
        int index = 0;

        // 背景图层级由作答结果和是否为当前题共同决定
        switch (result) {
            // Example: result 16 on the current cell gives level 2, and otherwise 3. Result 4
            // always gives 8. Codes not listed here keep level 0.
            case 0:
                index = currentChecked ? 0 : 1;
                break;
            case 1:
                index = currentChecked ? 4 : 5;
                break;
            case 2:
                index = currentChecked ? 6 : 7;
                break;
            case 4:
                index = 8;
                break;
            case 16:
                index = currentChecked ? 2 : 3;
                break;
            case 17:
                index = currentChecked ? 9 : 10;
                break;
            default:
                break;
        }
        // The listener is set or cleared on every bind because views are recycled, and result-4
        // cells must not stay clickable from an earlier binding.
        if (result == 4) {
            answerCard.setOnClickListener(null);
        } else {
            answerCard.setOnClickListener(mItemClickListener);
        }
        Drawable drawable = answerCard.getBackground();
        // The level chosen above is applied to the cell's existing background drawable.
        drawable.setLevel(index);
        // Results 0 and 17 use the undo frame colour, and every other code uses color7.
        answerCard.setTextColor(mContext.getResources().getColor(
                result == 0 || result == 17 ?
                        R.color.ele_exp_core_card_undo_frame :
                        R.color.ele_exp_color7));
        // The mark icon is shown only for a marked answer, and is hidden otherwise so a recycled
        // view loses an earlier mark.
        Answer answer = mProblemContext.getUserAnswerByIndex(pageIndex);
        if (answer != null && answer.isMark()) {
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }
    }

    private int getQuizIndex(int groupPosition, int childPosition) {
        // Returns -1 when the list, the group or its items are null. An index out of range still
        // throws from List.get.
        if (mAnswerCardInfos != null) {
            AnswerCardInfo cardInfo = mAnswerCardInfos.get(groupPosition);
            if (cardInfo != null) {
                List<AnswerCardItem> answerCardItems = cardInfo.getAnswerCardItems();
                if (answerCardItems != null) {
                    return answerCardItems.get(childPosition).getQuizIndex();
                }
            }
        }
        return -1;

    }

    /**
     * 获取答题卡弹框Item实体类
     */
    private AnswerCardItem getAnswerCardItem(int groupPosition, int childPosition) {
        // Returns null when the list, the group or its items are null. Positions out of range
        // still throw.
        if (mAnswerCardInfos != null) {
            AnswerCardInfo cardInfo = mAnswerCardInfos.get(groupPosition);
            if (cardInfo != null) {
                List<AnswerCardItem> answerCardItems = cardInfo.getAnswerCardItems();
                if (answerCardItems != null) {
                    return answerCardItems.get(childPosition);
                }
            }
        }
        return null;
    }

    //计算该项在所有分组中的平铺位置
    private int getViewPageIndex(int groupPosition, int childPosition) {
        // Adds the sizes of all earlier groups to the child position. Example: groups of 3 and 5
        // items, group 1 child 2, gives 3 + 2 = 5.
        int index = childPosition;
        for (int i = 0; i < groupPosition; i++) {
            index += getChildrenCount(i);
        }
        return index;
    }

    private boolean isResponseType() {
        // Problem types 1, 3, 4 and 5 use the item's quiz index. Every other type uses the flat
        // position.
        int problemType = mProblemContext.getProblemType();
        return problemType == 1
                || problemType == 3
                || problemType == 4
                || problemType == 5;
    }

    /**
     * Returns the code that the switch in onBindChildViewHolder maps to a background level.
     */
    private int getAnswerResult(int index) {
        int result = 0;
        Answer answer = mProblemContext.getUserAnswer(index);

        if (mProblemContext.isResponseType(index)) {
            // A drag-rule dispense returns 4 at once, which locks the cell.
            if (mProblemContext.isDragRuleResponseType() && UserAnswerHelper.isDragRuleDispense(index)) {
                return 4;
            } else if (mProblemContext.getProblemType() == 3 &&
                    !mPagingEnabled) {
                // For type 3 without paging, the first quiz is always 0. Each later quiz is 0 only
                // when the previous quiz shows its result, and otherwise 4, so cells open one
                // after another.
                if (index == 0) {
                    result = 0;
                } else {
                    Quiz quiz = mProblemContext.getQuiz(index - 1);
                    if (quiz != null && quiz.isShowResult()) {
                        result = 0;
                    } else {
                        result = 4;
                    }
                }
            } else {
                // With no answer the code is 0. A raw result of 1 or 2 is folded into 16, so cells
                // in this branch get levels 0–3 or 8.
                result = answer == null ? 0 : answer.getResult();
                if (result == 1 || result == 2) {
                    result = 16;
                }
            }

        } else {
            //已完成的题目，不论其是否被批阅都可以认为是已完成
            switch (mProblemContext.getProblemType()) {
                // Type 18 always reports 0, whatever the answer.
                case 18:
                    result = 0;
                    break;
                // Type 19: a done answer gives 1, and a missing or unfinished one gives 2.
                case 19:
                    if (answer == null || !answer.isDone()) {
                        result = 2;
                    } else {
                        result = 1;
                    }
                    break;
                // Type 20: a done answer gives 16, and a missing or unfinished one gives 0.
                case 20:
                    if (answer == null || !answer.isDone()) {
                        result = 0;
                    } else {
                        result = 16;
                    }
                    break;
                default:
                    // The raw result is used, but 0 (including no answer) becomes 2.
                    result = answer == null ? 0 : answer.getResult();
                    if (result == 0) {
                        result = 2;
                    }
                    break;
            }
        }
        return result;
    }
}
