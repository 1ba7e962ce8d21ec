/*
 * Binds a text-only list row. After the base title and colour, any compound drawable is removed
 * and the divider is shown, unlike the grid and icon-list holders, which hide it. The nested
 * factory inflates the no-icon list layout.
 */
package com.nd.sdp.android.common.ui.bottomsheet.viewholder;

import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.nd.sdp.android.common.ui.bottomsheet.R;
import com.nd.sdp.android.common.ui.bottomsheet.factory.ViewHolderFactory;

/**
 * 列表类型holder， 不带icon
 *
 */

public class BSListNoIconViewHolder extends BSBaseViewHolder {
    public BSListNoIconViewHolder(View itemView) {
        super(itemView);
    }

    public static class ListNoIconViewHolderFactory implements ViewHolderFactory{
        @Override
        public BSBaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
            return new BSListNoIconViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_nd_bottomsheet_list_noicon, parent, false));
        }
    }

    @Override
    public void setData(MenuItem item) {
        super.setData(item);
        //列表默认就没有图标
        mTvText.setCompoundDrawables(null, null, null, null);
        // Set on every bind instead of only once in the layout, so the state does not depend on
        // what the view held before.
        div.setVisibility(View.VISIBLE);
    }
}
