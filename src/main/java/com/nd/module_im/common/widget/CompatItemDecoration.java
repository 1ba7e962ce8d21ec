/*
 * Draws a divider across the bottom edge of each attached RecyclerView child, starting at child
 * index mFrom. The divider is inset from one side by a padding given in dp and converted once to
 * pixels. The inset sits on the left unless the org-tree adapter reports layout direction 1, which
 * moves it to the right edge.
 */
package com.nd.module_im.common.widget;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.android.im.orgtree_adapter.IOrgTreeAdapter;
import com.nd.android.im.orgtree_adapter.OrgTreeAdapterManager;
import com.nd.module_im.R;
import com.nd.module_im.common.utils.DisplayUtil;

public class CompatItemDecoration extends RecyclerView.ItemDecoration {
    private Drawable mDivider;
    private int mPaddingDp;
    private int mFrom;

    public CompatItemDecoration(Resources resource, int drawableRes, int from, int paddingDp) {
        super();
        mFrom = from;
        // mPaddingDp keeps the value dip2px returns for the screen density, and later code uses it
        // directly as a pixel offset.
        mPaddingDp = DisplayUtil.dip2px(paddingDp, resource.getDisplayMetrics().density);
        mDivider = resource.getDrawable(drawableRes);
    }

    public CompatItemDecoration(Resources resource, int from, int paddingDp) {
        this(resource, R.drawable.chat_divider, from, paddingDp);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft() + mPaddingDp;
        int right = parent.getWidth() - parent.getPaddingRight();

        //这里依赖了以前UC的Adapter，如果解耦需要外部提供
        IOrgTreeAdapter adapter = OrgTreeAdapterManager.getInstances().getUcOrgAdapter();
        // 1: right-to-left layout direction
        if (adapter.getLayoutDirection() == 1) {
            left = parent.getPaddingLeft();
            right = parent.getWidth() - parent.getPaddingRight() - mPaddingDp;
        }

        final int childCount = parent.getChildCount();
        // mFrom counts attached children, not adapter positions, so the skipped rows are whichever
        // children are currently first on screen.
        for (int i = mFrom; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Centres the divider on the child's bottom edge plus its margin: a 2 px divider under
            // a child ending at 100 gets top 99 and bottom 101.
            final int top = child.getBottom() + params.bottomMargin - mDivider.getIntrinsicHeight() / 2;
            final int bottom = top + mDivider.getIntrinsicHeight();
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }


}
