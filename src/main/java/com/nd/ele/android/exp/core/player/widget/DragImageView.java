/*
 * An ImageView the user drags inside its parent, along one axis or freely, as set by the
 * exp_div_orientation attribute (unrestricted by default). It works in raw screen coordinates.
 * Once the finger has moved 5 dp from where it went down, each move shifts the view with
 * setX/setY, clamped to the parent's bounds. Each shift is reported to an optional DragListener as
 * an offset from the layout position. Touches that never pass the threshold go to normal ImageView
 * handling, so clicks still work.
 */
package com.nd.ele.android.exp.core.player.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;

import com.nd.ele.android.exp.common.utils.ExpLog;
import com.nd.ele.android.exp.core.R;
import com.nd.hy.android.commons.util.device.ResourceUtils;

public class DragImageView extends AppCompatImageView {

    public interface DragListener {
        void onDrag(float dx, float dy);
    }

    private static final String TAG = "DragImageView";

    private static final int VERTICAL = 1;
    private static final int HORIZONTAL = 0;
    private static final int UNRESTRICTED = 2;

    /**
     * Pointer position at the last applied move, so dx/dy are per-step deltas.
     */
    private int mLastX;
    private int mLastY;

    /**
     * Down position; the drag threshold is measured from here, not from the last move.
     */
    private int mFirstX;
    private int mFirstY;

    /**
     * Parent size is captured on down. If there is no parent it stays as before (initially 0), and
     * moves are then ignored.
     */
    private int mParentHeight;

    private int mParentWidth;

    private int mOrientation;

    private DragListener mDragListener;


    public DragImageView(Context context) {
        this(context, null);
    }

    public DragImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typed = context.obtainStyledAttributes(attrs, R.styleable.DragImageView);
        // 0 is horizontal, 1 vertical, 2 unrestricted; any other value makes isDrag always false,
        // so the view never moves.
        mOrientation = typed.getInt(R.styleable.DragImageView_exp_div_orientation, UNRESTRICTED);
        typed.recycle();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Raw coordinates are screen-based, so they don't shift as the view itself moves.
        int currentX = (int) event.getRawX();
        int currentY = (int) event.getRawY();

        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                currentFirstXY(currentX, currentY);
                currentLastXY(currentX, currentY);
                if (getParent() != null) {
                    ViewGroup parent = (ViewGroup) getParent();
                    mParentHeight = parent.getHeight();
                    mParentWidth = parent.getWidth();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (isDrag(currentX, currentY)) {
                    if (mParentHeight > 0 && mParentWidth > 0) {
                        int dx = currentX - mLastX;
                        int dy = currentY - mLastY;

                        // On a locked axis the current coordinate is kept and only the free axis
                        // changes.
                        float finalX = mOrientation == VERTICAL ? getX() : (getX() + dx);
                        float finalY = mOrientation == HORIZONTAL ? getY() : (getY() + dy);


                        // 当前x+view宽度大于父控件的宽度
                        if (finalX < 0) {
                            finalX = 0;
                        } else if (finalX > mParentWidth - getWidth()) {
                            finalX = mParentWidth - getWidth();
                        }

                        // 当前y+view高度大于父控件高度
                        if (finalY < 0) {
                            finalY = 0;
                        } else if (finalY > mParentHeight - getHeight()) {
                            finalY = mParentHeight - getHeight();
                        }

                        if (mDragListener != null) {
                            // Offset from the layout left/top, reported before setX/setY apply the
                            // new position.
                            mDragListener.onDrag(finalX - getLeft(),finalY - getTop());
                        }

                        // 屏幕上的坐标  这个是相对于层叠关系高的View的坐标，如果你被放到最上面，getX产生的坐标变化是相对于你知道的x轴出现变化的地方
                        setX(finalX);
                        setY(finalY);

                        currentLastXY(currentX, currentY);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                if (isDrag(currentX, currentY)) {
                    // Clears the pressed state at the end of a drag, since super never received
                    // the later events.
                    setPressed(false);
                }
                break;
            default:
                break;
        }
        // ACTION_DOWN never counts as a drag (zero distance), so super sees the down. Once past
        // the threshold, events are consumed here and no click fires.
        return isDrag(currentX, currentY) || super.onTouchEvent(event);
    }

    private void currentLastXY(int x, int y) {
        mLastX = x;
        mLastY = y;
    }

    private void currentFirstXY(int x, int y) {
        mFirstX = x;
        mFirstY = y;
    }

    /**
     * 判断 是否 拖拽了
     *
     * @param x 当前x
     * @param y 当前y
     * @return true为拖拽，false 为点击
     */
    private boolean isDrag(int x, int y) {

        // 按下时的坐标 和 移动时的坐标之差 为拖拽
        int diffX = x - mFirstX;
        int diffY = y - mFirstY;

        // The 5 dp threshold in pixels, for example 15 px at a density of 3.
        int diff = ResourceUtils.dpToPx(getContext(), 5.0F);
        ExpLog.d(TAG, "dx=" + diffX + "; dy=" + diffY + "; diff=" + diff);

        switch (mOrientation) {
            case HORIZONTAL:
                return Math.abs(diffX) >= diff;
            case VERTICAL:
                return Math.abs(diffY) >= diff;
            case UNRESTRICTED:
                return Math.abs(diffY) >= diff || Math.abs(diffX) >= diff;
        }

        return false;
    }

    public void setDragListener(DragListener dragListener) {
        mDragListener = dragListener;
    }
}
