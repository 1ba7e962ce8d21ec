/*
 * Adapter for search results that keeps one highlight key for the whole list and passes it to each
 * row after the base download binding.
 */
package com.nd.android.im.filecollection.ui.search.adapter;

import android.content.Context;

import com.nd.android.im.filecollection.ui.base.adapter.download.DownloadFileListAdapter;
import com.nd.android.im.filecollection.ui.base.item.viewFactory.download.IDownloadViewFactory;
import com.nd.android.im.filecollection.ui.search.item.viewHolder.BaseSearchViewHolder;

public class SearchListAdapter extends DownloadFileListAdapter<BaseSearchViewHolder> {

    /**
     * Null when no highlighting applies; showData sets it only for name searches.
     */
    private String mHighlightKey;

    public SearchListAdapter(Context context, IDownloadViewFactory<BaseSearchViewHolder> viewFactory) {
        super(context, viewFactory);
    }

    public void setHighlightKey(String highlightKey) {
        mHighlightKey = highlightKey;
    }

    public String getHighlightKey() {
        return mHighlightKey;
    }

    @Override
    public void onBindViewHolder(BaseSearchViewHolder viewHolder, int position) {
        super.onBindViewHolder(viewHolder, position);
        // A null key skips the call and leaves the row as the base binding drew it.
        if (mHighlightKey != null) {
            viewHolder.setHighlightKey(mHighlightKey);
        }
    }
}
