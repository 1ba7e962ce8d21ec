package com.nd.sdp.android.check.spell.view.span;

import android.text.style.ForegroundColorSpan;

/**
 * The color of a misspelled word.
 */
public class CustomForegroundColorSpan extends ForegroundColorSpan implements SpellSpan {
    public CustomForegroundColorSpan(int color) {
        super(color);
    }
}
