/*
 * Draws a badge (a number, text or dot) as a View, handing measuring, drawing and content to a
 * strategy object built from the ndhzType attribute, with colors and sizes from resources or
 * styled attributes. The inner FullScreenDealer is the view's touch listener and also hooks into
 * onDraw. A press inside the badge moves the view into the root view at full size, so it is not
 * clipped by its parents. While the finger moves it draws a sticky bridge back to the start point
 * and translates the canvas so the strategy draws the badge under the finger. On release the badge
 * either plays a hide animation or returns to its first parent, and each step is reported to the
 * drag-state listener.
 */
package com.nd.sdp.android.common.ui.badge;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.os.Build;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.nd.hy.android.commons.util.device.ResourceUtils;
import com.nd.sdp.android.common.ui.badge.strategy.IDrawStrategy;
import com.nd.sdp.android.common.ui.badge.strategy.IDrawStrategyManager;
import com.nd.sdp.android.common.ui.badge.strategy.StrategyManager;
import com.nd.sdp.android.common.ui.badge.util.BadgeAnimator;
import com.nd.sdp.android.common.ui.badge.util.MathUtil;
import com.nd.sdp.android.common.ui.btn.R;
import com.nd.sdp.android.common.ui.util.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

public class NdBadge extends View implements IBadge, IDrawStrategyManager {

    /**
     * These initializers call getContext(), which works because Java runs field initializers after
     * the View super constructor has stored the context; the constructor may then replace them
     * with styled attribute values.
     */
    private int BG_RED = getContext().getResources().getColor(R.color.com_nd_badge_bg_color_normal);
    private int BG_GRAY = getContext().getResources().getColor(R.color.com_nd_badge_bg_color_not_disturb);
    private int mTextColor = getContext().getResources().getColor(R.color.com_nd_badge_text_color);
    private float mTextSize = getContext().getResources().getDimensionPixelSize(R.dimen.fontsize6);

    /**
     * Every measure, draw, hit-test and content call goes through this strategy; setType,
     * addStrategy and removeStrategy only take effect when it also implements
     * IDrawStrategyManager.
     */
    private final IDrawStrategy mDrawStrategy;

    /**
     * False by default, so touches never start a drag until setDraggable(true) is called.
     */
    private boolean mDraggable;

    private String mText;

    /**
     * 背景颜色画笔
     */
    private final Paint mBgPaint;

    /**
     * 字体画笔
     */
    private final TextPaint mTextPaint;

    /**
     * 背景边框颜色
     */
    private int mColorBackgroundBorder;

    /**
     * 背景边框宽度
     */
    private float mBackgroundBorderWidth;

    /**
     * 边框画笔
     */
    private final Paint mBadgeBackgroundBorderPaint;


    /**
     * Always whichever of BG_GRAY or BG_RED mUseBgGray selects; the color setters recompute it and
     * copy it into mBgPaint.
     */
    private int mBgColor = BG_RED;
    /**
     * Together these shrink the sticky circle with distance as radius = DEFAULT_RADIUS * (1 -
     * distance / DRAG_DISTANCE_MAX); at a 22dp drag the radius is half of 7dp, 3.5dp.
     */
    private final float DEFAULT_RADIUS = ResourceUtils.dpToPx(getContext(), 7);
    private final float DRAG_DISTANCE_MAX = ResourceUtils.dpToPx(getContext(), 44);

    private PointF mControlPoint = new PointF();
    /**
     * Refilled on each drawDragging call by two MathUtil calls, the dragged circle first and then
     * the initial circle; the path code reads indices 0 to 3.
     */
    private List<PointF> mInnertangentPoints;

    private Path mDragPath;

    /**
     * Set from MathUtil.getQuadrant while dragging; it picks the circle's winding direction and
     * the start angle of the border arc. reset sets it to 4, which selects clockwise.
     */
    private int mDragQuadrant;
    /**
     * Saved when the badge moves into the root view, and reused to put it back into mOldParentView
     * with its original layout.
     */
    private ViewGroup.LayoutParams mOldLayoutParams;
    /**
     * Captured on the first attach only, so the later attach to the root view during a drag does
     * not replace it.
     */
    private View mOldParentView;
    private ViewGroup mDecorView;
    private OnDragStateChangedListener mDragStateChangedListener;

    private boolean mUseBgGray;
    private BadgeAnimator mAnimator;

    /**
     * Final and created in the constructor before setText, so onMeasure and onDraw can query its
     * drag state from the first layout pass.
     */
    private final FullScreenDealer mFullScreenStuff;

    public NdBadge(Context context) {
        this(context, null);
    }

    public NdBadge(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NdBadge(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.NdBadge);
        BG_RED = array.getColor(R.styleable.NdBadge_ndhzBgColorRed, BG_RED);
        BG_GRAY = array.getColor(R.styleable.NdBadge_ndhzBgColorGray, BG_GRAY);
        mTextColor = array.getColor(R.styleable.NdBadge_ndhzTextColor, mTextColor);

        mUseBgGray = array.getBoolean(R.styleable.NdBadge_ndhzSetBgGray, mUseBgGray);
        mText = array.getString(R.styleable.NdBadge_ndhzValue);
        // The strategy must exist before setText at the end of the constructor, since setText
        // forwards to it.
        mDrawStrategy = new StrategyManager(getContext(), array.getString(R.styleable.NdBadge_ndhzType));
        array.recycle();

        mBgColor = mUseBgGray ? BG_GRAY : BG_RED;
        mBgPaint = new Paint();
        mBgPaint.setAntiAlias(true);
        mBgPaint.setStyle(Paint.Style.FILL);
        mBgPaint.setColor(mBgColor);

        mTextPaint = new TextPaint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setColor(mTextColor);
        mTextPaint.setTextSize(mTextSize);
        // With SRC_IN the text keeps only the pixels where the background has already been drawn;
        // the color setters drop this mode when the background color is 0 so the text still shows.
        mTextPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        mTextPaint.setTextAlign(Paint.Align.LEFT);

        // A software layer gives the view its own offscreen buffer, so the SRC_IN text composites
        // against the badge's pixels rather than whatever lies behind the view.
        setLayerType(LAYER_TYPE_SOFTWARE, null);

        mDragPath = new Path();
        mInnertangentPoints = new ArrayList<PointF>();

        mBadgeBackgroundBorderPaint = new Paint();
        mBadgeBackgroundBorderPaint.setAntiAlias(true);
        mBadgeBackgroundBorderPaint.setStyle(Paint.Style.STROKE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // A high Z keeps the badge drawn above siblings with lower Z, which matters once it
            // sits in the root view during a drag.
            setTranslationZ(1000);
        }

        mFullScreenStuff = new FullScreenDealer();
        setOnTouchListener(mFullScreenStuff);

        setText(mText);
    }

    @Override
    public IBadge setBgGray(boolean bgGray) {
        setBgGray(bgGray, true);
        return this;
    }

    /**
     * Colors change only when the flag actually flips, but a refresh is still requested whenever
     * refresh is true.
     */
    private void setBgGray(boolean bgGray, boolean refresh) {
        if (bgGray != mUseBgGray) {
            mUseBgGray = bgGray;
            int color = mUseBgGray ? BG_GRAY : BG_RED;
            mBgColor = color;
            mBgPaint.setColor(color);
        }
        if (refresh) {
            requestLayout();
            invalidate();
        }
    }

    @Override
    public boolean isBgGray() {
        return mUseBgGray;
    }

    /**
     * super.onMeasure runs first so getMeasuredWidth holds the parent-suggested width used as a
     * cap below.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (!mDrawStrategy.drawOrNot()) {
            setMeasuredDimension(0, 0);
        } else {
            // While dragging, the view sits in the root view at MATCH_PARENT, so its size is left
            // as measured and the strategy's real size is cleared with null.
            if (mFullScreenStuff.isDragging()) {
                mDrawStrategy.setRealWH(null);
            } else {
                // The width is capped by the available space: a 40px strategy width with 30px
                // available gives width 30, and the rect passed back has right = left + 30.
                int width = Math.min(getMeasuredWidth(), (int) mDrawStrategy.getMeasureWH(mTextPaint).width());
                setMeasuredDimension(
                    width,
                    (int) (mDrawStrategy.getMeasureWH(mTextPaint).height())
                );
                RectF real = new RectF(mDrawStrategy.getMeasureWH(mTextPaint));
                real.right = real.left + width;
                mDrawStrategy.setRealWH(real);
            }
        }
    }

    /**
     * The view is removed from its current parent first, because a view can belong to only one
     * ViewGroup at a time.
     */
    private void addToOldParent(View parent) {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }

        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).addView(this, mOldLayoutParams);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // The null checks make these lookups happen once, on the first attach, before any drag has
        // moved the view.
        if (mOldParentView == null) {
            mOldParentView = (View) getParent();
        }

        if (mDecorView == null) {
            findViewRoot(mOldParentView);
        }
    }

    /**
     * getRootView gives the top of the hierarchy; the parent walk in findActivityRoot runs only if
     * that returns null.
     */
    private void findViewRoot(View target) {
        if (target == null) {
            return;
        }

        mDecorView = (ViewGroup) target.getRootView();
        if (mDecorView == null) {
            findActivityRoot(target);
        }
    }

    /**
     * Climbs the parent chain until the parent is missing or not a View, and keeps that topmost
     * view only if it is a ViewGroup.
     */
    private void findActivityRoot(View view) {
        if (view == null) {
            return;
        }

        if (view.getParent() == null || !(view.getParent() instanceof View)) {
            if (view instanceof ViewGroup) {
                mDecorView = (ViewGroup) view;
            }
        } else {
            findActivityRoot((View) view.getParent());
        }
    }

    /**
     * With decor true, the badge fills the root view so the drag can draw anywhere on screen; with
     * false, it goes back to mOldParentView using the saved layout params.
     */
    private void addToDecorView(boolean decor) {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }

        if (decor) {
            mOldLayoutParams = getLayoutParams();
            mDecorView.addView(this, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            ));
        } else {
            addToOldParent(mOldParentView);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A running hide animation takes over drawing completely, so the strategy is not drawn
        // while it plays.
        if (mAnimator != null && mAnimator.isRunning()) {
            mAnimator.draw(canvas);
        } else {
            if (mDrawStrategy.drawOrNot()) {
                // This pair must wrap the strategy draw: onDraw saves and translates the canvas
                // during a drag and onDrawFinished restores it.
                mFullScreenStuff.onDraw(canvas);
                mDrawStrategy.onDraw(getContext(), canvas, mTextPaint, mBgPaint);
                mFullScreenStuff.onDrawFinished(canvas);
            }
        }
    }

    /**
     * clear用于区分state的改变，是由setState导致的还是由重设value导致的
     */
    @Override
    public void reset(boolean clear) {

        // With clear, the number and text are both emptied; with false, as after a drag released
        // inside the parent, the content is kept.
        if (clear) {
            // new value
            setNumber(0);
            setText(null);
        }

        mDragQuadrant = 4;
        // Returns the badge to its original parent when it is elsewhere, such as after a drag
        // released inside it.
        if (getParent() != mOldParentView) {
            addToDecorView(false);
        }

        requestLayout();
        invalidate();
    }

    @Override
    public IBadge setType(String type) {
        //重新设置Type
        if (this.mDrawStrategy instanceof IDrawStrategyManager) {
            ((IDrawStrategyManager) this.mDrawStrategy).setCurrentType(type);
        }

        // If the strategy is not a manager, the type is ignored and only a new layout and redraw
        // happen.
        requestLayout();
        invalidate();
        return this;
    }

    @Override
    public IBadge setNumber(int n) {
        mDrawStrategy.setNumber(n);
        requestLayout();
        invalidate();
        return this;
    }

    @Override
    public IBadge setText(String text) {
        mText = text;
        mDrawStrategy.setText(text);
        requestLayout();
        invalidate();
        return this;
    }

    @Override
    public IBadge setBadgeData(IBadgeData data) {
        if (this.mDrawStrategy == null) {
            return this;
        }

        // A null data object or a null type falls back to "num" with number 0 and text null, which
        // clears the badge content.
        String type;
        if (data == null || data.getType() == null) {
            type = "num";
        } else {
            type = data.getType();
        }
        if (type != null && this.mDrawStrategy instanceof IDrawStrategyManager) {
            ((IDrawStrategyManager)this.mDrawStrategy).setCurrentType(type);
        }

        int number = data != null ? data.getNumber() : 0;
        String msg = data != null ? data.getText() : null;
        if ("num".equals(type)) {
            this.mDrawStrategy.setNumber(number);
        } else if ("text".equals(type)) {
            mText = msg;
            this.mDrawStrategy.setText(msg);
        } else {
            // For any other type the number is set to 1 only when there is a positive number or
            // non-empty text; otherwise the content is left as it was.
            if (number > 0 || !TextUtils.isEmpty(msg)) {
                this.mDrawStrategy.setNumber(1);
            }
        }

        // Colors are applied only when both the gray and red colors are non-zero, each without a
        // refresh, so a single layout and redraw follow at the end.
        if (data != null && data.getBgGrayColor() != 0 && data.getBgRedColor() != 0) {
            setBgGray(data.isBgGray(), false);
            setBgGrayColor(data.getBgGrayColor(), false);
            setBgRedColor(data.getBgRedColor(), false);
        }

        requestLayout();
        invalidate();
        return this;
    }

    @Override
    public String getText() {
        return mText;
    }

    /**
     * @param colorBackgroundBorder 边框颜色，不设置Dimen边框值的话，为无边框模式
     * @param bgBorderWidth   角标背景边框宽度
     * @param isDp          是否是Dp
     */
    @Override
    public IBadge stroke(int colorBackgroundBorder, float bgBorderWidth, boolean isDp) {
        // The border paint is used only by drawDragging, and only when the color is not
        // transparent and the width is above 0.
        mColorBackgroundBorder = colorBackgroundBorder;
        mBackgroundBorderWidth = isDp ? ResourceUtils.dpToPx(getContext(), bgBorderWidth) : bgBorderWidth;
        mBadgeBackgroundBorderPaint.setColor(mColorBackgroundBorder);
        mBadgeBackgroundBorderPaint.setStrokeWidth(mBackgroundBorderWidth);
        requestLayout();
        invalidate();
        return this;
    }

    @Override
    public IBadge setBgRedColor(int color) {
        setBgRedColor(color, true);
        return this;
    }

    /**
     * mBgColor is recomputed even while gray is active, so changing red then has no visible effect
     * until the gray flag is cleared.
     */
    private void setBgRedColor(int color, boolean refresh) {
        BG_RED = color;
        mBgColor = mUseBgGray ? BG_GRAY : BG_RED;
        mBgPaint.setColor(mBgColor);
        // A background color of 0 leaves no pixels for SRC_IN to keep, so the text mode is cleared
        // and the text draws normally.
        if (mBgColor == 0) {
            mTextPaint.setXfermode(null);
        } else {
            mTextPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        }

        if (refresh) {
            requestLayout();
            invalidate();
        }
    }

    @Override
    public int getBgRedColor() {
        return BG_RED;
    }

    @Override
    public IBadge setBgGrayColor(int color) {
        setBgGrayColor(color, true);
        return this;
    }

    private void setBgGrayColor(int color, boolean refresh) {
        BG_GRAY = color;
        mBgColor = mUseBgGray ? BG_GRAY : BG_RED;
        mBgPaint.setColor(mBgColor);
        if (mBgColor == 0) {
            mTextPaint.setXfermode(null);
        } else {
            mTextPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        }

        if (refresh) {
            requestLayout();
            invalidate();
        }
    }

    @Override
    public int getBgGrayColor() {
        return BG_GRAY;
    }

    @Override
    public IBadge setBadgeTextColor(int textColor) {
        mTextColor = textColor;
        mTextPaint.setColor(textColor);
        requestLayout();
        invalidate();
        return this;
    }

    @Override
    public int getBadgeTextColor() {
        return mTextColor;
    }

    @Override
    public IBadge setBadgeTextSize(float badgeNumberSize, boolean isDp) {
        mTextSize = isDp ? ResourceUtils.dpToPx(getContext(), badgeNumberSize) : badgeNumberSize;
        if (mTextPaint != null) {
            mTextPaint.setTextSize(mTextSize);
        }
        requestLayout();
        invalidate();
        return this;
    }

    @Override
    public float getBadgeTextSize(boolean isDp) {
        // The size is kept in pixels; the dp form is converted only when it is read.
        return isDp ? DisplayUtils.pxToDp(getContext(), mTextSize) : mTextSize;
    }

    @Override
    public boolean isDraggable() {
        return mDraggable;
    }

    @Override
    public IBadge setDraggable(boolean draggable) {
        // Only new presses check this flag; onDraw also checks it, so turning it off during a drag
        // stops the sticky path and the translation.
        mDraggable = draggable;
        return this;
    }

    /**
     * The listener also receives mOldParentView, so it can tell where the badge came from even
     * while the badge sits in the root view.
     */
    private void updateListener(int state) {
        if (mDragStateChangedListener != null) {
            mDragStateChangedListener.onDragStateChanged(
                state,
                this,
                mOldParentView);
        }
    }

    @Override
    public IBadge setOnDragStateChangedListener(OnDragStateChangedListener onDragStateChangedListener) {
        mDragStateChangedListener = onDragStateChangedListener;
        return this;
    }

    @Override
    public void setCurrentType(String type) {
        setType(type);
    }

    @Override
    public void addStrategy(String type, IDrawStrategy strategy) {
        if (type == null || !(mDrawStrategy instanceof IDrawStrategyManager)) {
            return;
        }
        ((IDrawStrategyManager) mDrawStrategy).addStrategy(type, strategy);
        // When the replaced strategy is the current one, it is selected again so the new object
        // takes effect.
        if (type.equals(mDrawStrategy.getType())) {
            //重新设置Type
            setType(type);
        }
    }

    @Override
    public void removeStrategy(String type) {
        if (type == null || !(mDrawStrategy instanceof IDrawStrategyManager)) {
            return;
        }
        ((IDrawStrategyManager) mDrawStrategy).removeStrategy(type);
        // Removing the active strategy falls back to the "num" type.
        if (type.equals(mDrawStrategy.getType())) {
            setType("num");
        }
    }

    /**
     * 拖拽时全屏绘制的处理类
     */
    private class FullScreenDealer implements OnTouchListener {
        //////////////////////
        // 拖拽所需的Fields
        //////////////////////
        private boolean mDrawingDrag;
        /**
         * Set once the sticky bridge has snapped; after that the bridge is not drawn again in this
         * drag, even if the finger comes back.
         */
        private boolean mDrawingDragFinished;
        private boolean mDragging;
        /**
         * mDragX and mDragY hold the badge's top-left in raw screen coordinates, and mXToView and
         * mYToView hold the touch offset inside the badge at press time.
         */
        private float mDragX;
        private float mDragY;
        private PointF mDragCenter = new PointF();
        private PointF mInitDragCenter = new PointF();
        private float mXToView;
        private float mYToView;
        private boolean mDragOutOfTargetView;

        public boolean isDragging() {
            return mDragging;
        }

        /**
         * @return 通过Paint绘制一个用于做动画的Bitmap
         */
        protected Bitmap createBadgeBitmap() {
            // The bitmap is the measured badge size plus 3dp in each dimension and is drawn with
            // the same strategy and paints as onDraw.
            final RectF size = mDrawStrategy.getMeasureWH(mTextPaint);
            Bitmap dest = Bitmap.createBitmap(
                (int) size.width() + ResourceUtils.dpToPx(getContext(), 3),
                (int) size.height() + ResourceUtils.dpToPx(getContext(), 3),
                Bitmap.Config.ARGB_8888
            );
            mDrawStrategy.onDraw(getContext(), new Canvas(dest), mTextPaint, mBgPaint);

            return dest;
        }

        protected void animateHide() {
            // A hide already in progress is not restarted.
            if (mAnimator == null || !mAnimator.isRunning()) {
                mAnimator = new BadgeAnimator(createBadgeBitmap(), mDragCenter, NdBadge.this);
                mAnimator.start();
            }
        }

        /**
         * 手指抬起时的处理：拖出原父View范围则执行消失动画，否则复位
         */
        private void onPointerUp() {
            // Releasing outside the original parent hides the badge and reports state 5; releasing
            // inside reports state 4 and reset(false) moves it back into the parent with its
            // content kept.
            if (mDragOutOfTargetView) {
                animateHide();
                updateListener(5);
            } else {
                updateListener(4);
                reset(false);
            }
        }

        /**
         * 按下时保存初始值
         */
        private void saveWhenDownEvent(MotionEvent event) {
            mXToView = event.getX();
            mYToView = event.getY();
            // The center is the badge's screen top-left plus half its measured size: raw x 200,
            // touch x 10 and width 30 give mDragX 190 and a center x of 205.
            mInitDragCenter.x = mDragCenter.x = event.getRawX() - mXToView + mDrawStrategy.getMeasureWH(mTextPaint).width() / 2;
            mInitDragCenter.y = mDragCenter.y = event.getRawY() - mYToView + mDrawStrategy.getMeasureWH(mTextPaint).height() / 2;
            mDragX = event.getRawX() - mXToView;
            mDragY = event.getRawY() - mYToView;
        }

        /**
         * 绘制初始位置与拖拽位置之间的粘连路径
         * @param initRadius 初始位置圆的半径
         * @param dragRadius 拖拽位置圆的半径
         */
        private void drawDragging(Canvas canvas, float initRadius, float dragRadius) {
            float dy = mDragCenter.y - mInitDragCenter.y;
            float dx = mDragCenter.x - mInitDragCenter.x;

            mInnertangentPoints.clear();
            // k1 is the slope perpendicular to the line joining the two centers; when dx is 0 that
            // line is vertical, so the perpendicular is horizontal and 0 is passed.
            if (dx != 0) {
                // 两圆心不在一条垂直于x轴的线上，此时斜率存在
                double k1 = -1.0 / (dy / dx);
                MathUtil.getInnerTangentPoints(mDragCenter, dragRadius, k1, mInnertangentPoints);
                MathUtil.getInnerTangentPoints(mInitDragCenter, initRadius, k1, mInnertangentPoints);
            } else {
                // 两圆心在一条垂直于x轴的线上，此时斜率不存在，直接传入斜率为0，而不是INFINITY
                MathUtil.getInnerTangentPoints(mDragCenter, dragRadius, 0, mInnertangentPoints);
                MathUtil.getInnerTangentPoints(mInitDragCenter, initRadius, 0, mInnertangentPoints);
            }

            mDragPath.reset();
            Path.Direction direction;
            // The circle's winding direction depends on the quadrant, which matters because the
            // circle and the bridge share one path and are filled together.
            if (mDragQuadrant == 1 || mDragQuadrant == 2) {
                direction = Path.Direction.CCW;
            } else {
                direction = Path.Direction.CW;
            }
            mDragPath.addCircle(mInitDragCenter.x, mInitDragCenter.y, initRadius, direction);

            mControlPoint.x = (mInitDragCenter.x + mDragCenter.x) / 2;
            mControlPoint.y = (mInitDragCenter.y + mDragCenter.y) / 2;

            // The bridge runs from the initial circle's point 2, curves through the midpoint
            // control to the dragged circle's point 0, crosses to point 1, and curves back to
            // point 3, giving the narrowing neck.
            mDragPath.moveTo(mInnertangentPoints.get(2).x, mInnertangentPoints.get(2).y);
            mDragPath.quadTo(mControlPoint.x, mControlPoint.y, mInnertangentPoints.get(0).x, mInnertangentPoints.get(0).y);
            mDragPath.lineTo(mInnertangentPoints.get(1).x, mInnertangentPoints.get(1).y);
            mDragPath.quadTo(mControlPoint.x, mControlPoint.y, mInnertangentPoints.get(3).x, mInnertangentPoints.get(3).y);
            mDragPath.lineTo(mInnertangentPoints.get(2).x, mInnertangentPoints.get(2).y);
            mDragPath.close();
            canvas.drawPath(mDragPath, mBgPaint);

            if (mColorBackgroundBorder != Color.TRANSPARENT && mBackgroundBorderWidth > 0) {
                float angle;
                mDragPath.reset();
                // moveTo between the two curves keeps them as separate subpaths, so only the
                // curved edges are stroked and not the straight chords.
                mDragPath.moveTo(mInnertangentPoints.get(2).x, mInnertangentPoints.get(2).y);
                mDragPath.quadTo(mControlPoint.x, mControlPoint.y, mInnertangentPoints.get(0).x, mInnertangentPoints.get(0).y);
                mDragPath.moveTo(mInnertangentPoints.get(1).x, mInnertangentPoints.get(1).y);
                mDragPath.quadTo(mControlPoint.x, mControlPoint.y, mInnertangentPoints.get(3).x, mInnertangentPoints.get(3).y);
                double atan;

                if (mDragQuadrant == 1 || mDragQuadrant == 2) {
                    // Screen y grows downward, hence initY minus pointY; the tangent point's math
                    // angle is turned into an Android clockwise angle by subtracting from 360, and
                    // the quadrant is shifted down by one, with 1 wrapping to 4.
                    atan = Math.atan((mInitDragCenter.y - mInnertangentPoints.get(2).y) / (mInnertangentPoints.get(2).x - mInitDragCenter.x));
                    angle = 360 - (float) MathUtil.radianToAngle(MathUtil.getTanRadian(atan, mDragQuadrant - 1 == 0 ? 4 : (mDragQuadrant - 1)));
                } else {
                    atan = Math.atan((mInitDragCenter.y - mInnertangentPoints.get(3).y) / (mInnertangentPoints.get(3).x - mInitDragCenter.x));
                    angle = 360 - (float) MathUtil.radianToAngle(MathUtil.getTanRadian(atan, mDragQuadrant - 1 == 0 ? 4 : (mDragQuadrant - 1)));

                }
                // The float overload of addArc exists only from API 21, so older versions pass a
                // RectF instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    mDragPath.addArc(
                        mInitDragCenter.x - initRadius,
                        mInitDragCenter.y - initRadius,
                        mInitDragCenter.x + initRadius,
                        mInitDragCenter.y + initRadius,
                        angle,
                        180
                    );
                } else {
                    mDragPath.addArc(
                        new RectF(
                            mInitDragCenter.x - initRadius,
                            mInitDragCenter.y - initRadius,
                            mInitDragCenter.x + initRadius,
                            mInitDragCenter.y + initRadius
                        ),
                        angle,
                        180
                    );
                }
                canvas.drawPath(mDragPath, mBadgeBackgroundBorderPaint);
            }
        }

        public void onDraw(Canvas canvas) {
            if (mDraggable && mDragging && canvas != null) {
                float badgeRadius = mDrawStrategy.getMeasureWH(mTextPaint).height() / 2;
                // 初始位置的圆随拖拽距离增大而缩小
                float radius = (DEFAULT_RADIUS * (1 - MathUtil.getPointDistance(mInitDragCenter, mDragCenter) / DRAG_DISTANCE_MAX));
                mDragQuadrant = MathUtil.getQuadrant(mDragCenter, mInitDragCenter);

                // Past the threshold, state 3 is reported on every frame; the snap is latched only
                // if a bridge was drawn earlier in this drag.
                if (radius < ResourceUtils.dpToPx(getContext(), 1.5f)) {
                    updateListener(3);
                    if (mDrawingDrag) {
                        mDrawingDragFinished = true;
                    }
                } else {
                    if (!mDrawingDragFinished) {
                        mDrawingDrag = true;
                        // State 2 is reported on every frame that draws the bridge, not only the
                        // first.
                        updateListener(2);

                        drawDragging(canvas, radius, badgeRadius);
                    }
                }
                // The translation makes the strategy draw the badge at the finger; onDrawFinished
                // restores the canvas.
                canvas.save();
                canvas.translate(mDragX, mDragY);
            }
        }

        public void onDrawFinished(Canvas canvas) {
            if (mDraggable && mDragging && canvas != null) {
                canvas.restore();
            }
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {

            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_POINTER_DOWN:
                    float x = event.getX();
                    float y = event.getY();
                    final RectF rectF = mDrawStrategy.getMeasureWH(mTextPaint);
                    // A drag starts only for a draggable badge that is not of type "dot", on the
                    // first pointer, strictly inside the measured rect, and with non-empty
                    // rendered text.
                    if (mDraggable
                            && !"dot".equals(mDrawStrategy.getType())
                            && event.getPointerId(event.getActionIndex()) == 0
                            && x > rectF.left
                            && x < rectF.right
                            && y > rectF.top
                            && y < rectF.bottom
                            && !TextUtils.isEmpty(mDrawStrategy.getRenderText())) {

                        saveWhenDownEvent(event);
                        mDragging = true;
                        mDrawingDrag = false;
                        mDrawingDragFinished = false;

                        // State 1 is reported before the view is re-parented, so the listener sees
                        // the badge still in its original parent.
                        updateListener(1);
                        // start dragging, add it to decor view, then it won't be clipped by parents
                        addToDecorView(true);
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (mDragging) {
                        // The new center and top-left are computed from raw coordinates with the
                        // press-time offset, and the redraw moves the badge and its bridge.
                        mDragCenter.x = event.getRawX() - mXToView + mDrawStrategy.getMeasureWH(mTextPaint).width() / 2;
                        mDragCenter.y = event.getRawY() - mYToView + mDrawStrategy.getMeasureWH(mTextPaint).height() / 2;
                        mDragX = event.getRawX() - mXToView;
                        mDragY = event.getRawY() - mYToView;
                        NdBadge.this.invalidate();
                    }
                    break;

                case MotionEvent.ACTION_POINTER_UP:
                case MotionEvent.ACTION_UP:
                // Cancel is handled like a release, so an interrupted drag also ends in a hide or
                // a return.
                case MotionEvent.ACTION_CANCEL:
                    if (event.getPointerId(event.getActionIndex()) == 0 && mDragging) {
                        mDragging = false;
                        mDragCenter.x = event.getRawX() - mXToView + mDrawStrategy.getMeasureWH(mTextPaint).width() / 2;
                        mDragCenter.y = event.getRawY() - mYToView + mDrawStrategy.getMeasureWH(mTextPaint).height() / 2;

                        // Without a known parent, the release always counts as outside and the
                        // badge hides; otherwise it counts as outside only if the final center
                        // lies off the parent's on-screen rectangle.
                        mDragOutOfTargetView = true;
                        if (mOldParentView != null) {
                            int[] location = new int[2];
                            mOldParentView.getLocationOnScreen(location);
                            mDragOutOfTargetView = !new RectF(
                                    location[0],
                                    location[1],
                                    location[0] + mOldParentView.getWidth(),
                                    location[1] + mOldParentView.getHeight()
                            ).contains(mDragCenter.x, mDragCenter.y);
                        }

                        onPointerUp();
                    }
                    break;
            }
            // Events are consumed only while a drag is active, so the release and presses that do
            // not start a drag fall through to normal handling.
            return mDragging;
        }
    }
}
