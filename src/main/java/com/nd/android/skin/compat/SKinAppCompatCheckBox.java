/*
 * AppCompat check box whose constructors take two contexts but build the view from the second
 * only. The style attribute defaults to checkboxStyle from the library's R.
 */
package com.nd.android.skin.compat;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.widget.TintableCompoundButton;

import com.nd.android.skin.R;

public class SKinAppCompatCheckBox extends AppCompatCheckBox implements TintableCompoundButton {
    public SKinAppCompatCheckBox(Context context,  Context newContext) {
        this(context, newContext, null);
    }

    public SKinAppCompatCheckBox(Context context, Context newContext, AttributeSet attrs) {
        this(context, newContext, attrs, R.attr.checkboxStyle);
    }

    public SKinAppCompatCheckBox(Context context, Context newContext, AttributeSet attrs, int defStyleAttr) {
        // The first context is not used; newContext alone supplies resources and theme.
        super(newContext, attrs, defStyleAttr);
    }
}
