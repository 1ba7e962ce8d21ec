/*
 * Supplies rows to RecyclerViewHeaderFooterAdapter from its own list of appraisal items plus the
 * templates that came with them. addAppraisalList appends to both lists and clearData empties
 * both, neither notifying any adapter, so the caller notifies after either. The adapter calls
 * getItemCount, getViewHolder and populateViewHolder. Each bind resets the content view, then
 * passes it the item, the template matched by the item's biz template id, the container type and
 * the operation. Subclasses change the row layout through getViewHolderLayout and the binding
 * through bindAppraisalListItem.
 */
package com.nd.sdp.android.appraise.view.adapter.intermediary;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.sdp.android.appraise.R;
import com.nd.sdp.android.appraise.model.appraisal.AppraisalList;
import com.nd.sdp.android.appraise.model.appraisal.Operation;
import com.nd.sdp.android.appraise.utils.AppraisalDataUtils;
import com.nd.sdp.android.appraise.view.adapter.RecyclerViewHeaderFooterAdapter;
import com.nd.sdp.android.appraise.view.widget.AppraisalContentView;

import java.util.ArrayList;
import java.util.List;

/**评价列表处理中间层**/
public class AppraisalListIntermediary implements RecyclerViewHeaderFooterAdapter.IRecyclerViewIntermediary<AppraisalListIntermediary.AppraisalListViewHolder> {

    protected final Context mContext;
    protected final int mContainerType;
    protected final Operation mOperation;
    protected final AppraisalContentView.OnClickActionListener mOnClickActionListener;

    public AppraisalListIntermediary(Context context, AppraisalContentView.OnClickActionListener onClickActionListener,
                                     int containerType, Operation operation) {
        mContext = context;
        mOnClickActionListener = onClickActionListener;
        mContainerType = containerType;
        mOperation = operation;
    }

    protected List<AppraisalList.Item> mData = new ArrayList<>();
    protected List<AppraisalList.Tmp> mTmps = new ArrayList<>();

    protected List<AppraisalList.Item> getData() {
        return mData;
    }

    public void addAppraisalList(AppraisalList appraisalList) {
        mData.addAll(appraisalList.getItems());
        mTmps.addAll(appraisalList.getTmps());
    }

    public void clearData() {
        mData.clear();
        mTmps.clear();
    }

    /**
     * Every row uses the same single view type.
     */
    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    /**
     * 创建ViewHolder
     * @param parent
     * @param viewType
     * @return
     */
    @Override
    public AppraisalListViewHolder getViewHolder(ViewGroup parent, int viewType) {
        return new AppraisalListViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(getViewHolderLayout(), parent, false));
    }

    /**
     * Any layout returned here must contain acv_appraisal_content, which the holder looks up.
     */
    protected int getViewHolderLayout() {
        return R.layout.apc_list_item_appraisal;
    }

    /**
     * 位置与内容对应
     * @param viewHolder
     * @param listPosition
     */
    @Override
    public void populateViewHolder(AppraisalListViewHolder viewHolder, int listPosition) {
        AppraisalList.Item item = getItem(listPosition);
        // resetView runs on every bind, even when no item is found for the position.
        viewHolder.mAppraisalContentView.resetView();
        if (null != item) {
            bindAppraisalListItem(viewHolder, listPosition, item);
        }
    }

    /**
     * 绑定评价数据
     */
    protected void bindAppraisalListItem(AppraisalListViewHolder viewHolder, int listPosition, AppraisalList.Item item) {
        viewHolder.mAppraisalContentView.updateData(mContainerType, item,
                AppraisalDataUtils.findAppraisalTmp(item.getBizTemplateId(), mTmps), mOperation);
        viewHolder.mAppraisalContentView.setOnClickActionListener(mOnClickActionListener);
    }

    @Override
    public int getItemCount() {
        return getData() == null ? 0 : getData().size();
    }

    @Override
    public AppraisalList.Item getItem(int listPosition) {
        // Only a null list yields null; an index outside the list still throws.
        return getData() == null ? null : getData().get(listPosition);
    }

    /**
     * Uses the same index for mData and for the adapter notifications. After removal the rows that
     * moved up are rebound too, e.g. removing position 1 of 5 leaves 4 items and marks positions 1
     * to 3 changed; removing the last row skips that step.
     */
    public void removeItem(RecyclerView.Adapter adapter, int position) {
        mData.remove(position);
        adapter.notifyItemRemoved(position);
        if (position != mData.size()) {
            final int changedItemCount = mData.size() - position;
            adapter.notifyItemRangeChanged(position, changedItemCount);
        }
    }

    /**
     * Stores the addition on the item, then rebinds only that row.
     */
    public void alterItem(RecyclerView.Adapter adapter, int position, String addition) {
        getItem(position).setAdditional(addition);
        adapter.notifyItemChanged(position);
    }

    /**
     * Rebinds a row whose item was changed elsewhere.
     */
    public void alterItem(RecyclerView.Adapter adapter, int position) {
        adapter.notifyItemChanged(position);
    }


    /**
     * Linear search returning the first match, or -1 for a null id or no match.
     */
    public int getPositionByAppraisalId(String appraisalId) {
        if (mData == null || appraisalId == null) {
            return -1;
        }
        for (int i=0; i<mData.size(); i++) {
            if (appraisalId.equals(mData.get(i).getId())) {
                return i;
            }
        }
        return -1;
    }


    public class AppraisalListViewHolder extends RecyclerView.ViewHolder {

        public AppraisalContentView mAppraisalContentView;

        AppraisalListViewHolder(View itemView) {
            super(itemView);
            mAppraisalContentView = (AppraisalContentView) itemView.findViewById(R.id.acv_appraisal_content);
        }
    }
}
