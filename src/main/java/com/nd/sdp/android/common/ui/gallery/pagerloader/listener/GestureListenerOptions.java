/*
 * Holds up to three optional per-gesture callbacks (single tap, double tap, long press) for one
 * data class, so a caller can supply only the gestures it cares about. A static factory creates an
 * instance with one callback already set, the chainable setters add the others, and buildGesture
 * adapts the set into one OnGestureListener. The built listener reads the fields each time it
 * fires, so setters or autoClone called after buildGesture still change its behaviour.
 * getDataClass exposes the class given at creation.
 */
package com.nd.sdp.android.common.ui.gallery.pagerloader.listener;

import android.view.View;

import com.nd.sdp.android.common.ui.gallery.pagerloader.model.GalleryData;

/**
 * Gallery 项的监听事件
 * <p>
 * 帮助用户单独处理 onDoubleTap ,onSingleTapConfirmed ,onLongPress 事件
 * 而无需在将所有的事件{@link OnGestureListener} 写到一个类里面
 * <p>
 * 主要属性：
 * 1、方法名 + GestureListenerOptions.class。eg:singleTap(Class clazz , OnSingleTapListener singleTapListener)
 * 2、每种事件的处理接口，具体每个事件的绑定类可不同。eg:OnSingleTapListener.class
 * 3、mOnSingelTapListener、mOnDoubleTapListener 等事件为所有的事件，用户可以根据需求实现某一个或多个事件，无需实现所有事件
 *
 */
public class GestureListenerOptions<T extends GalleryData> {

    /**
     * Data class these callbacks are for; fixed at creation, and GalleryData.class when a factory
     * without a class argument is used.
     */
    private final Class<T> mTClass;
    private OnSingleTapListener<T> mOnSingelTapListener;
    private OnDoubleTapListener<T> mOnDoubleTapListener;
    private OnLongPressedListener<T> mOnLongPressedListener;

    private GestureListenerOptions(Class<T> clazz) {
        mTClass = clazz;
    }

    /**
     * Untyped shortcut that binds to GalleryData.class, so the callback receives the base data
     * type.
     */
    public static GestureListenerOptions<GalleryData> singleTap(OnSingleTapListener<GalleryData> listener) {
        return new GestureListenerOptions<>(GalleryData.class).setOnSingleTap(listener);
    }

    public static <T extends GalleryData> GestureListenerOptions<T> singleTap(Class<T> clazz, OnSingleTapListener<T> listener) {
        return new GestureListenerOptions<T>(clazz).setOnSingleTap(listener);
    }

    public static <T extends GalleryData> GestureListenerOptions<T> longPress(Class<T> clazz, OnLongPressedListener<T> listener) {
        return new GestureListenerOptions<T>(clazz).setOnLongPress(listener);
    }

    public static GestureListenerOptions<GalleryData> longPress(OnLongPressedListener<GalleryData> listener) {
        return new GestureListenerOptions<>(GalleryData.class).setOnLongPress(listener);
    }

    public static <T extends GalleryData> GestureListenerOptions<T> doubleTap(Class<T> clazz, OnDoubleTapListener<T> listener) {
        return new GestureListenerOptions<T>(clazz).setOnDoubleTap(listener);
    }

    public static GestureListenerOptions<GalleryData> doubleTap(OnDoubleTapListener<GalleryData> listener) {
        return new GestureListenerOptions<>(GalleryData.class).setOnDoubleTap(listener);
    }

    /**
     * Passing null clears the single-tap callback, and the built listener then reports the tap as
     * unhandled.
     */
    public GestureListenerOptions<T> setOnSingleTap(OnSingleTapListener<T> onSingelTapListener) {
        mOnSingelTapListener = onSingelTapListener;
        return this;
    }

    public GestureListenerOptions<T> setOnDoubleTap(OnDoubleTapListener<T> onDoubleTapListener) {
        mOnDoubleTapListener = onDoubleTapListener;
        return this;
    }

    public GestureListenerOptions<T> setOnLongPress(OnLongPressedListener<T> onLongPressedListener) {
        mOnLongPressedListener = onLongPressedListener;
        return this;
    }

    /**
     * 建立事件监听，处理自用户传入 各个事件的listener的 事件处理
     */
    public OnGestureListener<T> buildGesture() {
        // The anonymous listener keeps a reference to this instance rather than copies of the
        // callbacks, so it sees later changes to them.
        return new OnGestureListener<T>() {
            @Override
            public boolean onSingleTapConfirmed(View view, T t, int position) {
                // Returns true only when a callback exists; a null callback leaves the tap
                // reported as unhandled, e.g. false when only a long-press callback was set.
                boolean handle = false;
                if (mOnSingelTapListener != null) {
                    mOnSingelTapListener.onSingelTapConfirmed(view, t, position);
                    handle = true;
                }
                return handle;
            }

            @Override
            public void onLongPress(View view, T t, int position) {
                // Long press has no return value, so a missing callback is simply ignored.
                if (mOnLongPressedListener != null) {
                    mOnLongPressedListener.onLongPress(view, t, position);
                }
            }

            @Override
            public boolean onDoubleTap(View view, T t, int position) {
                boolean handle = false;
                if (mOnDoubleTapListener != null) {
                    mOnDoubleTapListener.onDoubleTap(view, t, position);
                    handle = true;
                }
                return handle;
            }
        };
    }

    public Class<T> getDataClass() {
        return mTClass;
    }

    /**
     * 自动拷贝，添加另一个类中的实现
     * 只拷贝对方已设置的事件监听，对方未设置的保留原有监听
     *
     * @param viewTypeGestureListener 提供事件监听的来源
     */
    public void autoClone(GestureListenerOptions<T> viewTypeGestureListener) {
        // Merges the other instance's non-null callbacks over these. For example, if this has
        // single and double tap and the other has only double tap, the result keeps this single
        // tap and takes the other's double tap. The data class is not changed.
        if (viewTypeGestureListener.mOnSingelTapListener != null) {
            mOnSingelTapListener = viewTypeGestureListener.mOnSingelTapListener;
        }
        if (viewTypeGestureListener.mOnDoubleTapListener != null) {
            mOnDoubleTapListener = viewTypeGestureListener.mOnDoubleTapListener;
        }
        if (viewTypeGestureListener.mOnLongPressedListener != null) {
            mOnLongPressedListener = viewTypeGestureListener.mOnLongPressedListener;
        }
    }
}
