package com.nd.sdp.android.interfloatview;

import android.view.MotionEvent;
import android.view.View;

/**
 * There are no default bodies, so implementers must provide every method. The View parameters are
 * named activity.
 */
public interface OnFloatCallbacks {
    /**
     * 创建float回调
     */
    void createdResult(boolean isSuccess,String floatId,View view);
    /**
     * float 触屏回调
     */
     void touchEvent(View activity, MotionEvent event);
    /**
     * float 拖拽回调
     */
     void drag(View activity, MotionEvent event);

    /**
     * float 拖拽停止回调
     */
     void dragEnd(View activity);
    /**
     * float 展示回调
     */
     void show(View activity);
    /**
     * float 隐藏回调
     */
     void hide(View activity);
    /**
     * float 销毁回调
     */
     void dismiss();
}
