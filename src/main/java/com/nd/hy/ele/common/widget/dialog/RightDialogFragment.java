/*
 * Dialog fragment with a full-screen style that pins its window to the right edge at content width
 * and full height, and uses the right-side animation style.
 */
package com.nd.hy.ele.common.widget.dialog;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.nd.hy.ele.common.widget.R;

public abstract class RightDialogFragment extends CommonDialogFragment {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        windowParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        // RIGHT | END keeps the right-edge placement whether gravity is read in absolute or in
        // layout-relative terms.
        windowParams.gravity = Gravity.RIGHT | Gravity.END;
        window.setAttributes(windowParams);
        // A plain ColorDrawable, transparent by default, replaces the theme background so only the
        // inflated layout is visible.
        window.setBackgroundDrawable(new ColorDrawable());
    }

    @Override
    protected boolean isFullScreen() {
        return true;
    }

    @Override
    protected int getAnimStyle() {
        return R.style.ElecwDlgAnimFromRight;
    }
}
