/*
 * Text view that shortens its own text after measuring when it would exceed its maximum line count
 * or the height left inside its padding, cutting at the end of the last allowed line and closing
 * with three dots. The limit is known only through setMaxLines, and the check runs in onMeasure
 * after the superclass has built the layout it reads. preSetText and finalSetText set the text
 * together with a size in dip.
 */
package com.nd.android.sdp.im.boxparser.library.utils;

import android.content.Context;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

public class AppendEllipsizeTextView extends AppCompatTextView {

    /**
     * Limit recorded by setMaxLines; 0, the default, turns the shortening off.
     */
    private int mMaxLines;

    private static final String DEFAULT_ELLIPSIZE_TEXT = "...";

    public AppendEllipsizeTextView(Context context) {
        this(context, null);

        setLayerType(View.LAYER_TYPE_HARDWARE, null);
        setTextDirection(TEXT_DIRECTION_LOCALE);
    }

    public AppendEllipsizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        setLayerType(View.LAYER_TYPE_HARDWARE, null);
        setTextDirection(TEXT_DIRECTION_LOCALE);
    }

    @Override
    public void setMaxLines(int maxlines) {
        super.setMaxLines(maxlines);
        mMaxLines = maxlines;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (mMaxLines > 0) {
            try {
                Layout layout = getLayout();
                if (layout != null && (isExceedMaxLine(layout) || isOutOfBounds(layout))) {
                    adjustEllipsizeEndText(layout);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private boolean isExceedMaxLine(Layout layout) {
        return (layout.getLineCount() > mMaxLines) && (mMaxLines > 0);
    }

    /**
     * True when the laid-out text is taller than the measured height minus top and bottom padding.
     */
    private boolean isOutOfBounds(Layout layout) {
        return layout.getHeight() > (getMeasuredHeight() - getPaddingBottom() - getPaddingTop());
    }

    private void adjustEllipsizeEndText(Layout layout) {
        CharSequence text = getText();
        CharSequence drawText = getDrawText(text);
        // getDrawText returns the same object when nothing was cut, so setText runs only when the
        // text actually changed.
        if (drawText != text) {
            setText(drawText);
        }
    }

    private CharSequence getDrawText(CharSequence input) {
        if(TextUtils.isEmpty(input)){
            return input;
        }
        // Example: with maxLines 2 and the second line ending at offset 25 in a 40-character text,
        // offsets 25 to 39 are removed and offsets 23 and 24 become "...", giving 26 characters.
        int lineMaxNumber = getLineMaxNumber(mMaxLines);
        // 0 comes from getLineMaxNumber when the lookup fails; an end at or past the text length
        // means there is nothing to cut.
        if (lineMaxNumber <= 0 || lineMaxNumber >= input.length()) {
            return input;
        }

        SpannableStringBuilder sb = new SpannableStringBuilder(input);
        try {
            sb.delete(lineMaxNumber, input.length());
            // the last two characters of the visible text are replaced by the ellipsis
            int replaceLength = 2;
            if (lineMaxNumber > replaceLength) {
                int start = lineMaxNumber - replaceLength;
                int end = lineMaxNumber;
                sb.replace(start, end, DEFAULT_ELLIPSIZE_TEXT);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return sb;
    }

    /**
     * End offset of line maxLine - 1, the last allowed line; any error gives 0.
     */
    private int getLineMaxNumber(int maxLine) {
        int ret = 0;
        try {
            ret = getLayout().getLineEnd(maxLine - 1);
        } catch (Throwable t) {

        }
        return ret;
    }

    public void preSetText(final CharSequence text, float textSz) {
        // A size of 0 or less keeps the current text size.
        if (textSz > 0.0f) {
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSz);
        }
        setText(text);
    }

    public void finalSetText(final CharSequence text) {
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        setText(text);
    }
}
