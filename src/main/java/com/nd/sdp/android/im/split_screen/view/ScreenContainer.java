/*
 * A vertical LinearLayout holding a main pane and one resizable split pane, docked at the top or
 * the bottom and inflated from a ViewStub on first use. showSplitView, hideSplitView and
 * closeSplitView all go through refreshScreenState. That method clamps the height, checks the move
 * from the current ScreenState, stubs in the pane and animates its height; listeners hear of the
 * new state when the animation ends. While a pane shows, a drag on its handle resizes it live, and
 * on release the height snaps into range or the pane closes. A layout listener on each pane
 * reports height changes to the listeners registered by tag.
 */
package com.nd.sdp.android.im.split_screen.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.nd.sdp.android.im.split_screen.IScreenContainer;
import com.nd.sdp.android.im.split_screen.ISplitPage;
import com.nd.sdp.android.im.split_screen.OnScreenChangeListener;
import com.nd.sdp.android.im.split_screen.R;
import com.nd.sdp.android.im.split_screen.ScreenState;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 分屏容器
 */

public class ScreenContainer extends LinearLayout implements IScreenContainer {

    /**
     * Caps animation length in milliseconds; animateToHeight uses one millisecond per pixel moved,
     * up to this cap.
     */
    public static final int MAX_DURATION = 500;
    private static final int TOP_VIEW_ID = R.id.top_content;
    private static final int BOTTOM_VIEW_ID = R.id.bottom_content;
    private static final int FULL_VIEW_ID = R.id.full_content;
    private ViewStub mStubTop;
    private ViewStub mStubBottom;
    private ScreenState mState = ScreenState.SINGLE;
    /**
     * True from an ACTION_DOWN on the visible drag handle until ACTION_UP; animateToHeight also
     * clears it.
     */
    private boolean mIsDragging = false;
    /**
     * Raw screen Y of the previous touch event, so each move applies only the delta since the last
     * one.
     */
    private int lastY;
    private int mSplitMaxHeight;
    private int mSplitMinHeight;
    /**
     * -1 until a pane is first shown or dragged; it then records the last requested pane height,
     * or 0 after a drag closes the pane.
     */
    private int mSplitHeight = -1;
    private View mTopLayout;
    private View mBottomLayout;
    /**
     * Keyed by caller tag; the concurrent map's weakly consistent iteration lets listeners
     * register or unregister while a dispatch is looping.
     */
    private Map<String, OnScreenChangeListener> mScreenChangeListeners = new ConcurrentHashMap<>();
    private FrameLayout mTopContent;
    private FrameLayout mBottomContent;
    private View mIvDragTop;
    private View mIvDragBottom;

    public ScreenContainer(Context context) {
        super(context);
        init(context);
    }

    public ScreenContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ScreenContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * 初始化
     *
     * @param context 上下文
     */
    private void init(Context context) {
        setOrientation(LinearLayout.VERTICAL);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        //将分屏的高度限定在 0.25*屏幕高 ～ 0.6*屏幕高度之间
        mSplitMinHeight = dm.heightPixels / 4;
        // On a 1920 px tall screen this gives a range of 480 to 1152 px.
        mSplitMaxHeight = (int) (0.6 * dm.heightPixels);

        setId(R.id.screen_container);
        // Attaching to this layout makes both stubs direct children, so the findViewById calls
        // below can reach them.
        LayoutInflater.from(context).inflate(R.layout.split_screen_layout_screen_container, this, true);
        mStubTop = (ViewStub) findViewById(R.id.view_stub_top);
        mStubBottom = (ViewStub) findViewById(R.id.view_stub_bottom);
        // Starts with both stubs hidden, so no pane exists until one is shown.
        singleMode();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Raw coordinates are screen based, so they stay stable while resizing the pane
                // moves this view's content.
                lastY = (int) ev.getRawY();
                mIsDragging = isPressDrag(ev);
                if (mIsDragging) {
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mIsDragging) {
                    mIsHiding = false;
                    int y = (int) ev.getRawY();
                    //拖动
                    int offset = y - lastY;
                    lastY = y;
                    View targetSplit = getTargetSplit();
                    // Reads the height that updateViewHeight last wrote into the layout params.
                    int height = targetSplit.getLayoutParams().height;
                    //新高度放到 mSplitHeight 里
                    mSplitHeight = targetSplit == mTopLayout ? height + offset : height - offset;
                    updateViewHeight(targetSplit, mSplitHeight);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mIsDragging) {
                    //判断是否要缩回或者放大到规定范围内
                    View targetSplit = getTargetSplit();
                    if (targetSplit == null) {
                        return super.onTouchEvent(ev);
                    }
                    ViewGroup.LayoutParams params = targetSplit.getLayoutParams();
                    int height = params.height;
                    // With min 480 and max 1152: a release at 1200 animates to 1152, at 240 or
                    // less closes the pane, at 300 animates to 480, and anything from 480 to 1152
                    // stays put.
                    if (height > mSplitMaxHeight) {
                        mSplitHeight = mSplitMaxHeight;
                        animateToHeight(targetSplit, mSplitMaxHeight).start();
                    } else if (height <= mSplitMinHeight / 2) {
                        mSplitHeight = 0;
                        // Goes through refreshScreenState with SINGLE, which shrinks the pane and
                        // hides both stubs when the animation ends.
                        closeSplitView();
                    } else if (height < mSplitMinHeight) {
                        mSplitHeight = mSplitMinHeight;
                        animateToHeight(targetSplit, mSplitMinHeight).start();
                    }
                    mIsDragging = false;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every event reaches onTouchEvent here before the children see it, so the handle drag is
        // tracked even when a child consumes the touch; the return value is ignored.
        onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 单屏模式
     */
    private void singleMode() {
        // Pane views stay cached in the fields, so a later show reuses them.
        mState = ScreenState.SINGLE;
        mStubBottom.setVisibility(GONE);
        mStubTop.setVisibility(GONE);
    }

    /**
     * 上分屏模式
     */
    private void topMode() {
        mStubBottom.setVisibility(GONE);
        // The first VISIBLE call on a ViewStub inflates its layout into place, so the lookups
        // below only succeed after it; later calls reach the inflated view through the stub.
        mStubTop.setVisibility(VISIBLE);

        // Lookups and listener attachment run once, because the fields stay set after the first
        // show.
        if (mTopLayout == null) {
            mTopLayout = findViewById(R.id.split_top);
            // The listener is attached here, removed in onDetachedFromWindow and attached again in
            // onAttachedToWindow.
            mTopLayout.addOnLayoutChangeListener(mOnSplitLayoutChangeListener);
        }
        if (mTopContent == null) {
            mTopContent = (FrameLayout) findViewById(TOP_VIEW_ID);
        }
        if (mIvDragTop == null) {
            mIvDragTop = findViewById(R.id.iv_drag_top);
        }
    }

    /**
     * 下分屏模式
     */
    private void bottomMode() {
        mStubTop.setVisibility(GONE);
        mStubBottom.setVisibility(VISIBLE);

        // As with the top pane, the null check attaches the layout listener only once.
        if (mBottomLayout == null) {
            mBottomLayout = findViewById(R.id.split_bottom);
            mBottomLayout.addOnLayoutChangeListener(mOnSplitLayoutChangeListener);
        }
        if (mBottomContent == null) {
            mBottomContent = (FrameLayout) findViewById(BOTTOM_VIEW_ID);
        }
        if (mIvDragBottom == null) {
            mIvDragBottom = findViewById(R.id.iv_drag_bottom);
        }
    }

    private boolean isPressDrag(MotionEvent ev) {
        View dragView = null;
        //状态显示是否是 showing
        if (mState == ScreenState.TOP_SHOWING && mIvDragTop != null) {
            dragView = mIvDragTop;
        } else if (mState == ScreenState.BOTTOM_SHOWING) {
            dragView = mIvDragBottom != null ? mIvDragBottom : null;
        }
        if (dragView == null) {
            return false;
        }
        int[] location = new int[2];
        dragView.getLocationOnScreen(location);
        int w = dragView.getWidth();
        int h = dragView.getHeight();
        int viewX = location[0];
        int viewY = location[1];

        // Built in screen coordinates to match the raw event coordinates below.
        Rect rect = new Rect(viewX, viewY, w + viewX, h + viewY);
        //判断按下的点是否在拖动条上面
        return rect.contains((int) ev.getRawX(), (int) ev.getRawY());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mTopLayout != null) {
            // Removing first ensures a pane holds the listener only once, whether or not it was
            // still attached.
            mTopLayout.removeOnLayoutChangeListener(mOnSplitLayoutChangeListener);
            mTopLayout.addOnLayoutChangeListener(mOnSplitLayoutChangeListener);
        }
        if (mBottomLayout != null) {
            mBottomLayout.removeOnLayoutChangeListener(mOnSplitLayoutChangeListener);
            mBottomLayout.addOnLayoutChangeListener(mOnSplitLayoutChangeListener);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops height callbacks to listeners once the container leaves the window.
        if (mTopLayout != null) {
            mTopLayout.removeOnLayoutChangeListener(mOnSplitLayoutChangeListener);
        }
        if (mBottomLayout != null) {
            mBottomLayout.removeOnLayoutChangeListener(mOnSplitLayoutChangeListener);
        }
    }

    @Override
    public ScreenState getScreenState() {
        return mState;
    }

    @Override
    public int getTopViewId() {
        // The fixed resource ids of the top, bottom and main content frames.
        return TOP_VIEW_ID;
    }

    @Override
    public int getBottomViewId() {
        return BOTTOM_VIEW_ID;
    }

    @Override
    public int getMainViewId() {
        return FULL_VIEW_ID;
    }

    @Override
    public int showSplitView(ISplitPage splitFragement) {
        ScreenState defaultState = null;
        // Only Gravity.TOP or Gravity.BOTTOM pick a pane; any other value leaves defaultState
        // null, so refreshScreenState refuses and -1 is returned.
        int splitGravity = splitFragement.getSplitGravity();
        int dialogId = -1;
        switch (splitGravity) {
            case Gravity.TOP:
                defaultState = ScreenState.TOP_SHOWING;
                dialogId = TOP_VIEW_ID;
                break;
            case Gravity.BOTTOM:
                defaultState = ScreenState.BOTTOM_SHOWING;
                dialogId = BOTTOM_VIEW_ID;
                break;
            default:
                Log.w("SplitScreen", "非法的视图 id");
        }
        int defaultSplitHeight = splitFragement.getDefaultHeight();
        // Gives -1 when the move is refused, for example asking for a top pane while the bottom
        // one is shown or hidden.
        if (!refreshScreenState(defaultState, defaultSplitHeight)) {
            return -1;
        }
        return dialogId;
    }

    @Override
    public boolean hideSplitView() {
        ScreenState state;
        if (mState == ScreenState.TOP_SHOWING) {
            state = ScreenState.TOP_HIDDEN;
        } else if (mState == ScreenState.BOTTOM_SHOWING) {
            state = ScreenState.BOTTOM_HIDDEN;
        } else {
            Log.w("SplitScreen", "没有正在显示的分屏");
            return false;
        }
        // The height is ignored on hide paths, which shrink the pane to 1 px.
        return refreshScreenState(state, 0);
    }

    @Override
    public boolean closeSplitView() {
        ScreenState state = ScreenState.SINGLE;
        // Already single: reported as done without animating.
        if (mState == state) {
            //已经是单屏状态
            return true;
        }
        // Otherwise the pane animates closed, and the state becomes SINGLE only when the animation
        // ends.
        return refreshScreenState(state, 0);
    }

    private void dispatchSplitHeightChange(int newHeight, int oldHeight) {
        for (String key : mScreenChangeListeners.keySet()) {
            OnScreenChangeListener listener = mScreenChangeListeners.get(key);
            listener.onSplitSizeChange(newHeight, oldHeight);
        }
    }

    private void dispatchScreenStateChange() {
        for (String key : mScreenChangeListeners.keySet()) {
            OnScreenChangeListener listener = mScreenChangeListeners.get(key);
            // Sends the current mState, which the callers assign before dispatching.
            listener.onStateChange(mState);
        }
    }

    @Override
    public void registerScreenChangeListener(String tag, OnScreenChangeListener listener) {
        // Null or empty tags are rejected, and a second registration under the same tag throws
        // rather than replacing. A null listener makes ConcurrentHashMap.put throw
        // NullPointerException.
        if (TextUtils.isEmpty(tag)) {
            throw new IllegalArgumentException("tag can't be null");
        }
        if (mScreenChangeListeners.containsKey(tag)) {
            throw new IllegalArgumentException("listener = " + tag + " was registered");
        }
        mScreenChangeListeners.put(tag, listener);
    }

    @Override
    public void unregisterScreenChangeListener(String tag) {
        if (TextUtils.isEmpty(tag)) {
            throw new IllegalArgumentException("tag can't be null");
        }
        // Removing an unknown tag does nothing.
        mScreenChangeListeners.remove(tag);
    }

    /**
     * 切分屏到对应的状态
     *
     * @param state 目标状态
     */
    private boolean refreshScreenState(ScreenState state, int newSplitHeight) {
        if (state == null) {
            return false;
        }
        boolean shouldRefresh = true;
        // Clamps into range: on a 1920 px screen, 100 becomes 480 and 2000 becomes 1152. Hide
        // calls pass 0, which is clamped but not used.
        if (newSplitHeight < mSplitMinHeight) {
            newSplitHeight = mSplitMinHeight;
        }
        if (newSplitHeight > mSplitMaxHeight) {
            newSplitHeight = mSplitMaxHeight;
        }
        // Showing the same side again is a no-op that reports true. Showing one side while the
        // other is shown or hidden is refused. Hiding is only allowed from that side's showing
        // state.
        switch (state) {
            case TOP_SHOWING:
                // From SINGLE or TOP_HIDDEN the top pane is stubbed in and animated to the clamped
                // height.
                if (mState == ScreenState.TOP_SHOWING) {
                    shouldRefresh = false;
                } else if (mState == ScreenState.BOTTOM_HIDDEN ||
                        mState == ScreenState.BOTTOM_SHOWING) {
                    return false;
                }
                if (shouldRefresh) {
                    //显示在上部
                    topMode();
                    splitToShow(state, newSplitHeight);
                }
                break;
            case BOTTOM_SHOWING:
                if (mState == ScreenState.BOTTOM_SHOWING) {
                    shouldRefresh = false;
                } else if (mState == ScreenState.TOP_HIDDEN ||
                        mState == ScreenState.TOP_SHOWING) {
                    return false;
                }
                if (shouldRefresh) {
                    //显示在下部
                    bottomMode();
                    splitToShow(state, newSplitHeight);
                }
                break;
            case SINGLE:
                if (mState == ScreenState.SINGLE) {
                    //已经是单屏状态
                    shouldRefresh = false;
                }
                if (shouldRefresh) {
                    //关闭分屏
                    splitToHide(state, new Runnable() {
                        @Override
                        public void run() {
                            singleMode();
                        }
                    });
                    return false;
                }
                break;
            case BOTTOM_HIDDEN:
                if (mState == ScreenState.BOTTOM_HIDDEN) {
                    shouldRefresh = false;
                } else if (mState != ScreenState.BOTTOM_SHOWING) {
                    return false;
                }
                if (shouldRefresh) {
                    //隐藏下屏
                    splitToHide(state);
                }
                break;
            case TOP_HIDDEN:
                if (mState == ScreenState.TOP_HIDDEN) {
                    shouldRefresh = false;
                } else if (mState != ScreenState.TOP_SHOWING) {
                    return false;
                }
                if (shouldRefresh) {
                    //隐藏上屏
                    splitToHide(state);
                }
                break;
            default:
                return false;
        }
        return true;
    }

    /**
     * 显示分屏
     */
    private void splitToShow(ScreenState newState, int newSplitHeight) {
        // Clears any earlier hide so the layout listener reports the pane growing.
        mIsHiding = false;
        // Set before getTargetSplit so it returns the pane that was just stubbed in.
        mState = newState;
        View targetSplit = getTargetSplit();
        mSplitHeight = newSplitHeight;
        final ValueAnimator animator = animateToHeight(targetSplit, newSplitHeight);
        animator.addListener(new SimpleAnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                //把高度置为 0
                updateViewHeight(targetSplit, 0);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                //通知显示新的状态
                dispatchScreenStateChange();
            }
        });
        animator.start();
    }

    private void splitToHide(ScreenState newState) {
        splitToHide(newState, null);
    }

    private void splitToHide(final ScreenState newState, final Runnable onAnimationEnd) {
        // Suppresses height reports from the layout listener during the shrink, unless a drag is
        // under way.
        mIsHiding = true;
        // Shrinks to 1 px rather than 0.
        ValueAnimator animator = animateToHeight(getTargetSplit(), 1);
        animator.addListener(new SimpleAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // mState changes only after the animation, so during a hide getScreenState still
                // reports showing and getTargetSplit still returns the same pane.
                mState = newState;
                if (onAnimationEnd != null) {
                    // When closing to SINGLE this is singleMode, run before listeners are told.
                    onAnimationEnd.run();
                }
                dispatchScreenStateChange();
            }
        });
        animator.start();
    }

    /**
     * 同步分屏高度改变的监听
     */
    private OnLayoutChangeListener mOnSplitLayoutChangeListener = new OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                   int oldLeft, int oldTop, int oldRight, int oldBottom) {
            //不在分屏中拖动,并且是正在隐藏中
            if (!mIsDragging) {
                // Reports are skipped only while hiding and not dragging.
                if (mIsHiding) {
                    return;
                }
            }
            int newHeight = Math.abs(top - bottom);
            int oldHeight = Math.abs(oldTop - oldBottom);
            // Dispatches only when the height really changed, not on layouts that just move the
            // pane.
            if (newHeight != oldHeight) {
                dispatchSplitHeightChange(newHeight, oldHeight);
            }
        }
    };

    /**
     * Set by splitToHide and cleared by splitToShow and by drag moves.
     */
    private boolean mIsHiding = false;

    /**
     * 返回目标要改变的分屏视图
     */
    private View getTargetSplit() {
        // Hidden states still map to their pane, so a later show or hide animates the same view;
        // SINGLE gives null.
        if (mState == ScreenState.TOP_HIDDEN || mState == ScreenState.TOP_SHOWING) {
            return mTopLayout;
        } else if (mState == ScreenState.BOTTOM_SHOWING || mState == ScreenState.BOTTOM_HIDDEN) {
            return mBottomLayout;
        }
        return null;
    }

    private ValueAnimator animateToHeight(final View target, final int targetHeight) {
        // Starting any animation ends a drag, so later move events stop resizing.
        mIsDragging = false;
        final ViewGroup.LayoutParams lp = target.getLayoutParams();
        int startValue = lp.height;
        int endValue = targetHeight;
        int dis = Math.abs(startValue - endValue);
        // Duration equals the distance in pixels, capped at 500 ms: 300 px gives 300 ms, 900 px
        // gives 500 ms, and no distance gives 0 ms.
        int duration = dis > MAX_DURATION ? MAX_DURATION : dis;
        ValueAnimator animator = ValueAnimator.ofInt(startValue, endValue);
        animator.setDuration(duration).addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int animatedValue = (int) animation.getAnimatedValue();
                updateViewHeight(target, animatedValue);
            }
        });
        return animator;
    }

    private void updateViewHeight(View target, int newHeight) {
        final ViewGroup.LayoutParams lp = target.getLayoutParams();
        // Skipping unchanged heights avoids a needless relayout and layout callback.
        if (lp.height == newHeight) {
            return;
        }
        lp.height = newHeight;
        // Setting the params again makes the view lay out anew, which also fires the pane's
        // layout-change listener.
        target.setLayoutParams(lp);
    }
}
