/*
 * Draws the dragged bubble as a full-window overlay: a bitmap of the source view follows the
 * finger, while a shrinking stick circle stays at the start point and a curved band joins the two.
 * init places both centers at the source view's center and captures its drawing cache.
 * onTouchEvent then moves the drag center using raw screen coordinates, and onDraw redraws from
 * the shared center and state fields. Once the drag has gone beyond farest, the band and stick
 * circle are no longer drawn. On release, handleActionUp chooses between reset, disappearance and
 * a spring-back animation, and reports the outcome through OnDisappearListener.
 */
package com.nd.android.draggabletip;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.PathShape;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.OvershootInterpolator;

import androidx.core.view.MotionEventCompat;

public class MyShapeDrawable extends View {
    protected static final String TAG = "MyShapeDrawable";
    private PointF mDragCenter;
    private PointF mStickCenter;
    /**
     * Pixel radius of the drag end used for the band's edge points; init sets it to half the
     * shorter side of the source view.
     */
    float dragCircleRadius = 0;
    float stickCircleRadius = 0;
    float stickCircleMinRadius = 0;
    private int mFarestDistance = 80;//最远拖动距离，dip
    private int mResetDistance = 40;//不足多少距离，dip
    private int mStickCircleRadiusDip = 10;
    private int mStickCircleMinRadiusDip = 3;
    /**
     * Current stick radius, written as a side effect of drawGooView and then used by onDraw for
     * the stick circle; it keeps its previous value whenever drawGooView returns early.
     */
    float stickCircleTempRadius = 0;
    float farest = 0;
    private OnDisappearListener mListener;
    private boolean isOutOfRange = false;
    /**
     * isDisappear makes onDraw draw nothing; isOutOfRange, once set during a drag, stays set until
     * the next finger-down or an event other than down, move or up.
     */
    private boolean isDisappear = false;
    private Bitmap mDrawingCache;
    private View mSourceView;
    private Rect rect;
    private Paint mPaintRed;
    private int mColor;
    private ValueAnimator mAnim;
    private int mStatusBarHeight;
    /**
     * Start point recorded by initCenter, against which handleActionUp measures how far from its
     * origin an out-of-range drag was dropped.
     */
    private PointF mInitCenter;
    private float resetDistance;
    private boolean hasUp;//up事件是否抬起过

    public MyShapeDrawable(Context context, View sourceView, int color) {
        super(context);
        mSourceView = sourceView;
        mColor = context.getResources().getColor(color);
        // The 50 by 50 bounds match the 50 by 50 standard size given to PathShape in drawGooView,
        // so the path is drawn at scale 1 in canvas coordinates.
        rect = new Rect(0, 0, 50, 50);
        // The dip defaults are converted to pixels once here; each setter below keeps its dip
        // field and its pixel field in step.
        stickCircleRadius = Utils.dip2Dimension(mStickCircleRadiusDip, context);
        stickCircleMinRadius = Utils.dip2Dimension(mStickCircleMinRadiusDip, context);
        farest = Utils.dip2Dimension(mFarestDistance, context);
        resetDistance = Utils.dip2Dimension(mResetDistance, getContext());

        mPaintRed = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaintRed.setColor(mColor);

        // Enabled so that updateDrawingCache can take a bitmap of the source view to draw under
        // the finger.
        mSourceView.setDrawingCacheEnabled(true);
    }

    public void setColorRes(int color) {
        mColor = getContext().getResources().getColor(color);
        mPaintRed.setColor(mColor);
    }

    /**
     * 设置可拖拽大球的半径
     *
     * @param radius 半径
     */
    public void setDargCircleRadius(float radius) {
        this.dragCircleRadius = radius;
    }

    /**
     * 设置粘着点半径
     *
     * @param radius 半径
     */
    public void setStickCircleRadius(float radius) {
        this.stickCircleRadius = radius;
    }

    public void setFarestDragDistance(int farestDistance) {
        this.mFarestDistance = farestDistance;
        farest = Utils.dip2Dimension(farestDistance, getContext());
    }

    public void setResetDistance(int resetDistance) {
        this.mResetDistance = resetDistance;
        this.resetDistance = Utils.dip2Dimension(resetDistance, getContext());
    }

    public void setStickCircleRadiusDip(int radiusDip) {
        mStickCircleRadiusDip = radiusDip;
        stickCircleRadius = Utils.dip2Dimension(radiusDip, getContext());
    }

    public void setStickCircleMinRadiusDip(int minRadiusDip) {
        mStickCircleMinRadiusDip = minRadiusDip;
        stickCircleMinRadius = Utils.dip2Dimension(minRadiusDip, getContext());
    }

    public void initCenter(float x, float y) {
        mDragCenter = new PointF(x, y);
        mStickCenter = new PointF(x, y);
        mInitCenter = new PointF(x, y);
        invalidate();
    }

    /**
     * 更新拖拽点圆心
     *
     * @param x
     * @param y
     */
    private void updateDragCenter(float x, float y) {
        mDragCenter.x = x;
        mDragCenter.y = y;
        invalidate();
    }

    /**
     * 更新粘着点圆心
     *
     * @param x
     * @param y
     */
    private void updateStickCenter(float x, float y) {
        mStickCenter.x = x;
        mStickCenter.y = y;
        invalidate();
    }

    /**
     * 绘制拖拽气泡
     *
     * @return
     */
    private ShapeDrawable drawGooView() {
        /* 定义辅助点、线
         * o1      dragCenter
         * o2      stickCenter
         * p1---p2 控制点
         *      |
         *      |
         * p3---p4 控制点
         */
        float x1, y1, x2, y2, x3, y3, x4, y4, x5, y5;
        float d = 0; // 两圆心的距离
        d = GeometryUtil.getDistanceBetween2Points(mDragCenter, mStickCenter);
        Path path = new Path();
        float cha = mStickCenter.x - mDragCenter.x;
        // When both centers share an x coordinate the slope is undefined and no band is drawn;
        // this includes the moment right after initCenter, when the two centers coincide.
        if (cha == 0) {
            return null;
        }
        // The slope k of the line through both centers is passed to getIntersectionPoints for each
        // circle, and the two points returned per circle become the band's four corners.
        Double k = (double) ((mStickCenter.y - mDragCenter.y) / cha);
        //根据拖拽距离，计算稍微的半径，越远越细，至最大距离farest，半径变为stickCircleMinRadius
        stickCircleTempRadius = getCurrentRadius(d);
        PointF oMid = GeometryUtil.getPointByPercent(mDragCenter, mStickCenter, 0.618f);
        PointF[] dragPoints = GeometryUtil.getIntersectionPoints(
                mDragCenter, dragCircleRadius, k);
        PointF[] stickPoints = GeometryUtil.getIntersectionPoints(
                mStickCenter, stickCircleTempRadius, k);

        if (dragPoints == null || stickPoints == null) {
            return null;
        } else {
            x1 = dragPoints[0].x;
            y1 = dragPoints[0].y;
            x3 = dragPoints[1].x;
            y3 = dragPoints[1].y;

            x5 = oMid.x;
            y5 = oMid.y;

            x2 = stickPoints[0].x;
            y2 = stickPoints[0].y;
            x4 = stickPoints[1].x;
            y4 = stickPoints[1].y;
            // The outline runs from a stick point along a quadratic curve controlled by oMid to a
            // drag point, straight across to the other drag point, and back along a second curve
            // through the same control point.
            path.moveTo(x2, y2);
            path.quadTo(x5, y5, x1, y1);
            path.lineTo(x3, y3);
            path.quadTo(x5, y5, x4, y4);
            path.close();

            ShapeDrawable drawable = new ShapeDrawable(new PathShape(path, 50, 50));
            drawable.getPaint().setColor(mColor);
            return drawable;
        }
    }

    private float getCurrentRadius(float d) {
        //根据拖拽距离和最远距离的百分比，计算出当前的相应的让出来的距离，让出来的距离又受最小半径的影响
        float factor = 0.8f;
        // The fraction grows from 0.2 at d = 0 to 1.0 once d reaches farest and is clamped there;
        // with farest at 200 px and d at 100 px it is 0.2 + 0.8 * 0.5 = 0.6. It is then passed to
        // evaluateValue with the full and the minimum radius as the two ends.
        return GeometryUtil.evaluateValue(0.2f + factor * Math.min(d, farest) / farest, stickCircleRadius, stickCircleMinRadius);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Events arriving through dispatch are refused while the spring-back animation runs;
        // onTouchEvent checks the same thing for finger-down, since GooViewListener calls it
        // directly.
        if (isAnimRunning()) {//动画时拦截
            return false;
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = MotionEventCompat.getActionMasked(event);
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                if (isAnimRunning()) {
                    return false;
                }

                // A new gesture clears the outcome flags and moves the drag center to the finger,
                // while the stick center keeps the position set by init.
                hasUp = false;
                isDisappear = false;
                isOutOfRange = false;
                updateDragCenter(event.getRawX(), event.getRawY());
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                // 超出释放距离主要用于区分绘制贝塞尔曲线还是拖动自身随手指移动
                float dragx = mDragCenter.x;
                // The distance uses the drag center from the previous event, so the move that
                // first crosses farest is still drawn with the band, and the out-of-range state
                // starts on the next move.
                float dragy = mDragCenter.y;

                PointF mDragPoint = new PointF(dragx, dragy);
                PointF mStickPoint = new PointF(mStickCenter.x, mStickCenter.y);
                float d = GeometryUtil.getDistanceBetween2Points(mDragPoint,
                        mStickPoint);
                // Both branches move the drag center to the finger; only the return value differs,
                // false here and true below.
                if (d > farest) {
                    // isOutOfRange为true表示为不绘制贝塞尔曲线状态，以随手指进行拖动
                    isOutOfRange = true;
                    updateDragCenter(
                            event.getRawX(),
                            event.getRawY());
                    return false;
                }
                updateDragCenter(event.getRawX(), event.getRawY());
                break;
            }
            case MotionEvent.ACTION_UP: {
                handleActionUp();
                break;
            }
            // Cancel and any other masked action clear isOutOfRange without moving the point or
            // notifying the listener.
            default: {
                isOutOfRange = false;
                break;
            }
        }

        return true;
    }

    private boolean isAnimRunning() {
        if (mAnim != null && mAnim.isRunning()) {
            return true;
        }
        return false;
    }

    /**
     * Marks the overlay as gone so that onDraw draws nothing, then passes the current drag center,
     * in raw screen coordinates, to the listener.
     */
    private void disappeared() {
        isDisappear = true;
        invalidate();
        if (mListener != null) {
            mListener.disappear(mDragCenter);
        }
    }

    /**
     * updateDrawingCache
     */
    public void updateDrawingCache() {
        // The old cache is destroyed and rebuilt so that the bitmap shows the source view as it
        // looks now; init runs this before GooViewListener hides the source view.
        if (mSourceView != null) {
            mSourceView.destroyDrawingCache();
            mSourceView.buildDrawingCache();
            mDrawingCache = mSourceView.getDrawingCache();
        }
    }

    /**
     * @param view1            the view that triggers.
     * @param disappearListener listener
     */
    public void init(View view1, OnDisappearListener disappearListener) {
        // The status bar height read here is the offset onDraw subtracts from every drawing.
        setStatusBarHeight(Utils.getStatusBarHeight(view1));
        final int viewSrc[] = new int[2];
        // Center in window coordinates: a view at (100, 300) sized 40 by 20 gives (120, 310), and
        // dragCircleRadius becomes 20 / 2 = 10 by integer division.
        mSourceView.getLocationInWindow(viewSrc);
        final int srcX = viewSrc[0];
        final int srcY = viewSrc[1];
        int width = mSourceView.getWidth();
        int height = mSourceView.getHeight();
        int x = srcX + width / 2;
        int y = srcY + height / 2;
        initCenter(x, y);
        dragCircleRadius = width < height ? width / 2 : height / 2;
        setOnDisappearListener(disappearListener);
        updateDrawingCache();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        // Centers hold raw screen coordinates, so the canvas is shifted up by the status bar
        // height before anything is drawn.
        canvas.translate(0, -mStatusBarHeight);
        if (!isDisappear) {
            int srcWidth = mSourceView.getWidth();
            int srcHeight = mSourceView.getHeight();
            int realSrcWidth = srcWidth;
            int realSrcHeight = srcHeight;
            if (!isOutOfRange) {
                // Below farest the band and the stick circle are drawn first, so the bitmap drawn
                // afterwards lies on top of them.
                ShapeDrawable shapeDrawable = drawGooView();
                if (shapeDrawable != null) {
                    shapeDrawable.setBounds(rect);
                    shapeDrawable.draw(canvas);
                }

                // 画粘着点
                canvas.drawCircle(mStickCenter.x, mStickCenter.y, stickCircleTempRadius,
                        mPaintRed);
            }
            // 画拖拽点
            int left = (int) (mDragCenter.x - realSrcWidth / 2);
            int top = (int) (mDragCenter.y - realSrcHeight / 2);
            // The bitmap's top-left corner sits at the drag center minus half the source view's
            // size, which centers it under the finger; a missing or recycled cache draws nothing.
            if (mDrawingCache != null && !mDrawingCache.isRecycled()) {
                canvas.drawBitmap(mDrawingCache, left, top, null);
            }
        }
        canvas.restore();
    }

    private void handleActionUp() {
        if (isOutOfRange) {
            // An out-of-range drag dropped within resetDistance of the start counts as put back
            // and reports reset; dropped any farther away, the bubble disappears at the drop
            // point.
            if (GeometryUtil.getDistanceBetween2Points(mDragCenter, mInitCenter) < resetDistance) {
                if (mListener != null) {
                    mListener.reset(isOutOfRange);
                }
                return;
            }
            disappeared();
        } else {
            // 拖拽距离没有超出释放范围,触发回弹动画
            mAnim = ValueAnimator.ofFloat(1.0f);
            // In range, the drag point animates from where it was released back to the stick
            // center, with the overshoot interpolator taking the fraction past 1 before it
            // settles; reset is reported when the animation ends.
            mAnim.setInterpolator(new OvershootInterpolator(2.5f));
            final PointF startPoint = new PointF(mDragCenter.x,
                    mDragCenter.y);
            final PointF endPoint = new PointF(mStickCenter.x,
                    mStickCenter.y);
            mAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float percent = animation.getAnimatedFraction();
                    PointF pointF = GeometryUtil.getPointByPercent(startPoint,
                            endPoint, percent);
                    updateDragCenter(pointF.x, pointF.y);
                }
            });
            mAnim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    if (mListener != null) {
                        mListener.reset(isOutOfRange);
                    }
                }
            });
            // A release less than 10 px from the stick center snaps back in 10 ms; any other
            // release takes 200 ms.
            if (GeometryUtil.getDistanceBetween2Points(startPoint, endPoint) < 10) {
                mAnim.setDuration(10);
            } else {
                mAnim.setDuration(200);
            }
            mAnim.start();
        }
    }

    /**
     * Implemented by GooViewListener, which removes this overlay from the window in both
     * callbacks.
     */
    interface OnDisappearListener {
        /**
         * Fired if disappear
         *
         * @param center disappear point
         */
        void disappear(PointF center);

        /**
         * Fired if  reset to init position.
         *
         * @param isOutOfRange true if user drags the point out of range.
         */
        void reset(boolean isOutOfRange);
    }

    public OnDisappearListener getOnDisappearListener() {
        return mListener;
    }

    public void setOnDisappearListener(OnDisappearListener listener) {
        this.mListener = listener;
    }

    public void setStatusBarHeight(int statusBarHeight) {
        this.mStatusBarHeight = statusBarHeight;
    }
}
