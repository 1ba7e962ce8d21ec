/*
 * Draws a divider under each attached RecyclerView row whose adapter position is not excluded.
 * Rows at child index below mHeadCount get a short inset, and other rows get a wider inset that
 * also clears the avatar. The inset side flips when the org-tree adapter reports layout direction
 * 1. When a row is a LinearLayout with at least three children, its third child's left edge
 * replaces the computed left bound.
 */
package com.nd.module_im.common.widget;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.android.im.orgtree_adapter.IOrgTreeAdapter;
import com.nd.android.im.orgtree_adapter.OrgTreeAdapterManager;
import com.nd.module_im.R;

import java.util.HashSet;
import java.util.Set;

public class SelectMemberDividerItemDecoration extends RecyclerView.ItemDecoration {
    private Drawable mDivider;
    private Resources mResources;
    private int mHeadCount;
    /**
     * Adapter positions that get no divider. Duplicates from the varargs collapse, and the
     * two-argument constructor leaves the set empty.
     */
    private Set<Integer> mExcludePosition = new HashSet<>();

    public SelectMemberDividerItemDecoration(Resources resources, int headCount) {
        super();
        mResources = resources;
        mDivider = resources.getDrawable(R.drawable.chat_divider);
        mHeadCount = headCount;
    }

    public SelectMemberDividerItemDecoration(Resources resources, int headCount, int... excludePosition) {
        super();
        mResources = resources;
        mDivider = resources.getDrawable(R.drawable.chat_divider);
        mHeadCount = headCount;
        for (int position: excludePosition) {
            mExcludePosition.add(position);
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        //这里依赖了以前UC的Adapter，如果解耦需要外部提供
        IOrgTreeAdapter adapter = OrgTreeAdapterManager.getInstances().getUcOrgAdapter();

        final int childCount = parent.getChildCount();
        final RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();

        for (int i = 0; i < childCount; i++) {
            int left;
            int right;
            final View child = parent.getChildAt(i);
            // Exclusion uses the adapter position, while the head check below uses the index among
            // attached children, so head rows are the first ones on screen rather than the first
            // in the list.
            int position = layoutManager.getPosition(child);
            if (!mExcludePosition.contains(position)) {
                if (i < mHeadCount) {
                    left = parent.getPaddingLeft() + mResources.getDimensionPixelOffset(R.dimen.common_padding_item);
                    right = parent.getWidth() - parent.getPaddingRight();
                    // 1: right-to-left layout direction
                    if (adapter.getLayoutDirection() == 1) {
                        left = parent.getPaddingLeft();
                        right = parent.getWidth() - parent.getPaddingRight() - mResources.getDimensionPixelOffset(R.dimen.common_padding_item);
                    }
                } else {
                    // The inset clears the avatar plus padding on both sides: a 40 px avatar and
                    // 12 px padding give 64 px beyond the parent's left padding.
                    left = parent.getPaddingLeft() + mResources.getDimensionPixelOffset(R.dimen.common_size_avatar)
                            + mResources.getDimensionPixelOffset(R.dimen.common_padding_item) * 2;
                    right = parent.getWidth() - parent.getPaddingRight();
                    if (adapter.getLayoutDirection() == 1) {
                        left = parent.getPaddingLeft();
                        right = parent.getWidth() - parent.getPaddingRight() - mResources.getDimensionPixelOffset(R.dimen.common_size_avatar)
                                - mResources.getDimensionPixelOffset(R.dimen.common_padding_item) * 2;
                    }
                }
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // The divider starts at the child's bottom edge plus margin and extends downward
                // by its intrinsic height, rather than being centred on the edge.
                final int top = child.getBottom() + params.bottomMargin;
                final int bottom = top + mDivider.getIntrinsicHeight();

                if (child instanceof LinearLayout) {
                    LinearLayout group = (LinearLayout) child;

                    if (group.getChildCount() >= 3) {
                        View view = group.getChildAt(2);
                        // getLeft is measured from the row's own left edge. This replaces left for
                        // both layout directions, while right keeps the value computed above.
                        left = view.getLeft();
                    }
                }
                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(c);
            }
        }
    }

}
