/*
 * Draws a divider under each visible row of the org tree list, on top of the rows. It reads the
 * flattened node list from the TreeNodeHelper, which setTreeNodeHelper must supply before the
 * first draw, matching each child's adapter position to a node. Between two consecutive user rows
 * the divider is inset 55dp past the user info view's left edge, taken from the right end in
 * right-to-left layouts. All other rows get a full-width divider.
 */
package com.nd.android.im.orgtree_ui.view;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.android.im.orgtree_ui.R;
import com.nd.android.im.orgtree_ui.tree.NodeType;
import com.nd.android.im.orgtree_ui.tree.TreeNodeHelper;
import com.nd.android.im.orgtree_ui.tree.ViewTreeNode;
import com.nd.android.im.orgtree_ui.util.OrgTreeUtils;

public class OrgTreeItemDecoration extends RecyclerView.ItemDecoration {

    private Drawable mDivider;
    private Resources mResources;
    private final static float VALUE = 0.5f;
    private TreeNodeHelper mTreeNodeHelper;

    public OrgTreeItemDecoration(Resources res) {
        this.mResources = res;
        mDivider = mResources.getDrawable(R.drawable.im_orgtree_divider);
    }

    public void setTreeNodeHelper(TreeNodeHelper treeNodeHelper) {
        this.mTreeNodeHelper = treeNodeHelper;
    }

    private int dip2px(float dpValue) {
        return dip2px(dpValue, mResources.getDisplayMetrics().density);
    }

    /**
     * Adds 0.5 before truncating to round to the nearest pixel: 55dp at density 1.5 is 82.5 + 0.5
     * = 83px.
     */
    private int dip2px(float res, float density) {
        return (int) (res * density + VALUE);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            int position = layoutManager.getPosition(child);
            // Assumes the adapter position indexes the helper's node list directly.
            ViewTreeNode viewTreeNode = mTreeNodeHelper.getViewTreeNodes().get(position);
            int offsetX = 0;
            // Dividers default to the full screen width, not the RecyclerView's width.
            int right = mResources.getDisplayMetrics().widthPixels;
            if (viewTreeNode != null) {
                ViewTreeNode viewTreeNode2 = null;
                // Looks at the next node in the list. The last row has none, so it gets a full
                // divider.
                position++;
                if (position < mTreeNodeHelper.getViewTreeNodes().size()) {
                    viewTreeNode2 = mTreeNodeHelper.getViewTreeNodes().get(position);
                }
                if (viewTreeNode.getNodeType() == NodeType.user && viewTreeNode2 != null
                        && viewTreeNode2.getNodeType() == NodeType.user) {
                    View userInfoView = child.findViewById(R.id.fl_userinfo);
                    if (OrgTreeUtils.getLayoutDirection() != View.LAYOUT_DIRECTION_RTL) {
                        offsetX = userInfoView.getLeft() + dip2px(55);
                    } else {
                        // In right-to-left layouts the same inset is taken off the right end
                        // instead of the left.
                        right = mResources.getDisplayMetrics().widthPixels - (userInfoView.getLeft() + dip2px(55));
                    }
                }
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The divider sits just below the child's bottom margin and is as tall as the
            // drawable's intrinsic height.
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + mDivider.getIntrinsicHeight();

            mDivider.setBounds(offsetX, top, right, bottom);
            mDivider.draw(c);
        }
    }
}
