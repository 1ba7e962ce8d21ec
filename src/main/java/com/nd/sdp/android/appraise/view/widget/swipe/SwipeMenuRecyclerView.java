package com.nd.sdp.android.appraise.view.widget.swipe;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 可侧滑出菜单的 RecyclerView：横向拖动 item 露出 {@link SwipeMenuCreator} 给它的菜单，
 * 松手时过半则停在打开状态，否则收回；点击露出的菜单项回调 {@link SwipeMenuItemClickListener}。
 * 菜单画在 item 后面，item 本身只做平移，适配器不用改。
 */
public class SwipeMenuRecyclerView extends RecyclerView {

    private SwipeMenuCreator mSwipeMenuCreator;
    private SwipeMenuItemClickListener mSwipeMenuItemClickListener;
    /** 每种 viewType 的菜单只建一次：[0] 左侧，[1] 右侧 */
    private final SparseArray<SwipeMenu[]> mMenus = new SparseArray<>();

    private final int mTouchSlop;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private View mSwipeView;
    private float mDownX;
    private float mDownY;
    private float mStartTranslation;
    private boolean mDragging;

    public SwipeMenuRecyclerView(Context context) {
        this(context, null);
    }

    public SwipeMenuRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeMenuRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setSwipeMenuCreator(SwipeMenuCreator swipeMenuCreator) {
        mSwipeMenuCreator = swipeMenuCreator;
        mMenus.clear();
    }

    public void setSwipeMenuItemClickListener(SwipeMenuItemClickListener listener) {
        mSwipeMenuItemClickListener = listener;
    }

    /**
     * 收回打开的菜单
     */
    public void closeMenu() {
        if (mSwipeView != null) {
            mSwipeView.setTranslationX(0);
            mSwipeView = null;
            invalidate();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            if (mSwipeView != null && mSwipeView.getTranslationX() != 0) {
                // 菜单打开时，点击交给 onTouchEvent：点到菜单项则回调，点到别处则收回
                mDownX = e.getX();
                mDownY = e.getY();
                mStartTranslation = mSwipeView.getTranslationX();
                return true;
            }
            startTracking(e);
        } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE && mSwipeView != null && isHorizontalDrag(e)) {
            mDragging = true;
            return true;
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (mSwipeView == null) {
            return super.onTouchEvent(e);
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && getScrollState() != SCROLL_STATE_DRAGGING && isHorizontalDrag(e)) {
                    mDragging = true;
                }
                if (mDragging) {
                    mSwipeView.setTranslationX(clamp(mSwipeView, mStartTranslation + e.getX() - mDownX));
                    invalidate();
                    return true;
                }
                return super.onTouchEvent(e);
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    settle(mSwipeView);
                } else {
                    super.onTouchEvent(e);
                    if (e.getActionMasked() == MotionEvent.ACTION_UP && !performMenuClick(e.getX(), e.getY())) {
                        closeMenu();
                    }
                }
                mDragging = false;
                return true;
            default:
                return super.onTouchEvent(e);
        }
    }

    private void startTracking(MotionEvent e) {
        mDownX = e.getX();
        mDownY = e.getY();
        mDragging = false;
        View child = findChildViewUnder(e.getX(), e.getY());
        SwipeMenu[] menus = child == null ? null : getMenus(child);
        if (menus != null && (menus[0].hasMenuItems() || menus[1].hasMenuItems())) {
            mSwipeView = child;
            mStartTranslation = child.getTranslationX();
        } else {
            mSwipeView = null;
        }
    }

    private boolean isHorizontalDrag(MotionEvent e) {
        float dx = Math.abs(e.getX() - mDownX);
        float dy = Math.abs(e.getY() - mDownY);
        return dx > mTouchSlop && dx > dy;
    }

    private float clamp(View child, float translation) {
        SwipeMenu[] menus = getMenus(child);
        float max = menus[0].getWidth();
        float min = -menus[1].getWidth();
        return Math.max(min, Math.min(max, translation));
    }

    /**
     * 过半则完全打开，否则收回
     */
    private void settle(View child) {
        SwipeMenu[] menus = getMenus(child);
        float translation = child.getTranslationX();
        if (translation < 0 && -translation > menus[1].getWidth() / 2f) {
            child.setTranslationX(-menus[1].getWidth());
        } else if (translation > 0 && translation > menus[0].getWidth() / 2f) {
            child.setTranslationX(menus[0].getWidth());
        } else {
            closeMenu();
        }
        invalidate();
    }

    private boolean performMenuClick(float x, float y) {
        View child = mSwipeView;
        if (child == null || y < child.getTop() || y > child.getBottom()) {
            return false;
        }
        SwipeMenu[] menus = getMenus(child);
        float translation = child.getTranslationX();
        SwipeMenu menu;
        float left;
        if (translation < 0) {
            menu = menus[1];
            left = child.getRight() + translation;
        } else if (translation > 0) {
            menu = menus[0];
            left = child.getLeft();
        } else {
            return false;
        }
        int position = 0;
        for (SwipeMenuItem item : menu.getMenuItems()) {
            if (x >= left && x < left + item.getWidth()) {
                if (mSwipeMenuItemClickListener != null) {
                    mSwipeMenuItemClickListener.onItemClick(new SwipeMenuBridge(this, menu.getDirection(),
                            getChildAdapterPosition(child), position));
                }
                return true;
            }
            left += item.getWidth();
            position++;
        }
        return false;
    }

    private SwipeMenu[] getMenus(View child) {
        ViewHolder holder = getChildViewHolder(child);
        int viewType = holder == null ? 0 : holder.getItemViewType();
        SwipeMenu[] menus = mMenus.get(viewType);
        if (menus == null) {
            menus = new SwipeMenu[]{new SwipeMenu(SwipeMenu.LEFT_DIRECTION), new SwipeMenu(SwipeMenu.RIGHT_DIRECTION)};
            if (mSwipeMenuCreator != null) {
                mSwipeMenuCreator.onCreateMenu(menus[0], menus[1], viewType);
            }
            mMenus.put(viewType, menus);
        }
        return menus;
    }

    @Override
    public void onDraw(@NonNull Canvas c) {
        super.onDraw(c);
        View child = mSwipeView;
        if (child == null || child.getTranslationX() == 0) {
            return;
        }
        SwipeMenu[] menus = getMenus(child);
        float translation = child.getTranslationX();
        if (translation < 0) {
            drawMenu(c, menus[1], child, child.getRight() + translation);
        } else {
            drawMenu(c, menus[0], child, child.getLeft());
        }
    }

    private void drawMenu(Canvas c, SwipeMenu menu, View child, float left) {
        for (SwipeMenuItem item : menu.getMenuItems()) {
            float top = child.getTop();
            float bottom = item.getHeight() > 0 ? top + item.getHeight() : child.getBottom();
            mPaint.setColor(item.getBackgroundColor());
            c.drawRect(left, top, left + item.getWidth(), bottom, mPaint);
            if (item.getText() != null) {
                mPaint.setColor(item.getTextColor());
                mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, item.getTextSize(),
                        getResources().getDisplayMetrics()));
                float baseline = (top + bottom) / 2 - (mPaint.descent() + mPaint.ascent()) / 2;
                c.drawText(item.getText(), left + item.getWidth() / 2f, baseline, mPaint);
            }
            left += item.getWidth();
        }
    }
}
