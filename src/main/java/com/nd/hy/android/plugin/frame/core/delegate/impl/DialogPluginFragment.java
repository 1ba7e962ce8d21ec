/*
 * Applies a plugin entry's size, gravity and margins to the FrameLayout that hosts this dialog
 * fragment's view. newInstance stores the entry and app id in the arguments. onViewCreated reads
 * the entry back and edits the container's layout params in place, mirroring left and right
 * gravity when the layout direction is right-to-left. It then requests layout on the container's
 * parent.
 */
package com.nd.hy.android.plugin.frame.core.delegate.impl;

import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.nd.hy.android.plugin.frame.core.model.PluginEntry;

/**
 * 说明 : 对话框Fragment支持插件化
 */
public class DialogPluginFragment extends PluginFragment {

    /** 是否RTL（Right To Left）布局，从右至左 */
    private boolean rtl;

    public static DialogPluginFragment newInstance(PluginEntry pluginEntry, String appId) {
        DialogPluginFragment fragment = new DialogPluginFragment();
        Bundle args = new Bundle();
        args.putSerializable(PluginEntry.class.getSimpleName(), pluginEntry);
        args.putSerializable("com.nd.hy.android.plugin.frame.core.delegate.impl.appId", appId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated() {
        super.onViewCreated();

        View view = getView();

        PluginEntry pluginEntry = getPluginEntry();
        if (view == null || pluginEntry == null) {
            return;
        }

        // The fragment's root view must sit directly in a FrameLayout whose own params are
        // FrameLayout.LayoutParams, otherwise these casts throw ClassCastException.
        FrameLayout dialogContainer = (FrameLayout) view.getParent();
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) dialogContainer.getLayoutParams();

        // 设置宽高
        layoutParams.width = pluginEntry.width;
        layoutParams.height = pluginEntry.height;

        // 设置位置
        boolean leftGravity = (pluginEntry.gravity & Gravity.LEFT) == Gravity.LEFT;
        boolean rightGravity = (pluginEntry.gravity & Gravity.RIGHT) == Gravity.RIGHT;
        boolean topGravity = (pluginEntry.gravity & Gravity.TOP) == Gravity.TOP;
        boolean bottomGravity = (pluginEntry.gravity & Gravity.BOTTOM) == Gravity.BOTTOM;
        // 版本判断 17为4.2（JELLY_BEAN_MR1）
        if (Build.VERSION.SDK_INT >= 17) {
            // The layout direction API exists only from API 17, so on older devices rtl keeps its
            // previous value, which is false by default.
            rtl = mPlugin.getPluginContext().getContext().getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        }
        if (rtl) {
            // 从右至左布局，开始位置如START、LEFT为结束位置即END、RIGHT
            if (leftGravity) {
                // Swaps LEFT for RIGHT and keeps the vertical bits: LEFT|TOP (0x33) becomes (0x33
                // & ~0x03) | 0x05 = 0x35, which is RIGHT|TOP.
                layoutParams.gravity = (pluginEntry.gravity & ~Gravity.LEFT) | Gravity.RIGHT;
            }
            if (rightGravity) {
                layoutParams.gravity = (pluginEntry.gravity & ~Gravity.RIGHT) | Gravity.LEFT;
            }
        } else {
            layoutParams.gravity = pluginEntry.gravity;
        }

        // Margins are copied without mirroring, so left and right margins keep their meaning even
        // when rtl is true.
        layoutParams.leftMargin = pluginEntry.left;
        layoutParams.topMargin = pluginEntry.top;
        layoutParams.rightMargin = pluginEntry.right;
        layoutParams.bottomMargin = pluginEntry.bottom;

        ((FrameLayout) dialogContainer.getParent()).requestLayout();
    }
}
