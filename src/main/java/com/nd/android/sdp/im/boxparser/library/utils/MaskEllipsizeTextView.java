/*
 * A text view that keeps room on its right edge for a "..." mark and paints that mark over the
 * text once the text looks too long for the set line count. Padding is widened by the mark's width
 * each time padding or max lines are set. After measuring, text that overflows the line limit or
 * the height is set again, once per distinct string. When drawing, the mark is painted if the
 * text's full width reaches max lines times the view width.
 */
package com.nd.android.sdp.im.boxparser.library.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class MaskEllipsizeTextView extends AppCompatTextView {

    private static final String DEFAULT_ELLIPSIZE_TEXT = "...";
    /**
     * Holds zero until setMaxLines is called, and zero turns off both the overflow check and the
     * mark.
     */
    private int mMaxLines;
    /**
     * The width of "..." last added to the right padding, so it can be taken off again before a
     * fresh width is added.
     */
    private int mEllipsizePadding;
    private String mAdjustedText;

    public MaskEllipsizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        setTextDirection(TEXT_DIRECTION_LOCALE);
    }

    public MaskEllipsizeTextView(Context context) {
        this(context, null);
        setTextDirection(TEXT_DIRECTION_LOCALE);
    }

    @Override
    public void setMaxLines(int maxlines) {
        super.setMaxLines(maxlines);
        mMaxLines = maxlines;
        // The old reserve is taken off here and setPadding adds the width again for the current
        // paint, so only one reserve stays on the right.
        setPadding(this.getPaddingLeft(),
                this.getPaddingTop(),
                this.getPaddingRight() - mEllipsizePadding,
                this.getPaddingBottom());
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        // The width is measured with the paint at the time of each call, so every padding change
        // reserves the current width of "...".
        mEllipsizePadding = measureWidth(DEFAULT_ELLIPSIZE_TEXT, getPaint());
        super.setPadding(left,
                top,
                right + mEllipsizePadding,
                bottom);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mMaxLines > 0) {
            try {
                Layout layout = getLayout();
                if (layout != null) {
                    boolean isExceedMaxLine = isExceedMaxLine(layout);
                    boolean isDrawOutofScope = isOutOfBounds(layout);
                    if (isExceedMaxLine || isDrawOutofScope) {
                        adjustEllipsizeEndText(layout);
                    }
                }
            } catch (Exception e) {
                // Errors while checking the layout are printed and swallowed, so measuring still
                // finishes with the sizes from super.
                e.printStackTrace();
            }
        }
    }

    /**
     * 当字符串在bounds外绘制时,重新设置文本
     */
    private void adjustEllipsizeEndText(Layout layout) {
        CharSequence text = getText();
        // The stored copy stops a second setText for the same string, which would otherwise
        // request a new layout and measure again on every pass.
        if (!TextUtils.equals(text, mAdjustedText)) {
            mAdjustedText = text == null ? null : text.toString();
            setText(text);
        }
    }

    /**
     * 判断是否要描画遮罩层"..."
     */
    private boolean isDrawEllipsizeString(CharSequence text, int width) {
        Paint paint = this.getPaint();
        if (mMaxLines > 0
                && (paint.measureText(text, 0, text.length()) >= (float) (mMaxLines * width))
                ) {
            return true;
        }

        return false;
    }

    /**
     * 是否超过设定的行数
     */
    private boolean isExceedMaxLine(Layout layout) {

        return layout.getLineCount() > mMaxLines && mMaxLines > 0 ? true : false;
    }

    /**
     * 是否超过可视最大范围
     */
    private boolean isOutOfBounds(Layout layout) {

        return layout.getHeight()
                > (getMeasuredHeight() - getPaddingBottom() - getPaddingTop());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isDrawEllipsizeString(getText(), getWidth())) {
            drawWithMask(canvas);
        }
    }

    private void drawWithMask(Canvas canvas) {
        float textHeight = measureHeight(getPaint());
        // For example, a height of 100, bottom padding 10 and text height 40 put the baseline at
        // 100 - 10 - 8 = 82.
        canvas.drawText(DEFAULT_ELLIPSIZE_TEXT,
                this.getWidth() - measureWidth(DEFAULT_ELLIPSIZE_TEXT, getPaint()),
                this.getHeight() - this.getPaddingBottom() - textHeight / 5,
                getPaint());
    }

    /**
     * 获取字符串描画高度
     */
    public static int measureHeight(Paint paint) {
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // Since ~x equals -x - 1, this gives (-ascent - 1) - (bottom - descent). For ascent -30,
        // descent 8 and bottom 10, that is 29 - 2 = 27, times 1.2 gives 32.4, truncated to 32.
        return (int)((~fm.top - (~fm.top - ~fm.ascent)
                - (fm.bottom - fm.descent))
                * 1.2);
    }

    /**
     * 获取字符串描画宽度
     */
    public static int measureWidth(CharSequence charseq, Paint paint) {
        // The float width is truncated, so 20.9 px becomes 20.
        return (int)paint.measureText(charseq.toString());
    }
}
