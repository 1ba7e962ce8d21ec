/*
 * Drives an "add to app" corner icon from a drag gesture. registerSwipeAdd turns either a
 * caller-supplied drag ratio or the raw touch X into a scale of 0 to 1. setAddView then slides the
 * attached BaseSwitchView in by that fraction of its width and asks the subclass to show or
 * dismiss its floating view. setBaseSwitchView attaches the view and parks it shifted right and
 * down by its own width; with no view attached, only the show and dismiss calls happen. downX and
 * offset carry over between events, so one instance should get one gesture's events in order.
 */
package com.nd.sdp.android.floatview.bridge;

import android.content.Context;
import android.util.Log;
import android.view.MotionEvent;

import com.nd.sdp.android.floatview.bridge.widget.BaseSwitchView;
import com.nd.sdp.android.floatview.bridge.widget.OnTouchRangeListener;

public abstract class AbsDragDisplayFloatView {

    private static final String TAG = AbsDragDisplayFloatView.class.getSimpleName();

    /**
     * Holds the raw X of the last ACTION_DOWN and is reset to 0 on UP or CANCEL; MOVE events
     * compare it with the left start strip.
     */
    private float downX = 0.0f; // 触摸按下的X坐标
    /**
     * Holds the last raw X divided by screen width, and is passed unclamped to setAddView on UP or
     * CANCEL.
     */
    private float offset = 0.0f; // 拖拽比例
    private int screenWidth; // 屏幕的宽度

    private BaseSwitchView addView; // 运营位：添加到应用

    public void registerSwipeAdd(Context context, MotionEvent motionEvent,
                                 float transRatio, OnTouchRangeListener touchRangeListener) {
        // With the defaults, the icon starts to appear at 10% drag and reaches full size at 50%.
        registerSwipeAdd(context, true, motionEvent, transRatio, 0.1f, 0.5f, touchRangeListener);
    }

    public void registerSwipeAdd(Context context, boolean showSwitchView, MotionEvent motionEvent,
                                 float transRatio, OnTouchRangeListener touchRangeListener) {
        registerSwipeAdd(context, showSwitchView, motionEvent, transRatio, 0.1f, 0.5f, touchRangeListener);
    }

    /**
     * 注册添加应用运营位动作
     *
     * @param context            context
     * @param showSwitchView     是否需要展示底部悬浮视图
     * @param event              当前的MotionEvent事件
     * @param transRatio         当不位于第一层的时候，传入过渡大小
     * @param startRatio         开始出现切换应用图标的比例
     * @param endRatio           切换应用图标不再进行缩放的比例
     * @param touchRangeListener 触摸范围匹配监听器
     */
    public void registerSwipeAdd(Context context, boolean showSwitchView,
                                 MotionEvent event, float transRatio, float startRatio, float endRatio,
                                 OnTouchRangeListener touchRangeListener) {
        if (!showSwitchView) {
            Log.w(TAG, "registerSwipeAdd 无需显示底部悬浮视图");
            return;
        }
        if (context == null) {
            Log.w(TAG, "registerSwipeAdd context is null");
            return;
        }
        if (event == null) {
            Log.w(TAG, "registerSwipeAdd event is null");
            return;
        }

        float ratio = 0.0f; // 切换应用小图标的缩放幅度
        // A transRatio of -1 means the caller has no ratio, so it is worked out from the touch
        // position below.
        if (transRatio != -1) { // 不位于第一层
            if (transRatio < startRatio) { // 滑动距离不足以显示切换应用小图标
                dismissAddFloatView();
                return;
            }
            // 滑动距离处于指定范围之间
            ratio = (transRatio - startRatio) / (endRatio - startRatio);
            ratio = Math.min(ratio, 1.0f); // 使ratio最大只能为1.0
            setAddView(context, event, ratio, touchRangeListener);
        } else {
            // transRatio 为 -1 时根据触摸事件自行计算滑动比例
            screenWidth = UiUtils.getScreenWidth(context);
            float x = event.getRawX();
            offset = x / screenWidth; // 滑动百分比
            int action = event.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getRawX();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Counts only drags that began inside the left startRatio strip (the first 108
                    // px of a 1080 px screen at 0.1) and have since reached at least startRatio of
                    // the width; any other move hides the icon.
                    if (downX < screenWidth * startRatio && offset >= startRatio) {
                        ratio = (offset - startRatio) / (endRatio - startRatio);
                        ratio = Math.min(ratio, 1.0f); // 使ratio最大只能为1.0
                        setAddView(context, event, ratio, touchRangeListener);
                    } else {
                        dismissAddFloatView();
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    downX = 0;
                    // On UP or CANCEL, setAddView always dismisses, so offset only matters for the
                    // final listener call and translation.
                    setAddView(context, event, offset, touchRangeListener);
                    break;
            }
        }
    }

    /**
     * 设定“添加应用”小图标位移
     *
     * @param context            context
     * @param event              MotionEvent
     * @param ratio              “添加应用”小图标位移比例
     * @param touchRangeListener 触摸范围匹配监听器
     */
    private void setAddView(Context context, MotionEvent event,
                            float ratio, OnTouchRangeListener touchRangeListener) {
        if (addView != null) {
            addView.setTouchRangeListener(event, touchRangeListener);
            // The translation is width × (1 − ratio): ratio 0 leaves the icon a full width away,
            // ratio 1 puts it in place, and ratio 0.5 with a 200 px width moves it 100 px.
            addView.setTranslationX(addView.getWidth() * (1 - ratio));
            addView.setTranslationY(addView.getWidth() * (1 - ratio));
        }

        // Ending the gesture hides the floating view; every other event keeps it shown.
        if (event.getAction() == MotionEvent.ACTION_UP
                || event.getAction() == MotionEvent.ACTION_CANCEL) {
            dismissAddFloatView();
        } else {
            showAddFloatView(context);
        }
    }

    public void setBaseSwitchView(BaseSwitchView addView) {
        this.addView = addView;
        if (this.addView != null) {
            // Starts the icon fully shifted out; if the view is not yet laid out, getWidth is 0
            // and it stays in place.
            this.addView.setTranslationX(this.addView.getWidth());
            this.addView.setTranslationY(this.addView.getWidth());
        }
    }

    // 显示底部悬浮视图
    public abstract void showAddFloatView(Context context);

    // 隐藏底部悬浮视图
    public abstract void dismissAddFloatView();
}
