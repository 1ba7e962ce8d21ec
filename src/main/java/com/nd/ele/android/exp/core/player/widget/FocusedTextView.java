/*
 * A text view that always reports itself as focused, so any TextView behavior that checks
 * isFocused(), such as marquee scrolling, acts as if it has focus.
 */
package com.nd.ele.android.exp.core.player.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class FocusedTextView extends AppCompatTextView {

    public FocusedTextView(Context context) {
        super(context);
    }

    public FocusedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FocusedTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Ignores the real focus state, so this never returns false.
     */
    @Override
    public boolean isFocused() {
        return true;
    }
}
