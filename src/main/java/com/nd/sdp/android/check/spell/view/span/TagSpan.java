package com.nd.sdp.android.check.spell.view.span;

import android.text.style.ForegroundColorSpan;

/**
 * Marks a word that has been sent for checking (drawn in the text's own color).
 */
public class TagSpan extends ForegroundColorSpan implements SpellSpan {
    public TagSpan(int color) {
        super(color);
    }
}
