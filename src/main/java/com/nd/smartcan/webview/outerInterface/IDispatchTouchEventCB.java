package com.nd.smartcan.webview.outerInterface;

import android.view.MotionEvent;

/**
 * webview触摸事件分发的回调
 */
public interface IDispatchTouchEventCB {

    /**
     * @param ev         触摸事件
     * @param hasHandled webview自身是否已处理
     * @return 最终的处理结果
     */
    boolean dispatchTouchEvent(MotionEvent ev, boolean hasHandled);
}
