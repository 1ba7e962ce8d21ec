/*
 * Dialog whose content is a caller-supplied view, announcing a caller-set string to accessibility
 * services; getAccessibilityText() returns null until setAccessibilityText() is called.
 */
package com.nd.module_popup.widget.dialog;

import android.content.Context;
import android.view.View;

/**
 * 自定义弹窗
 */
public class NDCustomDialog extends NDAbstractDialog {

    private View mContentView;
    private String mAccessibilityText;

    public NDCustomDialog(Context context) {
        super(context);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.mContentView = view;
        // Only this View overload records the view; setupViews() is empty here.
        setupViews();
    }

    @Override
    protected void setupViews() {
    }

    public void setAccessibilityText(String text) {
        this.mAccessibilityText = text;
    }

    @Override
    protected String getAccessibilityText() {
        return mAccessibilityText;
    }
}
