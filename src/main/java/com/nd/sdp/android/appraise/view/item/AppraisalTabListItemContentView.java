/*
 * Adapts the shared appraisal content view for list rows: the comment count is drawn as a bare
 * number, the "more" control is hidden, and this subclass attaches no click handler to the comment
 * area.
 */
package com.nd.sdp.android.appraise.view.item;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.nd.sdp.android.appraise.R;
import com.nd.sdp.android.appraise.view.widget.AppraisalContentView;

/**
 * AppraisalTabListItemContentView
 */

public class AppraisalTabListItemContentView extends AppraisalContentView{

    public AppraisalTabListItemContentView(Context context) {
        super(context);
    }

    public AppraisalTabListItemContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 列表中的评论数直接显示为数字
     *
     * @param number 评论数量
     */
    @Override
    public void setCommentTimes(int number) {
        // With no bound item there is nothing to update, so the label is left as it was.
        if (mAppraisalItem == null) {
            return;
        }
        // Negative counts display as 0 (for example, -3 shows "0"), while the raw number is still
        // stored on the item below.
        String text = String.valueOf(Math.max(number, 0));
        mAppraisalItem.setCommentTimes(number);
        mTvComment.setTextColor(getColor(R.color.apc_color4));
        mTvComment.setText(text);
    }


    /**
     * 不需要的查看更多按钮需要置为gone
     */
    @Override
    protected void setMoreStatue() {
        if (mTvMore != null) {
            mTvMore.setVisibility(View.GONE);
        }

    }

    /**
     * 不需要评论按钮的点击事件
     */
    @Override
    protected void bindCommentClick() {
    }


}
