package com.nd.hy.android.plugin.frame.core.model;

/**
 * 插件应用的显示模式, 全屏切换时通知各插件
 */
public enum Mode {
    /** 普通(嵌入)模式 */
    NORMAL,
    /** 全屏模式 */
    FULL_SCREEN
}
