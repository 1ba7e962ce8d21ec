/*
 * Keeps snack bars in a container with the newest at child index 0. A new bar slides in from above
 * while the older bars shift down by its height. Bars leave on timeout, on request, or when they
 * exceed the capacity. mIds holds ids in the order they were added, oldest first, and mViewMap
 * maps each id to its view; every removal updates both along with the container. Timeouts are
 * main-looper Handler messages carrying the id, scheduled only after a bar's entry animation ends
 * or is cancelled, and only one AnimatorSet is kept, ended before new work starts.
 */
package com.nd.module_popup.widget.snackbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import androidx.collection.ArrayMap;

import com.nd.module_popup.util.AccessibilityUtil;

import java.util.ArrayList;
import java.util.Collection;

/**
 * SnackBar管理：添加到container的index 0处并播放进场动画，超时或移除时播放退出动画，
 * 通过容量限制同时显示的SnackBar数量。
 */
public class NDSnackBarManager {
    /**
     * Display times for LENGTH_SHORT, and for LENGTH_LONG or any other non-positive duration
     * except LENGTH_INDEFINITE.
     */
    private static final int SHORT_DURATION_MS = 1500;
    private static final int LONG_DURATION_MS = 2750;
    private static final int DEFAULT_ANIM_DURATION = 300;
    private static final int DEFAULT_CAPACITY = 1;

    private static final int MSG_TIMEOUT = 1;

    private final ViewGroup mContainer;
    private final Handler mHandler;
    private int mCapacity = DEFAULT_CAPACITY;
    /**
     * The single set of animations in flight, which clearAnimationSet ends before any new entry,
     * removal or release.
     */
    private AnimatorSet mAnimatorSet;
    private ArrayMap<String, View> mViewMap = new ArrayMap<>();
    //保存显示的SnackBar Id
    private ArrayList<String> mIds = new ArrayList<>();
    private NDSnackBarItemClickListener mListener;

    public NDSnackBarManager(ViewGroup container) {
        mContainer = container;
        // Timeout messages run on the main looper because they remove views, and the callback
        // consumes only MSG_TIMEOUT.
        mHandler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == MSG_TIMEOUT) {
                    handleTimeout(msg);
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * A null or empty id is ignored. The unanimated path cancels the timeout and drops the bar at
     * once; it is used when a bar falls out of capacity or the capacity shrinks.
     */
    private void removeViewById(String id, final boolean animated) {
        if (TextUtils.isEmpty(id)) {
            return;
        }
        if (!animated) {
            mHandler.removeCallbacksAndMessages(id);
            mIds.remove(id);
            View view = mViewMap.remove(id);
            mContainer.removeView(view);
            return;
        }
        // Ending the running set first lets its end listener finish pending removals before the
        // indexes below are read.
        clearAnimationSet();
        boolean willTransition = false;
        // The bar is the oldest when its id is first in mIds, and that bar sits lowest in the
        // stack, so only it needs to move.
        if (mIds.size() > 0) {
            String firstId = mIds.get(0);
            if (TextUtils.equals(id, firstId)) {
                willTransition = true;
            }
        }
        mHandler.removeCallbacksAndMessages(id);
        mIds.remove(id);
        final View view = mViewMap.remove(id);
        if (view == null) {
            return;
        }
        if (willTransition) {
            float top = view.getTranslationY();
            // The oldest bar has the highest child index, so the reverse drawing order paints it
            // beneath the newer bars as it slides up by its own height.
            ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", top, top - view.getHeight());
            mAnimatorSet = new AnimatorSet();
            mAnimatorSet.setDuration(DEFAULT_ANIM_DURATION);
            mAnimatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationCancel(Animator animation) {
                    super.onAnimationCancel(animation);
                    // Removal waits for the slide, and both cancel and end take the view out of
                    // the container.
                    mContainer.removeView(view);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    mContainer.removeView(view);
                }
            });
            mAnimatorSet.playTogether(animator);
            mAnimatorSet.start();
        } else {
            mAnimatorSet = new AnimatorSet();
            mAnimatorSet.setDuration(DEFAULT_ANIM_DURATION);
            ArrayList<Animator> animators = new ArrayList<>();
            //用于移动
            int dismissViewIndex = mContainer.indexOfChild(view);
            // Moves the dismissed bar and every older bar below it up by its height. With bars C,
            // B, A of 100 px at offsets 0, 100 and 200, removing B slides B to 0 under C and A to
            // 100.
            generateMoveViewAnimator(dismissViewIndex, animators, -view.getHeight());
            mAnimatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationCancel(Animator animation) {
                    super.onAnimationCancel(animation);
                    mContainer.removeView(view);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    mContainer.removeView(view);
                }
            });
            mAnimatorSet.playTogether(animators);
            mAnimatorSet.start();
        }
    }

    private void handleTimeout(Message msg) {
        Object obj = msg.obj;
        if (obj != null) {
            removeViewById((String) obj, true);
        }
    }

    /**
     * 按消息的显示时长安排超时移除，LENGTH_INDEFINITE不会自动移除。
     */
    private void scheduleTimeout(NDSnackBarMessage msg) {
        int duration = msg.getDuration();
        if (duration == NDSnackBarLayer.LENGTH_INDEFINITE) {
            return;
        }
        // Example: -1 becomes 1500 ms, 0 becomes 2750 ms, and 4000 stays 4000 ms.
        if (duration <= 0) {
            duration = duration == NDSnackBarLayer.LENGTH_SHORT ? SHORT_DURATION_MS : LONG_DURATION_MS;
        }
        String id = msg.getId();
        // An earlier timeout for the same id, matched by the id used as the message token, is
        // dropped first so only the newest schedule counts.
        mHandler.removeCallbacksAndMessages(id);
        mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_TIMEOUT, id), duration);
    }

    public void add(NDSnackBarMessage message) {
        // Finishes any running animation so its removals and timeouts are applied before the new
        // bar shifts the indexes.
        clearAnimationSet();

        FrameLayout snackbarView;
        // Style 10 with a custom view uses the caller's view, and any other message gets the
        // standard layout. The listener is passed in at creation, so a later
        // setSnackBarItemClickListener does not reach bars already shown.
        if (message.getStyle() == 10 && message.getmCustomView() != null) {
            snackbarView = NDSnackBarCustomView.create(mContainer.getContext(), message, getSnackBarItemClickListener());
        } else {
            snackbarView = NDSnackBarView.create(mContainer.getContext(), message, getSnackBarItemClickListener());
        }
        String snackbarViewId = message.getId();
        mIds.add(snackbarViewId);
        mViewMap.put(snackbarViewId, snackbarView);
        // Index 0 puts the new bar at the top in both position and drawing order and pushes older
        // bars to higher indexes.
        mContainer.addView(snackbarView, 0);

        //Animation Slide in new Bar and remove oldest Bar
        handleViewAnimator(snackbarView, message);
        if (!TextUtils.isEmpty(message.getContent())) {
            AccessibilityUtil.announceForAccessibility(snackbarView, message.getContent(), 0);
        }
    }

    private void clearAnimationSet() {
        // end() jumps the animators to their final values and runs the end listeners at once; the
        // field is cleared only if the set was running.
        if (mAnimatorSet != null && mAnimatorSet.isRunning()) {
            mAnimatorSet.end();
            mAnimatorSet = null;
        }
    }

    private int handleAnimatorDuration(NDSnackBarMessage barMessage) {
        // A positive message duration applies to the slide-in, and zero or negative falls back to
        // 300 ms; removals always take 300 ms.
        return barMessage.getAnimateDuration() > 0 ? barMessage.getAnimateDuration() : DEFAULT_ANIM_DURATION;
    }

    private void handleViewAnimator(final View view, final NDSnackBarMessage barMessage) {
        // Hidden until its entry animation starts, so it is not seen at its resting spot before
        // sliding in.
        view.setVisibility(View.INVISIBLE);
        final AnimatorSet animatorSet = new AnimatorSet();
        // The posted work runs on a later main-thread pass, by which time the bar may have been
        // removed; the parent check then abandons the entry.
        mContainer.postDelayed(new Runnable() {
            @Override
            public void run() {
                clearAnimationSet();
                if (view.getParent() != mContainer) {
                    return;
                }
                mAnimatorSet = animatorSet;
                final int height = view.getHeight();
                ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", -height, 0);
                animatorSet.setDuration(handleAnimatorDuration(barMessage));
                animatorSet.setInterpolator(new LinearInterpolator());

                Collection<Animator> animators = new ArrayList<>();
                animators.add(animator);
                // Every older bar, from index 1 on, moves down by the new bar's height so the
                // stack stays contiguous.
                generateMoveViewAnimator(1, animators, height);
                animatorSet.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationCancel(Animator animation) {
                        super.onAnimationCancel(animation);
                        // Capacity is enforced only when the entry finishes, and the timeout is
                        // scheduled then too, so display time counts from the bar's arrival.
                        handleAnimatorEndCancel();
                        scheduleTimeout(barMessage);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        handleAnimatorEndCancel();
                        scheduleTimeout(barMessage);
                    }

                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                        view.setVisibility(View.VISIBLE);
                    }
                });
                animatorSet.playTogether(animators);
                animatorSet.start();
            }
        }, 0);
    }

    private void handleAnimatorEndCancel() {
        final int children = mCapacity;
        // With capacity 1, and bars B at index 0 and A at index 1, the child at index 1 is A,
        // removed by the id in its tag; a null tag is ignored. Only this one index is checked per
        // call.
        View child = mContainer.getChildAt(children);
        if (child != null) {
            removeViewById((String) child.getTag(), false);
        }
    }

    /**
     * 为从指定位置开始的View生成纵向位移动画。
     * @param index 起始移动位置。
     * @param initList 存放生成的动画。
     * @param offset 位移移位大小。
     */
    private void generateMoveViewAnimator(int index, Collection<Animator> initList, int offset) {
        int childCount = mContainer.getChildCount();
        for (int i = index; i < childCount; i++) {
            View view = mContainer.getChildAt(i);
            if (view != null) {
                float top = view.getTranslationY();
                // Each move starts from the view's current translationY, so shifts add onto
                // earlier ones.
                ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "translationY", top, top + offset);
                initList.add(objectAnimator);
            }
        }
    }

    private void measureSnackBarLayerHeight(int addOrRemoveHeight) {
        int viewIndex = 0;
        int count = mContainer.getChildCount();
        int measureHeight = 0;
        if (count > 0) {
            for (viewIndex = 0; viewIndex < count - 1; viewIndex ++) {
                View view = mContainer.getChildAt(viewIndex);
                if (view != null) {
                    measureHeight += view.getHeight();
                }
            }
        }
        measureHeight += addOrRemoveHeight;
        ViewGroup.LayoutParams layoutParams = mContainer.getLayoutParams();
        layoutParams.height = measureHeight;
        mContainer.setLayoutParams(layoutParams);
    }

    public void remove(NDSnackBarMessage message) {
        removeViewById(message.getId(), true);
    }

    public void remove(String msgId) {
        removeViewById(msgId, true);
    }

    public void removeAll() {
        // Animated removal of every bar, whereas the layer calls release(false) on detach.
        release(true);
    }

    public void setCapacity(int capacity) {
        // A capacity below 1 is rejected. Shrinking it drops the oldest bars at once, e.g. three
        // bars and setCapacity(1) remove the two oldest without animation.
        if (capacity < 1) {
            throw new IllegalArgumentException("Capacity must >= 1");
        }
        mCapacity = capacity;
        clearViewByCapacityAtSetCapacity();
    }

    private void clearViewByCapacityAtSetCapacity() {
        int idsSize = mIds.size();
        while (idsSize > mCapacity) {
            removeViewById(mIds.get(0), false);
            idsSize = mIds.size();
        }
    }

    public int getCapacity() {
        return mCapacity;
    }

    protected void release(boolean animated) {
        clearAnimationSet();
        // Ending the running set can schedule a timeout from its end listener, so messages are
        // removed only afterwards; this clears every timeout regardless of id.
        mHandler.removeMessages(MSG_TIMEOUT);
        mIds.clear();
        mViewMap.clear();
        if (animated) {
            mAnimatorSet = new AnimatorSet();
            mAnimatorSet.setDuration(DEFAULT_ANIM_DURATION);
            // The whole container slides up by its height, then all bars are removed and its
            // translation is reset to 0 for the next bars.
            mAnimatorSet.playTogether(ObjectAnimator.ofFloat(mContainer, "translationY", 0, -mContainer.getHeight()));
            mAnimatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationCancel(Animator animation) {
                    super.onAnimationCancel(animation);
                    mContainer.removeAllViews();
                    mContainer.setTranslationY(0);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    mContainer.removeAllViews();
                    mContainer.setTranslationY(0);
                }
            });
            mAnimatorSet.start();
        } else {
            mContainer.removeAllViews();
        }
    }

    public void setSnackBarItemClickListener(NDSnackBarItemClickListener listener) {
        mListener = listener;
    }

    public NDSnackBarItemClickListener getSnackBarItemClickListener() {
        return mListener;
    }

}
