/*
 * Concrete holder that shows each catalog row's title. It looks up tv_catalog_title once, when the
 * base constructor calls onBindView, and sets the text on each populate.
 */
package com.nd.hy.android.lesson.core.views.content;

import android.view.View;
import android.widget.TextView;

import com.nd.hy.android.lesson.core.R;
import com.nd.hy.android.lesson.core.views.common.CatalogListItem;

public class StudyItemViewHolder extends BaseStudyViewHolder {
    private TextView mTvTitle;

    public StudyItemViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onBindView(View rootView) {
        // itemView is the same view as rootView here.
        mTvTitle = itemView.findViewById(R.id.tv_catalog_title);
    }

    @Override
    public void onPopulateView(int position, CatalogListItem itemdata) {
        // The null check covers item layouts that lack the title view.
        if (mTvTitle != null) {
            mTvTitle.setText(itemdata.getTitle());
        }
    }
}
