package com.nd.live.commonres.yule;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager.LayoutParams;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

/**
 * 软键盘高度：页面上放一个宽度为 0、跟随输入法调整大小的 PopupWindow，
 * 由它可见区域的底部与屏幕高度之差得到键盘高度，通知 KeyboardHeightObserver。
 * start() 要在页面的窗口建好后调用（如 post 到页面根视图上）。
 */
public class KeyboardHeightProvider extends PopupWindow {

    private KeyboardHeightObserver observer;
    private final View popupView;
    private final View parentView;
    private final Activity activity;
    private int lowHeight = 0;

    public KeyboardHeightProvider(Activity activity) {
        super(activity);
        this.activity = activity;
        this.popupView = new FrameLayout(activity);
        setContentView(popupView);

        setSoftInputMode(LayoutParams.SOFT_INPUT_ADJUST_RESIZE | LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);

        parentView = activity.findViewById(android.R.id.content);

        setWidth(0);
        setHeight(LayoutParams.MATCH_PARENT);

        popupView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                handleOnGlobalLayout();
            }
        });
    }

    public void start() {
        if (!isShowing() && parentView != null && parentView.getWindowToken() != null) {
            try {
                setBackgroundDrawable(new ColorDrawable(0));
                showAtLocation(parentView, Gravity.NO_GRAVITY, 0, 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void close() {
        this.observer = null;
        dismiss();
    }

    public void setKeyboardHeightObserver(KeyboardHeightObserver observer) {
        this.observer = observer;
    }

    private void handleOnGlobalLayout() {
        Point screenSize = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(screenSize);

        Rect rect = new Rect();
        popupView.getWindowVisibleDisplayFrame(rect);

        int orientation = activity.getResources().getConfiguration().orientation;
        int keyboardHeight = screenSize.y - rect.bottom;
        // 可见区域比屏幕还低（如有导航栏）时记下差值，竖屏时补回
        if (keyboardHeight < 0) {
            lowHeight = Math.abs(keyboardHeight);
            keyboardHeight = 0;
        }
        if (keyboardHeight > 0 && orientation == Configuration.ORIENTATION_PORTRAIT) {
            keyboardHeight += lowHeight;
        }
        if (observer != null) {
            observer.onKeyboardHeightChanged(keyboardHeight, orientation);
        }
    }
}
