/*
 * Draggable floating button that follows the finger inside its parent, snaps to the nearer side
 * edge with a short animation when released, and reports quick taps as clicks. ACTION_DOWN records
 * the start positions, reads the bounds from the parent and halts any running animation;
 * ACTION_MOVE moves the view within those bounds; ACTION_UP snaps it to an edge and checks for a
 * click by elapsed time. On rotation to landscape the current y is saved, and the view returns to
 * it when the next snap is not in landscape. Snapping runs on MoveAnimator, a per-frame runnable
 * on the main looper.
 */
package com.nd.component.devtool.flow;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.nd.component.R;

/**
 * 开发者选项悬浮窗
 */
public class FlowWindow extends FrameLayout {
    /**
     * Gap in pixels left between the snapped view and the parent's left or right side.
     */
    public static final int MARGIN_EDGE = 13;
    /**
     * Milliseconds between down and up below which a touch counts as a click.
     */
    private static final int TOUCH_TIME_THRESHOLD = 150;

    protected MoveAnimator mMoveAnimator;
    /**
     * Largest allowed x: parent width minus this view's width, refreshed by updateSize.
     */
    protected int mScreenWidth;

    private int mScreenHeight;
    /**
     * Smallest y allowed while dragging.
     */
    private int mStatusBarHeight = 10;

    /**
     * Snapshot taken on ACTION_DOWN: finger raw coordinates, view position and time, used to
     * compute drag offsets and the click test.
     */
    private float mOriginalRawX;
    private float mOriginalRawY;
    private float mOriginalX;
    private float mOriginalY;
    private long mLastTouchDownTime;
    private IFlowWindowListener mMagnetViewListener;

    /**
     * Side chosen by the last isNearestLeft call; onConfigurationChanged snaps to this side
     * without measuring again.
     */
    private boolean isNearestLeft = true;

    /**
     * Portrait y saved on rotating to landscape; zero means nothing is saved.
     */
    private float mPortraitY;

    public interface IFlowWindowListener {
        void onClick(FlowWindow magnetView);
    }

    public FlowWindow(Context context) {
        this(context, null);
    }

    public FlowWindow(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        inflate(context, R.layout.maincomponent_activity_devtool_flow, this);
        mMoveAnimator = new MoveAnimator();
        setClickable(true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event == null) {
            return false;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                changeOriginalTouchParams(event);
                // Bounds are reread on every press, so a parent that changed size since the last
                // drag is handled.
                updateSize();
                // Stops any snap still in progress so it does not fight the new drag.
                mMoveAnimator.stop();
                break;
            case MotionEvent.ACTION_MOVE:
                updateViewPosition(event);
                break;
            case MotionEvent.ACTION_UP:
                // Cleared before snapping so that a y saved before rotation does not override
                // where the user just dropped the view.
                clearPortraitY();
                moveToEdge();

                // The click test uses only elapsed time, not distance moved, so a very fast drag
                // also counts as a click.
                if (isOnClickEvent()) {
                    dealClickEvent();
                }
                break;
            default:
                break;
        }
        // Consuming every event keeps the MOVE and UP events coming to this view.
        return true;
    }

    protected void dealClickEvent() {
        if (mMagnetViewListener != null) {
            mMagnetViewListener.onClick(this);
        }
    }

    /**
     * 判断本次action_down与action_up是否为点击事件
     */
    protected boolean isOnClickEvent() {
        // Example: down at 1000 ms and up at 1100 ms gives 100 < 150, a click; up at 1200 ms gives
        // 200, not a click.
        return System.currentTimeMillis() - mLastTouchDownTime < TOUCH_TIME_THRESHOLD;
    }

    private void updateViewPosition(MotionEvent event) {
        // Example: view at x 100, finger down at raw x 300 and now at 350, gives x 150, kept
        // within 0 to mScreenWidth.
        float x = mOriginalX + event.getRawX() - mOriginalRawX;

        // 控制不越过左边界
        if (x < 0) {
            x = 0;
        }
        //控制不越过右边界
        if (x > mScreenWidth) {
            x = mScreenWidth;
        }
        setX(x);

        float y = mOriginalY + event.getRawY() - mOriginalRawY;
        // 状态栏之下
        if (y < mStatusBarHeight) {
            y = mStatusBarHeight;
        }
        // 导航栏之上
        if (y > mScreenHeight - getHeight()) {
            y = mScreenHeight - getHeight();
        }

        setY(y);
    }

    private void changeOriginalTouchParams(MotionEvent event) {
        mOriginalX = getX();
        mOriginalY = getY();
        mOriginalRawX = event.getRawX();
        mOriginalRawY = event.getRawY();
        mLastTouchDownTime = System.currentTimeMillis();
    }

    protected void updateSize() {
        ViewGroup container = (ViewGroup) getParent();
        if (container != null) {
            // Subtracting the view's own width makes mScreenWidth the rightmost x at which the
            // view still fits.
            mScreenWidth = container.getWidth() - getWidth();
            mScreenHeight = container.getHeight();
        }
    }

    public void moveToEdge() {
        moveToEdge(isNearestLeft(), false);
    }

    public void moveToEdge(boolean isLeft, boolean isLandscape) {
        // Example: with mScreenWidth 900 the target x is 13 on the left side or 887 on the right.
        float moveDistance = isLeft ? MARGIN_EDGE : mScreenWidth - MARGIN_EDGE;
        float originalY = getY();

        // 恢复竖屏时记录的位置
        if (!isLandscape && mPortraitY != 0) {
            originalY = mPortraitY;
            clearPortraitY();
        }

        // Keeps the target y between 0 and the lowest y at which the view still fits; this lower
        // limit is 0, not the status bar height.
        float moveY = Math.max(0, originalY);
        moveY = Math.min(mScreenHeight - getHeight(), moveY);
        mMoveAnimator.start(moveDistance, moveY);
    }

    private void clearPortraitY() {
        mPortraitY = 0;
    }

    protected boolean isNearestLeft() {
        // Example: mScreenWidth 900 gives middle 450, so x 300 snaps left and x 600 snaps right.
        int middle = mScreenWidth / 2;
        isNearestLeft = getX() < middle;
        return isNearestLeft;
    }

    private void move(float deltaX, float deltaY) {
        setX(getX() + deltaX);
        setY(getY() + deltaY);
    }

    public void setFloatViewListener(IFlowWindowListener magnetViewListener) {
        mMagnetViewListener = magnetViewListener;
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // A detached view has no bounds to work with, so rotation is ignored.
        if (getParent() == null) {
            return;
        }
        final boolean isLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;

        // Saves y before the layout changes for the new orientation.
        markPortraitY(isLandscape);
        ((ViewGroup) getParent()).post(new Runnable() {
            @Override
            public void run() {
                updateSize();
                // Uses the stored side rather than measuring again, so the view stays on the same
                // side across rotation.
                moveToEdge(isNearestLeft, isLandscape);
            }
        });
    }

    private void markPortraitY(boolean isLandscape) {
        if (isLandscape) {
            mPortraitY = getY();
        }
    }

    /**
     * Eases the view toward a target by posting itself on the main looper each frame until 400 ms
     * have passed.
     */
    protected class MoveAnimator implements Runnable {

        private Handler handler = new Handler(Looper.getMainLooper());
        private float destinationX;
        private float destinationY;
        private long startingTime;

        void start(float x, float y) {
            destinationX = x;
            destinationY = y;
            startingTime = System.currentTimeMillis();
            handler.post(this);
        }

        @Override
        public void run() {
            // Stops the animation once the view's root has no parent.
            if (getRootView() == null || getRootView().getParent() == null) {
                return;
            }

            // Progress goes from 0 to 1 over 400 ms; each step covers that fraction of the
            // remaining gap. Example: at 100 ms, 0.25 of the gap is closed, and from 400 ms on the
            // whole gap is closed, so the view lands on the target exactly.
            float progress = Math.min(1, (System.currentTimeMillis() - startingTime) / 400f);
            float deltaX = (destinationX - getX()) * progress;
            float deltaY = (destinationY - getY()) * progress;
            move(deltaX, deltaY);
            if (progress < 1) {
                handler.post(this);
            }
        }

        private void stop() {
            // Removes the pending frame, which freezes the view where it currently is.
            handler.removeCallbacks(this);
        }
    }
}
