package com.nd.sdp.android.common.ui.timepicker.autofittextview;

import android.text.TextPaint;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

/**
 * 文字放不下时缩小字号，使其在一行内显示完整
 */
public class CommonUIAutoFitHelper {

    private static final float MIN_TEXT_SIZE_PX = 8f;

    private final TextView mTextView;
    private final float mMaxTextSize;

    private CommonUIAutoFitHelper(TextView textView) {
        mTextView = textView;
        mMaxTextSize = textView.getTextSize();
        textView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                autofit();
            }
        });
    }

    public static CommonUIAutoFitHelper create(TextView textView) {
        CommonUIAutoFitHelper helper = new CommonUIAutoFitHelper(textView);
        helper.autofit();
        return helper;
    }

    private void autofit() {
        int width = mTextView.getWidth() - mTextView.getPaddingLeft() - mTextView.getPaddingRight();
        CharSequence text = mTextView.getText();
        if (width <= 0 || text == null) {
            return;
        }
        TextPaint paint = new TextPaint(mTextView.getPaint());
        float size = mMaxTextSize;
        paint.setTextSize(size);
        while (size > MIN_TEXT_SIZE_PX && paint.measureText(text, 0, text.length()) > width) {
            size -= 1f;
            paint.setTextSize(size);
        }
        if (size != mTextView.getTextSize()) {
            mTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }
}
