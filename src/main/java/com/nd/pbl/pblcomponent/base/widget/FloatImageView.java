/*
 * ImageView for a floating window that moves the window with the finger and treats a short tap as
 * a click. On down it records the finger's screen position and the window's starting x and y. Each
 * move or up sets the window position to that start plus the finger's travel and pushes it to the
 * WindowManager. The window LayoutParams must be set, through the constructor or setter, before
 * any touch arrives.
 */
package com.nd.pbl.pblcomponent.base.widget;

import android.content.Context;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.ImageView;

/**
 * 悬浮窗ImageView
 *
 */
public class FloatImageView extends ImageView {
    private WindowManager.LayoutParams mWindowManagerParams;
    private float mParamsX, mParamsY;
    private float mStartX, mStartY;
    private float mTargetX, mTargetY;
    private OnClickListener mClickListener;

    public FloatImageView(Context context) {
        super(context);
    }

    public FloatImageView(Context context, WindowManager.LayoutParams params) {
        super(context);
        mWindowManagerParams = params;
    }

    public WindowManager.LayoutParams getmWindowManagerParams() {
        return mWindowManagerParams;
    }

    public void setmWindowManagerParams(WindowManager.LayoutParams mWindowManagerParams) {
        this.mWindowManagerParams = mWindowManagerParams;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mTargetX = event.getRawX();
        mTargetY = event.getRawY();

        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // rawX minus getX is the view's left edge on screen; a negative window x, or one
                // beyond that edge, is replaced by the edge, and y is handled the same way.
                if(mWindowManagerParams.x < 0 || mWindowManagerParams.x > mTargetX - event.getX()) {
                    mParamsX = mTargetX - event.getX();
                } else {
                    mParamsX = mWindowManagerParams.x;
                }
                if(mWindowManagerParams.y < 0 || mWindowManagerParams.y > mTargetY - event.getY()) {
                    mParamsY = mTargetY - event.getY();
                } else {
                    mParamsY = mWindowManagerParams.y;
                }
                mStartX = mTargetX;
                mStartY = mTargetY;
                break;

            case MotionEvent.ACTION_MOVE:
                updateViewPosition();
                break;

            case MotionEvent.ACTION_UP:
                updateViewPosition();
                // Travel under 10 px on both axes counts as a tap: down at (300,500) and up at
                // (305,506) move 5 and 6, so the stored listener fires.
                if(Math.abs(mTargetX - mStartX) < 10 && Math.abs(mTargetY - mStartY) < 10) {
                    if(mClickListener != null) {
                        mClickListener.onClick(this);
                    }
                }

                break;
        }
        return false;
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        // The listener is kept here rather than passed to ImageView, so clicks come only from the
        // tap check in onTouchEvent.
        mClickListener = l;
    }

    /**
     * 随着手指移动
     */
    private void updateViewPosition() {
        //更新浮动窗口位置参数
        mWindowManagerParams.x = (int) (mParamsX + mTargetX - mStartX);
        mWindowManagerParams.y = (int) (mParamsY + mTargetY - mStartY);
        //刷新显示
        WindowManager windowManager = (WindowManager) getContext().getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        // updateViewLayout applies the new x and y to this view through the application's
        // WindowManager.
        windowManager.updateViewLayout(this, mWindowManagerParams);
    }
}
