/*
 * Builds a vertical LinearLayout inside a ScrollView as the content view, then calls setupViews,
 * so subclasses only have to add buttons.
 */
package com.nd.module_popup.debug.base;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ScrollView;

public abstract class BtnListTestActivity extends AbstractPopupTestActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ScrollView sv = new ScrollView(this);
        mRootLayout = new LinearLayout(this);
        mRootLayout.setOrientation(LinearLayout.VERTICAL);

        sv.addView(mRootLayout);
        setContentView(sv);

        // Called last, after mRootLayout exists and is attached, since the createButton calls
        // inside setupViews add to it.
        setupViews();
    }

    abstract public void setupViews();

}
