/*
 * Draws a divider line under each visible RecyclerView row, except at chosen adapter positions.
 * The line is inset past the avatar column on the start side, and the side depends on the org
 * adapter's layout direction. Drawing happens in onDrawOver, so the line is painted over the row
 * content. Rows built as LinearLayouts with at least three children start the line at their third
 * child instead of the fixed inset.
 */
package com.nd.im.friend.ui.util;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.android.im.orgtree_adapter.OrgTreeAdapterManager;
import com.nd.sdp.android.im.friend_ui.R;

import java.util.HashSet;
import java.util.Set;

public class SimpleDividerItemDecoration extends RecyclerView.ItemDecoration {
    private Drawable mDivider;
    /**
     * Adapter positions that get no divider; repeated positions collapse into one entry.
     */
    private Set<Integer> mExcludePosition = new HashSet<Integer>();
    private Resources mResources;

    public SimpleDividerItemDecoration(Resources resources) {
        mResources = resources;
        mDivider = resources.getDrawable(R.drawable.im_friend_divider);
    }

    public SimpleDividerItemDecoration(Resources resources, int ... excludePosition) {
        mResources = resources;
        mDivider = resources.getDrawable(R.drawable.im_friend_divider);
        for (int i = 0, size = excludePosition.length; i < size; i++) {
            mExcludePosition.add(excludePosition[i]);
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // The start inset is the avatar size plus two item paddings; for example, a 40px avatar
        // and 12px padding give left = paddingLeft + 64.
        int left = parent.getPaddingLeft() + mResources.getDimensionPixelOffset(R.dimen.common_size_avatar)
                + mResources.getDimensionPixelOffset(R.dimen.common_padding_item) * 2;
        int right = parent.getWidth() - parent.getPaddingRight();
        // In RTL the same inset moves to the right edge and the line starts at the left padding.
        if (OrgTreeAdapterManager.getInstances().getUcOrgAdapter().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
            left = parent.getPaddingLeft();
            right = parent.getWidth() - parent.getPaddingRight()
                    - (mResources.getDimensionPixelOffset(R.dimen.common_size_avatar)
                    + mResources.getDimensionPixelOffset(R.dimen.common_padding_item) * 2);
        }

        final int childCount = parent.getChildCount();
        final RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            // The layout manager gives the adapter position, so exclusions follow data positions
            // rather than on-screen child indexes.
            int position = layoutManager.getPosition(child);
            if (!mExcludePosition.contains(position)) {
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)child.getLayoutParams();
                // The line sits just below the row, including its bottom margin, and takes the
                // drawable's intrinsic height.
                final int top = child.getBottom() + params.bottomMargin;
                final int bottom = top + mDivider.getIntrinsicHeight();
                int rowLeft = left;
                if (child instanceof LinearLayout) {
                    LinearLayout childLinearLayout = (LinearLayout) child;
                    if (childLinearLayout.getChildCount() >= 3) {
                        // The third child's left edge replaces the computed start, in both layout
                        // directions.
                        rowLeft = childLinearLayout.getChildAt(2).getLeft();
                    }
                }
                mDivider.setBounds(rowLeft, top, right, bottom);
                mDivider.draw(c);
            }
        }
    }
}
