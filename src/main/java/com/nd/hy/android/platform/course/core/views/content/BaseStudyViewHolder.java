/*
 * Base holder for catalog rows: the constructor calls onBindView once to find child views, and
 * onPopulateView fills them for each position.
 */
package com.nd.hy.android.platform.course.core.views.content;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.hy.android.platform.course.core.views.common.CatalogListItem;

public abstract class BaseStudyViewHolder<T> extends RecyclerView.ViewHolder{

    protected boolean mIsSelected;

    public BaseStudyViewHolder(View itemView) {
        super(itemView);
        // Runs before subclass field initializers, so an initialized subclass field would
        // overwrite what this call set.
        onBindView(itemView);
    }

    public void setSelected(boolean isSelected) {
        mIsSelected = isSelected;
    }

    public abstract void onBindView(View itemView);

    public abstract void onPopulateView(int position, CatalogListItem<T> item);

    public CatalogListItem<T> onViewDetachedFromWindow() {
        return null;
    }
}
