/*
 * Feeds the header/footer recycler adapter with learning cards. View holders, bindings and view
 * types all come from LearningCard, keyed by each item and one fixed scene name.
 */
package com.nd.hy.ele.android.search.view.simple;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.hy.android.refactor.elearning.carlibrary.LearningCard;
import com.nd.hy.ele.baserecylerview.NewRecyclerViewHeaderFooterAdapter;

import java.util.ArrayList;
import java.util.List;

public class SearchAdapterIntermediary implements NewRecyclerViewHeaderFooterAdapter.IRecyclerViewIntermediary<RecyclerView.ViewHolder, List<Object>> {
    private List<Object> mDataList = new ArrayList<>();

    @Override
    public RecyclerView.ViewHolder getViewHolder(ViewGroup viewGroup, int viewType) {
        return LearningCard.createViewHolder(viewGroup, viewType);
    }

    @Override
    public void populateViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The same scene name is used for binding and for the view type, so each holder is bound
        // under the scene it was made for.
        LearningCard.bindViewHolder(mDataList.get(position), "Scenes10", viewHolder);
    }

    @Override
    public int getItemViewType(int position) {
        return LearningCard.getViewTypeByUnit(mDataList.get(position), "Scenes10");
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    @Override
    public void setDatas(List<Object> data) {
        // Keeps the caller's list itself rather than a copy, so later changes to that list change
        // what the adapter reads.
        mDataList = data;
    }

    @Override
    public Object getItem(int position) {
        return mDataList.get(position);
    }
}
