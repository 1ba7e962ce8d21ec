/*
 * Adapts a list of exam study units to the shared adapter as LearningCard views, choosing view
 * types and binding with the "Scenes01" scene that the fragment's conversion also uses. setDatas
 * keeps the given list itself, not a copy, and getItemCount and getItemData treat a null list as
 * empty.
 */
package com.nd.hy.android.elearning.mystudy.view.exam;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.hy.android.refactor.elearning.carlibrary.LearningCard;
import com.nd.hy.ele.baserecylerview.NewRecyclerViewHeaderFooterAdapter;

import java.util.List;

public class EleMyStudyExamCenterIntermediary implements NewRecyclerViewHeaderFooterAdapter.IRecyclerViewIntermediary<RecyclerView.ViewHolder, List<Object>> {

    private Context       mContext;
    private List<Object> dataList;

    public EleMyStudyExamCenterIntermediary(Context context) {
        this.mContext = context;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public void setDatas(List<Object> items) {
        dataList = items;
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(ViewGroup parent, int viewType) {
        return LearningCard.createViewHolder(parent, viewType);
    }

    @Override
    public void populateViewHolder(RecyclerView.ViewHolder holder, int position) {
        LearningCard.bindViewHolder(getItemData(position), "Scenes01", holder);
    }

    @Override
    public int getItemViewType(int position) {
        return LearningCard.getViewTypeByUnit(getItemData(position), "Scenes01");
    }

    @Override
    public int getItemCount() {
        return dataList != null ? dataList.size() : 0;
    }

    /**
     * Returns null only when no list has been set; with a list, position must be below
     * getItemCount.
     */
    protected Object getItemData(int position) {
        return dataList == null ? null : dataList.get(position);
    }
}
