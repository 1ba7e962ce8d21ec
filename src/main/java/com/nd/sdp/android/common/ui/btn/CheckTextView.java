/*
 * A text button that can be checked. Its enabled and checked states choose the background and text
 * colour, and a click toggles the state in multi mode or only checks it in single mode. Every
 * change to checked or enabled goes through setBgAndTextColor. A checked view in multi mode also
 * draws a check-mark bitmap in its bottom-right corner, held behind weak references and decoded
 * again once collected. Height grows in fixed steps with the line count, which is capped at three.
 */
package com.nd.sdp.android.common.ui.btn;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Checkable;

import androidx.appcompat.widget.AppCompatTextView;

import com.nd.hy.android.commons.util.device.ResourceUtils;

import java.lang.ref.WeakReference;

/**
 * 文字选择按钮（Android 端控件代码）
 * <p>使用说明：
 * <ul>
 * <li>单选：{@link #setMultiMode(boolean)} false</li>
 * <li>多选：{@link #setMultiMode(boolean)} true</li>
 * <li>设置选中、反选：{@link #setChecked(boolean)}</li>
 * </ul>
 */
public class CheckTextView extends AppCompatTextView implements Checkable {

    private boolean mIsMultiMode;
    private boolean mChecked;

    /**
     * Field initializers run after the super constructor, so getContext() already returns the
     * context here.
     */
    private final int PADDING = ResourceUtils.dpToPx(getContext(), 5);
    /**
     * Converted from dp and applied in pixels, so this size does not follow the user's font scale.
     */
    private final int TEXT_SIZE = ResourceUtils.dpToPx(getContext(), 15);

    /**
     * Decoded check-mark bitmaps; the weak references let them be collected, and onDraw decodes
     * them again when needed.
     */
    private WeakReference<Bitmap> mEnabledChecked;
    private WeakReference<Bitmap> mDisabledChecked;

    public CheckTextView(Context context) {
        this(context, null);
    }

    public CheckTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CheckTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NdCommonUiButton);
        setMultiMode(a.getBoolean(R.styleable.NdCommonUiButton_ndbtnMultiMode, false));
        // setChecked also applies colours, so the styled checked state is already rendered before
        // the rest of setup.
        setChecked(a.getBoolean(R.styleable.NdCommonUiButton_android_checked, false));
        a.recycle();

        setMaxLines(3);
        // Minimum of the one-line height, 32dp.
        setMinimumHeight(getPerfectHeightByLines(getContext(), 1));
        setLineSpacing(ResourceUtils.dpToPx(context, 3), 1);
        setGravity(Gravity.CENTER);

        setTextSize(TypedValue.COMPLEX_UNIT_PX, TEXT_SIZE);
        setPadding(PADDING, 0, PADDING, 0);

        setEllipsize(TextUtils.TruncateAt.END);

        setBgAndTextColor();

        final View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In single mode a click only sets checked, so clicking an already checked view
                // leaves it checked.
                if (isMultiMode()) {
                    toggle();
                } else {
                    setChecked(true);
                }
            }
        };
        setOnClickListener(listener);
    }

    @Override
    public boolean isChecked() {
        return mChecked;
    }

    public boolean isMultiMode() {
        return mIsMultiMode;
    }

    public void setMultiMode(boolean isMultiMode) {
        mIsMultiMode = isMultiMode;
    }

    /**
     * getLineCount() returns 0 before layout, and that case falls into the one-line branch, giving
     * 32dp.
     */
    public final int getPerfectHeight() {
        return getPerfectHeightByLines(getContext(), getLineCount());
    }

    /**
     * 根据行数计算出高度
     *
     * @param context context
     * @param lines   lines
     * @return 高度
     */
    public static int getPerfectHeightByLines(Context context, int lines) {
        if (lines <= 1) {
            return ResourceUtils.dpToPx(context, 32);
        } else if (lines == 2) {
            return ResourceUtils.dpToPx(context, 54);
        }
        return ResourceUtils.dpToPx(context, 76);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        // Only AT_MOST is overridden. EXACTLY and UNSPECIFIED keep the height from super, while
        // AT_MOST takes the step height for the line count, even past the spec's limit.
        if (MeasureSpec.AT_MOST == heightSpecMode) {
            // 当设置了wrap_content的时候，固定使用当前行数的初始高度
            setMeasuredDimension(getMeasuredWidth(), getPerfectHeight());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The check mark is drawn only for a checked view in multi mode; single-mode views show
        // their state through the background alone.
        if (isMultiMode() && isChecked()) {
            Bitmap bitmap = null;

            if (isEnabled()) {
                // The bitmap is decoded again when it was never loaded or the weak reference has
                // been cleared by GC.
                if (mEnabledChecked == null || mEnabledChecked.get() == null) {
                    mEnabledChecked = new WeakReference<>(BitmapFactory.decodeResource(getResources(), R.drawable.ele_com_nd_btn_check_1_checked));
                }
                bitmap = mEnabledChecked.get();
            } else {
                if (mDisabledChecked == null || mDisabledChecked.get() == null) {
                    mDisabledChecked = new WeakReference<>(BitmapFactory.decodeResource(getResources(), R.drawable.ele_com_nd_btn_check_1_checked_disabled));
                }
                bitmap = mDisabledChecked.get();
            }

            if (bitmap != null) {
                // Aligned to the bottom-right edge of the view, ignoring padding; a new Paint is
                // created on each draw.
                canvas.drawBitmap(bitmap, getWidth() - bitmap.getWidth(), getHeight() - bitmap.getHeight(), new Paint());
            }
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Returning early skips a repaint of background and colour when the state does not change.
        if (enabled == isEnabled()) {
            return;
        }

        super.setEnabled(enabled);

        setBgAndTextColor();
    }

    @Override
    public void setChecked(boolean checked) {
        mChecked = checked;
        setBgAndTextColor();
    }

    @Override
    public void toggle() {
        setChecked(!isChecked());
    }

    private void setBgAndTextColor() {
        final int BG_RES;
        final int TEXT_COLOR_RES;

        // Disabled wins over checked: a disabled view uses the disabled style whatever mChecked
        // holds.
        if (!isEnabled()) {
            BG_RES = R.drawable.ele_com_nd_btn_check_1_disable_selector;
            TEXT_COLOR_RES = R.color.com_nd_btn_check_1_oval_text_disabled;
        } else {
            BG_RES = isChecked() ?
                    R.drawable.ele_com_nd_btn_check_1_blue_selector
                    : R.drawable.ele_com_nd_btn_check_1_gray_selector;
            TEXT_COLOR_RES = isChecked() ?
                    R.color.com_nd_btn_check_1_oval_text_checked
                    : R.color.com_nd_btn_check_1_oval_text_unchecked;
        }

        setBackgroundResource(BG_RES);
        setTextColor(getResources().getColor(TEXT_COLOR_RES));
    }


}
