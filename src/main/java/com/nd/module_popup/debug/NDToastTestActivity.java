/*
 * Debug screen with one button per NDToastManager call: plain toast, smart toast, a one-character
 * and a 300-character text with LENGTH_LONG, and two style toasts. Buttons are added in
 * setupViews, which BtnListTestActivity calls from onCreate once the scrolling button list exists.
 * Buttons appear top to bottom in the order they are created here.
 */
package com.nd.module_popup.debug;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.nd.module_popup.R;
import com.nd.module_popup.debug.base.BtnListTestActivity;
import com.nd.module_popup.widget.toast.NDToastManager;

public class NDToastTestActivity extends BtnListTestActivity {
    /**
     * No NEW_TASK flag is added, so the context passed in should be an Activity.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, NDToastTestActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void setupViews() {
        // Kept in a final local so the anonymous listeners can use the activity, since "this"
        // inside them is the listener.
        final Context context = this;

        createButton(this, "NDToastManager normal test").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NDToastManager.showToast(context, "测试文本123456");
            }
        });

        createButton(this, "NDToastManager 【smart】normal test").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through the smart-toast path that CommonPopupComponent.onInit sets up with
                // the Application.
                NDToastManager.showSmartToast(context, "测试文本123456");
            }
        });

        createButton(this, "NDToastManager normal sort test").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NDToastManager.showToast(context, "x", Toast.LENGTH_LONG);
            }
        });

        createButton(this, "NDToastManager normal long test").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds 300 "x" characters in a row, with no spaces to break on, to show how an
                // overlong message is laid out.
                StringBuffer str = new StringBuffer();
                for (int i = 0; i < 300; i++) {
                    str.append("x");
                }
                NDToastManager.showToast(context, str.toString(), Toast.LENGTH_LONG);
            }
        });

        createButton(this, "NDToastManager TITLE_IMAGE style test").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This call and the next differ only in the 17 versus 16 argument; the button
                // labels tie those values to the TITLE_IMAGE and IMAGE_TITLE layouts.
                NDToastManager.showStyleToast(context,
                        "ssssssssssssssssssssssssssssss",
                        Toast.LENGTH_LONG,
                        17,
                        R.drawable.ic_launcher,
                        Gravity.CENTER);
            }
        });

        createButton(this, "NDToastManager IMAGE_TITLE style test").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NDToastManager.showStyleToast(context,
                        "ssssssssssssssssssssssssssssss",
                        Toast.LENGTH_LONG,
                        16,
                        R.drawable.ic_launcher,
                        Gravity.CENTER);
            }
        });
    }
}
