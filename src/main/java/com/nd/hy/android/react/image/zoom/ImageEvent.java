package com.nd.hy.android.react.image.zoom;

import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.Event;
import com.facebook.react.uimanager.events.RCTEventEmitter;

/**
 * 图片视图发给 JS 的事件: 1 点击, 2 加载完成, 3 缩放改变, 4 矩阵改变; 附带的数据放在 extras
 */
public class ImageEvent extends Event<ImageEvent> {

    public static final int ON_TAP = 1;
    public static final int ON_LOAD = 2;
    public static final int ON_SCALE = 3;
    public static final int ON_MATRIX = 4;

    private final int mEventType;
    private WritableMap mExtras;

    public ImageEvent(int viewId, long timestampMs, int eventType) {
        super(viewId);
        mEventType = eventType;
    }

    /**
     * 原生事件名（在 ViewManager 里映射到 JS 的回调名）
     */
    public static String eventNameForType(int eventType) {
        switch (eventType) {
            case ON_TAP:
                return "topTap";
            case ON_LOAD:
                return "topLoad";
            case ON_SCALE:
                return "topScaleChange";
            case ON_MATRIX:
                return "topMatrixChange";
            default:
                throw new IllegalStateException("Invalid image event: " + eventType);
        }
    }

    public ImageEvent setExtras(WritableMap extras) {
        mExtras = extras;
        return this;
    }

    /**
     * 重新设置事件所属的视图
     */
    public void setViewImageTag(int viewTag, long timestampMs) {
        init(viewTag);
    }

    @Override
    public String getEventName() {
        return eventNameForType(mEventType);
    }

    @Override
    public short getCoalescingKey() {
        return (short) mEventType;
    }

    @Override
    public void dispatch(RCTEventEmitter rctEventEmitter) {
        rctEventEmitter.receiveEvent(getViewTag(), getEventName(), mExtras);
    }
}
