/*
 * Supplies the search-result row for selection mode by inflating the selectable search layout
 * without attaching it to the parent and returning a SelSearchItemView through the SearchItemView
 * return type.
 */
package com.nd.android.im.orgtree_ui.interf.impl;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.android.im.orgtree_ui.R;
import com.nd.android.im.orgtree_ui.interf.ISearchAdapterItemProvider;
import com.nd.android.im.orgtree_ui.view.SearchItemView;
import com.nd.android.im.orgtree_ui.view.SelSearchItemView;

public class SearchAdapterItemProvider_SelUsers implements ISearchAdapterItemProvider {
    @Override
    public SearchItemView getSearchUserItemView(ViewGroup parent) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        final View view = layoutInflater.inflate(R.layout.im_orgtree_item_sel_search, parent, false);

        return new SelSearchItemView(view);
    }
}
