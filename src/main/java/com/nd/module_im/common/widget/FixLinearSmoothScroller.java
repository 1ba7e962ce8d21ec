package com.nd.module_im.common.widget;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

/**
 * 平滑滚动到某项时，让该项停在列表顶部（而不是刚好露出就停）
 */
public class FixLinearSmoothScroller extends LinearSmoothScroller {

    public FixLinearSmoothScroller(Context context) {
        super(context);
    }

    @Override
    protected int getVerticalSnapPreference() {
        return SNAP_TO_START;
    }

    @Override
    protected int getHorizontalSnapPreference() {
        return SNAP_TO_START;
    }
}
