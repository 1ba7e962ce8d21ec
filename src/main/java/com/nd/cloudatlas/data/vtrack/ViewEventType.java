package com.nd.cloudatlas.data.vtrack;

import android.view.accessibility.AccessibilityEvent;

/**
 * 可视化埋点支持的控件事件类型
 */
public enum ViewEventType {
    CLICK("click", AccessibilityEvent.TYPE_VIEW_CLICKED);

    private final String mTypeName;
    private final int mTypeCode;

    ViewEventType(String typeName, int typeCode) {
        mTypeName = typeName;
        mTypeCode = typeCode;
    }

    /**
     * 服务端配置中的事件类型名
     */
    public String getTypeName() {
        return mTypeName;
    }

    /**
     * 对应的辅助功能事件类型
     */
    public int getTypeCode() {
        return mTypeCode;
    }
}
