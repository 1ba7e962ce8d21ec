package com.nd.cloudatlas.vtrack;

import android.view.View;

/**
 * 绑定的控件事件触发时回调
 */
public interface OnEventListener {
    /**
     * @param view      触发事件的控件
     * @param eventName 事件编码
     * @param debounce  是否合并短时间内的重复事件
     */
    void onEvent(View view, String eventName, boolean debounce);
}
