/*
 * Adds the configured event name, listener and debounce flag to the path-based view visitor, and
 * fireEvent reports an event on a view by passing all three to the listener.
 */
package com.nd.cloudatlas.vtrack.visitor;

import android.view.View;

import com.nd.cloudatlas.data.vtrack.PathElement;
import com.nd.cloudatlas.vtrack.OnEventListener;

import java.util.List;

/**
 * 用于事件触发的抽象Visitor,是ViewVisitor的子类
 */
public abstract class EventTriggeringVisitor extends ViewVisitor {

    // eventName 配置事件code
    private final String mEventName;
    // 事件发生回调接口
    private final OnEventListener mListener;
    // 防抖动开启
    private final boolean mDebounce;

    public EventTriggeringVisitor(
            List<PathElement> path,
            String eventName,
            OnEventListener listener,
            boolean debounce) {
        super(path);
        mEventName = eventName;
        mListener = listener;
        mDebounce = debounce;
    }

    // 获取配置的事件code
    protected String getEventName() {
        return mEventName;
    }

    /**
     * The listener is called directly, so it must be non-null when the visitor is constructed.
     */
    protected void fireEvent(View v) {
        mListener.onEvent(v, mEventName, mDebounce);
    }
}
