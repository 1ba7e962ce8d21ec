/*
 * Catalog row holder that shows only the item's title, extending the base holder as a raw type
 * with warnings suppressed.
 */
package com.nd.hy.android.platform.course.core.views.content;

import android.view.View;
import android.widget.TextView;

import com.nd.hy.android.platform.course.core.R;
import com.nd.hy.android.platform.course.core.views.common.CatalogListItem;

/**
 * <p>
 * 目录视图 item holder
 * </p>
 */
@SuppressWarnings("all")
public class StudyItemViewHolder extends BaseStudyViewHolder {
    /**
     * Must stay without an initializer: the base constructor sets it through onBindView, and an
     * initializer would reset it to null.
     */
    private TextView mTvTitle;

    public StudyItemViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onBindView(View itemView) {
        mTvTitle = (TextView) itemView.findViewById(R.id.tv_catalog_title);
    }

    @Override
    public void onPopulateView(int position, CatalogListItem item) {
        if (null != mTvTitle) {
            mTvTitle.setText(item.getTitle());
        }
    }
}
