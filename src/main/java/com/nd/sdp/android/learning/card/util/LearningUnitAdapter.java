/*
 * Feeds a list of LearningUnit items to a RecyclerView and leaves view types, holder creation and
 * binding to static methods of LearningCard. getItemViewType picks a type for each item,
 * onCreateViewHolder builds a holder for that type, and onBindViewHolder fills it with the item at
 * the same position.
 */
package com.nd.sdp.android.learning.card.util;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.sdp.android.learning.card.LearningCard;
import com.nd.sdp.android.learning.card.model.LearningUnit;

import java.util.List;

/**
 * LearningUnit adapter. 使用RecyclerView展现一组LearningUnit数据
 *
 */
public class LearningUnitAdapter extends RecyclerView.Adapter {

    protected List<LearningUnit> mData;

    public LearningUnitAdapter(List<LearningUnit> learningUnits) {
        mData = learningUnits;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return LearningCard.createViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        LearningCard.bindViewHolder(getItem(position), viewHolder);
    }

    @Override
    public int getItemViewType(int position) {
        return LearningCard.getViewTypeByUnit(getItem(position));
    }

    protected LearningUnit getItem(int position) {
        // The list is stored as given and is not copied. A null list yields a count of zero, so
        // the adapter shows nothing.
        return mData == null ? null : mData.get(position);
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }
}
