/*
 * Draws a divider under each visible list item at or after adapter position mFrom, on top of the
 * children. Even positions use the short drawables and odd positions the long ones. The last item
 * in the adapter gets a separate drawable of each kind. The divider starts after an inset of
 * avatar size plus 20dp, or with no inset when the item's holder reports isUp, and the inset moves
 * to the right side in right-to-left layout.
 */
package com.nd.module_im.im.widget.chat_listitem;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.android.im.orgtree_adapter.OrgTreeAdapterManager;
import com.nd.module_im.R;
import com.nd.module_im.common.utils.DisplayUtil;
import com.nd.module_im.im.widget.RecentContactItemView;
import com.nd.sdp.android.common.res.FontPref;
import com.nd.sdp.android.common.res.utils.CommonSkinUtils;

public class RecentContactItemDecoration extends RecyclerView.ItemDecoration {

    private Drawable mDivider1;

    private Drawable mDivider1_1;

    private Drawable mDivider2;

    private Drawable mDivider2_1;

    /**
     * Adapter position from which dividers are drawn; items before it get none.
     */
    private int mFrom;

    /**
     * Start inset in pixels, so dividers line up past the avatar.
     */
    private int mPaddingStart;

    /**
     * Read once when the decoration is created, so a later change of layout direction is not
     * picked up.
     */
    private int layoutDirect = OrgTreeAdapterManager.getInstances().getUcOrgAdapter().getLayoutDirection();

    public RecentContactItemDecoration(Context context, int from) {
        mDivider1 = CommonSkinUtils.getDrawable(context, R.drawable.chat_list_line_short_bg);
        mDivider1_1 = CommonSkinUtils.getDrawable(context, R.drawable.chat_list_line_short_laster_bg);
        mDivider2 = CommonSkinUtils.getDrawable(context, R.drawable.chat_list_line_long_bg);
        mDivider2_1 = CommonSkinUtils.getDrawable(context, R.drawable.chat_list_line_long_laster_bg);
        mFrom = from;

        // Example: an avatar of 96px at the current font level plus 20dp at density 2 (40px) gives
        // an inset of 136px.
        int aFontLevel = FontPref.getFontStyle();
        int avatarSize = FontPref.getSizeByLevel(context, aFontLevel, R.styleable.FontSize_avatar_size);
        int paddingStart = avatarSize + DisplayUtil.dip2px(context, 20);
        mPaddingStart = paddingStart;
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            int index = layoutManager.getPosition(child);
            if (index >= mFrom) {
                int paddingStart = mPaddingStart;
                RecyclerView.ViewHolder viewHolder = parent.getChildViewHolder(child);
                if (viewHolder instanceof RecentContactItemView) {
                    if (((RecentContactItemView)viewHolder).isUp()) {
                        // Subtracting the whole inset leaves 0, so items reporting isUp get a
                        // full-width divider.
                        paddingStart -= mPaddingStart;
                    }
                }
                // Despite its name, width is the right edge of the divider, not a length.
                int width = parent.getWidth() - parent.getPaddingRight();
                int left = parent.getPaddingLeft() + paddingStart;
                // In right-to-left layout the inset is taken off the right edge instead of added
                // to the left.
                if (layoutDirect == View.LAYOUT_DIRECTION_RTL) {
                    width = parent.getWidth() - parent.getPaddingRight() - paddingStart;
                    left = parent.getPaddingLeft();
                }
                // The adapter's item count from state is passed so onDrawEnd can spot the last
                // item.
                onDrawEnd(left, width, child, state.getItemCount(), index, c);
            }
        }
    }

    private void onDrawEnd(int left, int right, View child, int count, int index, Canvas c) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
        // Position parity picks the short or long drawable pair, and the last position (count - 1)
        // picks the "laster" variant within the pair.
        if (index % 2 == 0) {
            Drawable divider = mDivider1;
            if (count - 1 == index) {
                divider = mDivider1_1;
            }
            int dh = divider.getIntrinsicHeight();
            // The divider is centred on the child's bottom edge plus its bottom margin. With a
            // height of 3, dh / 2 is 1, so the divider spans from 1px above that edge to 2px below
            // it.
            int top = child.getBottom() + params.bottomMargin - dh / 2;
            int bottom = top + dh;
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        } else {

            Drawable divider = mDivider2;
            if (count - 1 == index) {
                divider = mDivider2_1;
            }
            int dh = divider.getIntrinsicHeight();
            int top = child.getBottom() + params.bottomMargin - dh / 2;
            int bottom = top + dh;
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }
}
