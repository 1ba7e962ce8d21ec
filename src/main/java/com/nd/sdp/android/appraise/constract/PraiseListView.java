package com.nd.sdp.android.appraise.constract;

import com.nd.sdp.android.appraise.base.CustomLemonView;
import com.nd.sdp.android.appraise.model.appraisal.PraiseList;

import java.util.List;

/**
 * The users who praised an appraisal, page by page.
 */
public interface PraiseListView extends CustomLemonView {

    void clearPraiseList();

    void addPraiseList(List<PraiseList.Item> praiseList);

    void setLoadingMoreIndicator(boolean active);

    void setSwipeRefreshLayoutIndicator(boolean active);
}
