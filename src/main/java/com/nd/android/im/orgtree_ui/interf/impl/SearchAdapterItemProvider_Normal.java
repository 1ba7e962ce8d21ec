/*
 * Supplies the search-result row by inflating the search item layout against the parent, without
 * attaching it, and wrapping it in a plain SearchItemView.
 */
package com.nd.android.im.orgtree_ui.interf.impl;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.android.im.orgtree_ui.R;
import com.nd.android.im.orgtree_ui.interf.ISearchAdapterItemProvider;
import com.nd.android.im.orgtree_ui.view.SearchItemView;

public class SearchAdapterItemProvider_Normal implements ISearchAdapterItemProvider {
    @Override
    public SearchItemView getSearchUserItemView(ViewGroup parent) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        final View view = layoutInflater.inflate(R.layout.im_orgtree_item_search, parent, false);

        return new SearchItemView(view);
    }
}
