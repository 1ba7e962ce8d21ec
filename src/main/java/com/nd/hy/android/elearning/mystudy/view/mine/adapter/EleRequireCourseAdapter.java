/*
 * Feeds items typed as Object into BaseTabAdapter and lets LearningCard choose each row's view
 * type, create its holder and bind it. The scenes code passed to LearningCard comes from isNewUi,
 * the flag handed to the base constructor.
 */
package com.nd.hy.android.elearning.mystudy.view.mine.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.hy.android.elearning.mystudy.common.OnItemClickListener;
import com.nd.hy.android.elearning.mystudy.util.CommonUtils;
import com.nd.hy.android.elearning.mystudy.view.base.adapter.BaseTabAdapter;
import com.nd.hy.android.refactor.elearning.carlibrary.LearningCard;

import java.util.List;

public class EleRequireCourseAdapter extends BaseTabAdapter<Object> {

    public EleRequireCourseAdapter(Context context, List<Object> dataList, OnItemClickListener onChoiceListener, boolean isNewUi) {
        super(context, dataList, onChoiceListener, isNewUi);
    }

    @Override
    public RecyclerView.ViewHolder getDefaultViewHolder(ViewGroup parent, int viewType) {
        return LearningCard.createViewHolder(parent, viewType);
    }

    @Override
    protected void onDefaultBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object item = getItem(position);
        // Binding and getItemViewTypeDefault derive the scenes code the same way, so a row is
        // bound under the same scene it was typed for.
        LearningCard.bindViewHolder(item, CommonUtils.getScenesCode(isNewUi), holder);
    }

    @Override
    public int getItemViewTypeDefault(int position) {
        Object item = getItem(position);
        return LearningCard.getViewTypeByUnit(item, CommonUtils.getScenesCode(isNewUi));
    }

}
