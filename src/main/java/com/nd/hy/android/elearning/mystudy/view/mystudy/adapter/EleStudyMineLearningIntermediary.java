/*
 * Feeds the in-progress learning list to a header/footer RecyclerView adapter by handing view-type
 * lookup, holder creation and binding to LearningCard. The type lookup and binding both pass the
 * item object plus a scene code obtained from CommonUtils.getScenesCode(isNewUi). The list arrives
 * through the constructor or setDatas, and the item count is zero until one is set.
 */
package com.nd.hy.android.elearning.mystudy.view.mystudy.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.hy.android.elearning.mystudy.util.CommonUtils;
import com.nd.hy.android.refactor.elearning.carlibrary.LearningCard;
import com.nd.hy.ele.baserecylerview.NewRecyclerViewHeaderFooterAdapter;

import java.util.List;

/**
 * 进行中listView中间体
 * 
 */
public class EleStudyMineLearningIntermediary
        implements NewRecyclerViewHeaderFooterAdapter.IRecyclerViewIntermediary<RecyclerView.ViewHolder, List<Object>> {
    /**
     * Held by reference and not copied; null counts as empty, so getItemCount returns 0 and
     * getItemData returns null.
     */
    private List<Object> dataList;

    /**
     * Read again on every getItemViewType and populateViewHolder call, so both use the same scene
     * code and a change applies from the next bind.
     */
    public boolean isNewUi = true;

    private Context mContext;

    public EleStudyMineLearningIntermediary(Context context, List<Object> dataList, boolean isNewUi) {
        this.mContext = context;
        this.dataList = dataList;
        this.isNewUi = isNewUi;

    }

    /**
     * Leaves dataList null, so the list shows no rows until setDatas is called.
     */
    public EleStudyMineLearningIntermediary(Context context, boolean isNewUi) {
        this.mContext = context;
        this.isNewUi = isNewUi;
    }

    @Override
    public Object getItem(int position) {
        // Returns null for every position; row data is read through getItemData instead.
        return null;
    }

    @Override
    public int getItemCount() {
        return dataList != null ? dataList.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        return LearningCard.getViewTypeByUnit(getItemData(position), CommonUtils.getScenesCode(isNewUi));
    }

    @Override
    public void populateViewHolder(RecyclerView.ViewHolder holder, int position) {
        LearningCard.bindViewHolder(getItemData(position), CommonUtils.getScenesCode(isNewUi), holder);
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(ViewGroup viewGroup, int viewType) {
        return LearningCard.createViewHolder(viewGroup, viewType);
    }

    @Override
    public void setDatas(List<Object> datas) {
        // Only swaps the reference; no change notification is sent here, so the owning adapter
        // must be refreshed to show the new list.
        this.dataList = datas;
    }

    protected Object getItemData(int position) {
        return dataList == null ? null : dataList.get(position);
    }
}
