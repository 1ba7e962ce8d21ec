/*
 * Shared base for the debug screens; createButton appends a full-width button with its text left
 * as written to mRootLayout and returns it for a listener.
 */
package com.nd.module_popup.debug.base;

import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;

import com.nd.sdp.android.common.res.CommonBaseCompatActivity;

public class AbstractPopupTestActivity extends CommonBaseCompatActivity {
    /**
     * Must be set before createButton is called, because createButton adds to it;
     * BtnListTestActivity sets it in onCreate.
     */
    protected LinearLayout mRootLayout;

    protected Button createButton(final Context context, String title) {
        Button btn = new Button(context);
        btn.setAllCaps(false);   // 按钮文字不转为大写
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Buttons are appended, so they stack in the order createButton is called.
        mRootLayout.addView(btn, params);
        btn.setText(title);
        return btn;
    }
}
