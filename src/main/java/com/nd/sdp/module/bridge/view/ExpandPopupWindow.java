/*
 * Places a wrap-content PopupWindow over an activity's content view using alignment flags
 * (left/right, top/bottom, horizontal, vertical or full centring) plus dp margins, and can close
 * it automatically after a delay. Setters only record state. showAtScreen turns the flags into a
 * Gravity value and the margins into x/y offsets for showAtLocation, adding the status bar height
 * when aligned to the top, lets subclasses react through checkGravity, then starts a DismissTimer
 * if auto-dismiss is on. The defaults are top-left, zero margins and a 3000 ms timeout. dismiss()
 * logs and drops any exception thrown while closing.
 */
package com.nd.sdp.module.bridge.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.nd.sdp.module.bridge.Constants;

public class ExpandPopupWindow extends PopupWindow {

    private static final String TAG = "ExpandPopupWindow";
    private static final int DEFAULT_DISAPPEAR_TIMEOUT = 3000;

    private Context mContext;
    private View mRootView;

    private int mScreenWidth;
    private int mScreenHeight;
    /**
     * Cached on the first showAtScreen; a value of 0 or less triggers another lookup on the next
     * show.
     */
    private int mStatusBarHeight;

    /**
     * The align setters keep opposite sides exclusive, but setCenterHorizontal and
     * setCenterVertical clear no other flag; getGravity resolves every combination.
     */
    private boolean mAlignParentRight = false;
    private boolean mAlignParentLeft = true;
    private boolean mAlignParentBottom = false;
    private boolean mAlignParentTop = true;
    /**
     * Margins are kept in pixels, converted from dp by their setters.
     */
    private int mMarginLeft = 0;
    private int mMarginRight = 0;
    private int mMarginTop = 0;
    private int mMarginBottom = 0;
    private boolean mCenterHorizontal = false;
    private boolean mCenterVertical = false;
    private boolean mCenterInParent = false;
    private boolean mAutoDismiss = false;
    private DismissTimer mDismissTimer;
    /**
     * Delay in milliseconds used when the next DismissTimer is built, so a change affects only
     * later shows.
     */
    private long millisInFuture = DEFAULT_DISAPPEAR_TIMEOUT;

    public ExpandPopupWindow(Context context) {
        this(context, null);
    }

    public ExpandPopupWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(outMetrics);
        mScreenWidth = outMetrics.widthPixels;
        mScreenHeight = outMetrics.heightPixels;

        Log.d(TAG, "mScreenWidth:" + mScreenWidth);
        Log.d(TAG, "mScreenHeight:" + mScreenHeight);
    }

    /**
     * 需要在showAtScreen之前调用
     * @param autoDismiss 是否自动消失
     */
    public void setAutoDismiss(boolean autoDismiss) {
        // showAtScreen reads this both to decide whether an already visible window may go through
        // again and whether to start the timer.
        mAutoDismiss = autoDismiss;
    }

    /**
     *
     * @param millisInFuture 显示多少时间后消失
     */
    public void setAutoDismissTime(long millisInFuture){
        this.millisInFuture = millisInFuture;
    }

    /**
     * 设置为true时会清除居左、水平居中和居中设置
     *
     * @param alignParentRight
     */
    public void setLayoutAlignParentRight(boolean alignParentRight) {
        // Passing false only clears this flag; it does not restore left alignment.
        mAlignParentRight = alignParentRight;
        if (alignParentRight) {
            mAlignParentLeft = false;
            mCenterHorizontal = false;
            mCenterInParent = false;
        }
    }

    /**
     * 设置为true时会清除居右、水平居中和居中设置
     *
     * @param alignParentLeft
     */
    public void setLayoutAlignParentLeft(boolean alignParentLeft) {
        mAlignParentLeft = alignParentLeft;
        if (alignParentLeft) {
            mAlignParentRight = false;
            mCenterHorizontal = false;
            mCenterInParent = false;
        }
    }

    /**
     * 设置为true时会清除居上、垂直居中和居中设置
     *
     * @param alignParentBottom
     */
    public void setLayoutAlignParentBottom(boolean alignParentBottom) {
        mAlignParentBottom = alignParentBottom;
        if (alignParentBottom) {
            mAlignParentTop = false;
            mCenterVertical = false;
            mCenterInParent = false;
        }
    }

    /**
     * 设置为true时会清除居下、垂直居中和居中设置
     *
     * @param alignParentTop
     */
    public void setLayoutAlignParentTop(boolean alignParentTop) {
        mAlignParentTop = alignParentTop;
        if (alignParentTop) {
            mAlignParentBottom = false;
            mCenterVertical = false;
            mCenterInParent = false;
        }
    }

    /**
     * @param marginLeft 单位dp
     */
    public void setMarginLeft(int marginLeft) {
        // Example: 8 dp at density 2.0 is stored as 16 px, using the density at call time.
        mMarginLeft = dip2px(mContext, marginLeft);
    }

    /**
     * @param marginRight 单位dp
     */
    public void setMarginRight(int marginRight) {
        mMarginRight = dip2px(mContext, marginRight);
    }

    /**
     * @param marginTop 单位dp
     */
    public void setMarginTop(int marginTop) {
        mMarginTop = dip2px(mContext, marginTop);
    }

    /**
     * @param marginBottom 单位dp
     */
    public void setMarginBottom(int marginBottom) {
        mMarginBottom = dip2px(mContext, marginBottom);
    }

    public void setCenterHorizontal(boolean centerHorizontal) {
        mCenterHorizontal = centerHorizontal;
    }

    public void setCenterVertical(boolean centerVertical) {
        mCenterVertical = centerVertical;
    }

    /**
     * 设置为true时会清除水平居中和垂直居中设置
     *
     * @param centerInParent
     */
    public void setCenterInParent(boolean centerInParent) {
        // Left, right, top and bottom flags stay set; getGravity checks this flag last so it still
        // wins, but the x/y offsets keep following those flags.
        mCenterInParent = centerInParent;
        if (centerInParent) {
            mCenterHorizontal = false;
            mCenterVertical = false;
        }
    }

    /**
     * Math.round rounds halves up, e.g. 3 dp at density 1.5 gives 4.5, stored as 5 px.
     */
    private int dip2px(Context context, float dpValue) {

        final float scale = context.getResources().getDisplayMetrics().density;

        return Math.round(dpValue * scale);

    }

    /**
     * 在屏幕上显示
     * @param activity
     */
    public void showAtScreen(Activity activity) {
        // A visible window is left alone unless auto-dismiss is on; then the method goes on and
        // the dismiss timer is restarted.
        if (isShowing() && !mAutoDismiss) {
            return;
        }

        // The content view of the first activity passed is cached and stays the anchor for every
        // later show, even if another activity is passed.
        if (null == mRootView) {
            mRootView = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        }

        // The top of the visible display frame is taken as the status bar height and is added to
        // the y offset only for top alignment.
        if (mStatusBarHeight <= 0) {
            mStatusBarHeight = getStatusBarHeight(activity);
        }

        int marginHorizontal = getMarginHorizontal();
        int marginVertical = getMarginVertical();
        // checkGravity runs before the window appears, so a subclass can restyle the content for
        // the chosen gravity.
        int gravity = getGravity();
        checkGravity(gravity);
        // Example: top-left with a 16 px left margin, an 8 px top margin and a 60 px status bar
        // shows at TOP|START with offsets (16, 68).
        showAtLocation(mRootView, gravity, marginHorizontal, marginVertical);

        autoDismiss();
    }

    private void autoDismiss(){
        if(!mAutoDismiss){
            return;
        }

        // Each show cancels the earlier timer and builds a new one.
        cancelAutoDismiss();
        // The timer holds this window, so when it finishes it calls the overridden dismiss()
        // below.
        mDismissTimer = new DismissTimer(this, millisInFuture);

        if(mDismissTimer.isTiming()){
            return;
        }

        mDismissTimer.start();
    }

    /**
     * Stops a pending countdown without closing the window; before any show there is no timer and
     * nothing happens.
     */
    public void cancelAutoDismiss(){
        if(null != mDismissTimer){
            if(mDismissTimer.isTiming()){
                mDismissTimer.cancel();
            }
        }
    }

    /**
     * 子类如果需要根据gravity实现自己的逻辑，请override此方法即可
     *
     * @param gravity
     */
    protected void checkGravity(int gravity) {

    }

    private int getMarginHorizontal() {

        int marginHorizontal;

        // The x offset is the left margin when left-aligned, the right margin when right-aligned,
        // otherwise the negated right margin.
        if (mAlignParentLeft) {
            marginHorizontal = mMarginLeft;
        } else {
            marginHorizontal = mAlignParentRight ? mMarginRight : -mMarginRight;
        }

        return marginHorizontal;
    }

    private int getMarginVertical() {

        int marginVertical;

        // Any placement other than top alignment, centring included, uses the bottom margin as is.
        if (mAlignParentTop) {
            marginVertical = mStatusBarHeight + mMarginTop;
        } else {
            marginVertical = mMarginBottom;
        }

        return marginVertical;
    }

    private int getStatusBarHeight(Activity activity){
        Rect frame = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        return frame.top;
    }

    private void measureContentView() {

        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

        getContentView().measure(widthMeasureSpec, heightMeasureSpec);

    }

    // later conditions take precedence over earlier ones
    private int getGravity() {

        // Example: the defaults (top and left) end as TOP|START; after
        // setLayoutAlignParentRight(true) left is cleared and the result is TOP|END; with
        // setCenterInParent(true) the last check gives CENTER whatever else is set.
        int gravity = mCenterHorizontal ? Gravity.CENTER_HORIZONTAL : Gravity.CENTER;
        if (mAlignParentTop) {
            gravity = Gravity.TOP;
        }
        if (mCenterVertical) {
            gravity = Gravity.CENTER_VERTICAL;
        }
        if (mAlignParentBottom) {
            gravity = Gravity.BOTTOM;
        }
        if (mAlignParentTop) {
            gravity = Gravity.TOP;
        }
        if (mAlignParentLeft) {
            gravity = Gravity.START;
        }
        if (mAlignParentRight) {
            gravity = Gravity.END;
        }
        if (mAlignParentTop && mAlignParentLeft) {
            gravity = Gravity.TOP | Gravity.START;
        }
        if (mAlignParentTop && mAlignParentRight) {
            gravity = Gravity.TOP | Gravity.END;
        }
        if (mAlignParentBottom && mAlignParentLeft) {
            gravity = Gravity.BOTTOM | Gravity.START;
        }
        if (mAlignParentBottom && mAlignParentRight) {
            gravity = Gravity.BOTTOM | Gravity.END;
        }
        if (mCenterHorizontal && mAlignParentTop) {
            gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        }
        if (mCenterHorizontal && mAlignParentBottom) {
            gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        }
        if (mCenterVertical && mAlignParentLeft) {
            gravity = Gravity.START | Gravity.CENTER_VERTICAL;
        }
        if (mCenterVertical && mAlignParentRight) {
            gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        }
        if (mCenterHorizontal && mCenterVertical) {
            gravity = Gravity.CENTER;
        }
        if (mCenterInParent) {
            gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
        }

        return gravity;
    }

    @Override public void dismiss() {
        // Exceptions from the framework dismiss are logged without their stack trace and otherwise
        // ignored.
        try {
            super.dismiss();
        } catch (Exception e) {
            Log.w(Constants.TAG, "dismiss error");
        }
    }
}
