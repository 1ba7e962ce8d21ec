/*
 * Lets an image view be dragged inside its parent, along one axis or freely depending on a styled
 * orientation attribute. A touch counts as a drag only once it is at least 5 dp from where it went
 * down; until then events go to the normal image view handling, so clicks still work. While
 * dragging, the view is moved by the finger's raw screen delta, clamped to the parent size
 * captured at touch-down, and a listener receives the resulting offset from the laid-out position.
 */
package com.nd.hy.ele.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;

import com.nd.hy.android.commons.util.device.ResourceUtils;

public class DragImageView extends AppCompatImageView {
    private static final String TAG = "DragImageView";

    private static final int HORIZONTAL     = 0; //水平拖动
    private static final int VERTICAL       = 1;//竖直拖动
    private static final int UNRESTRICTED   = 2;//无限制

    private int mOrientation; // 0 代表水平， 1代表竖直, 2代表无限制

    private int mLastX;
    private int mLastY;

    private int mFirstX;
    private int mFirstY;

    private DragListener mDragListener;

    private int mParentWidth;//TODO 耦合父控件，最好用其他方式获取父控件的长宽
    private int mParentHeight;

    public DragImageView(Context context) {
        this(context, null);
    }

    public DragImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.DragImageView);
        // Unset means unrestricted; values other than 0, 1 or 2 reach the default branch of
        // isDrag, and the view then never drags.
        mOrientation = array.getInt(R.styleable.DragImageView_ddiv_orientation, UNRESTRICTED);
        array.recycle();
    }

    private boolean isDrag(int x, int y) {
        // Distance is measured from the touch-down point, not the previous move, so bringing the
        // finger back within 5 dp of the start ends the drag state.
        int tradeX = x - mFirstX;
        int tradeY = y - mFirstY;
        int dragOffset = ResourceUtils.dpToPx(getContext(), 5.0F);
        boolean isDrag;
        switch (mOrientation)
        {
            case HORIZONTAL:
                isDrag = Math.abs(tradeX) >= dragOffset;
                break;
            case VERTICAL:
                isDrag = Math.abs(tradeY) >= dragOffset;
                break;
            case UNRESTRICTED:
                isDrag = Math.abs(tradeY) >= dragOffset
                        || Math.abs(tradeX) >= dragOffset;
                break;
            default:
                isDrag = false;
                break;
        }
        return isDrag;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Raw screen coordinates keep the deltas from shifting as the view itself moves under the
        // finger.
        int x = (int) event.getRawX();
        int y = (int) event.getRawY();
        boolean consumed =false;
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                mFirstX = x;
                mFirstY = y;
                mLastX = x;
                mLastY = y;
                if (getParent() != null) {
                    ViewGroup parent = (ViewGroup) getParent();
                    // Read on every touch-down; without a parent the previous values stay, zero at
                    // first, and a zero size blocks all moves.
                    mParentHeight = parent.getHeight();
                    mParentWidth = parent.getWidth();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (isDrag(x, y) && mParentHeight > 0 && mParentWidth > 0) {
                    // mLastX only advances when the view moves, so the first move past the
                    // threshold applies the whole distance since touch-down and the view catches
                    // up with the finger.
                    int offsetX = x - mLastX;
                    int offsetY = y - mLastY;
                    float viewX, viewY;
                    viewX = mOrientation != VERTICAL ?  getX() + offsetX : getX();
                    viewY = mOrientation != HORIZONTAL ? getY() + offsetY : getY();
                    // Clamps to 0 through parent width minus view width so the view stays inside
                    // the parent.
                    if (viewX < 0) {
                        viewX =  0;
                    } else {
                        if (viewX > mParentWidth - getWidth()) {
                            viewX =  mParentWidth - getWidth();
                        }
                    }

                    if (viewY < 0) {
                        viewY = 0;
                    } else {
                        if (viewY > mParentHeight - getHeight()) {
                            viewY = mParentHeight - getHeight();
                        }
                    }
                    if (mDragListener != null) {
                        // Position minus layout left and top is the translation that setX and setY
                        // are about to apply.
                        mDragListener.onDrag(viewX - getLeft(), viewY - getTop());
                    }
                    setX(viewX);
                    setY(viewY);
                    mLastX = x;
                    mLastY = y;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (isDrag(x, y)) {
                    // A dragged up event is returned below without reaching the image view's own
                    // handling, so the pressed state is cleared here and no click fires.
                    setPressed(false);
                }
                break;
        }
        // Past the threshold the event is reported as handled and super is never called.
        consumed = isDrag(x, y);
        return consumed
                ||super.onTouchEvent(event);
    }

    public void setDragListener(DragListener listener) {
        mDragListener = listener;
    }

    /**
     * 监听拖动事件
     */
    public interface DragListener {
        /**
         * 当拖动发生时回调
         * @param offsetX 水平拖动距离
         * @param offsetY 竖直拖动距离
         */
        void onDrag(float offsetX, float offsetY);
    }
}
