/*
 * Imitates bold text by filling and stroking glyphs with a thin 0.5 stroke, without a bold
 * typeface.
 */
package com.nd.hy.android.elearning.dynamic.util;

import android.graphics.Paint;
import android.text.TextPaint;
import android.text.style.CharacterStyle;

public class FakeBoldSpan extends CharacterStyle {

    @Override
    public void updateDrawState(TextPaint tp) {
        tp.setStyle(Paint.Style.FILL_AND_STROKE);
        tp.setStrokeWidth(0.5f);
    }
}
