/*
 * Base popup that covers the window with a shared layout holding a content container and two arrow
 * views, and places the menu next to an anchor view. show asks the subclass's
 * computeContentLocation to fill three rectangles, shows the popup centred, then turns those
 * rectangles into margins and gravity on the existing layout params. A click on the full-window
 * root view dismisses the popup.
 */
package com.nd.sdp.android.common.ui.dropMenu.base;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.nd.sdp.android.common.ui.base.BottomArrowView;
import com.nd.sdp.android.common.ui.base.TopArrowView;
import com.nd.sdp.android.common.ui.btn.R;

/**
 * 下拉菜单，可继承此类实现自定义下拉菜单
 */
public abstract class AbsDropMenu extends PopupWindow {
    private Context mContext;
    /**
     * 下拉菜单类型
     */
    protected TopArrowView mTopArrow;
    /**
     * 上拉菜单类型
     */
    protected BottomArrowView mBottomArrow;
    /**
     * 菜单容器
     */
    protected LinearLayout mContentArea;

    /**
     * 构造方法
     *
     * @param context
     */
    public AbsDropMenu(Context context) {
        this(context, null);
    }

    /**
     * 构造方法
     *
     * @param context
     * @param attrs
     */
    public AbsDropMenu(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 构造方法
     *
     * @param context
     * @param attrs
     * @param defStyleAttr
     */
    public AbsDropMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        // The popup is MATCH_PARENT both ways, so the root covers the screen and the menu is
        // placed only by margins inside it.
        super(LayoutInflater.from(context).inflate(R.layout.ele_com_nd_drop_menu_layout, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.mContext = context;

        // The inflated layout must contain a LinearLayout contentArea and both arrow views, each
        // with a FrameLayout parent, because show casts their layout params to
        // FrameLayout.LayoutParams.
        mContentArea = (LinearLayout) getContentView().findViewById(R.id.contentArea);
        mTopArrow = (TopArrowView) getContentView().findViewById(R.id.topArrow);
        mBottomArrow = (BottomArrowView) getContentView().findViewById(R.id.bottomArrow);

        // 设置外部可触摸
        setOutsideTouchable(true);
        setTouchable(true);
        // Focusable together with outside-touchable lets the back key or a touch outside the popup
        // close it.
        setFocusable(true);
        getContentView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * 获取上下文
     *
     * @return
     */
    public Context getContext() {
        return mContext;
    }

    /**
     * 显示菜单
     *
     * @param anchorView
     */
    public void show(View anchorView) {
        show(anchorView, 0);
    }

    /**
     * 显示菜单
     *
     * @param anchorView
     * @param anchorMargin
     */
    public void show(View anchorView, int anchorMargin) {
        if (anchorView == null) {
            return;
        }

        Rect lc = new Rect();
        Rect arrowTop = new Rect();
        Rect arrowBottom = new Rect();

        // The rectangles start at zero. If a subclass returns early they stay zero, and the menu
        // is then laid out as if below the anchor, with neither arrow's visibility changed.
        computeContentLocation(anchorView, anchorMargin, lc, arrowTop, arrowBottom);

        showAtLocation(anchorView, Gravity.CENTER, 0, 0);
        //更新菜单布局
        FrameLayout.LayoutParams mTopArrowLp = (FrameLayout.LayoutParams) mTopArrow.getLayoutParams();
        FrameLayout.LayoutParams mBottomArrowLp = (FrameLayout.LayoutParams) mBottomArrow.getLayoutParams();
        // A non-zero left on one arrow rectangle tells which side the subclass chose, so a real
        // left coordinate of 0 would read as no arrow.
        if (arrowTop.left != 0) {
            mTopArrow.setVisibility(View.VISIBLE);
            mBottomArrow.setVisibility(View.GONE);
            mTopArrowLp.leftMargin = arrowTop.left;
            mTopArrowLp.topMargin = arrowTop.top;
        } else if (arrowBottom.left != 0) {
            mBottomArrow.setVisibility(View.VISIBLE);
            mTopArrow.setVisibility(View.GONE);
            mBottomArrowLp.leftMargin = arrowBottom.left;
            mBottomArrowLp.topMargin = arrowBottom.top;
        }

        // 更新菜单容器布局
        FrameLayout.LayoutParams mContentAreaLp = (FrameLayout.LayoutParams) mContentArea.getLayoutParams();
        mContentAreaLp.leftMargin = lc.left;
        mContentAreaLp.rightMargin = lc.right;
        mContentAreaLp.bottomMargin = lc.bottom;

        boolean isTop = false;
        // A negative top, such as the -1 DropListMenu writes, means the menu opens above the
        // anchor and is held in place by its bottom margin.
        if (lc.top >= 0) {
            mContentAreaLp.topMargin = lc.top + anchorMargin;
            isTop = true;
        } else {
            mContentAreaLp.topMargin = 0;
        }

        // anchorMargin moves the block away from the anchor. Below it, the margin is added to the
        // top margins of the menu and the top arrow. Above it, the margin enlarges the bottom
        // margin and raises the bottom arrow by the same amount.
        if (isTop) {
            mContentAreaLp.gravity = Gravity.TOP;
            mContentAreaLp.bottomMargin -= anchorMargin;
            mTopArrowLp.topMargin += anchorMargin;
        } else {
            mContentAreaLp.gravity = Gravity.BOTTOM;
            mContentAreaLp.bottomMargin += anchorMargin;
            mBottomArrowLp.topMargin -= anchorMargin;
        }
    }

    /**
     * 重新计算菜单内容区域的位置
     * @param anchorView
     * @param anchorMargin
     * @param contentRect
     * @param arrowTop
     * @param arrowBottom
     */
    public abstract void computeContentLocation(View anchorView, int anchorMargin, Rect contentRect, Rect arrowTop, Rect arrowBottom);
}
