package com.nd.module_im.common.widget;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.android.im.orgtree_adapter.OrgTreeAdapterManager;
import com.nd.module_im.R;

import java.util.HashSet;
import java.util.Set;

/**
 * 列表分隔线：画在每个未排除的可见项下方，左边让出头像一栏
 */
public class SimpleDividerItemDecoration extends RecyclerView.ItemDecoration {
    private Drawable mDivider;
    private Set<Integer> mExcludePosition = new HashSet<Integer>();
    private Resources mResources;

    public SimpleDividerItemDecoration(Resources resources) {
        mResources = resources;
        mDivider = resources.getDrawable(R.drawable.chat_divider);
    }

    /**
     * @param excludePosition 不画分隔线的项（Adapter中的位置）
     */
    public SimpleDividerItemDecoration(Resources resources, int... excludePosition) {
        this(resources);
        for (int position : excludePosition) {
            mExcludePosition.add(position);
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int inset = mResources.getDimensionPixelOffset(R.dimen.common_size_avatar)
                + mResources.getDimensionPixelOffset(R.dimen.common_padding_item) * 2;
        int left = parent.getPaddingLeft() + inset;
        int right = parent.getWidth() - parent.getPaddingRight();
        // 从右到左布局时让出右边
        if (OrgTreeAdapterManager.getInstances().getUcOrgAdapter().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
            left = parent.getPaddingLeft();
            right = parent.getWidth() - parent.getPaddingRight() - inset;
        }

        final int childCount = parent.getChildCount();
        final RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            int position = layoutManager.getPosition(child);
            if (mExcludePosition.contains(position)) {
                continue;
            }
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + mDivider.getIntrinsicHeight();
            // 三个子View以上的行从第三个子View（名称）左边开始画
            if (child instanceof LinearLayout && ((LinearLayout) child).getChildCount() >= 3) {
                left = ((LinearLayout) child).getChildAt(2).getLeft();
            }
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }
}
