package com.nd.sdp.android.common.swipebacklayout;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.customview.widget.ViewDragHelper;

/**
 * 滑动返回：把 Activity 的内容放进可从左边缘拖动的布局，拖过一定距离松手即关闭页面。<br>
 * 拖动比例通过 {@link Delegate#onSwipeBackLayoutSlide(float)} 回调，页面完全滑出时回调
 * {@link Delegate#onSwipeBackLayoutExecuted()}，由调用方决定是否 {@link #swipeBackward()}
 */
public class NdSwipeBackHelper {

    /**
     * 松手时滑过宽度的此比例即关闭页面
     */
    private static final float EXECUTE_RATIO = 0.3f;

    private final Activity mActivity;
    private final Delegate mDelegate;
    private final SwipeBackLayout mSwipeBackLayout;

    public NdSwipeBackHelper(Activity activity, Delegate delegate) {
        mActivity = activity;
        mDelegate = delegate;
        mSwipeBackLayout = new SwipeBackLayout(activity);
        mSwipeBackLayout.attachToActivity(activity);
    }

    /**
     * 设置是否可以滑动返回
     */
    public void setSwipeBackEnable(boolean enable) {
        mSwipeBackLayout.mSwipeBackEnable = enable;
    }

    /**
     * 立即把页面放回原位
     */
    public void resetPage() {
        mSwipeBackLayout.moveContentTo(0);
    }

    /**
     * 页面平滑滑回原位，取消本次滑动返回
     */
    public void closePanel() {
        mSwipeBackLayout.settleContentTo(0);
    }

    /**
     * 关闭页面；页面已滑出，不再播放退出动画
     */
    public void swipeBackward() {
        mActivity.finish();
        mActivity.overridePendingTransition(0, 0);
    }

    public interface Delegate {
        /**
         * 是否支持滑动返回
         */
        boolean isSupportSwipeBack();

        /**
         * 正在滑动返回
         *
         * @param slideOffset 从 0 到 1
         */
        void onSwipeBackLayoutSlide(float slideOffset);

        /**
         * 页面已完全滑出
         */
        void onSwipeBackLayoutExecuted();
    }

    private class SwipeBackLayout extends FrameLayout {
        private final ViewDragHelper mDragHelper;
        private View mContentView;
        boolean mSwipeBackEnable = true;

        SwipeBackLayout(Context context) {
            super(context);
            mDragHelper = ViewDragHelper.create(this, new DragCallback());
            mDragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_LEFT);
        }

        void attachToActivity(Activity activity) {
            ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
            mContentView = decorView.getChildAt(0);
            decorView.removeView(mContentView);
            addView(mContentView);
            decorView.addView(this);
        }

        private boolean canSwipe() {
            return mSwipeBackEnable && mDelegate.isSupportSwipeBack() && mContentView != null;
        }

        void moveContentTo(int left) {
            if (mContentView == null) {
                return;
            }
            mDragHelper.abort();
            mContentView.offsetLeftAndRight(left - mContentView.getLeft());
            mDelegate.onSwipeBackLayoutSlide(getWidth() == 0 ? 0 : (float) left / getWidth());
        }

        void settleContentTo(int left) {
            if (mContentView == null) {
                return;
            }
            mDragHelper.abort();
            if (mDragHelper.smoothSlideViewTo(mContentView, left, mContentView.getTop())) {
                postInvalidateOnAnimation();
            }
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            if (!canSwipe()) {
                return super.onInterceptTouchEvent(ev);
            }
            return mDragHelper.shouldInterceptTouchEvent(ev);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (!canSwipe()) {
                return super.onTouchEvent(event);
            }
            mDragHelper.processTouchEvent(event);
            return true;
        }

        @Override
        public void computeScroll() {
            if (mDragHelper.continueSettling(true)) {
                postInvalidateOnAnimation();
            }
        }

        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            // 布局时保留当前的滑动位置
            int offset = mContentView == null ? 0 : mContentView.getLeft();
            super.onLayout(changed, left, top, right, bottom);
            if (offset != 0) {
                mContentView.offsetLeftAndRight(offset - mContentView.getLeft());
            }
        }

        private class DragCallback extends ViewDragHelper.Callback {

            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                // 只在从左边缘开始拖动时捕获
                return child == mContentView && mDragHelper.isEdgeTouched(ViewDragHelper.EDGE_LEFT, pointerId);
            }

            @Override
            public int getViewHorizontalDragRange(View child) {
                return getWidth();
            }

            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                return Math.max(0, Math.min(left, getWidth()));
            }

            @Override
            public int clampViewPositionVertical(View child, int top, int dy) {
                return child.getTop();
            }

            @Override
            public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
                mDelegate.onSwipeBackLayoutSlide(getWidth() == 0 ? 0 : (float) left / getWidth());
            }

            @Override
            public void onViewReleased(View releasedChild, float xvel, float yvel) {
                boolean execute = xvel > mDragHelper.getMinVelocity()
                        || releasedChild.getLeft() > getWidth() * EXECUTE_RATIO;
                mDragHelper.settleCapturedViewAt(execute ? getWidth() : 0, releasedChild.getTop());
                postInvalidateOnAnimation();
            }

            @Override
            public void onViewDragStateChanged(int state) {
                // 停止且已完全滑出时关闭页面
                if (state == ViewDragHelper.STATE_IDLE && mContentView != null
                        && getWidth() > 0 && mContentView.getLeft() >= getWidth()) {
                    mDelegate.onSwipeBackLayoutExecuted();
                }
            }
        }
    }
}
