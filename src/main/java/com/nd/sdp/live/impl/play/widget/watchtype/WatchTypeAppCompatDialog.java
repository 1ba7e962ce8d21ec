/*
 * Provides the dialog used by both sheet fragments. The themed constructor requests window feature
 * 1 while the dialog is being built, before any content is set. onCreate hides the support action
 * bar, if there is one, before the normal creation runs.
 */
package com.nd.sdp.live.impl.play.widget.watchtype;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatDialog;

public class WatchTypeAppCompatDialog extends AppCompatDialog {
    public WatchTypeAppCompatDialog(Context context) {
        super(context);
    }

    public WatchTypeAppCompatDialog(Context context, int themeResId) {
        super(context, themeResId);
        // Only this constructor makes the request; the other two leave the window features as they
        // are.
        supportRequestWindowFeature(1);
    }

    protected WatchTypeAppCompatDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        super.onCreate(savedInstanceState);
    }
}
