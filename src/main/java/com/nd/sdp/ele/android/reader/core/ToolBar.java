package com.nd.sdp.ele.android.reader.core;

/**
 * 工具栏
 */
public interface ToolBar {

    boolean isToolBarVisible();
}
