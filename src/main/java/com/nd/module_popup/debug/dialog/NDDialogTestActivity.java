/*
 * A debug screen whose buttons open three further dialog test screens or show a simple dialog.
 * Confirming the simple dialog builds and shows another one, and cancelling closes every open
 * dialog through the shared dialog manager.
 */
package com.nd.module_popup.debug.dialog;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.nd.module_popup.debug.base.BtnListTestActivity;
import com.nd.module_popup.widget.dialog.NDDialogManager;
import com.nd.module_popup.widget.dialog.NDSimpleDialog;

public class NDDialogTestActivity extends BtnListTestActivity {
    public NDDialogTestActivity() {
        super();
    }

    /**
     * Every caller in these files passes an Activity, so the plain Intent starts the screen with
     * no extra task flag.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, NDDialogTestActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void setupViews() {
        // Captured as a final local so the anonymous listeners can reach the activity, since
        // inside them `this` is the listener.
        final Context context = this;
        createButton(this, "NDStandardDialog Test").setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                NDStandardDialogTestActivity.launch(context);
            }
        });
        createButton(this, "NDSpecialDialog Test").setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                NDSpecialDialogTestActivity.launch(context);
            }
        });
        createButton(this, "NDModalToastDialog Test").setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                NDToastModalDialogTestActivity.launch(context);
            }
        });
        createButton(this, "NDSimpleDialog").setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                createSimpleDialogAndShow(context);
            }
        });
    }


    /**
     * Each confirm calls this method again and shows a new dialog without closing the current one,
     * so repeated confirms stack dialogs. Cancel clears the whole stack through the manager
     * singleton. The timestamp in the content tells the stacked copies apart.
     */
    private void createSimpleDialogAndShow(final Context context) {
        final NDSimpleDialog dialog = new NDSimpleDialog(context) {
            @Override
            public void onConfirm() {
                Log.i("Robin", "NDSimpleDialog onConfirm");
                createSimpleDialogAndShow(context);
            }

            @Override
            public void onCancel() {
                Log.i("Robin", "NDSimpleDialog onCancel");
                NDDialogManager.INSTANCE().dismissAllDialog();
            }
        };
        dialog.setContent("NDSimpleDialog测试测试测试测试:::::::::" + System.currentTimeMillis());
        dialog.show();
    }
}
