/*
 * Draws the chat_divider drawable as a horizontal line under each child the RecyclerView currently
 * holds. The line starts at the list's left padding plus the common_padding_item inset and runs to
 * the right padding edge. It is drawn in onDrawOver, so it is painted on top of the item views.
 */
package com.nd.module_im.group.roles.view;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.module_im.R;

/**
 * 功能描述 类别列表分隔线
 */

public class GroupRoleTemplateItemDecoration extends RecyclerView.ItemDecoration {
    private Drawable mDivider;
    private Resources mResources;

    public GroupRoleTemplateItemDecoration(Resources resources) {
        this.mResources = resources;
        this.mDivider = resources.getDrawable(R.drawable.chat_divider);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent,
            RecyclerView.State state) {
        int paddingLeft = parent.getPaddingLeft() + mResources.getDimensionPixelOffset
                (R.dimen.common_padding_item);
        int paddingRight = parent.getWidth() - parent.getPaddingRight();
        int childCount = parent.getChildCount();

        // getChildCount covers only the children currently laid out, so each divider is redrawn
        // for those views on every frame.
        for (int index = 0; index < childCount; index++) {
            View view = parent.getChildAt(index);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view
                    .getLayoutParams();
            // The line starts just below the child's bottom margin and is as tall as the
            // drawable's intrinsic height. For example, a child bottom of 120 with a margin of 4
            // gives a line from 124 down to 124 plus that height.
            int paddingTop = view.getBottom() + params.bottomMargin;
            int paddingBottom = paddingTop + mDivider.getIntrinsicHeight();
            mDivider.setBounds(paddingLeft, paddingTop, paddingRight, paddingBottom);
            mDivider.draw(c);
        }
    }
}
