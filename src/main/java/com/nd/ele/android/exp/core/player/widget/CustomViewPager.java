/*
 * A ViewPager with two modes, chosen by setCloseViewPagerAnim. In the default mode, touches go to
 * ViewPager's normal paging, optionally vetoed per event by an adapter implementing
 * GlideControler. With animation closed, onInterceptTouchEvent records the down point and claims
 * mostly horizontal moves past the paging slop. onTouchEvent then consumes the gesture and, on
 * ACTION_UP, jumps one page without scrolling, and both setCurrentItem overloads force smooth to
 * false. The start point is shared between the two touch methods, so the jump relies on
 * interception having seen ACTION_DOWN first.
 */
package com.nd.ele.android.exp.core.player.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.viewpager.widget.ViewPager;

/**
 *                                                      关闭viewPager翻页的动画
 * 只要是viewpager，用此封装的，默认是开启动画，若想关闭动画，需使用setCloseViewPagerAnim() 设为true，达到关闭动画的目的
 */
public class CustomViewPager extends ViewPager {

    private float mStartX;
    private float mStartY;

    /**
     * Paging slop in pixels: the horizontal travel a move must exceed before it is taken as a page
     * swipe.
     */
    private int mTouchSlop;

    //        mCloseViewPagerAnim 由于需要手动设置，所以缺省为false 意味着默认支持动画
    private boolean mCloseViewPagerAnim = false;

    public CustomViewPager(Context context) {
        super(context);
        ViewConfiguration viewConfiguration = ViewConfiguration.get(context);
        mTouchSlop = viewConfiguration.getScaledPagingTouchSlop();
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewConfiguration viewConfiguration = ViewConfiguration.get(context);
        mTouchSlop = viewConfiguration.getScaledPagingTouchSlop();
    }

    /**
     * 设置是否需要关闭viewpager翻页动画
     */
    public void setCloseViewPagerAnim(boolean mCloseViewPagerAnim) {
        this.mCloseViewPagerAnim = mCloseViewPagerAnim;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // In this mode every event except ACTION_UP is consumed without reaching super, so pages
        // never follow the finger. On ACTION_UP there is no distance threshold: a down at x=300
        // and an up at x=120 give a direction of 1 and the next page, if one exists.
        if (this.mCloseViewPagerAnim) {
            if (event.getAction() == MotionEvent.ACTION_UP) {

                float endx = event.getX();

                int direction = 0; // -1 向右侧滑(切换到左边的页面) 1向左侧滑(切换到右边的页面)
                if (endx - mStartX > 0) {
                    direction = -1;
                } else if (endx - mStartX < 0) {
                    direction = 1;
                }
                //确保可以滑动到-1 1 的时候才做处理
                if (canScrollHorizontally(direction)) {
                    if (direction < 0) {
                        // Goes through the overridden setCurrentItem, so the switch is immediate.
                        setCurrentItem(getCurrentItem() - 1);
                        return true;
                    } else if (direction > 0) {
                        setCurrentItem(getCurrentItem() + 1);
                        return true;
                    }
                }
                // Reached when x did not change (direction 0) or there is no page that way.
                return false;
            } else {
                return true;
            }

        } else {
            //由适配器控制是否可以滑动
            if (this.getAdapter() instanceof GlideControler) {
                // The adapter can veto an event, and then super never sees it.
                return ((GlideControler) this.getAdapter()).isGlideable(event) && super.onTouchEvent(event);
            } else {
                return super.onTouchEvent(event);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Stays true unless an adapter implementing GlideControler rejects this event.
        boolean needReturn = false;
        if (this.getAdapter() instanceof GlideControler) {
            needReturn = ((GlideControler) this.getAdapter()).isGlideable(event);
        } else {
            needReturn = true;
        }

        if (this.mCloseViewPagerAnim) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                mStartX = event.getX();
                mStartY = event.getY();
            }
            if (needReturn) {
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    float endx = event.getX();
                    float xDiff = Math.abs(endx - mStartX);
                    float endy = event.getY();
                    float yDiff = Math.abs(endy - mStartY);
                    // If a child under the touch point can scroll by this horizontal distance, the
                    // child keeps the gesture.
                    if (canScroll(this, false, (int) (endx - mStartX), (int) endx, (int) endy)) {
                        return false;
                    }
                    // Horizontal travel must beat the slop and be more than twice the vertical
                    // travel. With a 16 px slop, a move of 40 px across and 15 px down is claimed
                    // (20 > 15), while 40 across and 25 down is not.
                    if (xDiff > mTouchSlop && xDiff * 0.5f > yDiff) {
                        return true;
                    } else {
                        return false;
                    }

                } else {
                    return false;
                }
            }
            return false;

        } else {

            return needReturn && super.onInterceptTouchEvent(event);
        }
    }


    //  父类viewpager 的setCurrentItem最终定位(不是预加载)，会有翻页动画，所以进行了重写，避免不必要的动画
    @Override
    public void setCurrentItem(int item) {
        if (this.mCloseViewPagerAnim) {
            super.setCurrentItem(item, false);
        } else {
            super.setCurrentItem(item);
        }
    }

    @Override
    public void setCurrentItem(int item, boolean smooth) {
        if (this.mCloseViewPagerAnim) {
            super.setCurrentItem(item, false);
        } else {
            super.setCurrentItem(item, smooth);
        }
    }


    /**
     * 控制ViewPager不在某些时候不滚动
     */
    public interface GlideControler {
        boolean isGlideable(MotionEvent event);
    }


}
