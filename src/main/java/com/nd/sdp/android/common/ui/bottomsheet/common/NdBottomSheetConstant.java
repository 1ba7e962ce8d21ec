package com.nd.sdp.android.common.ui.bottomsheet.common;

/**
 * 底部菜单常量
 */
public class NdBottomSheetConstant {

    /**
     * 菜单样式：带图标列表、无图标列表、宫格
     */
    public enum Style {
        ListIcon, ListNoIcon, Grid
    }
}
