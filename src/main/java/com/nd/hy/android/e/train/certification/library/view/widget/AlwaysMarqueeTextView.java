/*
 * A TextView that always reports itself as focused, so a marquee-ellipsized text keeps scrolling
 * even when the view holds no real focus.
 */
package com.nd.hy.android.e.train.certification.library.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class AlwaysMarqueeTextView extends TextView {
    public AlwaysMarqueeTextView(Context context) {
        super(context);
    }

    public AlwaysMarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AlwaysMarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
 
    @Override
    public boolean isFocused() {
        // Only isFocused is overridden; the view's actual focus handling is left to TextView.
        return true;
    }
}
