package com.nd.sdp.android.ele.swipe.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.annotation.IntDef;

import com.nd.sdp.android.ele.swipe.R;
import com.nd.sdp.android.ele.swipe.event.OnLoadMoreListener;
import com.nd.sdp.android.ele.swipe.event.OnRefreshListener;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 下拉刷新、上拉加载更多的容器：头部视图在目标视图之上，底部视图在其下。目标视图到顶时下拉超过头部高度松手即刷新，
 * 到底时上拉超过底部高度松手即加载更多；代码里 setRefreshing/setLoadingMore(true) 也会开始并通知监听者。
 */
public class SwipeLayout extends ViewGroup {

    /**
     * 头部/底部与目标视图一起移动
     */
    public static final int CLASSIC = 0;
    /**
     * 头部/底部盖在不动的目标视图上滑出
     */
    public static final int ABOVE = 1;
    /**
     * 头部/底部固定在目标视图下面，目标视图移开露出它们
     */
    public static final int BLEW = 2;

    @IntDef({CLASSIC, ABOVE, BLEW})
    @Retention(RetentionPolicy.SOURCE)
    public @interface STYLE {
    }

    private static final float DRAG_RATE = 0.5f;

    private View mHeaderView;
    private View mTargetView;
    private View mFooterView;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mRefreshEnabled = true;
    private boolean mLoadMoreEnabled = true;
    private boolean mRefreshing;
    private boolean mLoadingMore;
    private int mHeaderStyle = CLASSIC;
    private int mFooterStyle = CLASSIC;
    /**
     * 目标视图的纵向偏移：正数为下拉（露出头部），负数为上拉（露出底部）
     */
    private int mOffset;
    private final int mTouchSlop;
    private float mDownY;
    private boolean mDragging;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (mTargetView == null) {
            mTargetView = findViewById(R.id.esv_swipe_target);
        }
    }

    public void setTargetView(View targetView) {
        mTargetView = targetView;
        if (targetView.getParent() == null) {
            addView(targetView);
        }
        requestLayout();
    }

    public View getTargetView() {
        return mTargetView;
    }

    public void setRefreshHeaderView(View headerView) {
        if (mHeaderView != null) {
            removeView(mHeaderView);
        }
        mHeaderView = headerView;
        if (headerView != null) {
            addView(headerView);
        }
    }

    public void setLoadMoreFooterView(View footerView) {
        if (mFooterView != null) {
            removeView(mFooterView);
        }
        mFooterView = footerView;
        if (footerView != null) {
            addView(footerView);
        }
    }

    public View getRefreshHeaderView() {
        return mHeaderView;
    }

    public View getLoadMoreFooterView() {
        return mFooterView;
    }

    public void setRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    public OnLoadMoreListener getLoadMoreListener() {
        return mLoadMoreListener;
    }

    public void setRefreshEnabled(boolean enabled) {
        mRefreshEnabled = enabled;
    }

    public boolean isRefreshEnabled() {
        return mRefreshEnabled;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        mLoadMoreEnabled = enabled;
    }

    public boolean isLoadMoreEnabled() {
        return mLoadMoreEnabled;
    }

    public void setHeaderSwipeStyle(@STYLE int style) {
        mHeaderStyle = style;
        requestLayout();
    }

    public void setFooterSwipeStyle(@STYLE int style) {
        mFooterStyle = style;
        requestLayout();
    }

    public boolean isRefreshing() {
        return mRefreshing;
    }

    public boolean isLoadingMore() {
        return mLoadingMore;
    }

    /**
     * true：停在头部高度并通知刷新（已在刷新时不再通知）；false：收回头部
     */
    public void setRefreshing(boolean refreshing) {
        if (refreshing && !mRefreshEnabled) {
            return;
        }
        boolean start = refreshing && !mRefreshing;
        mRefreshing = refreshing;
        setOffset(refreshing ? heightOf(mHeaderView) : 0);
        if (start && mRefreshListener != null) {
            mRefreshListener.onRefresh();
        }
    }

    /**
     * true：停在底部高度并通知加载更多（已在加载时不再通知）；false：收回底部
     */
    public void setLoadingMore(boolean loadingMore) {
        if (loadingMore && (!mLoadMoreEnabled || mFooterView == null)) {
            return;
        }
        boolean start = loadingMore && !mLoadingMore;
        mLoadingMore = loadingMore;
        setOffset(loadingMore ? -heightOf(mFooterView) : 0);
        if (start && mLoadMoreListener != null) {
            mLoadMoreListener.onLoadMore();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mTargetView == null || mRefreshing || mLoadingMore) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                if (dy > mTouchSlop && canPullDown()) {
                    mDragging = true;
                } else if (dy < -mTouchSlop && canPullUp()) {
                    mDragging = true;
                }
                break;
            default:
                mDragging = false;
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                int offset = (int) ((ev.getY() - mDownY) * DRAG_RATE);
                if ((offset > 0 && canPullDown()) || (offset < 0 && canPullUp())) {
                    setOffset(offset);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                if (mOffset > 0 && mOffset >= heightOf(mHeaderView)) {
                    setRefreshing(true);
                } else if (mOffset < 0 && -mOffset >= heightOf(mFooterView)) {
                    setLoadingMore(true);
                } else {
                    setOffset(0);
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private boolean canPullDown() {
        return mRefreshEnabled && mHeaderView != null && !mTargetView.canScrollVertically(-1);
    }

    private boolean canPullUp() {
        return mLoadMoreEnabled && mFooterView != null && !mTargetView.canScrollVertically(1);
    }

    private void setOffset(int offset) {
        mOffset = offset;
        requestLayout();
        invalidate();
    }

    private static int heightOf(View view) {
        return view == null ? 0 : view.getMeasuredHeight();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == mTargetView) {
                child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            } else {
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int bottom = b - t - getPaddingBottom();
        int targetTop = top;
        if ((mOffset > 0 && mHeaderStyle != ABOVE) || (mOffset < 0 && mFooterStyle != ABOVE)) {
            targetTop += mOffset;
        }
        if (mTargetView != null && mTargetView.getParent() == this) {
            mTargetView.layout(left, targetTop, left + mTargetView.getMeasuredWidth(), targetTop + mTargetView.getMeasuredHeight());
        }
        if (mHeaderView != null) {
            int headerHeight = mHeaderView.getMeasuredHeight();
            int headerTop = mHeaderStyle == BLEW ? top : top + Math.max(mOffset, 0) - headerHeight;
            mHeaderView.layout(left, headerTop, left + mHeaderView.getMeasuredWidth(), headerTop + headerHeight);
        }
        if (mFooterView != null) {
            int footerHeight = mFooterView.getMeasuredHeight();
            int footerTop = mFooterStyle == BLEW ? bottom - footerHeight : bottom + Math.min(mOffset, 0);
            mFooterView.layout(left, footerTop, left + mFooterView.getMeasuredWidth(), footerTop + footerHeight);
        }
    }
}
