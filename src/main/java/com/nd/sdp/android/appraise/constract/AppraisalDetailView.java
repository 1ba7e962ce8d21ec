/*
 * Contract for an appraisal detail screen that shows the praise count and list, comments, and
 * loading indicators.
 */
package com.nd.sdp.android.appraise.constract;

import com.nd.sdp.android.appraise.base.CustomLemonView;
import com.nd.sdp.android.appraise.model.appraisal.CommentList;
import com.nd.sdp.android.appraise.model.appraisal.PraiseList;

import java.util.List;

public interface AppraisalDetailView extends CustomLemonView {

    void showToast(String msg);

    /**
     * The count arrives as text, so the caller does any formatting of the number.
     */
    void setPraiseBtn(String num, boolean isPraised);

    void clearCommentList();

    void addCommentList(List<CommentList.Item> items);

    void setCommentTimes(int num);

    void setPraiseList(List<PraiseList.Item> items);

    void appendCommentList(CommentList.Item item);

    /**
     * Pull-to-refresh and load-more have separate indicators that are toggled independently.
     */
    void setSwipeRefreshLayoutIndicator(boolean isVisible);

    void setLoadingMoreIndicator(boolean isVisible);

    void setPraiseVisible(boolean isVisible);
}
