/*
 * Binds a list row that has an icon. The base class sets the title and colour, then the icon is
 * scaled to a fixed square and placed at the left of the text, and the divider is hidden. The
 * nested factory inflates the icon-list layout for this holder.
 */
package com.nd.sdp.android.common.ui.bottomsheet.viewholder;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.nd.sdp.android.common.ui.bottomsheet.R;
import com.nd.sdp.android.common.ui.bottomsheet.factory.ViewHolderFactory;

/**
 * 列表类型holder， 带Icon
 *
 */

public class BSListIconViewHolder extends BSBaseViewHolder {
    private int mListPicSize;

    public BSListIconViewHolder(View itemView) {
        super(itemView);
        // Icon edge length in pixels for list rows, separate from the grid size.
        mListPicSize = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.nd_bottomsheet_listpicSize);
    }

    public static class ListIconViewHolderFactory implements ViewHolderFactory {
        @Override
        public BSBaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
            // Inflated without attaching, as RecyclerView adds the item view itself.
            return new BSListIconViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_nd_bottomsheet_list_icon, parent, false));
        }
    }

    @Override
    public void setData(MenuItem item) {
        super.setData(item);
        Drawable drawable = item.getIcon();
        if (drawable != null) {
            // Bounds must be set before setCompoundDrawables, which draws with them; every icon is
            // forced to mListPicSize square.
            drawable.setBounds(0, 0, mListPicSize, mListPicSize);
            mTvText.setCompoundDrawables(drawable, null, null, null);
        } else {
            // Cleared on each bind so a recycled holder drops the icon of the item it showed
            // before.
            mTvText.setCompoundDrawables(null, null, null, null);
        }

        div.setVisibility(View.GONE);

    }
}
