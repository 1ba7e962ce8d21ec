/*
 * Works as its parent list intermediary does, but rows inflate the tab list item layout; binding
 * is inherited unchanged.
 */
package com.nd.sdp.android.appraise.view.adapter.intermediary;

import android.content.Context;

import com.nd.sdp.android.appraise.R;
import com.nd.sdp.android.appraise.model.appraisal.AppraisalList;
import com.nd.sdp.android.appraise.model.appraisal.Operation;
import com.nd.sdp.android.appraise.view.widget.AppraisalContentView;

/**
 * 类描述：评价列表中间层
 */
public class AppraisalTabListIntermediary extends AppraisalListIntermediary {

    public AppraisalTabListIntermediary(Context context, AppraisalContentView.OnClickActionListener onClickActionListener,
                                        int containerType, Operation operation) {
        super(context, onClickActionListener, containerType, operation);
    }

    /**
     * This layout must also contain acv_appraisal_content for the holder to find.
     */
    @Override
    protected int getViewHolderLayout() {
        return R.layout.apc_appraisal_tab_list_item;
    }

    /**
     * Only delegates, so tab rows bind exactly as in the parent.
     */
    @Override
    protected void bindAppraisalListItem(AppraisalListViewHolder viewHolder, int listPosition, AppraisalList.Item item) {
        super.bindAppraisalListItem(viewHolder, listPosition, item);
    }
}
