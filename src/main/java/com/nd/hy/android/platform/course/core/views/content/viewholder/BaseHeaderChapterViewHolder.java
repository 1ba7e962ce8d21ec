/*
 * Base for sticky chapter header rows in the course catalog list. Subclass factories set mListener
 * right after construction, and populateView then wires a click on the whole row. Subclasses call
 * super.populateView first and then fill their own views.
 */
package com.nd.hy.android.platform.course.core.views.content.viewholder;

import android.view.View;

import com.nd.hy.android.platform.course.core.model.PlatformCatalog;
import com.nd.hy.android.platform.course.core.views.common.CatalogListItem;
import com.nd.hy.android.platform.course.core.views.content.callback.OnItemClickListener;
import com.nd.hy.ele.common.widget.stickyheader.recyclerview.StickyHeaderViewHolder;

public abstract class BaseHeaderChapterViewHolder
        extends StickyHeaderViewHolder<CatalogListItem<PlatformCatalog>> {

    protected OnItemClickListener mListener;

    public BaseHeaderChapterViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void populateView(int itemPosition, final int headerGroup, CatalogListItem<PlatformCatalog> data) {
        if (mListener != null) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // headerGroup is captured as final, so the click reports the group bound at
                    // populate time rather than the adapter position.
                    mListener.onItemClick(headerGroup);
                }
            });
        }
    }
}
