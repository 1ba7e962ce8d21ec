package com.nd.sdp.android.common.ndcamera.dropdown;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A popup built fluently (context, content layout, size, focus) and shown next to an anchor view. Subclasses find
 * their views in initViews once the content is inflated.
 *
 * @param <T> the subclass, returned by the builder methods
 */
public abstract class NdBaseDropdown<T extends NdBaseDropdown> {

    /** Vertical positions of showAtAnchorView. */
    public static final int VERTICAL_CENTER = 0;
    public static final int VERTICAL_ABOVE = 1;
    public static final int VERTICAL_BELOW = 2;
    public static final int VERTICAL_ALIGN_TOP = 3;
    public static final int VERTICAL_ALIGN_BOTTOM = 4;
    /** Horizontal positions of showAtAnchorView. */
    public static final int HORIZONTAL_CENTER = 0;
    public static final int HORIZONTAL_LEFT = 1;
    public static final int HORIZONTAL_RIGHT = 2;
    public static final int HORIZONTAL_ALIGN_LEFT = 3;
    public static final int HORIZONTAL_ALIGN_RIGHT = 4;

    private Context mContext;
    private PopupWindow mPopupWindow;
    private View mContentView;
    private int mLayoutId;
    private int mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    private boolean mFocusAndOutsideEnable = true;
    private boolean mNeedReMeasureWH;

    protected abstract void initAttributes();

    protected abstract void initViews(View contentView, T dropDown);

    @SuppressWarnings("unchecked")
    protected T self() {
        return (T) this;
    }

    public T setContext(Context context) {
        mContext = context;
        return self();
    }

    public T setContentView(int layoutId) {
        mLayoutId = layoutId;
        mContentView = null;
        return self();
    }

    public T setContentView(View contentView) {
        mContentView = contentView;
        mLayoutId = 0;
        return self();
    }

    public T setWidth(int width) {
        mWidth = width;
        if (mPopupWindow != null) {
            mPopupWindow.setWidth(width);
        }
        return self();
    }

    public T setHeight(int height) {
        mHeight = height;
        if (mPopupWindow != null) {
            mPopupWindow.setHeight(height);
        }
        return self();
    }

    public T setFocusAndOutsideEnable(boolean enable) {
        mFocusAndOutsideEnable = enable;
        return self();
    }

    public T setNeedReMeasureWH(boolean needReMeasureWH) {
        mNeedReMeasureWH = needReMeasureWH;
        return self();
    }

    /** Builds the popup (once) with the settings so far. */
    public T apply() {
        if (mPopupWindow == null) {
            initAttributes();
            if (mContentView == null && mLayoutId != 0) {
                mContentView = LayoutInflater.from(mContext).inflate(mLayoutId, null);
            }
            mPopupWindow = new PopupWindow(mContentView, mWidth, mHeight);
            mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            initViews(mContentView, self());
        }
        mPopupWindow.setWidth(mWidth);
        mPopupWindow.setHeight(mHeight);
        mPopupWindow.setFocusable(mFocusAndOutsideEnable);
        mPopupWindow.setOutsideTouchable(mFocusAndOutsideEnable);
        return self();
    }

    public View getContentView() {
        return mContentView;
    }

    public PopupWindow getPopupWindow() {
        return mPopupWindow;
    }

    public <V extends View> V findViewById(int id) {
        return mContentView == null ? null : mContentView.<V>findViewById(id);
    }

    public boolean isShowing() {
        return mPopupWindow != null && mPopupWindow.isShowing();
    }

    public void dismiss() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    /**
     * Shows the popup next to the anchor.
     *
     * @param vertGravity  one of VERTICAL_*
     * @param horizGravity one of HORIZONTAL_*
     * @param x            extra horizontal offset
     * @param y            extra vertical offset
     */
    public void showAtAnchorView(View anchor, int vertGravity, int horizGravity, int x, int y) {
        if (mPopupWindow == null) {
            apply();
        }
        int popupWidth = mWidth;
        int popupHeight = mHeight;
        if (mNeedReMeasureWH || popupWidth < 0 || popupHeight < 0) {
            mContentView.measure(
                    mWidth > 0 ? View.MeasureSpec.makeMeasureSpec(mWidth, View.MeasureSpec.EXACTLY)
                            : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            popupWidth = mContentView.getMeasuredWidth();
            popupHeight = mContentView.getMeasuredHeight();
        }
        int offsetX = horizontalOffset(anchor, horizGravity, popupWidth) + x;
        int offsetY = verticalOffset(anchor, vertGravity, popupHeight) + y;
        mPopupWindow.showAsDropDown(anchor, offsetX, offsetY);
    }

    private static int verticalOffset(View anchor, int vertGravity, int height) {
        switch (vertGravity) {
            case VERTICAL_ABOVE:
                return -anchor.getHeight() - height;
            case VERTICAL_ALIGN_BOTTOM:
                return -height;
            case VERTICAL_CENTER:
                return -anchor.getHeight() / 2 - height / 2;
            case VERTICAL_ALIGN_TOP:
                return -anchor.getHeight();
            case VERTICAL_BELOW:
            default:
                return 0;
        }
    }

    private static int horizontalOffset(View anchor, int horizGravity, int width) {
        switch (horizGravity) {
            case HORIZONTAL_LEFT:
                return -width;
            case HORIZONTAL_ALIGN_RIGHT:
                return anchor.getWidth() - width;
            case HORIZONTAL_CENTER:
                return anchor.getWidth() / 2 - width / 2;
            case HORIZONTAL_RIGHT:
                return anchor.getWidth();
            case HORIZONTAL_ALIGN_LEFT:
            default:
                return 0;
        }
    }
}
