/*
 * Shows a row of small dot images as a page indicator, one child per page, with the selected dot
 * drawn using the focused drawable. setLength grows or shrinks the children to the page count and
 * then applies the selection again; select swaps drawables so only the chosen position is drawn as
 * focused.
 */
package com.nd.pbl.pblcomponent.home.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nd.pbl.pblcomponent.R;
import com.nd.sdp.star.starmodule.util.DisplayUtil;

public class PagerIndicatorCircleDotView extends LinearLayout {

    /**
     * The view starts with three dots until setLength is called with the real count.
     */
    private static int DEFAULT_LENGTH = 3;
    /**
     * Dot diameter in dp, with a margin of half that on every side, e.g. 4 dp dots with 2 dp
     * margins.
     */
    private static int DEFAULT_SIZE = 4;

    private int focused = R.drawable.starapp_life_mine_middle_pic_switch_choose;
    private int unfocused = R.drawable.starapp_life_mine_middle_pic_switch_normal;

    /**
     * Stays -1 until the first valid select; kept so a resize can keep the current page.
     */
    private int select = -1;

    public PagerIndicatorCircleDotView(Context context) {
        this(context, null);
    }

    public PagerIndicatorCircleDotView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLength(DEFAULT_LENGTH);
    }

    public void setLength(int length) {
        if (length > getChildCount()) {
            // Converts dp to px by density and truncates, e.g. density 2.75 gives 11 px dots and 5
            // px margins.
            float density = getResources().getDisplayMetrics().density;
            int size = (int) (DEFAULT_SIZE * density);
            int margin = (int) (DEFAULT_SIZE * density / 2f);

            // Only the missing dots are added; existing dots keep their current drawable until
            // select runs below.
            for (int i = getChildCount(); i < length; i++) {
                ImageView imageView = new ImageView(getContext());
                imageView.setImageDrawable(DisplayUtil.getDrawable(getContext(), unfocused));
                LayoutParams layoutParams = new LayoutParams(size, size);
                layoutParams.setMargins(margin, margin, margin, margin);
                addView(imageView, layoutParams);
            }

        } else if (length < getChildCount()) {
            // Removes from the end so the indices of the remaining dots do not shift.
            for (int i = getChildCount() - 1; i >= length; i--) {
                removeViewAt(i);
            }
        }

        // Keeps the previous selection if it still fits and otherwise falls back to the first dot;
        // with length 0, select(0) returns early and select keeps its old value.
        if (select >= 0 && select < length) {
            select(select);
        } else {
            select(0);
        }
    }

    public void select(int position) {
        // Out-of-range positions are ignored and leave the current selection unchanged.
        if (position < 0 || position >= getChildCount()) {
            return;
        }
        select = position;

        for (int i = 0; i < getChildCount(); i++) {
            ImageView imageView = (ImageView) getChildAt(i);
            if (i == position) {
                imageView.setImageDrawable(DisplayUtil.getDrawable(getContext(), focused));
            } else {
                imageView.setImageDrawable(DisplayUtil.getDrawable(getContext(), unfocused));
            }
        }
    }
}
