package com.nd.android.sdp.userfeedback.ui.widget;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.nd.android.sdp.userfeedback.R;

/**
 * 提交成功的提示（居中显示）
 */
public final class FbSuccessToast {

    private FbSuccessToast() {
    }

    public static void showToast(Activity activity) {
        if (activity == null) {
            return;
        }
        View view = LayoutInflater.from(activity).inflate(R.layout.userfeedback_success_toast, null);
        Toast toast = new Toast(activity.getApplicationContext());
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
