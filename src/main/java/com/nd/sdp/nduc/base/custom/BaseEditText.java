/*
 * Thin subclass of AppCompatEditText that adds no behaviour of its own; each of its three
 * constructors hands the context, attributes and default style attribute straight to the
 * superclass.
 */
package com.nd.sdp.nduc.base.custom;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class BaseEditText extends AppCompatEditText {

    public BaseEditText(Context context) {
        super(context);
    }

    public BaseEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }


}
