/*
 * Base class for search rows that stores a highlight key; subclasses override the setter to redraw
 * the name with the key marked.
 */
package com.nd.android.im.filecollection.ui.search.item.viewHolder;

import android.view.View;

import com.nd.android.im.filecollection.ui.base.item.viewHolder.download.BaseDownloadViewHolder;

public abstract class BaseSearchViewHolder extends BaseDownloadViewHolder {

    protected String mHighlightKey;

    public BaseSearchViewHolder(View itemView) {
        super(itemView);
    }

    public String getHighlightKey() {
        return mHighlightKey;
    }

    public void setHighlightKey(String highlightKey) {
        mHighlightKey = highlightKey;
    }
}
