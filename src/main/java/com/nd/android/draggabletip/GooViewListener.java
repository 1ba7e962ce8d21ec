/*
 * Turns a touch on a small source view into a draggable overlay and reports how the drag ends. On
 * the first finger-down, onTouch attaches a MyShapeDrawable to the window through GooViewManager,
 * hides the source view and then forwards every event of the gesture to that overlay. The overlay
 * calls back into disappear or reset. Both remove the overlay again, then either play a pop
 * animation or show the source view, and finally hand over to the subclass through onDisappear or
 * onReset.
 */
package com.nd.android.draggabletip;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.PointF;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.view.MotionEventCompat;

/**
 * The same instance is both the touch listener of the source view and the listener the overlay
 * reports to; subclasses only supply onDisappear and onReset.
 */
public abstract class GooViewListener implements View.OnTouchListener, MyShapeDrawable.OnDisappearListener {
    private MyShapeDrawable mGooView;
    /**
     * Default-constructed window parameters with only a translucent pixel format, shared by the
     * drag overlay and by the pop-animation layout.
     */
    private WindowManager.LayoutParams mParams;
    private View point;
    private final Context mContext;
    /**
     * Bound to the main looper of the context so that the delayed removal of the pop layout runs
     * on the UI thread.
     */
    private Handler mHandler;

    /**
     * set static properties, and initlate gooView
     *
     * @param context context.
     * @param view    view which is be set GooViewListener
     * @param color   color resource of the goo view
     */
    public GooViewListener(Context context, View view, int color) {
        if (context == null) {
            throw new IllegalArgumentException("context must not be null");
        }

        if (view == null) {
            throw new IllegalArgumentException("view must not be null");
        }

        mContext = context;
        point = view;
        // The overlay is created once and reused for every drag; init in onTouch refreshes its
        // position, size and listener at each finger-down.
        mGooView = new MyShapeDrawable(mContext, view, color);
        mParams = new WindowManager.LayoutParams();
        mParams.format = PixelFormat.TRANSLUCENT;
        mHandler = new Handler(mContext.getMainLooper());
    }

    public void setColorRes(int color) {
        if (mGooView != null) {
            mGooView.setColorRes(color);
        }
    }

    public boolean onTouch(View v, MotionEvent event) {
        int action = MotionEventCompat.getActionMasked(event);
        // Setup happens only at finger-down; the later events of the same gesture still reach this
        // listener because it returns true below.
        if (action == MotionEvent.ACTION_DOWN) {
            // notify layout don't handle touch event
            v.getParent().requestDisallowInterceptTouchEvent(true);

            Log.d("TAG", "rawX: " + event.getRawX() + " rawY: " + event.getRawY());

            mGooView.init(v, this);
            GooViewManager.getInstance().addGooViewToWindow(mContext, mGooView, mParams);
            point.setVisibility(View.INVISIBLE);
        }
        // A non-null parent means the window add succeeded; if it failed, the exception was only
        // printed and the events are dropped while the listener still returns true.
        if (mGooView.getParent() != null) {
            mGooView.onTouchEvent(event);
        }
        return true;
    }

    public void disappear(PointF center) {
        // The overlay is removed before the pop is shown; on this path the source view stays
        // invisible, unlike in reset.
        GooViewManager.getInstance().clearGooViewsFromWindow(mContext, mGooView);

        ImageView imageView = new ImageView(mContext);
        imageView.setImageResource(R.drawable.anim_bubble_pop);
        AnimationDrawable anim = (AnimationDrawable) imageView.getDrawable();
        final BubbleLayout layout = new BubbleLayout(mContext);
        // Raw drop coordinates are shifted up by the status bar height, the same offset
        // MyShapeDrawable.onDraw applies, so the pop lands where the bubble was last drawn.
        int yCalibration = Utils.getStatusBarHeight(point);
        layout.setCenter((int) center.x, (int) center.y - yCalibration);
        layout.addView(imageView, new FrameLayout.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT));

        GooViewManager.getInstance().addBubbleToWindow(mContext, layout, mParams);
        anim.start();

        // The pop layout is removed 501 ms later whether or not the animation has finished, while
        // onDisappear below is called right away, before that removal.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                GooViewManager.getInstance().clearBubblesFromWindow(mContext, layout);
            }
        }, 501);
        onDisappear(center);
    }

    /**
     * Reached from the overlay either when its spring-back animation ends or when an out-of-range
     * drag is dropped near its start.
     */
    public void reset(boolean isOutOfRange) {
        if (point != null) {
            point.setVisibility(View.VISIBLE);
        }
        GooViewManager.getInstance().clearGooViewsFromWindow(mContext, mGooView);
        onReset(isOutOfRange);
    }

    /**
     * Distances are given in dip and converted to pixels by the overlay; the check rejects only
     * negative values, and the radius setters below have no check at all.
     */
    public void setFarestDragDistance(int farestDragDistanceDip) {
        if (farestDragDistanceDip < 0) {
            throw new IllegalArgumentException("distance must not be negative");
        }
        if (mGooView != null) {
            mGooView.setFarestDragDistance(farestDragDistanceDip);
        }
    }

    public void setResetDistance(int resetDistanceDip) {
        if (resetDistanceDip < 0) {
            throw new IllegalArgumentException("distance must not be negative");
        }
        if (mGooView != null) {
            mGooView.setResetDistance(resetDistanceDip);
        }
    }

    public void setStickCircleRadiusDip(int radiusDip) {
        if (mGooView != null) {
            mGooView.setStickCircleRadiusDip(radiusDip);
        }
    }

    public void setStickCircleMinRadiusDip(int minRadiusDip) {
        if (mGooView != null) {
            mGooView.setStickCircleMinRadiusDip(minRadiusDip);
        }
    }

    public abstract void onDisappear(PointF pointF);

    public abstract void onReset(boolean outOfRange);
}
