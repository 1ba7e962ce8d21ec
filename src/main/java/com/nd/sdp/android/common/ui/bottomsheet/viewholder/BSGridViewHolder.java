/*
 * Binds a menu item into a grid cell. The base class sets the title and colour, then any icon is
 * drawn above the text at a fixed square size and the divider is hidden. The nested factory
 * inflates the grid item layout and wraps it in this holder.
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
 * 表格类型holder
 *
 */

public class BSGridViewHolder extends BSBaseViewHolder {

    private int mGridPicSize;

    public BSGridViewHolder(View itemView) {
        super(itemView);

        // Icon edge length in pixels, read once per holder from the dimension resource.
        mGridPicSize = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.nd_bottomsheet_gridpicSize);
    }

    @Override
    public void setData(MenuItem item) {
        super.setData(item);

        Drawable drawable = item.getIcon();
        if (drawable != null) {
            // setCompoundDrawables uses the drawable's own bounds, so the bounds must be set
            // first. The icon becomes a square of mGridPicSize whatever its intrinsic size.
            drawable.setBounds(0, 0, mGridPicSize, mGridPicSize);
            mTvText.setCompoundDrawables(null, drawable, null, null);
        } else {
            // Clearing explicitly matters because holders are recycled, and a previous item's icon
            // would otherwise stay visible.
            mTvText.setCompoundDrawables(null, null, null, null);
        }

        div.setVisibility(View.GONE);
    }

    public static class GridViewHolderFactory implements ViewHolderFactory {
        @Override
        public BSBaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
            // Passing false lets RecyclerView attach the view itself; the parent is only used for
            // layout params.
            return new BSGridViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_nd_bottomsheet_grid, parent, false));
        }
    }

}
