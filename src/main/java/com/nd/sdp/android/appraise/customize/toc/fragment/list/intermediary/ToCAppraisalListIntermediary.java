/*
 * Adapter intermediary for the ToC appraisal list that inflates its own item layout and, before
 * the base binding runs, lets a ToC content view change its layout according to the item position.
 */
package com.nd.sdp.android.appraise.customize.toc.fragment.list.intermediary;

import android.content.Context;

import com.nd.sdp.android.appraise.R;
import com.nd.sdp.android.appraise.customize.toc.view.ToCAppraisalListItemContentView;
import com.nd.sdp.android.appraise.model.appraisal.AppraisalList;
import com.nd.sdp.android.appraise.model.appraisal.Operation;
import com.nd.sdp.android.appraise.view.adapter.intermediary.AppraisalListIntermediary;
import com.nd.sdp.android.appraise.view.widget.AppraisalContentView;

public class ToCAppraisalListIntermediary extends AppraisalListIntermediary {

    public ToCAppraisalListIntermediary(Context context, AppraisalContentView.OnClickActionListener clickActionListener, int listFragmentPosition, Operation operation) {
        super(context, clickActionListener, listFragmentPosition, operation);
    }

    @Override
    protected int getViewHolderLayout() {
        return R.layout.apc_toc_list_item_appraisal;
    }

    @Override
    protected void bindAppraisalListItem(AppraisalListViewHolder itemViewHolder, int position, AppraisalList.Item item) {
        // The instanceof check lets binding proceed when the inflated layout holds a plain
        // AppraisalContentView; only ToC content views get the layout chosen by position.
        if (itemViewHolder.mAppraisalContentView instanceof ToCAppraisalListItemContentView) {
            ((ToCAppraisalListItemContentView) itemViewHolder.mAppraisalContentView).dispatchLayoutByPosition(position);
        }
        // The base binding runs after the layout dispatch, so item data is applied to a view
        // already laid out for its position.
        super.bindAppraisalListItem(itemViewHolder, position, item);
    }
}
