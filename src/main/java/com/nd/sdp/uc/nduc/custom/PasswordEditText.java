/*
 * Single-line password field built on ClearEditText that draws an eye icon at the trailing edge
 * and switches between masked and plain input when that icon is tapped. The starting state comes
 * from the showPassword attribute. init reserves room for the icon from the width and gap helpers.
 * onDraw places the icon using mWidth and mInterval, and onTouchEvent hit-tests the same
 * horizontal band, with both following right-to-left layout.
 */
package com.nd.sdp.uc.nduc.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import com.nd.sdp.uc.nduc.R;
import com.nd.sdp.uc.nduc.util.CommonUtils;

/**
 * 密码输入框，只可输入单行，并且带有可显示/隐藏密码
 */

public class PasswordEditText extends ClearEditText {

    private static final int INVISIBLE  = R.drawable.nduc_icon_eye_close;
    private static final int VISIBLE    = R.drawable.nduc_icon_eye;
    private Bitmap mBitmapVisible, mBitmapInvisible;
    /**
     * mWidth is the icon width and mInterval its gap from the view edge; drawing and the touch
     * hit-test both depend on these two values.
     */
    private int mInterval, mWidth;
    private boolean mIsVisible = false;

    public PasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        //不允许多行
        setSingleLine();
        // The attribute defaults to false, and a null array is also treated as hidden.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.PasswordEditText);
        boolean visible;
        if (null != array) {
            visible = array.getBoolean(R.styleable.PasswordEditText_showPassword, false);
            array.recycle();
        } else {
            visible = false;
        }
        setVisible(visible);

        //为右侧图标预留空间
        mWidth = getWidthClear();
        mInterval = getInterval(); //判断触摸区域的阈值
        // The icon width plus the gap is passed to addRight, so text does not run under the icon.
        addRight(mWidth + mInterval); // padding

        //Bitmap转换
        mBitmapInvisible = createBitmap(INVISIBLE, context);
        mBitmapVisible = createBitmap(VISIBLE, context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        //获取bitmap的宽高
        int bitmapW, bitmapH;
        // For a bitmap wider than it is tall, the height is scaled to keep the aspect ratio at
        // width mWidth. Example: a 60x40 bitmap with mWidth 30 gives round(40 * 0.5) = 20.
        // Otherwise a square of side getWidthClear is used. The rectangle below always takes
        // mWidth as its width.
        if (mBitmapVisible.getWidth() > mBitmapVisible.getHeight()) {
            bitmapW = mWidth;
            bitmapH = Math.round(mBitmapVisible.getHeight() * (1.0f * bitmapW / mBitmapVisible.getWidth()));
        } else {
            bitmapH = getWidthClear();
            bitmapW = bitmapH;
        }

        //获取RECT坐标
        int left, top, right, bottom;//rect的坐标
        // getScrollX is added so the icon stays fixed at the view edge while long text scrolls the
        // canvas.
        if (CommonUtils.isRtl()) {
            left = getScrollX() + mInterval;
            right = left + mWidth;
        } else {
            right = getWidth() + getScrollX() - mInterval;
            left = right - mWidth;
        }
        // Centers the icon vertically.
        top = (getHeight() - bitmapH) / 2;
        bottom = top + bitmapH;

        //绘制
        Rect rect = new Rect(left, top, right, bottom);
        canvas.drawBitmap(mIsVisible ? mBitmapVisible : mBitmapInvisible, null, rect, null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        // event.getX is view-relative, so no scroll offset is applied here. The band matches the
        // one drawn in onDraw. The event is always passed on to super, so ClearEditText still sees
        // the tap.
        if (action == MotionEvent.ACTION_UP) {
            boolean isvisible;
            float x = event.getX();
            if (CommonUtils.isRtl()) {
                isvisible = x > mInterval && x < (mInterval + mWidth);
            } else {
                isvisible = (getWidth() - mWidth - mInterval) < x && x < (getWidth() - mInterval);
            }

            if (isvisible) {
                setVisible(!mIsVisible);
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * 设置密码是否可见
     */
    public void setVisible(boolean visible) {
        mIsVisible = visible;
        // The caret position is read before setInputType and restored afterwards so switching
        // modes leaves the cursor where it was.
        int index = getSelectionEnd();
        if (visible) {
            // Only the plain branch sets view-start alignment and locale text direction; hiding
            // the password leaves those settings as they were.
            setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
            setTextAlignment(TextView.TEXT_ALIGNMENT_VIEW_START);
            setTextDirection(TextView.TEXT_DIRECTION_LOCALE);
        } else {
            //屏蔽输入法联想
            setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        }
        setSelection(index);
    }

}
