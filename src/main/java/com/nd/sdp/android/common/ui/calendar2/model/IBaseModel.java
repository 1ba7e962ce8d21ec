package com.nd.sdp.android.common.ui.calendar2.model;

/**
 * 日历的基础样式
 */
public interface IBaseModel {

    /**
     * @return 高亮色（选中、节日等）
     */
    int getHighlightColor();
}
